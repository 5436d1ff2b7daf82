package com.dao.design.graphic.app.main.actionlistener.zoom;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JControlZoomToolBar;
import com.lorlatec.graphic.design.action.listener.base.zoom.ZoomMoreBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import javax.swing.JLabel;

/**
 * Action sur le click du bouton de zoom plus.<br>
 *           <br>
 */
public class ZoomMoreActionListener extends ZoomMoreBaseActionListener {

  /**
   * Label de messagerie utilisateur.
   */
  private JLabel stateBarLabel = null;

  /**
   * Pane de messagerie utilisateur.
   */
  private JStyleTextScrollPane stateWatchPane = null;

  /**
   * ToolBar des Zooms.
   */
  private JControlZoomToolBar jControlZoomToolBar = null;

  /**
   * Dessin en cours de traitement.
   */
  private ClientDocumentPanel clientDocument = null;

  /**
   * Constructeur.
   * 
   * @param argStateBarLabel Label de messagerie utilisateur.
   * @param argStateWatchPane Pane de messagerie utilisateur.
   * @param argJControlZoomToolBar ToolBar des Zooms.
   * @param argClientDocumentPanel Dessin en cours de traitement.
   * @param argDocumentData Data de l'application.
   */
  public ZoomMoreActionListener(JLabel argStateBarLabel,
      JStyleTextScrollPane argStateWatchPane,
      JControlZoomToolBar argJControlZoomToolBar,
      ClientDocumentPanel argClientDocumentPanel,
      DocumentData argDocumentData) {
    super(argClientDocumentPanel, argDocumentData);
    this.stateBarLabel = argStateBarLabel;
    this.stateWatchPane = argStateWatchPane;
    this.jControlZoomToolBar = argJControlZoomToolBar;
    this.clientDocument = argClientDocumentPanel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void init() {
    super.init();
    // The zoom is applied during init itself. One click therefore zooms in with no further input.
    treat();
  }

  public void log(final String argLevel, final String argMessage) {
    stateWatchPane.appendStyledLineText(argLevel, argMessage);
  }

  public void printAction(final String argMessage) {
    stateBarLabel.setText(argMessage);
  }

  /**
   * Action sur Zoom plus.
   */
  public void treat() {
    // There is no null check here, so clientDocument must be non-null when treat() runs, otherwise
    // this line throws a NullPointerException.
    DocumentData lDocumentData = clientDocument.getDocumentData();

    VisualizationParameters lVisuParameters = lDocumentData.getVisuParam();

    // setZoomMore changes the zoom for this document and returns the resulting coefficient. The
    // toolbar then displays that returned value.
    double lfZoom = lVisuParameters.setZoomMore(lDocumentData.getDocument());

    // Impression du coefficient de zoom dans la barre d'état !
    jControlZoomToolBar.printZoomValue(lfZoom);
    // Scroll bar repainting is switched off while both bars are reinitialised for the new zoom. It
    // is switched back on before the one full repaint.
    lVisuParameters.setScrollBarRepaint(false);
    // Ajustement des scroll bar ...
    clientDocument.initDocumentHorScrollBar();
    // Both bars are reset because the zoom changes the visible extent horizontally and vertically.
    clientDocument.initDocumentVerScrollBar();
    lVisuParameters.setScrollBarRepaint(true);
    // Impression du schema complet ..
    clientDocument.repaint();
  }
}
