/*
 * Copies one element picked from a popup menu to the system clipboard. init logs the action and,
 * when document data exists, calls configuration and reboot, both empty here, then treat, and
 * turns a NotPossibleException into a RuntimeException. treat puts the popup object into a new
 * selection list, repaints the list's clipping area, and hands the list to the system clipboard
 * with the parent frame as owner. The document and the selection are not changed, and unlike the
 * cut action this treat does not call the base treat or treatEnd.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Copy command implementation.
 * <br>
 */
public abstract class CopyPopupBaseActionListener extends PopupMenuActionListenerBase {

    /**
     * Parent frame.
     */
    private JFrame frame = null;

    /**
     * Constructor.
     * @param aFrame : parent frame
     * @param aClientDoc : client document
     * @param aDocumentData : document data
     * @param aPopupMenu : popup menu
     */
    public CopyPopupBaseActionListener(final JFrame aFrame, final JPanel aClientDoc, final DocumentData aDocumentData, final PopupObject aPopupMenu) {
        super(aClientDoc, aDocumentData, aPopupMenu);
        // The frame is stored only to serve as clipboard owner in treat; it is used only if it
        // implements ClipboardOwner.
        this.frame = aFrame;
    }

    /**
     * Configuration.
     * @param aData : document data
     */
    @Override
    public void configuration(final DocumentData aData) {
    }

    /**
     * Init.
     */
    @Override
    public void init() {
        try {
            // treat may throw NotPossibleException, and init rethrows it unchecked.
            super.init();
            final DocumentData theData = this.getDocumentData();
            if (theData != null) {
                this.log(TranslationGeneric.getInstance().translation("Copier."), "Normal");
                this.configuration(theData);
                this.reboot(theData);
                this.treat();
            }
        } catch (final NotPossibleException aNPException) {
            throw new RuntimeException("Must never happens", aNPException);
        }
    }

    /**
     * Reboot.
     * @param aData : document data
     */
    @Override
    public void reboot(final DocumentData aData) {
    }

    /**
     * Copy in clipboard the selected element.
     * @throws NotPossibleException a not possible exception
     */
    @Override
    public void treat() throws NotPossibleException {
        final VisualizationParameters theVisu = this.getDocumentData().getVisuParam();
        // The system clipboard is obtained before anything is repainted; getSystemClipboard throws
        // HeadlessException where no display is available, and that exception is not caught here.
        final Clipboard theClipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // A fresh list is built for every copy, and the list itself is what goes on the clipboard,
        // so IsSelectedLineDesignList must be a Transferable for setContents to accept it.
        final IsSelectedLineDesignList theSelectedElements = new IsSelectedLineDesignList<>();
        // Only the popup object is copied, not the current selection.
        final IsInterfaceSelectedDesign theElementToAdd = (IsInterfaceSelectedDesign) this.getPopupMenu().getObj();
        theSelectedElements.add(theElementToAdd);
        // When the list is empty, the else branch throws NotPossibleException instead of placing
        // empty content on the clipboard.
        if (theSelectedElements.size() > 0) {
            this.repaintSelected(theSelectedElements.getClipping(), this.getClientDoc(), theVisu);
            // If the frame does not implement ClipboardOwner, the area is repainted but nothing is
            // placed on the clipboard and no error is raised.
            if (this.frame instanceof ClipboardOwner) {
                theClipBoard.setContents(theSelectedElements, (ClipboardOwner) this.frame);
            }
        } else {
            // No message is attached, so callers cannot tell the reason from the exception.
            throw new NotPossibleException();
        }
    }

}
