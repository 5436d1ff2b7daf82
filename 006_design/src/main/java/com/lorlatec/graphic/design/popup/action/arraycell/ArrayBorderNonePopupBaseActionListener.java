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
 * Border none action listener implementation for 2D array cells.
 */
public abstract class ArrayBorderNonePopupBaseActionListener
        extends PopupMenuActionListenerBase {
    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayBorderNonePopupBaseActionListener(final JPanel canvas,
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
        // No document data means no log entry, no hooks and no treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Bordure : Supprimer."),
                      "Normal");

            // configuration, then reboot, then treat; both hooks are empty here and may be
            // overridden by subclasses.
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
            // Kept inside the try so the finally block's treatEnd always runs after it.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // The cast fails with an uncaught ClassCastException unless the popup object is a
                // 2D array cell.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            // Unlike the other border actions, borderNone is given no document data.
            array.borderNone();

            // Design
            super.removeElement(elementArray);
            // The original array leaves the elements and the selection before the clone is added,
            // so the clone replaces it and stays selected.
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
