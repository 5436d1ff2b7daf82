package com.dao.design.graphic.app.main.actionlistener.print;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.print.CartoucheBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

/**
 * Cartouche print action that only adds the two output hooks, the state watcher log and the status
 * bar text; the cartouche behaviour itself lives in the base class.
 */
public class CartoucheActionListener extends CartoucheBaseActionListener
{

  /** Status bar label. */
  private JLabel stateBarLabel = null;

  /** State watcher pane. */
  private JStyleTextScrollPane stateWatchPane = null;

  /**
   * Constructor of CartoucheActionListener.
   * @param stateBarLabel State bar label.
   * @param stateWatchPane State watcher pane.
   * @param panel Main panel.
   * @param data Data.
   */
  public CartoucheActionListener(JLabel stateBarLabel,
      JStyleTextScrollPane stateWatchPane, ClientDocumentPanel panel,
      DocumentData data)
  {
    // The panel and data go to the base only; this class keeps just the two output components.
    super(panel, data);

    this.stateBarLabel = stateBarLabel;
    this.stateWatchPane = stateWatchPane;
  }

/**
 * Log.
 * @param action Action.
 * 
 */
public void log(String action, String className)
{
	// Both panes are stored without a check, so a null pane fails here on the first log call.
	stateWatchPane.appendStyledLineText(action, className);
}
    
  /**
   * {@inheritDoc}
   */
  public void printAction(String action)
  {
    stateBarLabel.setText(action);
  }
}
