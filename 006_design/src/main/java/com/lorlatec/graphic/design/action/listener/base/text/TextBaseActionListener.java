/*
 * Shared flow for text-style actions applied to the current selection. start just calls init, and
 * configuration and reboot do nothing, so there is no picking step. treat replaces each selected
 * text element with a clone that a subclass has styled through process. It then swaps the clones
 * into the selection list and repaints the area the texts covered.
 */
package com.lorlatec.graphic.design.action.listener.base.text;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.util.Iterator;

import javax.swing.JPanel;

public abstract class TextBaseActionListener extends ActionListenerBase {

    /**
     * Constructor containing the associated panel.
     * @param p , the visualization panel.
     * @param documentData , the document data.
     */
    public TextBaseActionListener(final JPanel p, final DocumentData documentData) {
        super(p, documentData);
    }

    @Override
    public void configuration(final DocumentData documentData) {
    }

    /**
     * Applies one style change to the given text. treat always passes a clone here, never the
     * element still in the document.
     */
    public abstract void process(final DocumentData documentData, final IsTextDesign isText);

    @Override
    public void reboot(final DocumentData documentData) {
    }

    @Override
    public void start() {
        init();
    }

    @Override
    public void treat() {
        try {
            super.treat();
            final DocumentData documentData = getDocumentData();
            final Document document = documentData.getDocument();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final IsSelectedLineDesignList list = document.getSelectedList();
            final IsSelectedLineDesignList newList = new IsSelectedLineDesignList();
            final IsSelectedLineDesignList deletedList = new IsSelectedLineDesignList();
            // An empty selection changes nothing and repaints nothing.
            if (list.size() > 0) {
                RectangleClipping2D rectangleClipping2D = null;
                boolean firstTurn = true;
                for (final Iterator iterator = list.iterator(); iterator.hasNext();) {
                    final IsInterfaceSelectedDesign element = (IsInterfaceSelectedDesign) iterator.next();
                    // Non-text elements are skipped and stay selected unchanged. For a selection
                    // of two texts and one line, only the two texts are replaced, and the repaint
                    // area is the union of their two clippings.
                    if (element instanceof IsTextDesign) {
                        // The first text's clipping seeds the union, since there is nothing yet to
                        // join it with.
                        if (firstTurn) {
                            rectangleClipping2D = element.getClipping();
                            firstTurn = false;
                        } else {
                            rectangleClipping2D = rectangleClipping2D.getUnion(element.getClipping());
                        }
                        final IsTextDesign isText = (IsTextDesign) element;
                        // The clone is styled, the original is deleted from the document, and the
                        // clone is added. The change therefore reaches the document as a
                        // replacement element.
                        final IsTextDesign newIsText = (IsTextDesign) isText.clone();
                        process(documentData, newIsText);
                        deletedList.add(isText);
                        element.delete(document, documentData);
                        newIsText.addElement(document, documentData);
                        newList.add(newIsText);
                    }
                }
                // The selection list is updated only after the loop, so the loop's iterator never
                // walks a list it is changing. Afterwards the whole list is marked selected,
                // including untouched non-text items.
                list.removeAll(deletedList);
                list.addAll(newList);
                list.setSelected(IsInterfaceSelectedDesign.SELECTED);
                // Still null when no selected element was a text, in which case nothing is
                // repainted.
                if (rectangleClipping2D != null) {
                    repaint(rectangleClipping2D, getClientDoc(),
                            visuParam);
                }
            }
        } catch (final NotPossibleException e) {
            throw new RuntimeException("Must never happens", e);
        } finally {
            super.treatEnd();
        }
    }

}
