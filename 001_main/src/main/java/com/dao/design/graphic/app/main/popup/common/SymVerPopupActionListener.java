/*
 * Gives the inherited SymVerPopupBaseActionListener a place to report to. The constructor forwards
 * the panel, document data and popup object to the base class and stores a status label and a
 * styled watch pane. Messages with a style go to the pane via log, and plain status text goes to
 * the label via printAction.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.SymVerPopupBaseActionListener;

import javax.swing.JLabel;

public class SymVerPopupActionListener extends SymVerPopupBaseActionListener {
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane  = null;	
	public SymVerPopupActionListener (JLabel stateBarLabel,
										JStyleTextScrollPane stateWatchPane,
										ClientDocumentPanel clientDocumentPanel,
										DocumentData documentData, 
										PopupObject popupObject) {
		// The base constructor runs first, so the two widget fields are still null during it, and
		// log or printAction called from there would fail.
		super(clientDocumentPanel,documentData, popupObject);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane  = stateWatchPane;	
		
	}	
	//--------------------------------------------------------------------------
	public void log(String message, String style) {
		stateWatchPane.appendStyledLineText(message, style);		
	}	
	//--------------------------------------------------------------------------
	public void printAction(String message) {
		stateBarLabel.setText(message);		
	}		
	//--------------------------------------------------------------------------
}
