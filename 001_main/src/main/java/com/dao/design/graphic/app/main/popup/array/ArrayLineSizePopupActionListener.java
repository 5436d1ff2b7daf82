/*
 * Asks the user for a row dimension, then hands the value to the base row-size action. treat shows
 * the dialog and copies the confirmed value with setValue before calling super.treat. A dialog
 * that is not confirmed leads to cancelMessage instead, and the base treatment does not run. The
 * status label and watch pane take the other messages.
 */
package com.dao.design.graphic.app.main.popup.array;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.ArrayDoubleDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.array.ArrayLineSizePopupBaseActionListener;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

import javax.swing.JLabel;

public class ArrayLineSizePopupActionListener extends ArrayLineSizePopupBaseActionListener {
 private Frame frame = null;
 private JLabel stateBarLabel = null;
 private JStyleTextScrollPane stateWatchPane = null;

 public ArrayLineSizePopupActionListener(Frame frame, JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane,
         ClientDocumentPanel clientDocumentPanel, DocumentData documentData, PopupObject popupObject) {
  super(clientDocumentPanel, documentData, popupObject);
  this.stateBarLabel = stateBarLabel;
  this.stateWatchPane = stateWatchPane;

  // The frame is used only as the owner of the dimension dialog in treat.
  this.frame = frame;
 }

 public void log(String requestMessage, String argument) {
  // Each call adds one styled line, so the pane keeps a running history.
  stateWatchPane.appendStyledLineText(requestMessage, argument);
 }

 public void printAction(String actionMessage) {
  // Only the most recent action message remains on the status bar.
  stateBarLabel.setText(actionMessage);
 }

 @Override
 public void treat() {
  // Both strings go through TranslationGeneric before display; the dialog also gets the document
  // data through getDocumentData.
  ArrayDoubleDialog arrayDimensionDialog = new ArrayDoubleDialog(frame, getDocumentData(), TranslationGeneric.getInstance().translation("Dimension de la ligne"), TranslationGeneric.getInstance().translation("Dimension"));
  arrayDimensionDialog.setVisible(true);

  // The value is stored before super.treat so the base action uses what the user just entered.
  if (arrayDimensionDialog.isOK() == true) {
   setValue(arrayDimensionDialog.getValue());
   super.treat();
  } else {
   cancelMessage();
  }
 }
}
