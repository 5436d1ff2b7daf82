/*
 * Adapts the inherited centre-alignment listener to this window: the document panel and its data
 * go to the base class, log messages become styled lines in the watch pane, and action messages
 * replace the status bar text.
 */
package com.dao.design.graphic.app.main.actionlistener.text;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.text.TextAlignCenterBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class TextAlignCenterActionListener extends TextAlignCenterBaseActionListener {	

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	public TextAlignCenterActionListener(JLabel aStateBarLabel,JStyleTextScrollPane aStateWatchPane,
			ClientDocumentPanel aDocument, DocumentData aDocumentData) {
		
		// The two widgets are assigned only after this call returns, so any log or printAction
		// reached from the base constructor would find them null.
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
