package com.dao.design.graphic.app.main.actionlistener.transform;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.RotationDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.transform.RotationBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Action de transformation rotation d'élément géométrique ou graphique.<br>
 *           <br>
 */
public class RotationActionListener extends RotationBaseActionListener {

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
  public RotationActionListener(Frame argFrame,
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
    // treat() starts when the rotation finishes or is cancelled.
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
    // The angle is read straight after setVisible(true). This only works if the dialog returns
    // after the user has closed it.
    RotationDialog poValueDialog = new RotationDialog(frame, getDocumentData());
    poValueDialog.setVisible(true);
    if (poValueDialog.isOK()) {
      double lfAngle = poValueDialog.getValue();
      boolean lbCopy = poValueDialog.getCheck();
      // The angle and the copy flag must be set before super.treat(), so that the base rotation
      // uses the values chosen in the dialog.
      setValue(lfAngle);
      setDuplicate(lbCopy);
      super.treat();
    } else {
      // On cancel no angle is set and super.treat() is never reached.
      cancelAction();
    }
    // This runs on both paths, so the user always ends in a new SelectionActionListener.
    startAction(new SelectionActionListener(
        stateBarLabel,
        stateWatchPane,
        myClientDoc,
        getDocumentData()));
  }

}
