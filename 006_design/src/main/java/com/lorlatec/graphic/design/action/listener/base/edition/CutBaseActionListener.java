/*
 * Cuts the selection. treat removes each selected element that is not a Dimension from the
 * document, repaints the area the removed elements occupied, and places them on the system
 * clipboard as an IsSelectedLineDesignList. The paste listener reads them back through that list's
 * flavor. treat runs between super.treat and super.treatEnd, and the finally block guarantees
 * treatEnd even when the cut fails. The configuration, init and reboot hooks are empty.
 */
package com.lorlatec.graphic.design.action.listener.base.edition;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Cut the selected element and put the result in the system clipboard.
 * 
 * 
 */
public abstract class CutBaseActionListener extends ActionListenerBase {

    /**
     * The parent for Clipboard.
     */
    private JFrame frame = null;

    /**
     * Constructor.
     * 
     * @param applicationFrame
     *            Frame of the application.
     * @param clientPanel
     *            Panel of the document.
     * @param docData
     *            Data of the document.
     */
    public CutBaseActionListener(JFrame applicationFrame,
            JPanel clientPanel, DocumentData docData) {
        super(clientPanel, docData);
        frame = applicationFrame;
    }

    @Override
    public void configuration(DocumentData docData) {
        // Not implemented.
    }

    @Override
    public void init() {
        // Not implemented.
    }

    @Override
    public void reboot(DocumentData docData) {
        // Not implemented.
    }

    @Override
    public void start() {
        init();
    }

    @Override
    public void treat() throws NotPossibleException {
        try {
            // super.treat runs first; if it throws NotPossibleException, nothing is cut, but the
            // finally block still calls treatEnd.
            super.treat();

            final DocumentData docData = getDocumentData();
            final VisualizationParameters visuParam = docData.getVisuParam();
            final Document document = docData.getDocument();

            final Clipboard clipboard = Toolkit.getDefaultToolkit()
                    .getSystemClipboard();

            final IsSelectedLineDesignList selectedList = document
                    .getSelectedList();
            final IsSelectedLineDesignList cutSelectList = new IsSelectedLineDesignList();

            // The whole selected list is marked unselected before the loop, so cut elements and
            // any dimensions left behind lose their selected state.
            selectedList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
            for (final Iterator iterator = selectedList.iterator(); iterator.hasNext();) {
                final IsInterfaceSelectedDesign element = (IsInterfaceSelectedDesign) iterator.next();
                // The dimension cannot be copied
                if (!(element instanceof Dimension)) {
                    // For example, with two lines and one dimension selected, both lines are
                    // deleted and cut, while the dimension stays in the document but is no longer
                    // selected.
                    cutSelectList.add(element);
                    // Deletes the selected element from the document.
                    document.deleteElement(
                            (IsAbstractElementDesign) element, docData);
                }
            }
            // The selection is emptied even when it held only dimensions, so those dimensions stay
            // in the document but drop out of the selection.
            selectedList.clear();
            // Copy in the clipboard.
            if (cutSelectList.size() > 0) {
                // Repaint
                repaintSelected(cutSelectList.getClipping(), getClientDoc(),
                        visuParam);
                // As in copy, the clipboard is only written when the frame is a ClipboardOwner;
                // the elements are already deleted at this point either way.
                if (frame instanceof ClipboardOwner) {
                    clipboard.setContents(cutSelectList,
                            (ClipboardOwner) frame);
                }
            } else {
                // Nothing was copied, so nothing was deleted.
                throw new NotPossibleException();
            }
        } catch (final HeadlessException e) {
            // getSystemClipboard throws HeadlessException when no display is available; it is
            // turned into the exception callers of treat already handle.
            throw new NotPossibleException();
        } finally {
            // treatEnd runs on success, on NotPossibleException and on HeadlessException.
            super.treatEnd();
        }
    }
}
