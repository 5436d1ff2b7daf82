/*
 * Removes the selected elements held by the popup from the document and repaints the area they
 * covered. init logs the start and runs the configuration and reboot hooks, then treat, but only
 * when document data is present. treat does the deletion between super.treat() and
 * super.treatEnd(). The popup must have been opened on an IsSelectedLineDesignList, because treat
 * casts its object to that type.
 */
package com.lorlatec.graphic.design.popup.action.selection;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * Deletes selected object.
 */
public abstract class SelectionDeletePopupBaseActionListener
        extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param clientDoc client document
     * @param documentData document data
     * @param popup popup object
     */
    public SelectionDeletePopupBaseActionListener(
            final JPanel clientDoc,
            final DocumentData documentData,
            final PopupObject popup) {
        super(clientDoc, documentData, popup);
    }

    /**
     * Hook that init calls before reboot. It is empty here, and because the class is abstract a
     * subclass may override it.
     */
    @Override
    public void configuration(final DocumentData documentData) {
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        // Without document data, nothing is logged, configured or treated.
        if (documentData != null) {
            this.log(TranslationGeneric.getInstance().translation("Suppression de l'élément."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
            this.treat();
        }
    }

    /**
     * Second hook, called after configuration and before treat. It does nothing here.
     */
    @Override
    public void reboot(final DocumentData documentData) {
    }

    @Override
    public void treat() {
        try {
            super.treat();
            // The cast assumes the popup object is a selection list. Any other object makes the
            // cast fail before anything is deleted.
            final IsSelectedLineDesignList isSelectedLineList = (IsSelectedLineDesignList) this.getPopupMenu().getObj();
            final DocumentData documentData = this.getDocumentData();
            final Document document = documentData.getDocument();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final JPanel clientDoc = documentData.getClientDoc();
            // The clipping is read before delete and clear change the list, so the repaint still
            // covers the spot where the deleted elements were drawn.
            final RectangleClipping2D clipping = isSelectedLineList.getClipping();
            isSelectedLineList.delete(document, documentData);
            isSelectedLineList.clear();
            // Only the area of the old selection is repainted, not the whole panel.
            repaint(clipping, clientDoc, visuParam);
            this.log(TranslationGeneric.getInstance().translation("La suppression de l'élément est un succés."), "Successful");
        } catch (final NotPossibleException notPossibleException) {
            // never
            throw new RuntimeException("Must never happens", notPossibleException);
        } finally {
            // treatEnd runs in finally, so the action is closed after a success and also when the
            // wrapped exception is thrown.
            super.treatEnd();
        }
    }
}
