/*
 * Connects the base line-choice listener to this window: panel and document data go to the
 * superclass, while log text goes to a styled pane and action names to a status-bar label, both
 * fixed at construction.
 */
package com.dao.design.graphic.app.main.actionlistener.lines;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.lines.LinesChooseBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class LinesChooseActionListener extends LinesChooseBaseActionListener 
{
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
		
	public LinesChooseActionListener (JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, 
			ClientDocumentPanel clientDocumentPanel, DocumentData documentData)
	{
		super (clientDocumentPanel, documentData);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	public void log (String message, String nature) 
	{
		this.stateWatchPane.appendStyledLineText(message, nature);
	}
	
	/**
	 * Replaces the label's whole text, so only the latest action shows; a null label throws
	 * NullPointerException.
	 */
	public void printAction(String action) 
	{
		this.stateBarLabel.setText(action);
	}
}
