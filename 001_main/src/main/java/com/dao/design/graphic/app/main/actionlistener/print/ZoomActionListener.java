package com.dao.design.graphic.app.main.actionlistener.print;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JControlZoomToolBar;
import com.lorlatec.graphic.design.action.listener.base.print.ZoomBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import javax.swing.JLabel;

/**
 * ZoomActionListener
 * 
 */
public class ZoomActionListener extends ZoomBaseActionListener
{

  /** Status bar label. */
  private JLabel stateBarLabel = null;

  /** State watcher pane. */
  private JStyleTextScrollPane stateWatchPane = null;

  /** Zoom ToolBar. */
  private JControlZoomToolBar jControlZoomToolBar = null;

  /** ClientDocumentPanel. */
  private ClientDocumentPanel clientDocument = null;

  /**
   * Constructeur de l'objet ZoomActionListener.
   * @param stateBarLabel Etiquette de la barre d'état.
   * @param stateWatchPane Visionneur de l'état.
   * @param jControlZoomToolBar Barre d'outils status incluant le zoom.
   * @param clientDocument Composant contenant le document graphique.
   */
  public ZoomActionListener(JLabel stateBarLabel,
      JStyleTextScrollPane stateWatchPane,
      JControlZoomToolBar jControlZoomToolBar,
      ClientDocumentPanel clientDocument, DocumentData data)
  {
    // There is no init() override here, so no zoom is applied on init; treat() runs only when the
    // base calls it.
    super(clientDocument, data);

    this.stateBarLabel = stateBarLabel;
    this.stateWatchPane = stateWatchPane;
    this.jControlZoomToolBar = jControlZoomToolBar;
    this.clientDocument = clientDocument;
  }

  /**
   * {@inheritDoc}
   */
  public void log(String action, String className)
  {
    stateWatchPane.appendStyledLineText(action, className);
  }

  /**
   * {@inheritDoc}
   */
  public void printAction(String action)
  {
    stateBarLabel.setText(action);
  }

  /**
   * {@inheritDoc}
   */
  public void treat()
  {
    // The base zoom runs first; everything below reads or shows its result.
    super.treat();
    
    // The inherited zoom value is read after super.treat(), so the toolbar shows the new value.
    double zoomValue = getZoomValue();
    jControlZoomToolBar.printZoomValue(zoomValue);

    // These parameters come from the base's document data, not from the panel as in the other
    // listeners.
    VisualizationParameters visuParam = getDocumentData().getVisuParam();

    // Repainting is off while both bars are rebuilt and on again after; an exception in either
    // init leaves it off.
    visuParam.setScrollBarRepaint(false);
    clientDocument.initDocumentHorScrollBar();
    clientDocument.initDocumentVerScrollBar();
    visuParam.setScrollBarRepaint(true);

    // A single repaint once the zoom and the scroll bars are updated.
    clientDocument.repaint();
  }
}
