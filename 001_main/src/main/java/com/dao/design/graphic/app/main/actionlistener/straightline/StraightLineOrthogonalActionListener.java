/*
 * Joins the base orthogonal line listener to the window's status display. Construction forwards
 * the document panel and data to the base class, then stores the label and watch pane. Both must
 * be non-null for the two output methods to work.
 */
package com.dao.design.graphic.app.main.actionlistener.straightline;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.straightline.StraightLineOrthogonalBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

/**
 * Class StraightLineOrthogonalActionListener				<br>
 * extends StraightLineOrthogonalBaseActionListener					<br>
 */
public class StraightLineOrthogonalActionListener extends StraightLineOrthogonalBaseActionListener
{
	private JLabel					stateBarLabel		= null;
	private JStyleTextScrollPane	stateWatchPane		= null;

	public StraightLineOrthogonalActionListener(
		JLabel							stateBarLabel,
		JStyleTextScrollPane			stateWatchPane,
		ClientDocumentPanel				clientDoc, 
		DocumentData					docData)
	{
		super(clientDoc,docData);
		
		this.stateBarLabel		= stateBarLabel;
		this.stateWatchPane		= stateWatchPane;
	}
	
	
    public void log(String p_strText,String p_strStyle)
    {
    	// Passes the text and style name straight to the watch pane's append call.
    	stateWatchPane.appendStyledLineText(p_strText,p_strStyle);
    }

    public void printAction(String p_strText)
    {
    	stateBarLabel.setText(p_strText);
    }
}
