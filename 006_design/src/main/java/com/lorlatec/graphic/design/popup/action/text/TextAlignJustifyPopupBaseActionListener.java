/*
 * Sets justified alignment on the text element the popup menu was opened on by replacing that
 * element with an edited clone. init calls base init and then, only when document data exists,
 * logs a translated message and calls configuration, reboot and treat in that order. configuration
 * and reboot are empty here. treat brackets its edit between the base treat and treatEnd, and the
 * finally block makes treatEnd run on every exit.
 */
package com.lorlatec.graphic.design.popup.action.text;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Justifies the text.
 */
public abstract class TextAlignJustifyPopupBaseActionListener
        extends
        PopupMenuActionListenerBase {

    /**
     * Constructor.
     *
     * @param panel
     *            must be not <code>null</code>.
     * @param documentData
     *            must be not <code>null</code>.
     * @param popupMenu
     *            must be not <code>null</code>.
     */
    public TextAlignJustifyPopupBaseActionListener(final JPanel panel,
            final DocumentData documentData, final PopupObject popupMenu) {
        super(panel, documentData, popupMenu);
    }

    /** {@inheritDoc}. */
    @Override
    public void configuration(final DocumentData documentData) {
    }

    /** {@inheritDoc}. */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        // A null document skips the log entry and the edit alike, so nothing changes.
        if (documentData != null) {
            final String logMessage = TranslationGeneric.getInstance()
                    .translation("Alignement justifi\u00e9.");
            log(logMessage, "Normal");
            configuration(documentData);
            reboot(documentData);
            treat();
        }
    }

    /** {@inheritDoc}. */
    @Override
    public void reboot(final DocumentData documentData) {
    }

    /** {@inheritDoc}. */
    @Override
    public void treat() {
        try {
            super.treat();
            // A popup object that is not a Text2DDesign makes this cast throw ClassCastException
            // before any change is made.
            final Text2DDesign element = (Text2DDesign) getPopupMenu().getObj();
            final Text2DDesign newElement = (Text2DDesign) element.clone();
            // 4 = justified alignment
            newElement.getText().setAlign(4);
            // Removal from the document and selection comes before adding the clone to both, so
            // the original is not left selected beside its replacement.
            removeElement(element);
            removeSelected(element);
            addElement(newElement);
            addSelected(newElement);
        } catch (final NotPossibleException exception) {
            // A NotPossibleException from the try block leaves as an unchecked RuntimeException;
            // treatEnd still runs first through finally.
            throw new RuntimeException("Must never happens", exception);
        } finally {
            super.treatEnd();
        }
    }
}
