/*
 * Connects the base math action to this window through a state bar label and a watch pane.
 * printAction replaces the label text, and log appends a styled line to the pane. No base
 * behaviour is overridden. The two fields are only read by these methods.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.MathBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

/**
 * Action permettent de visualiser une mathématique.
 * 
 * 
 */
public class MathActionListener extends MathBaseActionListener {

    private JLabel stateBarLabel = null;

    private JStyleTextScrollPane stateWatchPane = null;

    public MathActionListener(final JLabel stateBarLabel, final JStyleTextScrollPane stateWatchPane,
            final ClientDocumentPanel myClientDoc, final DocumentData data) {
        super(myClientDoc, data);
        this.stateBarLabel = stateBarLabel;
        this.stateWatchPane = stateWatchPane;
    }

    public void log(final String value, final String style) {
        stateWatchPane.appendStyledLineText(value, style);
    }

    public void printAction(final String text) {
        stateBarLabel.setText(text);
    }

}
