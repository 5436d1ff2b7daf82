package com.dao.design.graphic.app.main.actionlistener.straightline;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionToKeepActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.straightline.StraightLineTangentBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * Function to lay down a straight line tangent to two circles.
 */
public class StraightLineTangentActionListener extends StraightLineTangentBaseActionListener
{
    /**
     * One keep action per listener, built once and reused after each successful creation.
     */
    private SelectionToKeepActionListener actionKeep = null;
    /** label for state. On toolbar. */
    private JLabel                  stateBarLabel = null;
    /** information log. */
    private JStyleTextScrollPane    stateWatchPane = null;

    /**
     * StraightLineTangentActionListener constructor.
     * @param stateBarLabel  label for app state : next adequate action for user
     * @param stateWatchPane watch state console view
     * @param panel          panel for draw
     * @param documentData class of data for wysiwyg
     */
    public StraightLineTangentActionListener (final JLabel                stateBarLabel,
                                              final JStyleTextScrollPane  stateWatchPane,
                                              final ClientDocumentPanel   panel,
                                              final DocumentData          documentData)
    {
        super (panel, documentData);
        this.stateBarLabel       = stateBarLabel;
        this.stateWatchPane      = stateWatchPane;
        actionKeep = new SelectionToKeepActionListener (stateBarLabel, stateWatchPane, panel, documentData);
    }

    /**
     * log information on watch console.
     * @param sentence sentence
     * @param style    style command
     */
    public void log (final String sentence, final String style)
    {
        stateWatchPane.appendStyledLineText (sentence, style);
    }

    /**
     * print On AppState panel the next action for mouse.
     * @param action action
     */
    public void printAction (final String action)
    {
        stateBarLabel.setText (action);
    }

    /**
     * Method to execute treatement.
     */
    @Override
    public void treat ()
    {
        try
        {
            // If the base treat throws NotPossibleException, keep is skipped and only an error
            // line is logged.
            super.treat ();
            keep ();
        }
        catch (final NotPossibleException e)
        {
            // The sentence goes through TranslationGeneric before logging, with the "Error" style
            // command.
            log (TranslationGeneric.getInstance ().translation ("La droite ne peut pas être créée."), "Error");
        }
    }

    /**
     * keep the last straight's data created. Save in SelectionToKeepActionListener
     */
    private void keep ()
    {
        // keep
        final IsLineDesignList iList = getIsLineList ();
        // The keep action is started before initList hands it the lines just created.
        startAction (actionKeep);
        actionKeep.initList (iList);
    }
}
