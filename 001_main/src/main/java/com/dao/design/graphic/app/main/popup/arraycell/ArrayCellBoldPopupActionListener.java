/*
 * Bold action for an array cell in the popup menu; the base listener gets the panel, document data
 * and popup object, and this class adds two output hooks: log lines go to the watch pane and
 * action text goes to the status bar.
 */
package com.dao.design.graphic.app.main.popup.arraycell;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.arraycell.ArrayCellBoldPopupBaseActionListener;

import javax.swing.JLabel;

public class ArrayCellBoldPopupActionListener extends ArrayCellBoldPopupBaseActionListener
{
  private JLabel stateBarLabel = null;
  private JStyleTextScrollPane stateWatchPane = null;
  
  public ArrayCellBoldPopupActionListener(JLabel stateBarLabel,JStyleTextScrollPane stateWatchPane,ClientDocumentPanel panel,DocumentData docData,PopupObject obj)
  {
    super(panel,docData,obj);
    this.stateBarLabel = stateBarLabel;
    this.stateWatchPane = stateWatchPane;
  }
  
  /**
   * Appends info as a new line in the watch pane, with type passed on as the style argument.
   */
  public void log(String info,String type)
  {
    this.stateWatchPane.appendStyledLineText(info,type);
  }

  /**
   * Overwrites the status bar text rather than appending to it.
   */
  public void printAction(String action)
  {
    this.stateBarLabel.setText(action);
  }

  
}
