/*
 * Connects the library's orthogonal-right segment popup action to this application's status
 * widgets. The constructor passes the document panel, data and popup to the base class and stores
 * the label and pane.
 */
package com.dao.design.graphic.app.main.popup.segment;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.segment.OrthogonalRightPopupBaseActionListener;

import javax.swing.JLabel;

public class OrthogonalRightPopupActionListener extends OrthogonalRightPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;

	public OrthogonalRightPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	/**
	 * Adds the message as a new styled line in the watch pane. If a null pane was given at
	 * construction, this throws NullPointerException.
	 */
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
