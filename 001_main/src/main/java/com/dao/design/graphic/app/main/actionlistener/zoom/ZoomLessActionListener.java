package com.dao.design.graphic.app.main.actionlistener.zoom;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JControlZoomToolBar;
import com.lorlatec.graphic.design.action.listener.base.zoom.ZoomLessBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import javax.swing.JLabel;

/**
 * Action sur le click du bouton de zoom moins.<br>
 *           <br>
 */
public class ZoomLessActionListener extends ZoomLessBaseActionListener {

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
   * @param argClientDocumentPanel Shéma actif de l'application.
   * @param argDocumentData Data de lapplication.
   */
  public ZoomLessActionListener(JLabel argStateBarLabel,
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
    // The zoom is applied during init itself. One click therefore zooms out with no further input.
    super.init();
    treat();
  }

  public void log(final String argLevel, final String argMessage) {
    stateWatchPane.appendStyledLineText(argLevel, argMessage);
  }

  public void printAction(final String argMessage) {
    stateBarLabel.setText(argMessage);
  }

  /**
   * Action sur Zoom moins.
   */
  public void treat() {
    // Without a document panel the click does nothing: no zoom, no toolbar update, no repaint.
    if (clientDocument != null) {
      DocumentData lDocumentData = clientDocument.getDocumentData();

      VisualizationParameters lVisuParameters = lDocumentData.getVisuParam();

      // setZoomLess changes the zoom for this document and returns the resulting coefficient. The
      // toolbar then displays that returned value.
      double lfZoom = lVisuParameters.setZoomLess(lDocumentData.getDocument());

      // Impression du coefficient de zoom dans la barre d'état !
      jControlZoomToolBar.printZoomValue(lfZoom);
      // Scroll bar repainting is switched off while both bars are reinitialised for the new zoom.
      // It is switched back on before the single full repaint below.
      lVisuParameters.setScrollBarRepaint(false);
      // Ajustement des scroll bar ...
      clientDocument.initDocumentHorScrollBar();
      // Both bars are reset because the zoom changes the visible extent in both directions.
      clientDocument.initDocumentVerScrollBar();
      lVisuParameters.setScrollBarRepaint(true);
      // Impression du schema complet ..
      clientDocument.repaint();
    }
  }
}
