package com.dao.design.graphic.app.main.actionlistener.straightline;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionToKeepActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.StraightLineDistanceDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.straightline.StraightLineDistanceBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Function to lay down a straight line.
 */
public class StraightLineDistanceActionListener extends StraightLineDistanceBaseActionListener
{
    /**
     * One keep action per listener, built once and reused after each line created here.
     */
    private SelectionToKeepActionListener actionKeep   = null;
    private boolean                       bCheck       = false;
    private Frame                         frame        = null;
    /** label for state. On toolbar. */
    private JLabel                  stateBarLabel       = null;
    /** information log. */
    private JStyleTextScrollPane    stateWatchPane      = null;

    /**
     * StraightLineDistanceActionListener constructor.
     * @param frame frame application
     * @param stateBarLabel  label for app state : next adequate action for user
     * @param stateWatchPane watch state console view
     * @param panel          panel for draw
     * @param documentData   class of data for wysiwyg
     */
    public StraightLineDistanceActionListener    (final Frame                  frame,
                                                  final JLabel                 stateBarLabel,
                                                  final JStyleTextScrollPane   stateWatchPane,
                                                  final ClientDocumentPanel    panel,
                                                  final DocumentData           documentData)
    {
        super (panel, documentData);
        this.frame           = frame;
        this.stateBarLabel       = stateBarLabel;
        this.stateWatchPane      = stateWatchPane;
        // Shares this listener's label, pane, panel and document data, so its messages go to the
        // same views.
        actionKeep = new SelectionToKeepActionListener (stateBarLabel, stateWatchPane, panel, documentData);
    }

    /**
     * call finish of SelectionToKeepActionListener.
     */
    @Override
    public void finish ()
    {
        // Order: the base action finishes, then the keep action, and reboot with the document data
        // runs last.
        super.finish ();
        actionKeep.finish ();
        reboot (getDocumentData ());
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

    @Override
    public void preStart ()
    {
        // Reset in preStart rather than start, so each new run asks for the distance again.
        bCheck = false;
        super.preStart ();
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
            if (!bCheck)
            {
                final StraightLineDistanceDialog dialog = new StraightLineDistanceDialog (frame,
                                                                                          getDocumentData ());
                dialog.setVisible (true);
                if (dialog.isOK ())
                {
                    final double value = dialog.getValue ();
                    // When checked, later treat calls skip the dialog and reuse the distance already
                    // set.
                    bCheck = dialog.getCheck ();
                    setValue (value);
                    super.treat ();
                    // keep runs only after the base treat, so getIsLineList holds the lines just laid
                    // down; on cancel or a refused distance nothing is kept.
                    keep ();
                }
                else
                    super.cancelAction ();
            }
            else
            {
                // Reused distance: the line is created and kept exactly as on the dialog path.
                super.treat ();
                keep ();
            }
        }
        catch (final NotPossibleException e)
        {
            // A zero distance is logged and the tool asks for a line again.
            log (e.getMessage (), "Error");
            init ();
        }
    }

    /**
     * keep the last straight's data created. Save in SelectionToKeepActionListener
     */
    private void keep ()
    {
        // keep
        final IsLineDesignList iList = getIsLineList ();
        // The keep action is started before initList hands it the lines.
        startAction (actionKeep);
        actionKeep.initList (iList);
    }
}
