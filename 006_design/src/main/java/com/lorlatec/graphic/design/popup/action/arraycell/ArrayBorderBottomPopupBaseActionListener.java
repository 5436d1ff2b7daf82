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
 * Border bottom action listener implementation for 2D array cells.
 */
public abstract class ArrayBorderBottomPopupBaseActionListener
        extends PopupMenuActionListenerBase {

    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayBorderBottomPopupBaseActionListener(final JPanel canvas,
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
        // A null document data skips logging, both hooks and the treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Bordure : Bas."),
                      "Normal");

            // configuration runs before reboot, and both run before treat; here they are empty
            // overridable hooks.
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
            // This call is placed in the try so that treatEnd in the finally block runs even on
            // failure.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // The object behind the popup must be a 2D array cell, or the cast throws an
                // uncaught ClassCastException.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            array.borderBottom(super.getDocumentData());

            // Design
            super.removeElement(elementArray);
            // The old array is removed from both the elements and the selection before the
            // bordered clone is added, so the clone ends up selected in its place.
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
