/*
 * Binds RepereSelectionBaseActionListener to a status label and a styled log pane, passing the
 * document panel and data up to the superclass and keeping the two Swing targets for its own
 * output methods.
 */
package com.dao.design.graphic.app.main.actionlistener.repere;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.repere.RepereSelectionBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class RepereSelectionActionListener extends RepereSelectionBaseActionListener {

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	public RepereSelectionActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDoc, DocumentData documentData) {
		super(clientDoc, documentData);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}

	/**
	 * Message and version are passed to appendStyledLineText unchanged and in that order; a null
	 * pane here throws NullPointerException.
	 */
	public void log(String message, String version) {
		stateWatchPane.appendStyledLineText(message, version);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}

}
