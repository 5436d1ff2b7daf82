/*
 * Colour-down listener for the main window: it keeps its base class's behaviour and adds two
 * output hooks. log appends a styled line to the watch pane, and printAction sets the status-bar
 * text.
 */
package com.dao.design.graphic.app.main.actionlistener.color;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.color.ColorDownBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class ColorDownActionListener  extends ColorDownBaseActionListener{
	
	private JLabel											stateBarLabel = null;
	
	private JStyleTextScrollPane 							stateWatchPane = null;
	
	/**
	 * The two UI components are stored unchecked. If either one was passed as null, the hook that
	 * uses it throws a NullPointerException.
	 */
	public ColorDownActionListener( JLabel stateBarLabel , JStyleTextScrollPane stateWatchPane ,
			ClientDocumentPanel clientDocumentPanel , DocumentData documentData  ) {
		
		super( clientDocumentPanel , documentData );
		
		this.stateBarLabel = stateBarLabel;
		
		this.stateWatchPane = stateWatchPane;
	}
	
	public void log( String message , String type ) {
		
		this.stateWatchPane.appendStyledLineText( message , type );
	}
	
	public void printAction( String message ) {
		
		this.stateBarLabel.setText( message );
	}
}
