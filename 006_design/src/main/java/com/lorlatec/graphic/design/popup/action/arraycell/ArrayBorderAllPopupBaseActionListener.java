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
 * Border all action listener implementation for 2D array cells.
 */
public abstract class ArrayBorderAllPopupBaseActionListener
        extends PopupMenuActionListenerBase {

    /**
     * Constructs a new object.
     *
     * @param canvas    Design area
     * @param data      Document data
     * @param popupMenu Popup menu
     */
    public ArrayBorderAllPopupBaseActionListener(final JPanel canvas,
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
        // Without document data the action does nothing: no log, no hooks and no treatment.
        if (data != null) {
            log(TranslationGeneric.getInstance()
                                        .translation("Bordure : Tout."),
                      "Normal");

            // Hooks run as configuration, then reboot, then treat; the first two are empty here
            // and subclasses may override them.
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
            // This call sits inside the try so that treatEnd in the finally block still runs when
            // it fails.
            super.treat();

            // 2D array element
            final Array2DDesign elementArray;
            {
                final ArrayCell2DDesign arrayCell;

                // The popup object must be a 2D array cell; any other type throws a
                // ClassCastException that is not caught here.
                arrayCell = (ArrayCell2DDesign) super.getPopupMenu()
                                                     .getObj();
                elementArray = arrayCell.getParent();
            }

            // Modification
            final Array2DDesign array = (Array2DDesign) elementArray.clone();
            array.borderAll(super.getDocumentData());

            // Design
            super.removeElement(elementArray);
            // The original leaves the elements and the selection before its modified clone is
            // added, so the clone takes its place and stays selected.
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
