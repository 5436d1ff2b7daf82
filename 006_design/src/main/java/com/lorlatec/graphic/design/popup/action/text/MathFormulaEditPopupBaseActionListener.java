package com.lorlatec.graphic.design.popup.action.text;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.MathLatex2DDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Edits the formula of the math latex.
 */
public abstract class MathFormulaEditPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * The latex formula.
     */
    private String latex;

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
    public MathFormulaEditPopupBaseActionListener(final JPanel panel,
            final DocumentData documentData, final PopupObject popupMenu) {
        super(panel, documentData, popupMenu);
        // Until setText is called, treat writes this empty value into the copied element as its
        // formula.
        latex = "";
    }

    /** {@inheritDoc}. */
    @Override
    public void configuration(final DocumentData documentData) {
    }

    /**
     * This method return the formula for the current 2D text.
     *
     * @return the textual formula.
     */
    public String getFormula() {
        // Casts whatever the popup holds, so any object other than a MathLatex2DDesign throws
        // ClassCastException here.
        return ((MathLatex2DDesign) getPopupMenu().getObj()).getFormula();
    }

    /** {@inheritDoc}. */
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        // Without document data nothing runs, not even the log entry.
        if (documentData != null) {
            final String logMessage = TranslationGeneric.getInstance()
                    .translation("Edition de la formule math\u00e9matique.");
            log(logMessage, "Normal");
            // configuration and reboot are empty here but run before treat, so subclass overrides
            // can prepare state first.
            configuration(documentData);
            reboot(documentData);
            treat();
        }
    }

    /** {@inheritDoc}. */
    @Override
    public void reboot(final DocumentData documentData) {
    }

    /**
     * This method changes the text.
     *
     * @param newText
     *            must be not <code>null</code>.
     */
    public void setText(final String newText) {
        // Not checked here; treat uses the value as is, so it must be set before init triggers
        // treat.
        latex = newText;
    }

    /** {@inheritDoc}. */
    @Override
    public void treat() {
        try {
            super.treat();
            final MathLatex2DDesign element = (MathLatex2DDesign) getPopupMenu()
                    .getObj();
            // The original element stays unchanged; only the copy gets the new formula and then
            // takes its place.
            final MathLatex2DDesign newElement = (MathLatex2DDesign) element
                    .clone();
            newElement.setFormula(latex);
            // Removal comes before addition in both document and selection, so the selection
            // follows the replacement.
            removeElement(element);
            removeSelected(element);
            addElement(newElement);
            addSelected(newElement);
        } catch (final NotPossibleException exception) {
            // The exception is rethrown wrapped, and the finally block still runs.
            throw new RuntimeException("Must never happens", exception);
        } finally {
            // treatEnd runs on every exit, pairing with the super.treat call above.
            super.treatEnd();
        }
    }
}
