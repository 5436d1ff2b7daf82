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
 * Align left action listener implementation for 2D array cells.
 */
public abstract class ArrayCellAlignLeftPopupBaseActionListener
        extends PopupMenuActionListenerBase {
    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayCellAlignLeftPopupBaseActionListener(final JPanel canvas,
                                                     final DocumentData data,
                                                     final PopupObject popupMenu) {
        super(canvas, data, popupMenu);
    }

    /**
     * Configures the action listener using the document's data.
     *
     * @param data Document data
     */
    public void configuration(final DocumentData data) {

    }

    /**
     * Initializes the action listener : log start, configuration, reboot
     * parameters with the document's data and treatment.
     */
    public void init() {
        super.init();

        final DocumentData data = super.getDocumentData();
        // If there is no document data, nothing is logged and no treatment runs.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Alignement à gauche."),
                      "Normal");

            // The sequence is configuration, reboot, then treat; the hooks are empty here and
            // subclasses may override them.
            configuration(data);
            reboot(data);
            treat();
        }
    }

    /**
     * Reboots the configured parameters.
     *
     * @param data Document's data
     */
    public void reboot(final DocumentData data) {

    }

    /**
     * Performs the treatment.
     */
    public void treat() {

        try {
            // This call is inside the try so that treatEnd in the finally block always follows it.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // The cast throws an uncaught ClassCastException unless the popup object is a 2D
                // array cell.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            // The inherited data field is passed here, not the getDocumentData() result checked in
            // init.
            array.textAlignLeft(this.data);

            // Design
            super.removeElement(elementArray);
            // The old array leaves the elements and the selection before the aligned clone is
            // added and selected in its place.
            super.removeSelected(elementArray);
            super.addElement(array);
            super.addSelected(array);

        } catch (final NotPossibleException exception) {
            throw new RuntimeException("Must never happens", exception);
        } finally {
            super.treatEnd();
        }
    }
}
