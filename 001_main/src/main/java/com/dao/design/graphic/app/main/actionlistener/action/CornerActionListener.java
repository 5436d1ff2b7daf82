/*
 * Puts a value dialog in front of the base corner action. treat() either asks for a value, calls
 * setValue and runs the base work, or, once bCheck is set, runs the base work directly. Unlike the
 * around action, a successful run logs nothing. Only failures write to the watch pane, as an
 * "Error" line after treatEnd(). init() runs in finally after every treat().
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.CornerDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.CornerBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action permettent d'appliquer un chanfrain sur les droites sélectionnées.
 * 
 * 
 */
public class CornerActionListener extends CornerBaseActionListener {

    /**
     * Set from dial.getCheck() after a confirmed dialog and cleared by start(). While it is true,
     * treat() skips the dialog and setValue.
     */
    private boolean bCheck = false;

    private Frame frame = null;

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    public CornerActionListener(final Frame frame, final JLabel stateBarLabel,
            final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData data) {
        super(myClientDoc, data);
        this.frame = frame;
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
    }

    public void log(final String value, final String style) {
        stateWatchPane.appendStyledLineText(value, style);
    }

    public void printAction(final String text) {
        stateBarLabel.setText(text);
    }

    /**
     * Initialisation.
     */
    @Override
    public void start() {
        // user close dialog next time
        bCheck = false;
        super.start();
    }

    @Override
    public void treat() {
        try {
            if (!bCheck) {
                final CornerDialog dial = new CornerDialog(frame, getDocumentData());

                dial.setVisible(true);

                // A cancelled dialog calls only cancelMessage(). The base work is not run and
                // bCheck keeps its value.
                if (dial.isOK()) {
                    final double valueInput = dial.getValue();
                    // This is stored before super.treat(), so the skip choice survives a
                    // NotPossibleException thrown by the base work.
                    bCheck = dial.getCheck();
                    setValue(valueInput);
                    super.treat();
                } else {
                    cancelMessage();
                }
            } else {
                super.treat();
            }

        } catch (final NotPossibleException e) {
            // Ends the action the base treat() began.
            treatEnd();
            log(TranslationGeneric.getInstance().translation("Le chanfrain est impossible à réaliser."), "Error");
        } finally {
            // Runs on success, cancel and failure, which resets the listener each time treat()
            // returns.
            init();
        }
    }

}
