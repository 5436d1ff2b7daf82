package com.dao.design.graphic.app.main.actionlistener.edition;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.edition.PasteBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

/**
 * The paste action listener.
 */
public class PasteActionListener extends PasteBaseActionListener {

    /**
     * The paste action help file path.
     */
    private static final String DOC_HTML_COLLER
            = "/fr/zalrolor/fr/html/Coller/coller.html";

    /**
     * The client document panel.
     */
    private ClientDocumentPanel clientDoc = null;

    /**
     * The state bar label.
     */
    private JLabel stateBarLabel = null;

    /**
     * The state watch pane.
     */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * The paste action listener constructor.
     * @param parStateBarLabel       The state bar label.
     * @param parStateWatchPane      The state watch pane.
     * @param parClientDocumentPanel The client document panel.
     * @param parDocumentData        The document data.
     */
    public PasteActionListener(
            final JLabel parStateBarLabel,
            final JStyleTextScrollPane parStateWatchPane,
            final ClientDocumentPanel parClientDocumentPanel,
            final DocumentData parDocumentData) {
        super(parClientDocumentPanel, parDocumentData);
        stateBarLabel = parStateBarLabel;
        stateWatchPane = parStateWatchPane;
        // The panel is kept here as well as passed to the base, because treat hands it to the
        // selection listener it starts.
        clientDoc = parClientDocumentPanel;
    }

    @Override
    public void init() {
        // The paste happens as soon as the listener is initialised: the base setup comes first,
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
        this.stateWatchPane.appendStyledLineText(parMessage, parStyle);
    }

    public void printAction(final String parMessage) {
        stateBarLabel.setText(parMessage);
    }

    @Override
    public void start() {
        // The help topic is set before the base start runs, so the right area already shows the
        // paste page when the action begins.
        ZalroLorSingleton.getInstance().getRightArea().setHelpTopic(DOC_HTML_COLLER);
        super.start();
    }

    @Override
    public void treat() {
        super.treat();
        // Once the base paste returns, control moves to a new selection action. It shares this
        // listener's label, pane, panel and document data, so it works on the same document.
        startAction(new SelectionActionListener(
                stateBarLabel,
                stateWatchPane,
                clientDoc,
                getDocumentData()));
    }
}
