/*
 * Gives DeleteMagicBaseActionListener a place to report to: a label for the current action and a
 * styled text pane for log lines. Both are supplied by the caller alongside the panel and document
 * data that go to the superclass.
 */
package com.dao.design.graphic.app.main.actionlistener.speed;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.speed.DeleteMagicBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class DeleteMagicActionListener extends DeleteMagicBaseActionListener {

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	public DeleteMagicActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDoc, DocumentData documentData) {
		super(clientDoc, documentData);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}

	public void log(String message, String version) {
		stateWatchPane.appendStyledLineText(message, version);
	}

	/**
	 * The label keeps only the most recent message, since setText replaces what was there.
	 */
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}

}
