package com.dao.design.graphic.app.main.actionlistener.format;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.format.FormatChooseBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * The format choose action listener.
 *
 */
public class FormatChooseActionListener extends FormatChooseBaseActionListener {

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
     * The format choose action listener constructor.
     * @param parStateBarLabel       The state bar label.
     * @param parStateWatchPane      The state watch pane.
     * @param parClientDocumentPanel The client document panel.
     * @param parDocumentData        The document data.
     */
    public FormatChooseActionListener(
            final JLabel parStateBarLabel,
            final JStyleTextScrollPane parStateWatchPane,
            final ClientDocumentPanel parClientDocumentPanel,
            final DocumentData parDocumentData) {
        super(parClientDocumentPanel, parDocumentData);
        stateBarLabel = parStateBarLabel;
        stateWatchPane = parStateWatchPane;
        clientDoc = parClientDocumentPanel;
        // The margin is set in the constructor, so it is already in place when init runs treat.
        setMargin(ClientDocumentPanel.FRAME_MARGIN);
    }

    @Override
    public void init() {
        super.init();
        // The format is applied as soon as the listener is initialised: the base setup comes
        // first, then treat.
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
    public void treat() {
        super.treat();
        // The document data is read back from the panel rather than taken from the constructor
        // argument, so treat works on whatever data the panel holds at that moment.
        final DocumentData documentData = clientDoc.getDocumentData();
        final VisualizationParameters visuParam = documentData.getVisuParam();
        final Dimension windowDim = clientDoc.getSize();
        final Document document = documentData.getDocument();

        // The zoom panel is given the same document data before the visible window is recomputed.
        ZalroLorSingleton.getInstance().getZoomDocumentPanel().setDocumentData(documentData);

        try {
            // The window in points is derived from the panel's current pixel width and height.
            visuParam.setWindowInPoints(document, windowDim.width, windowDim.height);
            // Scroll bar repainting is switched off while both bars are reinitialised, then
            // switched back on before the single repaint of the panel.
            visuParam.setScrollBarRepaint(false);
            clientDoc.initDocumentHorScrollBar();
            clientDoc.initDocumentVerScrollBar();
            visuParam.setScrollBarRepaint(true);
            clientDoc.repaint();
        } catch (NullRectangle2DException assertException) {
            // A NullRectangle2DException is treated as impossible here and rethrown unchecked, so
            // treat declares no checked exception.
            throw new RuntimeException("Must never happens", assertException);
        }
    }
}
