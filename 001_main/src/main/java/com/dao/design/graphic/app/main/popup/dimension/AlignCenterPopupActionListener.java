/*
 * Extends AlignCenterPopupBaseActionListener only with output plumbing. The constructor forwards
 * the client document panel, document data and popup object to the base class and keeps a status
 * label and a styled watch pane. log sends a styled line to the pane, and printAction sets the
 * label text.
 */
package com.dao.design.graphic.app.main.popup.dimension;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.dimension.AlignCenterPopupBaseActionListener;

import javax.swing.JLabel;

public class AlignCenterPopupActionListener extends AlignCenterPopupBaseActionListener {
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane  = null;
	//--------------------------------------------------------------------------
	public AlignCenterPopupActionListener (	JLabel stateBarLabel,
			JStyleTextScrollPane stateWatchPane,
			ClientDocumentPanel clientDocumentPanel,
			DocumentData documentData, 
			PopupObject popupObject) {
		// While this base constructor runs, stateBarLabel and stateWatchPane are still null, so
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
