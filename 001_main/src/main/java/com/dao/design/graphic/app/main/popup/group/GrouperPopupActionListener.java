/*
 * Connects the library's group popup action to this application's status widgets. The document
 * panel, data and popup go to the base class, and this class keeps the label and pane.
 */
package com.dao.design.graphic.app.main.popup.group;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.group.GrouperPopupBaseActionListener;

import javax.swing.JLabel;

public class GrouperPopupActionListener extends GrouperPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;

	public GrouperPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	/**
	 * Overwrites the status label with the message, so only the latest action text is shown. If
	 * the label passed in was null, this throws NullPointerException.
	 */
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
