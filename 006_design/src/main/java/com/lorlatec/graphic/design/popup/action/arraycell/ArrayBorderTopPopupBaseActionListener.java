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
 * Border top action listener implementation for 2D array cells.
 */
public abstract class ArrayBorderTopPopupBaseActionListener
        extends PopupMenuActionListenerBase {

    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayBorderTopPopupBaseActionListener(final JPanel canvas,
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
        // When document data is null, there is no logging, no hooks and no treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Bordure : Haut."),
                      "Normal");

            // The order is configuration, then reboot, then treat; the hooks are empty here and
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
            // This is placed inside the try so treatEnd in the finally block runs even if it
            // throws.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // A popup object that is not a 2D array cell throws an uncaught ClassCastException
                // here.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            // The document is changed only when borderTop returns true; on false the original
            // stays in place and the clone is discarded.
            if (array.borderTop(super.getDocumentData())) {
                // Design
                super.removeElement(elementArray);
                super.removeSelected(elementArray);
                super.addElement(array);
                super.addSelected(array);
            }

        } catch (final NotPossibleException exception) {
            throw new RuntimeException("Must never happens", exception);
        } finally {
            super.treatEnd();
        }
    }
}
