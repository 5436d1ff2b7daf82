/*
 * Copies the selected objects to the clipboard through the base listener, which also gets the
 * frame. treat wraps the base call and logs a translated message: one on success, another when the
 * base call throws NotPossibleException.
 */
package com.dao.design.graphic.app.main.popup.common;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.common.CopyPopupBaseActionListener;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class CopyPopupActionListener extends CopyPopupBaseActionListener
{
  private JLabel stateBarLabel = null;
  private JStyleTextScrollPane stateWatchPane = null;
  
  public CopyPopupActionListener(JFrame frame,JLabel stateBarLabel,JStyleTextScrollPane stateWatchPane,ClientDocumentPanel panel,DocumentData docData,PopupObject obj)
  {
    super(frame,panel,docData,obj);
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
   * The NotPossibleException is absorbed here, so callers of treat never see it; they only get the
   * logged message.
   */
  @Override
  public void treat()
  {
    try 
    {
      super.treat();
      // Reached only when super.treat returns normally. The Successful type picks the style of the
      // watch-pane line.
      log(TranslationGeneric.getInstance().translation("Les objets selectionn\u00e9s ont \u00e9t\u00e9 copi\u00e9s dans le presse papier."),"Successful");
    }
    catch (NotPossibleException ev) 
    {
      // Logged under the Error style when the base copy throws NotPossibleException; nothing else
      // is reported.
      log(TranslationGeneric.getInstance().translation("Aucun objet n'a \u00e9t\u00e9 copi\u00e9s dans le presse papier."),"Error");
    }
  }

}
