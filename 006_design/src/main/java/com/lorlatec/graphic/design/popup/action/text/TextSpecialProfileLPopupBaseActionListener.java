/*
 * Adds one fixed character to the text of the element the popup menu was opened on and redraws
 * that element's area. init calls base init, then, when document data is present, logs a
 * translated message and runs the empty configuration and reboot followed by treat. In treat the
 * existing element is changed in place, so no clone, no document or selection swap and no
 * treat/treatEnd bracket take part.
 */
package com.lorlatec.graphic.design.popup.action.text;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import javax.swing.JPanel;

/**
 * Adds the special character.
 */
public abstract class TextSpecialProfileLPopupBaseActionListener extends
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
    public TextSpecialProfileLPopupBaseActionListener(final JPanel panel,
            final DocumentData documentData, final PopupObject popupMenu) {
        super(panel, documentData, popupMenu);
    }

    /** {@inheritDoc}.*/
    @Override
    public void configuration(final DocumentData documentData) {
    }

    /** {@inheritDoc}.*/
    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        // Without document data no log entry is written and no character is added.
        if (documentData != null) {
            final String logMessage = TranslationGeneric.getInstance()
                    .translation("Insertion d'un caract\u00e8re sp\u00e9cial.");
            log(logMessage, "Normal");
            configuration(documentData);
            reboot(documentData);
            treat();
        }
    }

    /** {@inheritDoc}.*/
    @Override
    public void reboot(final DocumentData documentData) {
    }

    /** {@inheritDoc}.*/
    @Override
    public void treat() {
        // The cast requires the popup's object to be a Text2DDesign.
        final Text2DDesign element = (Text2DDesign) getPopupMenu().getObj();
        // The character is added straight to this element's text, so the element stays in the
        // document and selection as it was.
        element.getText().addChar('\u221f');
        final VisualizationParameters visuParam = getDocumentData()
                .getVisuParam();
        // Only the element's clipping area is repainted, with the document's visualization
        // parameters; treat itself does not check getDocumentData for null, and init calls it only
        // after that check.
        repaint(element.getClipping(), getClientDoc(), visuParam);
    }
}
