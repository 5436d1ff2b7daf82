package com.dao.design.graphic.app.main.actionlistener.document;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.utils.ResultSave;
import com.dao.design.graphic.app.main.utils.UtilsSave;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.document.SaveAsBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The Class SaveAsActionListener.
 */
public class SaveAsActionListener extends SaveAsBaseActionListener {

    /** The frame. */
    private JFrame frame = null;

    /** The state bar label : it shows the state of the execution : waiting etc. */
    private JLabel stateBarLabel = null;

    /** The state watch pane : It shows the error state. */
    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Instantiates a new save as action listener.
     * 
     * @param frame the frame
     * @param stateBarLabel the state bar label
     * @param stateWatchPane the state watch pane
     * @param myClientDoc the my client doc
     * @param documentData the document data
     */
    public SaveAsActionListener(final JFrame frame,
            final JLabel stateBarLabel,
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
     * Unlike Save, no file name is passed in. When no save thread was started, saveAs fills result
     * with a message and a log style, and both are logged after the tab title update.
     */
    public void treat() {

        /* The data to save. */
        final DocumentData documentData = this.getDocumentData();

        /* Result save as. */
        final ResultSave result = new ResultSave();

        final UtilsSave save = new UtilsSave(
                stateWatchPane);

        // result is filled by saveAs when no save thread was started; a started one logs its own.
        final boolean started = save.saveAs(frame, documentData, result);

        // This runs whatever the save outcome, before the result is logged.
        ZalroLorSingleton.getInstance().updateTabName();

        /* Log the result of the save. */
        if (!started) {
            log(result.getStr(), result.getType());
        }
    }
}
