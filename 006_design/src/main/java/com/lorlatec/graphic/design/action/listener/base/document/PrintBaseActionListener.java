package com.lorlatec.graphic.design.action.listener.base.document;

import com.lorlatec.graphic.design.action.listener.ActionListenerBaseThread;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

/**
 * The base class of the class that print the file.<br>
 */
public abstract class PrintBaseActionListener extends ActionListenerBaseThread {

  /**
   * The base class of the class that print the file.<br>
   * 
   * @param clientDoc
   *          the base client panel of the screen where the document is drawn
   * @param documentData
   *          the specific data of the document
   */
  public PrintBaseActionListener(final JPanel clientDoc,
      final DocumentData documentData) {
    super(clientDoc, documentData);
  }

  /**
   * Method actionPerformed.
   * 
   * @param e
   *          ActionEvent
   */
  public void actionPerformed(final ActionEvent e) {
    // Every action event starts the action, which currently only logs.
    start();
  }

  /**
   * The configuration has been changed.<br>
   * 
   * @param documentData
   *          the specific data of the document
   */
  public void configuration(final DocumentData documentData) {
  }

  /**
   * Initialize the action.<br>
   */
  public void init() {
    final DocumentData documentData = getDocumentData();
    // Without document data nothing is logged.
    if (documentData != null) {
      final TranslationGeneric tra = TranslationGeneric.getInstance();
      log(tra.translation("Impression du document."), "Normal");
    }
  }

  /**
   * Be called when the screen has been rebooted.<br>
   * 
   * @param documentData
   *          the specific data of the document
   */
  public void reboot(final DocumentData documentData) {
  }

  /**
   * Try to perform the action in this way :
   * 
   * <pre>
   * run the action
   * </pre>
   * 
   */
  public void start() {
    // Starting the print action only runs init, so the print message is logged only when document
    // data exists.
    init();
  }

}
