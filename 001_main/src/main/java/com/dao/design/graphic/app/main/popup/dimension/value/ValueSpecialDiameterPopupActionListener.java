/*
 * Connects the library's special-diameter value popup action to two status widgets. The document
 * panel, data and popup go to the base class, and the status label and watch pane are kept here
 * for messages.
 */
package com.dao.design.graphic.app.main.popup.dimension.value;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.dimension.value.ValueSpecialDiameterPopupBaseActionListener;

import javax.swing.JLabel;

public class ValueSpecialDiameterPopupActionListener extends ValueSpecialDiameterPopupBaseActionListener {
	
	// Pour sidebar status
	private JLabel stateBarLabel = null;
		
	// pour panneau de status
	private JStyleTextScrollPane stateWatchPane = null;

	public ValueSpecialDiameterPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocument, DocumentData documentData, PopupObject popupMenu) {
		super(clientDocument, documentData, popupMenu);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	public void log(String message, String customStyle) {
		stateWatchPane.appendStyledLineText(message, customStyle);
	}

	/**
	 * Replaces the whole status label text rather than adding to it. If a null label was given at
	 * construction, this throws NullPointerException.
	 */
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
}
