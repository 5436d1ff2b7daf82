/*
 * Adds reporting to ValueTolerencePopupBaseActionListener, which it extends. The base class is
 * built from the client document panel, document data and popup object. The status bar label and
 * styled watch pane kept here receive text through printAction and log.
 */
package com.dao.design.graphic.app.main.popup.dimension;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.dimension.ValueTolerencePopupBaseActionListener;

import javax.swing.JLabel;

public class ValueTolerencePopupActionListener extends ValueTolerencePopupBaseActionListener {
	/**
	 * Shared by all printAction calls; setText replaces the previous message.
	 */
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane  = null;
	//--------------------------------------------------------------------------
	public ValueTolerencePopupActionListener (	JLabel stateBarLabel,
			JStyleTextScrollPane stateWatchPane,
			ClientDocumentPanel clientDocumentPanel,
			DocumentData documentData, 
			PopupObject popupObject) {
		// Runs before the fields are set, so they are null inside it.
		super(clientDocumentPanel,documentData, popupObject);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane  = stateWatchPane;		
	}
	//--------------------------------------------------------------------------
	public void log(String message, String style) {
		// Passes the style along with the message, and throws NullPointerException if the pane is
		// null.
		stateWatchPane.appendStyledLineText(message, style);		
	}	
	//--------------------------------------------------------------------------
	public void printAction(String message) {
		stateBarLabel.setText(message);		
	}		
	//--------------------------------------------------------------------------
}
