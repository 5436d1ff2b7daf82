/*
 * Font-size listener that binds the base listener to a document panel and its data, sending log
 * lines to a styled status pane and action text to a status bar label.
 */
package com.dao.design.graphic.app.main.actionlistener.font;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.font.FontSizeChooseBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class FontSizeChooseActionListener extends FontSizeChooseBaseActionListener
{
  private JLabel stateBarLabel = null;
  private JStyleTextScrollPane stateWatchPane = null;
  
  /**
   * Neither log nor printAction checks for null, so both UI targets must be set before either is
   * called.
   */
  public FontSizeChooseActionListener(JLabel stateBarLabel,JStyleTextScrollPane stateWatchPane,ClientDocumentPanel panel,DocumentData data)
  {
  	super(panel,data);
  	this.stateBarLabel = stateBarLabel;
  	this.stateWatchPane = stateWatchPane;
  }
    
  public void init()
  {
  	// The base class's init runs before treat is called.
  	super.init();
  	treat();
  }
  
  public void log(String message,String style)
  {
  	stateWatchPane.appendStyledLineText(message,style);  
  }
  
  public void printAction(String message)
  {
  	stateBarLabel.setText(message);
  }  
}
