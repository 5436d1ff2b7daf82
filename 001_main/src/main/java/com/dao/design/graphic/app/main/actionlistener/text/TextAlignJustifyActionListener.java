/*
 * Adapts the inherited justify-alignment listener to this window: the document panel and its data
 * go to the base class, log output is appended as a styled line to the watch pane, and action
 * messages overwrite the status bar label.
 */
package com.dao.design.graphic.app.main.actionlistener.text;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.text.TextAlignJustifyBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class TextAlignJustifyActionListener extends TextAlignJustifyBaseActionListener {	

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	public TextAlignJustifyActionListener(JLabel aStateBarLabel,JStyleTextScrollPane aStateWatchPane,
			ClientDocumentPanel aDocument, DocumentData aDocumentData) {
		
		super(aDocument,aDocumentData);
		
		stateBarLabel=aStateBarLabel;
		stateWatchPane=aStateWatchPane;
	}
	
	
	/**
	 * Runs the base set-up first and then calls treat() immediately, so the action is applied at
	 * initialisation rather than waiting for a later event.
	 */
	public void init() {
		super.init();
		treat();
	}


	public void log(String text,String style) {
		stateWatchPane.appendStyledLineText(text,style);		
	}
	
	public void printAction(String s) {
		stateBarLabel.setText(s);
	}

}
