/*
 * Connects the library's orthogonal-left segment popup action to this application's status
 * widgets. The constructor passes the document panel, data and popup to the base class and keeps
 * the label and pane.
 */
package com.dao.design.graphic.app.main.popup.segment;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.segment.OrthogonalLeftPopupBaseActionListener;

import javax.swing.JLabel;

public class OrthogonalLeftPopupActionListener extends OrthogonalLeftPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;

	public OrthogonalLeftPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	/**
	 * Replaces the status label text with the message. If the label given at construction was
	 * null, this throws NullPointerException.
	 */
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
