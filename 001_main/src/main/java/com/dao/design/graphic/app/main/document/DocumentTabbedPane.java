/*
 * Keeps a shared application singleton in step with the tabs of open documents, treating each tab
 * index as an index into the singleton's document list. The pane listens to its own selection
 * changes. stateChanged stores the zoom panel's settings in the document being left, then makes
 * the new document current and rebuilds its tool bar, menus and active action listener. close runs
 * the save step for one document and removes it from the list. When no documents remain, close
 * resets the menus, tools and zoom panel to a blank document.
 */
package com.dao.design.graphic.app.main.document;

import com.dao.design.graphic.app.main.ZalroLorApp;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.DocumentPanel;
import com.dao.design.graphic.app.main.utils.UtilsSave;
import com.gui.library.standard.tabpane.TabbedPane;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.Action;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DocumentTabbedPane extends TabbedPane implements ChangeListener {

  private static final long serialVersionUID = 1L;

  /**
   * Index of the tab that stateChanged last handled, or -1 before any selection; it lets the
   * listener reach the document being left.
   */
  private int selectedIndex = -1;

  public DocumentTabbedPane() {

    setMinimumSize(new Dimension(1000, getSize().height));
  }

  public boolean close(final int index) {
    final JStyleTextScrollPane pane = ZalroLorSingleton.getInstance().getWatchPaneText();
    final JFrame frame = ZalroLorSingleton.getInstance().getFrame();
    final List<DocumentPanel> listDocument =
        ZalroLorSingleton.getInstance().getDocumentList();
    final DocumentPanel document = listDocument.get(index);
    boolean result;
    // The document is removed only when the save step returns true; otherwise nothing changes and
    // false goes back to the caller.
    result = new UtilsSave(pane).askOneFileToSave(frame, document);
    if (result) {
      listDocument.remove(index);
      // Shifts the remembered selection so it still points at the same document: with tab 3
      // selected, closing tab 1 leaves 2, and closing tab 0 while 0 is selected gives -1.
      if (index <= selectedIndex)
        selectedIndex--;
      // With the last document gone, a blank DocumentData drives the menus and tools, and the
      // current client and the zoom panel's data are cleared.
      if (listDocument.size() == 0) {
        final double resolution = ZalroLorSingleton.getInstance().getScreenResolution();
        final DocumentData df = new DocumentData(resolution);
        df.setFormat(new NewFormatDocument());
        final ClientDocumentPanel clientDocument =
            ZalroLorSingleton.getInstance().getCurrentClientDocument();
        clientDocument.setDocData(df);
        clientDocument.initMenuBar();
        clientDocument.initToolBar();
        ZalroLorSingleton.getInstance().setCurrentClientDocument(null);
        ZalroLorSingleton.getInstance().getZoomDocumentPanel().setDocumentData(null);
        frame.setJMenuBar(ZalroLorApp.initMenuBar());
        ZalroLorSingleton.getInstance().resetToolsBar();
        ZalroLorSingleton.getInstance().initToolsBar(df);
      }
    }
    return result;
  }

  @Override
  public void stateChanged(final ChangeEvent e) {
    final int index = ((DocumentTabbedPane) e.getSource()).getSelectedIndex();
    // The singleton index is pointed back at the old tab before getDocument is called, so the copy
    // lands in the document being left, not the new one.
    if (selectedIndex != -1 && selectedIndex != index) {
      // keep the zoom panel settings in the previously selected document
      ZalroLorSingleton.getInstance().setDocumentIndex(selectedIndex);
      final DocumentData data =
          ZalroLorSingleton.getInstance().getDocument().getClientDocument().getDocumentData();
      final DocumentData zoomData =
          ZalroLorSingleton.getInstance().getZoomDocumentPanel().getDocumentData();
      data.setZoomPanelFact(zoomData.getZoomPanelFact());
      data.setLockZoomPanel(zoomData.isLockZoomPanel());
      data.setDrawPointZoomPanel(zoomData.isDrawPointZoomPanel());
    }
    selectedIndex = index;
    // Must be set before getDocument below, which resolves the document through this index.
    ZalroLorSingleton.getInstance().setDocumentIndex(selectedIndex);
    if (selectedIndex != -1) {
      final ClientDocumentPanel client =
          ZalroLorSingleton.getInstance().getDocument().getClientDocument();
      final DocumentData data = client.getDocumentData();
      ZalroLorSingleton.getInstance().setCurrentClientDocument(client);
      client.initToolBar();
      client.initMenuBar();
      client.initPopupMenu();
      ZalroLorSingleton.getInstance().getZoomDocumentPanel().setDocumentData(data);
      final Action actiontools = data.getCurrentAction();
      ActionListenerBase actionListener = null;
      // A document with no current action falls back to a new selection listener.
      if (actiontools == null) {
        final JLabel stateBar = ZalroLorSingleton.getInstance().getStateBar();
        final JStyleTextScrollPane watchPaneText = ZalroLorSingleton.getInstance()
            .getWatchPaneText();
        actionListener = new SelectionActionListener(stateBar, watchPaneText, client, data);
      }
      else
        actionListener = actiontools.getActionListener();
      actionListener.init();
      ZalroLorSingleton.getInstance().initToolsBar(data);
    }
  }
}
