package com.dao.design.graphic.app.main.actionlistener.straightline;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.StraightLineAngleDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.straightline.StraightLineAngleBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Function to caracterize a straight line.
 */
public class StraightLineAngleActionListener extends StraightLineAngleBaseActionListener
{
    /**
     * When true, later treat calls skip the dialog and reuse the angle last passed to setValue;
     * start clears it again.
     */
    private boolean                 bCheck          = false;
    private Frame                   frame           = null;
    /** label for state. On toolbar. */
    private JLabel                  stateBarLabel   = null;
    /** information log. */
    private JStyleTextScrollPane    stateWatchPane  = null;

    /**
     * StraightLineAngleActionListener constructor.
     * @param frame frame application
     * @param stateBarLabel label for app state : next adequate action for user
     * @param stateWatchPane watch state console view
     * @param panel panel for draw
     * @param documentData class of data for wysiwyg
     */
    public StraightLineAngleActionListener (final Frame                  frame,
                                            final JLabel                 stateBarLabel,
                                            final JStyleTextScrollPane   stateWatchPane,
                                            final ClientDocumentPanel    panel,
                                            final DocumentData           documentData)
    {
        super (panel, documentData);
        this.frame           = frame;
        this.stateBarLabel       = stateBarLabel;
        this.stateWatchPane      = stateWatchPane;
    }

    /**
     * log information on watch console.
     * @param sentence sentence
     * @param style style command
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

    @Override
    public void start ()
    {
        // Cleared before the base start so every new start of this action asks for the angle at
        // least once.
        bCheck = false;
        super.start ();
    }

    /**
     * Method to execute treatement.
     */
    @Override
    public void treat ()
    {
        if (!bCheck)
        {
            final StraightLineAngleDialog dialog = new StraightLineAngleDialog (frame,
                                                                                getDocumentData ());
            // The result is read through isOK, getValue and getCheck right after setVisible
            // returns.
            dialog.setVisible (true);
            if (dialog.isOK ())
            {
                final double value = dialog.getValue ();
                // The dialog check decides whether the following lines reuse this angle without
                // asking again.
                bCheck = dialog.getCheck ();
                setValue (value);
                super.treat ();
            }
            else
            {
                // On cancel no value is set and bCheck stays false, so the next treat shows the
                // dialog again.
                super.cancelAction ();
            }
        }
        else
            super.treat ();
    }
}
