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
 * Border left action listener implementation for 2D array cells.
 */
public abstract class ArrayBorderLeftPopupBaseActionListener
        extends PopupMenuActionListenerBase {

    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayBorderLeftPopupBaseActionListener(final JPanel canvas,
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
        // With no document data, the action logs nothing and performs no treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Bordure : Gauche."),
                      "Normal");

            // The sequence is configuration, reboot, then treat; the two hooks are empty here and
            // open to override.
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
            // Inside the try so that treatEnd in the finally block runs even if this call throws.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // Any popup object other than a 2D array cell makes this cast throw an uncaught
                // ClassCastException.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            array.borderLeft(super.getDocumentData());

            // Design
            super.removeElement(elementArray);
            // The original is taken out of the elements and the selection first, then the modified
            // clone is added and selected in its place.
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
