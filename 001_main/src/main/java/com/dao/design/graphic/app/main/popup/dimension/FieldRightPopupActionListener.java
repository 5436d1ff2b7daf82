/*
 * Lets FieldRightPopupBaseActionListener report through the main window. The constructor forwards
 * the panel, document data and popup object to the base class and keeps a status bar label and a
 * watch pane. printAction shows a message on the label, and log writes it with a style to the
 * pane.
 */
package com.dao.design.graphic.app.main.popup.dimension;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.dimension.FieldRightPopupBaseActionListener;

import javax.swing.JLabel;

public class FieldRightPopupActionListener extends FieldRightPopupBaseActionListener {
	/**
	 * One label per listener; printAction overwrites its text each time.
	 */
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane  = null;
	//--------------------------------------------------------------------------
	public FieldRightPopupActionListener (	JLabel stateBarLabel,
			JStyleTextScrollPane stateWatchPane,
			ClientDocumentPanel clientDocumentPanel,
			DocumentData documentData, 
			PopupObject popupObject) {
		// The label and pane are still null while the base constructor runs.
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
