/*
 * Adapts the inherited bold-text listener to this window: the base class gets the document panel
 * and data, log messages go as styled lines into the watch pane, and action messages replace the
 * status bar text.
 */
package com.dao.design.graphic.app.main.actionlistener.text;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.text.TextBoldBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class TextBoldActionListener extends TextBoldBaseActionListener {	

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	public TextBoldActionListener(JLabel aStateBarLabel,JStyleTextScrollPane aStateWatchPane,
			ClientDocumentPanel aDocument, DocumentData aDocumentData) {
		
		super(aDocument,aDocumentData);
		
		stateBarLabel=aStateBarLabel;
		stateWatchPane=aStateWatchPane;
	}
	
	
	public void init() {
		super.init();
		treat();
	}


	public void log(String text,String style) {
		stateWatchPane.appendStyledLineText(text,style);		
	}
	
	/**
	 * Each call overwrites the label, so only the latest action message stays visible.
	 */
	public void printAction(String s) {
		stateBarLabel.setText(s);
	}

}
