/*
 * Underline action for an array cell in the popup menu, named Underlign as it stands. The base
 * listener gets the panel, document data and popup object, and this class sends log lines to the
 * watch pane and action text to the status bar.
 */
package com.dao.design.graphic.app.main.popup.arraycell;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.arraycell.ArrayCellUnderlignPopupBaseActionListener;

import javax.swing.JLabel;

public class ArrayCellUnderlignPopupActionListener extends ArrayCellUnderlignPopupBaseActionListener
{
  private JLabel stateBarLabel = null;
  private JStyleTextScrollPane stateWatchPane = null;
  
  public ArrayCellUnderlignPopupActionListener(JLabel stateBarLabel,JStyleTextScrollPane stateWatchPane,ClientDocumentPanel panel,DocumentData docData,PopupObject obj)
  {
    super(panel,docData,obj);
    this.stateBarLabel = stateBarLabel;
    this.stateWatchPane = stateWatchPane;
  }
  
  /**
   * Appends info as a new line in the watch pane, with type used as the style argument.
   */
  public void log(String info,String type)
  {
    this.stateWatchPane.appendStyledLineText(info,type);
  }

  /**
   * Replaces the status bar label text.
   */
  public void printAction(String action)
  {
    this.stateBarLabel.setText(action);
  }

  
}
