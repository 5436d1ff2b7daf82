/*
 * Adapts the inherited ungroup listener to this window's status widgets: log messages become
 * styled lines in the watch pane and action messages overwrite the status bar label. init() is not
 * overridden here.
 */
package com.dao.design.graphic.app.main.actionlistener.tools;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.tools.DegrouperBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class DegrouperActionListener extends DegrouperBaseActionListener {	

	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	public DegrouperActionListener(JLabel aStateBarLabel,JStyleTextScrollPane aStateWatchPane,
			ClientDocumentPanel aDocument, DocumentData aDocumentData) {
		
		// The widgets are stored after the base constructor returns, so they are null during it.
		super(aDocument,aDocumentData);
		
		stateBarLabel=aStateBarLabel;
		stateWatchPane=aStateWatchPane;
	}
	

	public void log(String text,String style) {
		stateWatchPane.appendStyledLineText(text,style);		
	}
	
	public void printAction(String s) {
		stateBarLabel.setText(s);
	}

}
