/*
 * Underlines the text of a 2D array from a popup menu opened on one of its cells. When document
 * data exists, init logs the action and calls configuration and reboot, both empty here, and then
 * treat. treat takes the cell's parent array, clones it, calls textUnderline on the clone with the
 * inherited data field, then replaces the original with the clone in the document and in the
 * selection. No result is checked and no success message is logged; the replacement happens
 * whenever textUnderline returns normally.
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
 * Underlign array cell.
 * <br>
 */
public abstract class ArrayCellUnderlignPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public ArrayCellUnderlignPopupBaseActionListener(final JPanel aClientDoc,
                                                     final DocumentData aDocumentData,
                                                     final PopupObject aPopupMenu) {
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
        // Without document data nothing past super.init happens.
        super.init();
        final DocumentData theData = this.getDocumentData();
        if (theData != null) {
            this.log(TranslationGeneric.getInstance().translation("Souligné."), "Normal");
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
            // The clone carries the change, and the original array is only removed, never edited
            // in place.
            final Array2DDesign theElement = (Array2DDesign) theOriginal.clone();
            theElement.textUnderline(this.data);
            // Removal comes before addition in both the document and the selection, so the array
            // is never listed twice.
            this.removeElement(theOriginal);
            this.removeSelected(theOriginal);
            this.addElement(theElement);
            this.addSelected(theElement);
        } catch (final NotPossibleException aNPException) {
            // Turns the checked NotPossibleException into an unchecked one, since this treat has
            // no throws clause.
            throw new RuntimeException("Must never happens", aNPException);
        } finally {
            // In finally, so treatEnd pairs with super.treat on every path out of the try.
            super.treatEnd();
        }
    }

}
