/*
 * Lets the user pick a color in a modal Swing color dialog and hands the choice to the base
 * listener. treat seeds the chooser with the document's current color and opens the dialog. The OK
 * listener reads the chosen color from the chooserDialog field, stores it with setColorChoice,
 * then calls treatOK. The Cancel listener only calls cancelMessage. Log lines go to the watch pane
 * and action text goes to the status bar.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.ColorChooserDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.ColorChoicePopupBaseActionListener;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class ColorChoicePopupActionListener extends ColorChoicePopupBaseActionListener
{
  /**
   * Rebuilt on each treat call. The OK listener reads it, so it must be the chooser that belongs
   * to the dialog currently open.
   */
  private ColorChooserDialog chooserDialog = null;
  /**
   * Owner of the color dialog, passed to JColorChooser.createDialog.
   */
  private Frame frame = null;
  private JLabel stateBarLabel = null;
  private JStyleTextScrollPane stateWatchPane = null;
  
  public ColorChoicePopupActionListener(Frame frame,JLabel stateBarLabel,JStyleTextScrollPane stateWatchPane,ClientDocumentPanel panel,DocumentData docData,PopupObject obj)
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

  @Override
  public void treat()
  {
    // The chooser opens on the document's current color, not on a fixed default.
    Color initColor = getDocumentData().getCurrentColor();
    this.chooserDialog = new ColorChooserDialog(initColor);
    // JColorChooser.createDialog takes a JColorChooser as its chooser pane, so ColorChooserDialog
    // is used here as that pane. The true argument makes the dialog modal, and the title goes
    // through the translation table.
    JDialog dialog = JColorChooser.createDialog(this.frame,TranslationGeneric.getInstance().translation("Choix de la couleur"),true,this.chooserDialog,new OkActionListener(this),new CancelActionListener(this));
    // Because the dialog is modal, this call blocks until the dialog closes; the OK or Cancel
    // listener runs before it returns.
    dialog.setVisible(true);
  }
  
  /**
   * Non-static inner class, so it can read the outer chooserDialog field and call setColorChoice
   * directly.
   */
  class OkActionListener implements ActionListener
  {
    private ColorChoicePopupActionListener obj = null;
    
    public OkActionListener(ColorChoicePopupActionListener obj)
    {
      this.obj = obj;
    }
    
    @Override
    public void actionPerformed(ActionEvent ev)
    {
      Color colorOut = chooserDialog.getColor();
      // The color must be stored before treatOK runs, so that treatOK works with the new choice.
      setColorChoice(colorOut);
      this.obj.treatOK();
    }
    
  }
  
  class CancelActionListener implements ActionListener
  {
    private ColorChoicePopupActionListener obj = null;
    
    public CancelActionListener(ColorChoicePopupActionListener obj)
    {
      this.obj = obj;
    }
    
    @Override
    public void actionPerformed(ActionEvent ev)
    {
      this.obj.cancelMessage();
    }
    
  }
  
}
