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
 * Delete action listener implementation for 2D array cells.
 */
public abstract class ArrayCellDeletePopupBaseActionListener
        extends PopupMenuActionListenerBase {
    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayCellDeletePopupBaseActionListener(final JPanel canvas,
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
        // When document data is null, the action does nothing at all.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Suppression du contenu de la cellule."),
                      "Normal");

            // Hooks run as configuration, then reboot, before treat; both are empty here and open
            // to override.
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
     * Starts the action.
     */
    public void start() {
        init();
    }

    /**
     * Performs the treatment.
     */
    public void treat() {

        try {
            // Inside the try so that treatEnd in the finally block runs even when this call
            // throws.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // The popup object must be a 2D array cell; otherwise an uncaught
                // ClassCastException is thrown.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            // If this throws, the document is left as it was, because the swap below has not yet
            // happened.
            array.delete(super.getDocumentData());

            // Design
            super.removeElement(elementArray);
            // The original is removed from the elements and the selection before the clone is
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
