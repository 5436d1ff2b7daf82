/*
 * Adds status output to the TypeLinePopupBaseActionListener it extends. After the base class has
 * been built from the panel, document data and popup object, the constructor keeps a status label
 * and a styled watch pane. log writes a styled line to the pane, and printAction overwrites the
 * label.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.TypeLinePopupBaseActionListener;

import javax.swing.JLabel;

public class TypeLinePopupActionListener extends  TypeLinePopupBaseActionListener {
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane  = null;	
	//--------------------------------------------------------------------------
	public TypeLinePopupActionListener(	JLabel stateBarLabel,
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
		// The style argument is passed through unchanged to the pane.
		stateWatchPane.appendStyledLineText(message, style);		
	}	
	//--------------------------------------------------------------------------
	public void printAction(String message) {
		// setText replaces the label's text, so only the latest message stays visible here.
		stateBarLabel.setText(message);		
	}		

}
