/*
 * Connects the base hatching-choice listener to this window: panel and document data go to the
 * superclass, while log text goes to a styled pane and action names to a status-bar label, both
 * fixed at construction.
 */
package com.dao.design.graphic.app.main.actionlistener.hatching;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.hatching.HatchingChooseBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class HatchingChooseActionListener extends HatchingChooseBaseActionListener 
{
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
		
	public HatchingChooseActionListener (JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, 
			ClientDocumentPanel clientDocumentPanel, DocumentData documentData)
	{
		super (clientDocumentPanel, documentData);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	/**
	 * Adds the message as one new line styled by nature; throws NullPointerException if the pane
	 * was null.
	 */
	public void log (String message, String nature) 
	{
		this.stateWatchPane.appendStyledLineText(message, nature);
	}
	
	public void printAction(String action) 
	{
		this.stateBarLabel.setText(action);
	}
}
