/*
 * Runs a cartesian array on the selection from a dialog. Every init() reopens the dialog through
 * treat(). On OK, treat() creates a WaitCartesien panel in the task area, passes the X/Y values
 * and the element counts to the base, and runs the base work. The wait methods drive that panel.
 * Whether the dialog is confirmed or cancelled, treat() ends by starting a
 * SelectionActionListener, which the constructor has registered as allowed to follow without this
 * action being finalized.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.ReseauCartesienDialog;
import com.gui.library.standard.dialog.wait.Wait;
import com.gui.library.standard.dialog.wait.WaitCartesien;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.ReseauCartesienBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action permettent d'appliqué un réseau cartesien sur lun élément sélectionné.
 * 
 * 
 */
public class ReseauCartesienActionListener extends ReseauCartesienBaseActionListener {

    private Frame frame = null;

    private ClientDocumentPanel myClientDoc = null;

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    /**
     * Stays null until a confirmed dialog creates it. endWork, progressWork and step therefore
     * need a treat() that ended with OK.
     */
    private Wait wait = null;

    public ReseauCartesienActionListener(final Frame frame, final JLabel stateBarLabel, final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel panel, final DocumentData data) {
        super(panel, data);

        this.frame = frame;
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
        myClientDoc = panel;

        // Permettre une action dêtre appeléeà la fin.
        getListNotFinalyzeActionBefore().add(SelectionActionListener.class);
    }

    public void endWork() {
        wait.stop();
    }

    @Override
    public void init() {
        // The base reset happens first, then the dialog opens again, so each reinitialisation asks
        // for new values.
        super.init();
        treat();
    }

    public void log(final String value, final String style) {
        stateWatchPane.appendStyledLineText(value, style);
    }

    public void printAction(final String text) {
        stateBarLabel.setText(text);
    }

    public void progressWork(final double cycle) {
        wait.progress(cycle);
    }

    public void step() {
        wait.step();
    }

    @Override
    public void treat() {
        final ReseauCartesienDialog dial = new ReseauCartesienDialog(frame, data);

        dial.setVisible(true);

        if (dial.isOK()) {
            final WaitTaskPanel taskPanel = ZalroLorSingleton.getInstance().getRightArea().getTaskPanel();

            // The wait panel is built before super.treat(), so it exists by the time the base work
            // reports progress through progressWork or step.
            wait = new WaitCartesien(taskPanel, this, frame);

            final double valueInputX = dial.getValueX();
            final double valueInputY = dial.getValueY();
            final int nx = dial.getjValueNbrx();
            final int ny = dial.getjValueNbry();
            // The spacing and the counts are both passed to the base before super.treat(), which
            // has no other input from the dialog.
            setValue(valueInputX, valueInputY);
            setNbrElements(nx, ny);

            super.treat();

        } else {
            cancelMessage();
        }
        // This runs on both branches, so a cancel also hands control to the selection tool.
        startAction(new SelectionActionListener(stateBarLabel, stateWatchPane, myClientDoc, getDocumentData()));

    }

}
