/*
 * Connects the base point listener to this window: panel and document data go to the superclass,
 * while log text goes to a styled pane and action names to a status-bar label, both fixed at
 * construction.
 */
package com.dao.design.graphic.app.main.actionlistener.point;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.point.PointOneBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class PointOneActionListener extends PointOneBaseActionListener 
{
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	/**
	 * Neither widget is checked for null here; a null one fails only when log or printAction is
	 * called.
	 */
	public PointOneActionListener (JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocumentPanel, DocumentData documentData)
	{
		super (clientDocumentPanel, documentData);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	public void log (String message, String nature) 
	{
		this.stateWatchPane.appendStyledLineText(message, nature);
	}

	public void printAction(String action) 
	{
		this.stateBarLabel.setText(action);
	}
}
