/*
 * Adapts the inherited right-alignment listener to this window: the base class gets the document
 * panel and data, log text becomes a styled line in the watch pane, and action text overwrites the
 * status bar label.
 */
package com.dao.design.graphic.app.main.actionlistener.text;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.text.TextAlignRightBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class TextAlignRightActionListener extends TextAlignRightBaseActionListener {	

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	public TextAlignRightActionListener(JLabel aStateBarLabel,JStyleTextScrollPane aStateWatchPane,
			ClientDocumentPanel aDocument, DocumentData aDocumentData) {
		
		super(aDocument,aDocumentData);
		
		stateBarLabel=aStateBarLabel;
		stateWatchPane=aStateWatchPane;
	}
	
	
	/**
	 * init() does the base initialisation and then calls treat() straight away, in that order.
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
