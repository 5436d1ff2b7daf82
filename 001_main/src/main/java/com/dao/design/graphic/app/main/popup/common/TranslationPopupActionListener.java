/*
 * Asks the user for a translation before running the inherited TranslationPopupBaseActionListener
 * behaviour. treat opens a TranslationDialog owned by the stored frame and built from the document
 * data. On OK it passes the entered X and Y values and the check box state to setValue and
 * setDuplicate, then calls super.treat(); otherwise it calls cancelMessage instead. log and
 * printAction send text to the watch pane and the status label.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.TranslationDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.TranslationPopupBaseActionListener;

import java.awt.Frame;

import javax.swing.JLabel;

public class TranslationPopupActionListener extends TranslationPopupBaseActionListener {
	/**
	 * Owner window for the dialog opened in treat.
	 */
	private Frame frame = null;
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane  = null;	
	public TranslationPopupActionListener (Frame frame,
			JLabel 						stateBarLabel,
			JStyleTextScrollPane		stateWatchPane,
			ClientDocumentPanel 		clientDocumentPanel,
			DocumentData 				documentData, 
			PopupObject popopObject) {
		super(	clientDocumentPanel,documentData,popopObject);
		this.frame = frame;	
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
	@Override
	public void treat() {			
		// A new dialog is built on every call from the current document data.
		TranslationDialog box = new TranslationDialog(frame,getDocumentData());
		box.setVisible(true);

		// Cancelling skips super.treat() entirely. For example, entering 10 and -5 with the box
		// checked leads to setValue(10.0, -5.0) and setDuplicate(true) before super.treat().
		if (box.isOK()) {
			double valueX = box.getValueX();
			double valueY = box.getValueY();
			boolean flagMultiple = box.getCheck();
			
			setValue(valueX,valueY);		
			setDuplicate(flagMultiple);
			
			super.treat();
		} else {
			cancelMessage();
		} 
	}
}
