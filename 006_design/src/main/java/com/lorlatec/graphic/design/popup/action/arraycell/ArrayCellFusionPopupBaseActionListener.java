/*
 * Merges cells of a 2D array from a popup menu: the popup's object is taken as an array cell, its
 * parent array is cloned, and the merge runs on the clone against the document data. start only
 * calls init. init logs the action and then calls configuration, reboot and treat in that order
 * when document data exists; configuration and reboot are empty here but can be overridden. The
 * original array is replaced by the clone in the document and the selection only when cellFusion
 * reports success.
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
 * Fusion array cell.
 * <br>
 */
public abstract class ArrayCellFusionPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Constructor.
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public ArrayCellFusionPopupBaseActionListener(final JPanel aClientDoc,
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
        // super.init runs first; when there is no document data nothing further happens, not even
        // the log line.
        super.init();
        final DocumentData theData = this.getDocumentData();
        if (theData != null) {
            this.log(TranslationGeneric.getInstance().translation("Fusion des cellules."), "Normal");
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
     * Start.
     */
    @Override
    public void start() {
        this.init();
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
            // Working on a clone means that when cellFusion returns false the original array is
            // still the one in the document, so the failure branch only logs.
            final Array2DDesign theElement = (Array2DDesign) theOriginal.clone();
            if (theElement.cellFusion(this.getDocumentData())) {
                // The original leaves the document and the selection before the clone is added, so
                // the array is not present twice at any point.
                this.removeElement(theOriginal);
                this.removeSelected(theOriginal);
                this.addElement(theElement);
                this.addSelected(theElement);
                this.log(TranslationGeneric.getInstance().translation("La fusion des cellules est un succés."), "Successful");
            } else {
                this.log(TranslationGeneric.getInstance().translation("Impossible de fusionner les cellules."), "Error");
            }
        } catch (final NotPossibleException aNPException) {
            // A NotPossibleException from the calls above is rethrown unchecked, because treat
            // declares no checked exception.
            throw new RuntimeException("Must never happens", aNPException);
        } finally {
            // In finally, so treatEnd closes the treat started above on success, on refusal and on
            // exception alike.
            super.treatEnd();
        }
    }

}
