/*
 * Wraps RepereMasquerBaseActionListener so its messages reach this application's window. Log
 * output goes to a styled text pane and action messages go to a status label. The constructor
 * forwards the panel and data to the superclass before keeping both targets.
 */
package com.dao.design.graphic.app.main.actionlistener.repere;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.repere.RepereMasquerBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class RepereMasquerActionListener extends RepereMasquerBaseActionListener {

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * The targets are assigned only after super() returns, so they are still null while the
	 * superclass constructor runs.
	 */
	public RepereMasquerActionListener(JLabel statBarLabel, JStyleTextScrollPane statWatchPane, ClientDocumentPanel clientDoc, DocumentData documentData) {
		super(clientDoc, documentData);
		this.stateBarLabel = statBarLabel;
		this.stateWatchPane = statWatchPane;
	}

	public void log(String message, String version) {
		stateWatchPane.appendStyledLineText(message, version);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}

}
