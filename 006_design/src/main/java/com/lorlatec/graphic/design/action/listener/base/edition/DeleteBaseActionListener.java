/*
 * Deletes the graphic element picked by a click. init logs the action, then configuration links
 * the ActionClickedSelectIsGraphic field back to this listener, and reboot registers that field
 * with the document data as the current action. Later, treat reads the element it captured. A
 * design element is removed through removeElement and taken out of the selection; a straight
 * dimension then goes through DimensionProcess, and an element with extremities has the areas
 * around its end points repainted. A bare Point2DDesign goes through Document.deletePoint instead.
 * Any other element, or none, only passes through super.treat and treatEnd.
 */
package com.lorlatec.graphic.design.action.listener.base.edition;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsGraphic;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.process.DimensionNoSolutionException;
import com.lorlatec.graphic.design.dimension.process.DimensionProcess;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfacePointDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.IsExtremity;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * Delete the selected element.
 * 
 * 
 */
public abstract class DeleteBaseActionListener extends ActionListenerBase {
    /**
     * Delete the element (by a point).
     */
    private final ActionClickedSelectIsGraphic delete = new ActionClickedSelectIsGraphic();

    /**
     * Constructor.
     * 
     * @param clientPanel
     *            Panel of the document.
     * @param docData
     *            Data of the document.
     */
    public DeleteBaseActionListener(JPanel clientPanel, DocumentData docData) {
        super(clientPanel, docData);
    }

    @Override
    public void configuration(DocumentData docData) {
        // This link lets the click action reach this listener once an element has been clicked.
        delete.setActionListener(this);
    }

    @Override
    public void init() {
        super.init();
        final DocumentData docData = getDocumentData();

        // With no document data, nothing is configured and the click action is never registered,
        // so treat has no element to work on.
        if (docData != null) {
            // Definition of the action.
            final String message = //
            TranslationGeneric.getInstance().translation(
                    "Suppression d'un élément."); //$NON-NLS-1$
            printAction(message);
            // Log
            log(message, "Normal"); //$NON-NLS-1$
            configuration(docData);
            reboot(docData);
        }
    }

    @Override
    public void reboot(DocumentData docData) {
        // Each reboot hands the same click action object back to the document data. That object is
        // what delete.getElement reads in treat.
        docData.initializeAction(delete);
    }

    @Override
    public void treat() throws NotPossibleException {
        // If super.treat throws NotPossibleException, the method stops here and treatEnd below is
        // never reached; treatEnd runs only when treat completes normally.
        super.treat();
        final DocumentData docData = getDocumentData();
        JPanel clientDoc = getClientDoc();
        // Selected element.
        final IsInterfaceGraphicDesign element = delete.getElement();
        final VisualizationParameters visuParam = docData
                .getVisuParam();
        final Document document = docData.getDocument();
        if (element instanceof IsAbstractElementDesign) {
            // Suppression when it is an element.
            final IsAbstractElementDesign elementDesign = (IsAbstractElementDesign) element;
            // The selection is updated after this call whatever the result, so an element that
            // failed to delete is still removed from the selection.
            final boolean result = removeElement(elementDesign);
            if (elementDesign instanceof IsInterfaceSelectedDesign) {
                removeSelected((IsInterfaceSelectedDesign) elementDesign);
            }
            if (result) {
                if (element instanceof DimensionStraight) {
                    try {
                        final RectangleClipping2D clipping = visuParam
                                .getDocumentDefinition()
                                .getRectangleDefinition();
                        // Traitement de la suppression de cote.
                        final DimensionStraight dimension = (DimensionStraight) element;
                        final DimensionProcess process = new DimensionProcess();
                        // treatSupp runs after the dimension is already removed; if it finds no
                        // solution, the failure is only logged, and the removal is not undone.
                        process.treatSupp(dimension, docData, clipping);
                    } catch (DimensionNoSolutionException e) {
                        log(element.notDeletedText(), "Error"); //$NON-NLS-1$
                    }
                } else if (element instanceof IsExtremity) {
                    final IsExtremity isExtremity = (IsExtremity) element;
                    final Point2D firstPoint = isExtremity.getFirstPoint();
                    // Each extremity is checked separately, so an element with only one end point
                    // still gets that end repainted.
                    if (firstPoint != null) {
                        final Point2DDesign first = new Point2DDesign(
                                firstPoint);
                        repaint(first.getClipping(docData), clientDoc, visuParam);
                    }
                    final Point2D secondPoint = isExtremity.getSecondPoint();
                    if (secondPoint != null) {
                        final Point2DDesign second = new Point2DDesign(
                                secondPoint);
                        repaint(second.getClipping(docData), clientDoc, visuParam);
                    }
                }
            } else {
                log(element.notDeletedText(), "Error"); //$NON-NLS-1$
            }
        } else if (element instanceof Point2DDesign) {
            // The point branch is only reached when the element is not an IsAbstractElementDesign.
            // Its result decides between the success log with a repaint and an error log with no
            // repaint.
            final boolean deletedPoint = document
                    .deletePoint((Point2DDesign) element);
            // Test if the point has been deleted.
            if (deletedPoint) {
                log(element.deletedText(), "Successful"); //$NON-NLS-1$
                repaint(((IsInterfacePointDesign) element)
                        .getClipping(docData), clientDoc, visuParam);
            } else {
                log(element.notDeletedText(), "Error"); //$NON-NLS-1$
            }
        }
        // Neither branch may throw beyond super.treat, because treatEnd is not in a finally block.
        super.treatEnd();
    }
}
