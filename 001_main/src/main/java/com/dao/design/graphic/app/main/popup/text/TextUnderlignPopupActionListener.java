/*
 * Adapts TextUnderlignPopupBaseActionListener to this application's UI by forwarding its log
 * messages to a styled text pane and its action text to a status label.
 */
package com.dao.design.graphic.app.main.popup.text;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.text.TextUnderlignPopupBaseActionListener;

import javax.swing.JLabel;

public class TextUnderlignPopupActionListener extends TextUnderlignPopupBaseActionListener
{
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	/**
	 * The superclass is initialised first and the widget fields afterwards, so they are null
	 * during the base constructor.
	 */
	public TextUnderlignPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel panelParent, DocumentData dataParent, PopupObject popupObjectParent)
	{
		super(panelParent, dataParent, popupObjectParent);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	@Override
	public void log(String message, String style)
	{
		stateWatchPane.appendStyledLineText(message, style);
	}
	
	@Override
	public void printAction(final String action)
	{
		// Replaces any earlier status text.
		stateBarLabel.setText(action);
	}	
}
