package com.dao.design.graphic.app.main.actionlistener.tools;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.tools.SelectionBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

/**
 * Function to selects elements in the rectangular area.
 */
public class SelectionActionListener extends SelectionBaseActionListener
{
    /** label for state. On toolbar. */
    private JLabel stateBarLabel        = null;
    /** information log. */
    private JStyleTextScrollPane stateWatchPane   = null;

    /**
     * SelectionActionListener constructor.
     * @param stateBarLabel label for app state : next adequate action for user
     * @param stateWatchPane watch state console view
     * @param panel panel for draw
     * @param documentData class of data for wysiwyg
     */
    public SelectionActionListener   (final JLabel                 stateBarLabel,
                                      final JStyleTextScrollPane   stateWatchPane,
                                      final ClientDocumentPanel    panel,
                                      final DocumentData           documentData)
    {
        super (panel, documentData);
        this.stateBarLabel        = stateBarLabel;
        this.stateWatchPane        = stateWatchPane;
        // Registers this class in getListNotFinalyzeActionBefore once, at construction, before any
        // action runs.
        getListNotFinalyzeActionBefore ().add (SelectionActionListener.class);
    }

    /**
     * log information on watch console.
     * @param sentence sentence
     * @param style style command
     */
    public void log (final String sentence, final String style)
    {
        // Needs the pane given to the constructor; a null pane fails here on the first message.
        stateWatchPane.appendStyledLineText (sentence, style);
    }

    /**
     * print On AppState panel the next action for mouse.
     * @param action action
     */
    public void printAction (final String action)
    {
        // Replaces the whole label text; only the latest hint is shown.
        stateBarLabel.setText (action);
    }
}
