package com.dao.design.graphic.app.main.actionlistener.edition;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.edition.CutBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The cut action listener.
 */
public class CutActionListener extends CutBaseActionListener {

    /**
     * The cut action help file path.
     */
    private static final String DOC_HTML_COUPER = "/fr/zalrolor/doc/html/couper/couper.html";

    /**
     * The state bar label.
     */
    private JLabel stateBarLabel = null;

    /**
     * The state watch pane.
     */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * The cut action listener constructor.
     * @param parFrame               The main frame.
     * @param parStateBarLabel       The state bar label.
     * @param parStateWatchPane      The state watch pane.
     * @param parClientDocumentPanel The client document panel.
     * @param parDocumentData        The document data.
     */
    public CutActionListener(
            final JFrame parFrame,
            final JLabel parStateBarLabel,
            final JStyleTextScrollPane parStateWatchPane,
            final ClientDocumentPanel parClientDocumentPanel,
            final DocumentData parDocumentData) {
        super(parFrame, parClientDocumentPanel, parDocumentData);
        stateBarLabel = parStateBarLabel;
        stateWatchPane = parStateWatchPane;
    }

    @Override
    public void init() {
        // The cut happens as soon as the listener is initialised: the base setup comes first, then
        // treat.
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
    public void start() {
        // The help topic is set before the base start runs, so the right area already shows the
        // cut page when the action begins.
        ZalroLorSingleton.getInstance().getRightArea().setHelpTopic(DOC_HTML_COUPER);
        super.start();
    }

    @Override
    public void treat() {
        try {
            // The success line is logged only if the base treat returns normally. A
            // NotPossibleException skips it and logs the error line instead, so exactly one
            // message is written per call.
            super.treat();
            log(TranslationGeneric.getInstance().translation("Les objets coupés ont été copiés dans le "
                    + "presse papier."), "Successful");
        } catch (NotPossibleException assertException) {
            log(TranslationGeneric.getInstance().translation("Aucun objet n'a été copiés dans le"
                            + " presse papier."), "Error");
        }
    }
}
