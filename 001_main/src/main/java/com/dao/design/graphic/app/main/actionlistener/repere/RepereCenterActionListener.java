/*
 * Extends RepereCenterBaseActionListener with two output targets: a Swing label that shows the
 * current action and a styled text pane that collects log lines. The panel and document data go
 * straight to the superclass, and the two targets are stored afterwards.
 */
package com.dao.design.graphic.app.main.actionlistener.repere;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.repere.RepereCenterBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class RepereCenterActionListener extends RepereCenterBaseActionListener {

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	public RepereCenterActionListener(JLabel statBarLabel, JStyleTextScrollPane statWatchPane, ClientDocumentPanel clientDoc, DocumentData documentData) {
		super(clientDoc, documentData);
		this.stateBarLabel = statBarLabel;
		this.stateWatchPane = statWatchPane;
	}

	public void log(String message, String version) {
		stateWatchPane.appendStyledLineText(message, version);
	}

	/**
	 * Each call overwrites the label text rather than adding to it.
	 */
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}

}
