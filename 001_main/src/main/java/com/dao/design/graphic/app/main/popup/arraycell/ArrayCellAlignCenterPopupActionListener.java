/*
 * Connects the center-alignment cell popup action to the main window's status widgets. The
 * constructor forwards panel, document data and popup object to the base listener unchanged. The
 * status label and watch pane stored here are written by printAction and log.
 */
package com.dao.design.graphic.app.main.popup.arraycell;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.arraycell.ArrayCellAlignCenterPopupBaseActionListener;

import javax.swing.JLabel;

public class ArrayCellAlignCenterPopupActionListener extends ArrayCellAlignCenterPopupBaseActionListener {
 private JLabel stateBarLabel = null;
 private JStyleTextScrollPane stateWatchPane = null;

 public ArrayCellAlignCenterPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane,
         ClientDocumentPanel clientDocumentPanel, DocumentData documentData, PopupObject popupObject) {
  super(clientDocumentPanel, documentData, popupObject);
  this.stateBarLabel = stateBarLabel;
  this.stateWatchPane = stateWatchPane;
 }

 public void log(String requestMessage, String argument) {
  // Adds the request and argument as a new styled line, leaving earlier lines in place.
  stateWatchPane.appendStyledLineText(requestMessage, argument);
 }

 public void printAction(String actionMessage) {
  // Overwrites the status label, dropping the previous action message.
  stateBarLabel.setText(actionMessage);
 }
}
