/*
 * Routes the base listener's output to this window: log lines are appended to the styled watch
 * pane and status messages replace the state bar text. The frame, client panel and document data
 * go straight to the base class.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.InformationBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class InformationActionListener extends InformationBaseActionListener
{
	/**
	 * Both are set only in the constructor and must be non-null before log or printAction runs.
	 */
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	public InformationActionListener(JFrame frame, JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocumentPanel, DocumentData value)
	{
		super(frame, clientDocumentPanel, value);
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	public void log(String string, String style)
	{
		stateWatchPane.appendStyledLineText(string, style);
	}
	public void printAction(String state)
	{
		stateBarLabel.setText(state);
	}
}
