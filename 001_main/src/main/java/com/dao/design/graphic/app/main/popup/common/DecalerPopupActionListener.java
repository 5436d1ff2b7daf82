/*
 * Shifts the selected item by a distance typed into a dialog, then hands the resulting lines to a
 * selection-keeping action. init calls treat right after the base setup, so the dialog opens as
 * soon as the action starts. On OK, treat stores the value, runs the base shift, then calls keep,
 * which starts actionKeep and gives it the line list. finish closes the base action and
 * actionKeep, then calls reboot on the document data. Errors from the base shift are logged to the
 * watch pane.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionToKeepActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.DecalerDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.DecalerPopupBaseActionListener;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

public class DecalerPopupActionListener extends DecalerPopupBaseActionListener
{
  /**
   * Built once in the constructor with the same label, pane, panel and document data, and reused
   * each time keep runs.
   */
  private SelectionToKeepActionListener actionKeep = null;
  private Frame frame = null;
  private JLabel stateBarLabel = null;
  private JStyleTextScrollPane stateWatchPane = null;
  
  public DecalerPopupActionListener(Frame frame,JLabel stateBarLabel,JStyleTextScrollPane stateWatchPane,ClientDocumentPanel panel,DocumentData docData,PopupObject obj)
  {
    super(panel,docData,obj);
    this.frame = frame;
    this.stateBarLabel = stateBarLabel;
    this.stateWatchPane = stateWatchPane;
    this.actionKeep = new SelectionToKeepActionListener(stateBarLabel,stateWatchPane,panel,docData);
  }
  
  @Override
  public void finish()
  {
    // The order matters: the base action finishes first, then actionKeep, and reboot runs last on
    // the same document data.
    super.finish();
    this.actionKeep.finish();
    reboot(getDocumentData());
  }

  @Override
  public void init()
  {
    super.init();
    // treat runs during init, so the user never has to trigger the dialog separately.
    treat();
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
    try 
    {
      Object obj = (Object)getPopupMenu().getObj();
      // The cast throws ClassCastException if the popup object is not an
      // IsInterfaceSelectedDesign. When it is null, treat does nothing at all, not even log.
      IsInterfaceSelectedDesign obj2 = (IsInterfaceSelectedDesign)obj;
      if (obj2 != null)
      {
        DecalerDialog dialog = new DecalerDialog(this.frame,getDocumentData());
        dialog.setVisible(true);
        // isOK is read as soon as setVisible returns, so the dialog must be closed by this point
        // for the answer to be final.
        if (dialog.isOK())
        {
          double value = dialog.getValue();
          // The value is stored before super.treat so that the base shift uses the distance just
          // entered.
          setValue(value);
          super.treat();
          // Runs only if super.treat did not throw. On NotPossibleException (no line, or a zero
          // distance), keep is skipped and the exception's message is logged.
          keep();
        }
        else
        {
          // On cancel, neither the base shift nor keep runs.
          super.cancelAction();
        }
      }
    }
    catch (NotPossibleException ev) 
    {
      // Logs the exception's own message under the Error style; the shift and keep are both
      // skipped.
      log(ev.getMessage(),"Error");
    }
  }

  /**
   * Reads the line list from the base listener, starts actionKeep, and only then passes it the
   * list.
   */
  private void keep()
  {
    IsLineDesignList list = getIsLineList();
    startAction(actionKeep);
    this.actionKeep.initList(list);
  }
}
