package com.dao.design.graphic.app.main.actionlistener.edition;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.edition.CancelBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * The cancel action listener.
 */
public class CancelActionListener extends CancelBaseActionListener {
    /**
     * The state bar label.
     */
    private JLabel stateBarLabel = null;

    /**
     * The state watch pane.
     */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * The cancel action listener constructor.
     * @param parStateBarLabel       The state bar label.
     * @param parStateWatchPane      The state watch pane.
     * @param parClientDocumentPanel The client document panel.
     * @param parDocumentData        The document data.
     */
    public CancelActionListener(
            final JLabel parStateBarLabel,
            final JStyleTextScrollPane parStateWatchPane,
            final ClientDocumentPanel parClientDocumentPanel,
            final DocumentData parDocumentData) {
        super(parClientDocumentPanel, parDocumentData);
        stateBarLabel = parStateBarLabel;
        stateWatchPane = parStateWatchPane;
    }

    /**
     * Initialize the cancel action.
     */
    @Override
    public void init() {
        // The action runs as soon as it is initialised: the base setup comes first, then treat,
        // with no wait for further input.
        super.init();
        treat();
    }

    /**
     * Writes log message.
     * @param parMessage The message to write.
     * @param parStyle   The parMessage style.
     */
    public void log(final String parMessage, final String parStyle) {
        this.stateWatchPane.appendStyledLineText(parMessage, parStyle);
    }

    /**
     * Replaces whatever text the state bar label held with parMessage.
     */
    public void printAction(final String parMessage) {
        this.stateBarLabel.setText(parMessage);
    }

    @Override
    public void treat() {
        // A NotPossibleException from the base treat is not propagated; it only writes a
        // translated line in the "Error" style to the watch pane.
        try {
            super.treat();
        } catch (final NotPossibleException assertException) {
            log(TranslationGeneric.getInstance().translation(
                    "Impossible de restaurer davantage d'actions."), "Error");
        }
    }

}
