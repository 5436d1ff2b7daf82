/*
 * Deletes one element picked from a popup menu. When document data exists, init logs the action,
 * calls configuration and reboot, both empty here, and then treat. treat opens with the base
 * treat, removes the element from the selection and then from the document, and closes with
 * treatEnd. A NotPossibleException is rethrown as a RuntimeException.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Delete command implementation.
 * <br>
 */
public abstract class DeletePopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public DeletePopupBaseActionListener(final JPanel aClientDoc, final DocumentData aDocumentData, final PopupObject aPopupMenu) {
        super(aClientDoc, aDocumentData, aPopupMenu);
    }

    /**
     * Configuration.
     * @param aData : document data
     */
    @Override
    public void configuration(final DocumentData aData) {
    }

    /**
     * Init.
     */
    @Override
    public void init() {
        // Without document data, nothing after super.init runs.
        super.init();
        final DocumentData theData = this.getDocumentData();
        if (theData != null) {
            this.log(TranslationGeneric.getInstance().translation("Suppression de l'élément."), "Normal");
            this.configuration(theData);
            this.reboot(theData);
            this.treat();
        }
    }

    /**
     * Reboot.
     * @param aData : document data
     */
    @Override
    public void reboot(final DocumentData aData) {
    }

    /**
     * Delete the selected element.
     */
    @Override
    public void treat() {
        try {
            super.treat();
            // The popup object is cast twice: first to IsInterfaceSelectedDesign here, then to
            // IsAbstractElementDesign for removal, so it must be of both types or a
            // ClassCastException is thrown.
            final IsInterfaceSelectedDesign theElementCopy = (IsInterfaceSelectedDesign) this.getPopupMenu().getObj();
            // The element leaves the selection before the document, so the selection never refers
            // to an element that is no longer in the document.
            this.removeSelected(theElementCopy);
            this.removeElement((IsAbstractElementDesign) theElementCopy);
            // Not in a finally: an exception above skips treatEnd.
            super.treatEnd();
        } catch (final NotPossibleException aNPException) {
            // The checked exception is wrapped because treat declares none.
            throw new RuntimeException("Must never happens", aNPException);
        }
    }

}
