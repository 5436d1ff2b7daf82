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
 * Align right action listener implementation for 2D array cells.
 */
public abstract class ArrayCellAlignRightPopupBaseActionListener
        extends PopupMenuActionListenerBase {
    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayCellAlignRightPopupBaseActionListener(final JPanel canvas,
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
        // Without document data the action logs nothing and performs no treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Alignement à droite."),
                      "Normal");

            // Hooks run in order, configuration then reboot, before treat; both are empty here and
            // may be overridden.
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
            // Inside the try so that treatEnd in the finally block runs even if this call throws.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // The popup object has to be a 2D array cell; any other type causes an uncaught
                // ClassCastException.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            // This uses the inherited data field instead of the getDocumentData() value checked in
            // init.
            array.textAlignRight(this.data);

            // Design
            super.removeElement(elementArray);
            // The original is taken out of the elements and the selection before the clone is
            // added, so the clone replaces it and stays selected.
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
