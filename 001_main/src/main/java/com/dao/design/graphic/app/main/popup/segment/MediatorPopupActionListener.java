/*
 * Connects the library's segment mediator popup action to this application's status widgets. The
 * document panel, data and popup go to the base class, and the label and pane are kept for
 * messages.
 */
package com.dao.design.graphic.app.main.popup.segment;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.segment.MediatorPopupBaseActionListener;

import javax.swing.JLabel;

public class MediatorPopupActionListener extends MediatorPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;
	
	public MediatorPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}

	/**
	 * Adds the message as a styled line to the watch pane. If the pane given at construction was
	 * null, this throws NullPointerException.
	 */
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
