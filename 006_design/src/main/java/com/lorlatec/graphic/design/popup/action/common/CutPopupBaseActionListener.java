/*
 * Cuts one element picked from a popup menu: it is deleted from the document and removed from the
 * selection, then placed on the system clipboard. init logs the action and, when document data
 * exists, calls configuration and reboot, both empty here, then treat, and turns a
 * NotPossibleException into a RuntimeException. treat opens with the base treat and closes with
 * treatEnd in a finally. A HeadlessException is reported as NotPossibleException, so the caller
 * sees one checked exception type.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Cut command implementation.
 * <br>
 */
public abstract class CutPopupBaseActionListener extends PopupMenuActionListenerBase {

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
    public CutPopupBaseActionListener(final JFrame aFrame, final JPanel aClientDoc, final DocumentData aDocumentData, final PopupObject aPopupMenu) {
        super(aClientDoc, aDocumentData, aPopupMenu);
        // Kept only to act as clipboard owner in treat, and used only when it implements
        // ClipboardOwner.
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
            // A NotPossibleException from treat, including one raised for a HeadlessException,
            // ends here as a RuntimeException.
            super.init();
            final DocumentData theData = this.getDocumentData();
            if (theData != null) {
                this.log(TranslationGeneric.getInstance().translation("Couper."), "Normal");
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
     * Cut in clipboard the selected element.
     * @throws NotPossibleException a not possible exception
     */
    @Override
    public void treat() throws NotPossibleException {
        try {
            super.treat();
            final DocumentData theData = this.getDocumentData();
            final VisualizationParameters theVisu = theData.getVisuParam();
            final Document theDoc = theData.getDocument();
            // The clipboard is fetched before the element is deleted, so a HeadlessException stops
            // the cut while the document is still unchanged.
            final Clipboard theClipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
            final IsSelectedLineDesignList theSelectedElements = new IsSelectedLineDesignList<>();
            final IsInterfaceSelectedDesign theElementToDelete
              = (IsInterfaceSelectedDesign) this.getPopupMenu().getObj();
            // The element is put into the clipboard list before it is deleted, so the list still
            // refers to it after it leaves the document.
            theSelectedElements.add(theElementToDelete);
            // Deletion and deselection take place before the size check below, so by the time the
            // else branch could throw, the element is already gone.
            theElementToDelete.delete(theDoc, theData);
            this.removeSelected(theElementToDelete);
            // When the list is not empty, the repaint covers the clipping of the cut element so
            // that it disappears from the panel.
            if (theSelectedElements.size() > 0) {
                this.repaintSelected(theSelectedElements.getClipping(), this.getClientDoc(), theVisu);
                if (this.frame instanceof ClipboardOwner) {
                    // Without a ClipboardOwner frame, the element is still deleted and the area
                    // repainted, but the clipboard is not filled.
                    theClipBoard.setContents(theSelectedElements, (ClipboardOwner) this.frame);
                }
            } else {
                throw new NotPossibleException();
            }
        } catch (final HeadlessException aHeadlessException) {
            // Replaces the HeadlessException with a NotPossibleException without a message; the
            // original exception is not kept as a cause.
            throw new NotPossibleException();
        } finally {
            // In finally, so treatEnd matches super.treat whether the cut succeeds or throws.
            super.treatEnd();
        }
    }

}
