/*
 * Puts the current selection on the system clipboard when the copy action runs. treat reads the
 * document's selected list, copies its entries into a new IsSelectedLineDesignList, and passes
 * that list to Clipboard.setContents, so the list itself is the Transferable. The paste listener
 * reads it back through IsSelectedLineDesignList.getFlavor. The lifecycle hooks are empty, and
 * start only calls init.
 */
package com.lorlatec.graphic.design.action.listener.base.edition;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Copy the selected element in the system clipboard.
 * 
 */
public abstract class CopyBaseActionListener extends ActionListenerBase {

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
    public CopyBaseActionListener(JFrame applicationFrame,
            JPanel clientPanel, DocumentData docData) {
        super(clientPanel, docData);
        // The frame is kept only so it can be given to the clipboard as owner in treat.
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
        final Document document = getDocumentData().getDocument();

        final Clipboard clipboard = Toolkit.getDefaultToolkit()
                .getSystemClipboard();

        final IsSelectedLineDesignList selectedList = document
                .getSelectedList();
        // A new list is filled so that later changes to the document's selection do not alter what
        // was placed on the clipboard. The elements themselves are the same references.
        final IsSelectedLineDesignList copySelectList = new IsSelectedLineDesignList();

        for (final Iterator iterator = selectedList.iterator(); iterator.hasNext();) {
            final IsInterfaceSelectedDesign element = (IsInterfaceSelectedDesign) iterator.next();
            copySelectList.add(element);
        }
        // Copy in the clipboard.
        if (copySelectList.size() > 0) {
            // If the frame does not implement ClipboardOwner, the clipboard is left untouched and
            // no error is raised, even though the selection was not empty.
            if (frame instanceof ClipboardOwner) {
                clipboard.setContents(copySelectList,
                        (ClipboardOwner) frame);
            }
        } else {
            // An empty selection is reported to the caller as NotPossibleException, and the
            // clipboard is not changed.
            throw new NotPossibleException();
        }
    }
}
