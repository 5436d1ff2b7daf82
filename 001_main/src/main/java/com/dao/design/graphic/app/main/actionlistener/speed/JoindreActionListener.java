/*
 * Pairs JoindreBaseActionListener with two Swing outputs, a status label and a styled log pane,
 * which the constructor stores after passing the panel and data to the superclass.
 */
package com.dao.design.graphic.app.main.actionlistener.speed;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.speed.JoindreBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class JoindreActionListener extends JoindreBaseActionListener {

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	public JoindreActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel panel, DocumentData data) {
		super(panel, data);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}

	public void log(String message, String version) {
		stateWatchPane.appendStyledLineText(message, version);
	}

	/**
	 * The label given at construction must be non-null, or this call throws NullPointerException.
	 */
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
