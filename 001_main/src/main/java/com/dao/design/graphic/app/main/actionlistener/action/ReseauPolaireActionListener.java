/*
 * Runs a polar array on the selected element from a dialog. Every init() reopens the dialog
 * through treat(). On OK, treat() converts the start and step angles from degrees to radians and
 * passes them with the number of radii to the base. It passes the radius step with the number of
 * arcs separately, then runs the base work. Whether the dialog is confirmed or cancelled, treat()
 * then starts a SelectionActionListener, which the constructor registered so it can follow this
 * action.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.ReseauPolaireDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.ReseauPolaireBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action permettent d'appliquer un réseau polaire sur l'élément sélectionné.
 * 
 * 
 */
public class ReseauPolaireActionListener extends ReseauPolaireBaseActionListener {

    private Frame frame = null;

    private ClientDocumentPanel myClientDoc = null;

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    public ReseauPolaireActionListener(final Frame frame,
            final JLabel stateBarLabel, final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData data) {
        super(myClientDoc, data);

        this.frame = frame;
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
        this.myClientDoc = myClientDoc;

        // Permettre une action d'être appelée à la fin.
        getListNotFinalyzeActionBefore().add(SelectionActionListener.class);
    }

    @Override
    public void init() {
        // The base reset runs first, then treat() reopens the dialog, so every reinitialisation
        // asks the user again.
        super.init();
        treat();
    }

    public void log(final String value, final String style) {
        stateWatchPane.appendStyledLineText(value, style);
    }

    public void printAction(final String text) {
        stateBarLabel.setText(text);
    }

    @Override
    public void treat() {
        final ReseauPolaireDialog dial = new ReseauPolaireDialog(frame, getDocumentData());

        dial.setVisible(true);

        if (dial.isOK()) {
            // The angles come in degrees and are converted by x * 2π / 360. For example, a start
            // of 90 gives π/2 ≈ 1.5708 and a step of 30 gives π/6 ≈ 0.5236.
            final double valueStartInput = dial.getAngleStart();
            final double valueInputPas = dial.getAnglePas();
            final double valueRadius = dial.getRadiusPas();
            final int nra = dial.getjValueNbrRadius();
            final int na = dial.getjValueNbrArc();
            // Conversion degré -> radian
            setValueAngle(valueStartInput * 2 * Math.PI / 360, valueInputPas * 2 * Math.PI / 360, nra);
            // The radius step is paired with the arc count na, while the angle setter above takes
            // the radius count nra.
            setValueRadius(valueRadius, na);

            super.treat();

        } else {
            cancelMessage();
        }
        // This runs after both OK and cancel, so the selection tool always takes over once the
        // dialog closes.
        startAction(new SelectionActionListener(stateBarLabel, stateWatchPane, myClientDoc, getDocumentData()));
    }

}
