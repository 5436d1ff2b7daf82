package com.dao.design.graphic.app.main.actionlistener.transform;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.HomothetyDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.transform.HomothetyBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action de transformation homothetie.<br>
 *           <br>
 */
public class HomothetyActionListener extends HomothetyBaseActionListener {

  /**
   * Fenêtre parente de la boîte de dialogue.
   */
  private Frame frame = null;
  /**
   * Ma zone de dessin.
   */
  private ClientDocumentPanel myClientDoc = null;
  /**
   * Label pour imprimer, un message retour, pour l'utilisateur.
   */
  private JLabel stateBarLabel = null;
  /**
   * Zone de log.
   */
  private JStyleTextScrollPane stateWatchPane = null;

  /**
   * Constructeur.
   * 
   * @param argFrame Frame dans laquelle s'affiche le panneau.
   * @param argStateBarLabel Label de message à l'utilisateur.
   * @param argStateWatchPane Zone de Log des messages.
   * @param argClientDocumentPanel Panel des dessins.
   * @param argDocumentData Données de manipulation du dessin.
   */
  public HomothetyActionListener(Frame argFrame,
      JLabel argStateBarLabel,
      JStyleTextScrollPane argStateWatchPane,
      ClientDocumentPanel argClientDocumentPanel,
      DocumentData argDocumentData) {
    super(argClientDocumentPanel, argDocumentData);
    this.frame = argFrame;
    this.stateBarLabel = argStateBarLabel;
    this.stateWatchPane = argStateWatchPane;
    this.myClientDoc = argClientDocumentPanel;
    // Adds SelectionActionListener to getListNotFinalyzeActionBefore. This is the same class that
    // treat() starts once this transformation ends, whichever way it ends.
    this.getListNotFinalyzeActionBefore().add(SelectionActionListener.class);
  }

  /**
   * {@inheritDoc}
   */
  public void log(final String argLevel, final String argMessage) {
    stateWatchPane.appendStyledLineText(argLevel, argMessage);
  }

  /**
   * {@inheritDoc}
   */
  public void printAction(final String argMessage) {
    stateBarLabel.setText(argMessage);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void treat() {
    // The coefficient is read straight after setVisible(true). This only works if the dialog
    // returns after the user has closed it.
    HomothetyDialog poValueDialog = new HomothetyDialog(frame, getDocumentData());
    poValueDialog.setVisible(true);
    if (poValueDialog.isOK()) {
      double lfCoeff = poValueDialog.getValue();
      boolean lbCopy = poValueDialog.getCheck();
      // The coefficient and the copy flag must both be set before super.treat(), so that the base
      // treatment uses what the dialog returned.
      setValue(lfCoeff);
      setDuplicate(lbCopy);
      super.treat();
    } else {
      // On cancel nothing is set and super.treat() is not called.
      cancelAction();
    }
    // This runs after both OK and cancel, so a SelectionActionListener is always started
    // afterwards.
    startAction(new SelectionActionListener(
        stateBarLabel,
        stateWatchPane,
        myClientDoc,
        getDocumentData()));
  }

}
