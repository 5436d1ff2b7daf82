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
 * Align justify action listener implementation for 2D array cells.
 */
public abstract class ArrayCellAlignJustifyPopupBaseActionListener
        extends PopupMenuActionListenerBase {
    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayCellAlignJustifyPopupBaseActionListener(final JPanel canvas,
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
        // Null document data skips the log, the hooks and the treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Alignement justifié."),
                      "Normal");

            // configuration runs before reboot, and both run before treat; the two hooks are empty
            // here and overridable.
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
            // Called inside the try so the finally block's treatEnd runs even on failure.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // Any popup object other than a 2D array cell throws an uncaught
                // ClassCastException.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            // This receives the inherited data field rather than the getDocumentData() value
            // checked in init.
            array.textAlignJustify(this.data);

            // Design
            super.removeElement(elementArray);
            // The original is removed from the elements and the selection first, so the justified
            // clone takes its place and its selection.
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
