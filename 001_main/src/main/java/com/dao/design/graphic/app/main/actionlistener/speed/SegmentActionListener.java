/*
 * Gives SegmentBaseActionListener two output widgets, a status label for action messages and a
 * styled text pane for log lines, and forwards the panel and document data to the superclass.
 */
package com.dao.design.graphic.app.main.actionlistener.speed;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.speed.SegmentBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

/**
 * La classe permettant la création d'un segment.
 */

public class SegmentActionListener extends SegmentBaseActionListener {

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	public SegmentActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel panel, DocumentData data) {
		super(panel, data);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}

	public void log(String message, String version) {
		stateWatchPane.appendStyledLineText(message, version);
	}

	/**
	 * Overwrites the label each time, so two quick calls leave only the second message visible.
	 */
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
