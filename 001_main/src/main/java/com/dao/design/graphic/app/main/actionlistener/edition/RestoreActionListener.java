package com.dao.design.graphic.app.main.actionlistener.edition;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.edition.RestoreBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * The restore action listener.
 */
public class RestoreActionListener extends RestoreBaseActionListener {

    /**
     * The state bar label.
     */
    private JLabel stateBarLabel = null;

    /**
     * The state watch pane.
     */
    private JStyleTextScrollPane stateWatchPane = null;


    /**
     * The restore action listener constructor.
     * @param parStateBarLabel       The state bar label.
     * @param parStateWatchPane      The state watch pane.
     * @param parClientDocumentPanel The client document panel.
     * @param parDocumentData        The document data.
     */
    public RestoreActionListener(
            final JLabel parStateBarLabel,
            final JStyleTextScrollPane parStateWatchPane,
            final ClientDocumentPanel parClientDocumentPanel,
            final DocumentData parDocumentData) {
        super(parClientDocumentPanel, parDocumentData);
        stateBarLabel = parStateBarLabel;
        stateWatchPane = parStateWatchPane;
    }

    @Override
    public void init() {
        // The restore happens as soon as the listener is initialised: the base setup comes first,
        // then treat.
        super.init();
        treat();
    }

    /**
     * Writes log message.
     * @param parMessage The message to write.
     * @param parStyle   The parMessage style.
     */
    public void log(final String parMessage, final String parStyle) {
        // Appends one line styled by parStyle; treat passes either "Successful" or "Error".
        this.stateWatchPane.appendStyledLineText(parMessage, parStyle);
    }

    public void printAction(final String parMessage) {
        stateBarLabel.setText(parMessage);
    }

    @Override
    public void treat() {
        try {
            // The success line is logged only if the base treat returns normally. A
            // NotPossibleException skips it and logs the error line instead, so exactly one
            // message is written per call.
            super.treat();
            log(TranslationGeneric.getInstance().translation("Restauration de l'action suivante."),
                    "Successful");
        } catch (NotPossibleException assertException) {
            log(TranslationGeneric.getInstance().translation("Impossible de restaurer davantage"
                    + " d'actions."), "Error");
        }
    }

}
