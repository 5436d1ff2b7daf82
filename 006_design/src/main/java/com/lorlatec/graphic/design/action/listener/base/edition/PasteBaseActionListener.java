/*
 * Pastes elements from the system clipboard into the document and makes them the new selection.
 * treat reads a Transferable in the IsSelectedLineDesignList flavor, the one the copy and cut
 * listeners place there. It then deselects and repaints the old selection, adds each element
 * through addElement, and installs the added ones as the document's selected list. If the
 * clipboard holds no contents or another flavor, nothing happens and nothing is logged. Checked
 * exceptions become RuntimeException, so treat declares none, and the finally block always calls
 * treatEnd.
 */
package com.lorlatec.graphic.design.action.listener.base.edition;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * Paste the selected element from the system clipboard .
 * 
 * 
 */
public abstract class PasteBaseActionListener extends ActionListenerBase {

    /**
     * Constructor.
     * 
     * @param clientPanel
     *            Panel of the document.
     * @param docData
     *            Data of the document.
     */
    public PasteBaseActionListener(JPanel clientPanel, DocumentData docData) {
        super(clientPanel, docData);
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
    public void treat() {
        try {
            super.treat();

            final DocumentData docData = getDocumentData();
            final Document document = docData.getDocument();
            final VisualizationParameters visuParam = docData
                    .getVisuParam();

            final Clipboard clipboard = Toolkit.getDefaultToolkit()
                    .getSystemClipboard();
            // Copy from the clipboard.
            final Transferable contents = clipboard.getContents(null);
            // isCopied holds the result for the current element only; it is overwritten on each
            // pass of the loop.
            boolean isCopied = false;
            // The selected element is available.
            if (contents != null
                    && contents
                            .isDataFlavorSupported(IsSelectedLineDesignList
                                    .getFlavor())) {
                // The flavor was checked just above, so the cast matches what the copy and cut
                // listeners stored.
                final IsSelectedLineDesignList cutSelectList = (IsSelectedLineDesignList) contents
                        .getTransferData(IsSelectedLineDesignList
                                .getFlavor());
                /**
                 * The selected element must be added and write in the selected
                 * list.
                 */
                // Get the list of selected elements.
                final IsSelectedLineDesignList selectList = document
                        .getSelectedList();
                // The old selection is deselected and repainted before anything is added, so its
                // area is redrawn without the selected state.
                if (selectList.size() > 0) {
                    // The element of the list must be unselected first.
                    selectList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
                    repaint(selectList.getClipping(), getClientDoc(),
                            visuParam);
                }

                // Adds the element to the document.
                final IsSelectedLineDesignList addSelectedList = new IsSelectedLineDesignList();
                // Each clipboard element is added on its own, so one failure does not stop the
                // others.
                for (final Iterator iterator = cutSelectList.iterator(); iterator.hasNext();) {
                    final IsInterfaceSelectedDesign selectedElement = (IsInterfaceSelectedDesign) iterator.next();
                    // Test if it is an array.
                    if (selectedElement instanceof Array2DDesign) {
                        final Array2DDesign array2DDesign = (Array2DDesign) selectedElement;
                        // Arrays are passed with their own static type, so the call is resolved
                        // against Array2DDesign rather than IsAbstractElementDesign.
                        isCopied = addElement(array2DDesign);
                        if (isCopied) {
                            addSelectedList.add(array2DDesign);
                        }
                    } else {
                        // Any other element is cast to IsAbstractElementDesign; a clipboard
                        // element of another type would raise ClassCastException here.
                        isCopied = addElement((IsAbstractElementDesign) selectedElement);
                        // Test if the element has been added.
                        if (isCopied) {
                            addSelectedList.add(selectedElement);
                        }
                    }

                }
                // Add all elements to the selected list.
                if (addSelectedList.size() > 0) {
                    // Only elements that were actually added are marked selected and become the
                    // document's selection; the failed ones are left out.
                    addSelectedList.setSelected(IsInterfaceSelectedDesign.SELECTED);
                    // This replaces the document's selected list with the new one. The old
                    // elements were deselected above but not removed from any list.
                    document.setSelectedList(addSelectedList);
                    repaintSelected(addSelectedList.getClipping(),
                            getClientDoc(), visuParam);
                    // Inform the user.
                    if (addSelectedList.size() == cutSelectList.size()) {
                        // The success message needs the two counts to match. For example, with 3
                        // elements on the clipboard and 3 added, this message is logged; with 2
                        // added, the partial-failure message below is logged instead.
                        log(
                                TranslationGeneric
                                        .getInstance()
                                        .translation(
                                                "Les objets ont été collés et selectionnés."), //$NON-NLS-1$
                                "Successful"); //$NON-NLS-1$
                    } else {
                        log(
                                TranslationGeneric
                                        .getInstance()
                                        .translation(
                                                "Certains des objets n'ont pas été collés."), //$NON-NLS-1$
                                "Error"); //$NON-NLS-1$
                    }
                } else {
                    // Nothing was added, so the document keeps its old selected list, whose
                    // elements were already marked unselected above.
                    log(TranslationGeneric.getInstance().translation(
                            "Les objets n'ont pas été collés."), "Error"); //$NON-NLS-1$//$NON-NLS-2$
                }
            }
        } catch (final UnsupportedFlavorException e) {
            // UnsupportedFlavorException, IOException from getTransferData and
            // NotPossibleException from super.treat are all rethrown unchecked, so callers receive
            // no checked exception from this treat.
            throw new RuntimeException("Must never happens", e); //$NON-NLS-1$
        } catch (final IOException e) {
            throw new RuntimeException("Must never happens", e); //$NON-NLS-1$
        } catch (NotPossibleException e) {
            throw new RuntimeException("Must never happens", e); //$NON-NLS-1$
        } finally {
            // The finally block calls treatEnd on every path, including the wrapped exceptions and
            // a clipboard with no usable contents.
            super.treatEnd();
        }
    }
}
