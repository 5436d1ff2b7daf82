/*
 * Sets the text of a 2D array to italic from a popup menu opened on one of its cells. When
 * document data exists, init logs the action, calls configuration and reboot, which are empty
 * here, and then calls treat. treat clones the cell's parent array, applies textItalic to the
 * clone using the inherited data field, and swaps the clone in for the original in both the
 * document and the selection. There is no success check or success log here: the swap happens
 * whenever textItalic returns without an exception.
 */
package com.lorlatec.graphic.design.popup.action.arraycell;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.ArrayCell2DDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Italic array cell.
 * <br>
 */
public abstract class ArrayCellItalicPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public ArrayCellItalicPopupBaseActionListener(final JPanel aClientDoc, final DocumentData aDocumentData, final PopupObject aPopupMenu) {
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
        // With no document data, init stops after super.init and nothing is logged or changed.
        super.init();
        final DocumentData theData = this.getDocumentData();
        if (theData != null) {
            this.log(TranslationGeneric.getInstance().translation("Mise en italique."), "Normal");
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
     * Treat element.
     */
    @Override
    public void treat() {
        try {
            super.treat();
            final ArrayCell2DDesign theElementCopy
              = (ArrayCell2DDesign) this.getPopupMenu().getObj();
            final Array2DDesign theOriginal = theElementCopy.getParent();
            // The italic change is made on a clone, so the original array object itself is never
            // modified; it is only removed.
            final Array2DDesign theElement = (Array2DDesign) theOriginal.clone();
            theElement.textItalic(this.data);
            // The original is removed from the document and the selection before the clone is
            // added, so both never coexist.
            this.removeElement(theOriginal);
            this.removeSelected(theOriginal);
            this.addElement(theElement);
            this.addSelected(theElement);
        } catch (final NotPossibleException aNPException) {
            // NotPossibleException is wrapped in a RuntimeException because treat here declares no
            // checked exception.
            throw new RuntimeException("Must never happens", aNPException);
        } finally {
            // Runs in finally, so every super.treat above is matched by treatEnd even when an
            // exception escapes.
            super.treatEnd();
        }
    }

}
