package com.dao.design.graphic.app.main.actionlistener.edition;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.edition.DeleteBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * The delete action listener.
 */
public class DeleteActionListener extends DeleteBaseActionListener {

    /**
     * The state bar label.
     */
    private JLabel stateBarLabel = null;

    /**
     * The state watch pane.
     */
    private JStyleTextScrollPane stateWatchPane = null;


    /**
     * The delete action listener constructor.
     * @param parStateBarLabel       The state bar label.
     * @param parStateWatchPane      The state watch pane.
     * @param parClientDocumentPanel The client document panel.
     * @param parDocumentData        The document data.
     */
    public DeleteActionListener(
            final JLabel parStateBarLabel,
            final JStyleTextScrollPane parStateWatchPane,
            final ClientDocumentPanel parClientDocumentPanel,
            final DocumentData parDocumentData) {
        super(parClientDocumentPanel, parDocumentData);
        stateBarLabel = parStateBarLabel;
        stateWatchPane = parStateWatchPane;
    }

    /**
     * Writes log message.
     * @param parMessage The message to write.
     * @param parStyle   The parMessage style.
     */
    public void log(final String parMessage, final String parStyle) {
        // Appends one line styled by parStyle to the watch pane.
        this.stateWatchPane.appendStyledLineText(parMessage, parStyle);
    }

    public void printAction(final String parMessage) {
        stateBarLabel.setText(parMessage);
    }

    @Override
    public void treat() {
        try {
            // A NotPossibleException is rethrown as an unchecked exception, so callers of treat
            // never have to declare or catch it.
            super.treat();
        } catch (NotPossibleException assertException) {
            throw new RuntimeException("Must never happens", assertException);
        } finally {
            // init is called after every attempt, including when the rethrow above is leaving the
            // method.
            init();
        }
    }
}
