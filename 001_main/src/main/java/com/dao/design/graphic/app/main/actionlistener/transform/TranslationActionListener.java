package com.dao.design.graphic.app.main.actionlistener.transform;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.TranslationDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.transform.TranslationBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action de transformation translation d'élément géométrique ou graphique.<br>
 *           <br>
 */
public class TranslationActionListener extends TranslationBaseActionListener {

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
  public TranslationActionListener(Frame argFrame,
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
    // treat() starts at the end of every translation.
    this.getListNotFinalyzeActionBefore().add(SelectionActionListener.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void init() {
    // The base init runs first, and then treat() opens the dialog at once. Starting this action
    // therefore asks for the offsets straight away.
    super.init();
    // ...puis demande des valeurs de la translation !!
    treat();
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
    // The X and Y offsets are read straight after setVisible(true). This only works if the dialog
    // returns after the user has closed it.
    TranslationDialog poValueDialog = new TranslationDialog(frame, getDocumentData());
    poValueDialog.setVisible(true);
    if (poValueDialog.isOK()) {
      double lfCoeffX = poValueDialog.getValueX();
      double lfCoeffY = poValueDialog.getValueY();
      boolean lbCopy = poValueDialog.getCheck();
      // Both offsets and the copy flag are set before super.treat(), so that the base translation
      // uses them.
      setValue(lfCoeffX, lfCoeffY);
      setDuplicate(lbCopy);
      super.treat();
    } else {
      // On cancel only cancelMessage() is called and no offset is set.
      cancelMessage();
    }
    // This runs on both paths, so a SelectionActionListener is always started afterwards.
    startAction(new SelectionActionListener(
        stateBarLabel,
        stateWatchPane,
        myClientDoc,
        getDocumentData()));
  }

}
