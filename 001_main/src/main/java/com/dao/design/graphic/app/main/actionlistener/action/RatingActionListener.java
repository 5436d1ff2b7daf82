/*
 * Adapts the rating base listener to this window, sending log lines to the watch pane and status
 * text to the state bar. Before rating, it asks the user for a rating type; the dialog's check
 * flag lets later treat calls skip the dialog until start clears it.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectRatingTypeDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.RatingBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

public class RatingActionListener extends RatingBaseActionListener
{
	private boolean bCheck = false;
	private Frame frame = null;
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;

	public RatingActionListener(Frame frame, JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel clientDocumentPanel, DocumentData value)
	{
		super(clientDocumentPanel, value);
		this.frame = frame;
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
	public void start()
	{
		// Clearing the flag first makes the next treat call show the dialog again.
		bCheck = false;
		super.start();
	}
	public void treat()
	{
		if (bCheck == false)
		{
			final SelectRatingTypeDialog ratingdial = new SelectRatingTypeDialog(frame);
			ratingdial.setVisible(true);
			// On cancel nothing is processed and the flag stays false, so the next call asks
			// again.
			if (ratingdial.isOK()) 
			{
				setValue(ratingdial.getValue());
				bCheck = ratingdial.getCheck();
				super.treat();
			}
		}
		else super.treat();
	}
}
