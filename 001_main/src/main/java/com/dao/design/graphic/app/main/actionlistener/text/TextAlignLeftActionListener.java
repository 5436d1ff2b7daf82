/*
 * Adapts the inherited left-alignment listener to this window: the base class receives the
 * document panel and its data, log messages are appended as styled lines to the watch pane, and
 * action messages replace the status bar text.
 */
package com.dao.design.graphic.app.main.actionlistener.text;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.text.TextAlignLeftBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class TextAlignLeftActionListener extends TextAlignLeftBaseActionListener {	

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	public TextAlignLeftActionListener(JLabel aStateBarLabel,JStyleTextScrollPane aStateWatchPane,
			ClientDocumentPanel aDocument, DocumentData aDocumentData) {
		
		// Both widget fields stay null until this constructor finishes, so log or printAction must
		// not be reached from the base constructor.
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
	
	public void printAction(String s) {
		stateBarLabel.setText(s);
	}

}
