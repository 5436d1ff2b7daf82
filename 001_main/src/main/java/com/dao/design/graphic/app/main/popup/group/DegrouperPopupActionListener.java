/*
 * Connects the library's ungroup popup action to this application's status widgets. The
 * constructor gives the document panel, data and popup to the base class and keeps the label and
 * pane.
 */
package com.dao.design.graphic.app.main.popup.group;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.group.DegrouperPopupBaseActionListener;

import javax.swing.JLabel;

public class DegrouperPopupActionListener extends DegrouperPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;

	public DegrouperPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	/**
	 * Adds the message as its own line in the watch pane, styled by the given style name. If the
	 * pane passed in was null, this throws NullPointerException.
	 */
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
