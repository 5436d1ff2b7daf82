/*
 * Puts a value dialog in front of the base around action and reports the outcome in the watch
 * pane. treat() opens the dialog, passes the value through setValue, runs the base work and logs
 * success. The bCheck flag is set from the dialog and cleared by start(). While it is set, later
 * treat() calls skip the dialog and run the base work straight away. A NotPossibleException from
 * the base work is logged as an error, and init() runs after every treat().
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.ArroundDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.AroundBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action permettent d'appliquer un congé sur les droites sélectionnées.
 * 
 * 
 */
public class AroundActionListener extends AroundBaseActionListener {

    /**
     * When true, treat() goes straight to super.treat() without opening the dialog or calling
     * setValue. It comes from dial.getCheck() and is reset in start().
     */
    private boolean bCheck = false;

    private Frame frame = null;

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    public AroundActionListener(final Frame frame, final JLabel stateBarLabel,
            final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData data) {
        super(myClientDoc, data);
        this.frame = frame;
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
    }

    /**
     * Appends one line in the named style to the watch pane. treat() uses the styles "Successful"
     * and "Error".
     */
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
                // Ouverture de la fenêtre
                ArroundDialog dial;
                dial = new ArroundDialog(frame, getDocumentData());
                dial.setVisible(true);
                // Only a confirmed dialog stores the value and runs the base work. A closed or
                // cancelled dialog leads only to cancelMessage() and the init() in finally.
                if (dial.isOK()) {
                    final double valueInput = dial.getValue();
                    // This is read before super.treat(), so the skip choice holds even if the base
                    // work then throws.
                    bCheck = dial.getCheck();
                    setValue(valueInput);
                    super.treat();
                    // l'action a été créée.
                    log(TranslationGeneric.getInstance().translation("Le congé a été créé."), "Successful");
                } else {
                    cancelMessage();
                }
            } else {
                super.treat();
                // l'action a été créée.
                log(TranslationGeneric.getInstance().translation("Le congé a été créé."), "Successful");
            }

        } catch (final NotPossibleException e) {
            // Ends the action the base treat() began.
            treatEnd();
            log(TranslationGeneric.getInstance().translation("Le congé est impossible à réaliser."), "Error");
        } finally {
            // Runs after success, cancel and failure alike, so the listener is set back before the
            // next use.
            init();
        }
    }

}
