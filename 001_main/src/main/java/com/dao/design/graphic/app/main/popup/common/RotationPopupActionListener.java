/*
 * Rotates through the base listener using an angle and a duplicate flag taken from a dialog. treat
 * shows the dialog and, on OK, stores both values and then runs the base rotation; otherwise it
 * shows the cancel message. Log lines go to the watch pane and action text goes to the status bar.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.RotationDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.RotationPopupBaseActionListener;

import java.awt.Frame;

import javax.swing.JLabel;

public class RotationPopupActionListener extends RotationPopupBaseActionListener
{
  private Frame frame = null;
  private JLabel stateBarLabel = null;
  private JStyleTextScrollPane stateWatchPane = null;
  
  public RotationPopupActionListener(Frame frame,JLabel stateBarLabel,JStyleTextScrollPane stateWatchPane,ClientDocumentPanel panel,DocumentData docData,PopupObject obj)
  {
    super(panel,docData,obj);
    this.frame = frame;
    this.stateBarLabel = stateBarLabel;
    this.stateWatchPane = stateWatchPane;
  }
  
  public void log(String info,String type)
  {
    this.stateWatchPane.appendStyledLineText(info,type);
  }

  public void printAction(String action)
  {
    this.stateBarLabel.setText(action);
  }

  /**
   * isOK is read as soon as setVisible returns. The base rotation runs only on OK, and the cancel
   * message replaces it on any other answer.
   */
  @Override
  public void treat()
  {
    RotationDialog rotationDialog = new RotationDialog(this.frame,getDocumentData());
    rotationDialog.setVisible(true);
    if (rotationDialog.isOK())
    {
      double valueIn = rotationDialog.getValue();
      // The dialog's check box becomes the duplicate flag.
      boolean duplicate = rotationDialog.getCheck();
      // Both values are stored before super.treat so the base rotation uses this dialog's input.
      setValue(valueIn);
      setDuplicate(duplicate);
      super.treat();
    }
    else
    {
      cancelMessage();
    }
  }

  
}
