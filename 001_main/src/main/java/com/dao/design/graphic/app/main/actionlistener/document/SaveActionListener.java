package com.dao.design.graphic.app.main.actionlistener.document;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.utils.UtilsSave;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.document.SaveBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The Class SaveActionListener.
 */
public class SaveActionListener extends SaveBaseActionListener {

    /** The frame. */
    private JFrame frame = null;

    /** The state bar label. */
    private JLabel stateBarLabel = null;

    /** The state watch pane. */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Instantiates a new save action listener.
     * 
     * @param frame the frame
     * @param stateBarLabel the state bar label
     * @param stateWatchPane the state watch pane
     * @param myClientDoc the my client doc
     * @param documentData the document data
     */
    public SaveActionListener(final JFrame frame, final JLabel stateBarLabel,
            final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc,
            final DocumentData documentData)
    {
        super(myClientDoc, documentData);
        this.frame = frame;
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
    }

    @Override
    public void init() {
        super.init();
        treat();
    }

    public void log(final String str, final String style) {
        stateWatchPane.appendStyledLineText(str, style);
    }

    public void printAction(final String str) {
        this.stateBarLabel.setText(str);
    }

    /**
     * The save uses the file name held by the document's format, which opening sets to the chosen
     * file's name. UtilsSave reports its messages through the state watch pane.
     */
    public void treat() {
        /* The data to save. */
        final DocumentData documentData = this.getDocumentData();

        /* Save or SaveAs. */
        final String fileName = documentData.getFormat().getFileName();

        /* Save. */
        final UtilsSave save = new UtilsSave(
                stateWatchPane);
        save.saveFile(frame, documentData, fileName);

        // The tab title is refreshed after the save runs, whether or not it succeeded.
        ZalroLorSingleton.getInstance().updateTabName();
    }
}
