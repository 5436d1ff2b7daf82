/*
 * Connects the library's unit popup action to this application's status widgets. The constructor
 * hands the document panel, data and popup to the base class and keeps the label and pane for
 * messages.
 */
package com.dao.design.graphic.app.main.popup.dimension.value;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.dimension.value.UnitPopupBaseActionListener;

import javax.swing.JLabel;

public class UnitPopupActionListener extends UnitPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;

	public UnitPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	/**
	 * Adds the message as a new line in the status pane in the named style. If a null pane was
	 * given at construction, this throws NullPointerException.
	 */
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
