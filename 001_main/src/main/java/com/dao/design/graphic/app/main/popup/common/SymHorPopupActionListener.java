/*
 * Links the SymHorPopupBaseActionListener behaviour it inherits to two widgets of the main window:
 * a status bar label and a styled text watch pane. The constructor hands the document panel,
 * document data and popup object to the base class, then keeps both widgets so later messages have
 * somewhere to go.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.SymHorPopupBaseActionListener;

import javax.swing.JLabel;

public class SymHorPopupActionListener extends SymHorPopupBaseActionListener {
	/**
	 * Target of printAction. There is one label, so each message replaces the previous one.
	 */
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane  = null;
	//--------------------------------------------------------------------------
	public SymHorPopupActionListener(	JLabel stateBarLabel,
										JStyleTextScrollPane stateWatchPane,
										ClientDocumentPanel clientDocumentPanel,
										DocumentData documentData, 
										PopupObject popupObject) {
		super(clientDocumentPanel,documentData, popupObject);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane  = stateWatchPane;		
	}
	//--------------------------------------------------------------------------
	public void log(String message, String style) {
		// Needs a non-null pane from the constructor; otherwise this line throws
		// NullPointerException.
		stateWatchPane.appendStyledLineText(message, style);		
	}	
	//--------------------------------------------------------------------------
	public void printAction(String message) {
		stateBarLabel.setText(message);		
	}		
	//--------------------------------------------------------------------------
}
