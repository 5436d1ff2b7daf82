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
 * Bold action listener implementation for 2D array cells.
 */
public abstract class ArrayCellBoldPopupBaseActionListener
        extends PopupMenuActionListenerBase {
    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayCellBoldPopupBaseActionListener(final JPanel canvas,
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
        // No document data means no log, no hooks and no treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Mise en gras."),
                      "Normal");

            // configuration, then reboot, then treat; the two hooks are empty here and may be
            // overridden.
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
            // Kept in the try so that the finally block's treatEnd runs even when this call fails.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // A popup object that is not a 2D array cell makes this cast throw an uncaught
                // ClassCastException.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            // The inherited data field is passed here, not the getDocumentData() result checked in
            // init.
            array.textBold(this.data);

            // Design
            super.removeElement(elementArray);
            // The original leaves the elements and the selection before the bold clone is added
            // and selected in its place.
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
