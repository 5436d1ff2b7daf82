/*
 * Creates a straight line from a point and an angle captured by a dragged-line action. init binds
 * the drag helper and hands it to the document data. treat builds a StraightLine2D through the
 * captured point at the captured angle and wraps it in a StraightLine2DDesign that also receives
 * the document definition rectangle. It then deselects the point and queues both the point and the
 * line. The finally block runs treatEnd and init, so the tool starts again for the next line.
 */
package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedStraightLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.DocumentDefinition;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * An action listener used to create a straight line.
 *
 */
public abstract class StraightLineBaseActionListener extends ActionListenerBase {

    /**
     * The dragged points to create the straight line.
     */
    private final ActionDraggedStraightLine actionDragged;

    /**
     * Constructs the action listener.
     *
     * @param panel the client pane
     * @param documentData the model
     */
    public StraightLineBaseActionListener(final JPanel panel, final DocumentData documentData) {
        super(panel, documentData);
        // One drag helper serves every line drawn with this listener.
        this.actionDragged = new ActionDraggedStraightLine();
    }

    @Override
    public void configuration(final DocumentData documentData) {

        this.actionDragged.setActionListener(this);
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = this.getDocumentData();
        if (documentData != null) {
            this.printAction(TranslationGeneric.getInstance().translation("Création d'une droite."));
            this.log(TranslationGeneric.getInstance().translation("Création d'une droite."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(this.actionDragged);
    }

    @Override
    public void treat() {

        try {
            super.treat();

            final DocumentData documentData = this.getDocumentData();
            final VisualizationParameters visualizationParameters = documentData.getVisuParam();
            final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();

            final DocumentDefinition documentDefinition = visualizationParameters.getDocumentDefinition();

            // get the point of the straight line and line to create
            final Point2DDesign pointOfLine = this.actionDragged.getPoint();
            final double angleOfLine = this.actionDragged.getAngle();
            // The line is defined entirely by one point and one angle, so no degenerate case is
            // checked here; a refusal from the maker surfaces as NotPossibleException.
            final StraightLine2D currentLine = StraightLine2DMaker.makeStraightLine(pointOfLine.getPoint(), angleOfLine);
            // The document definition rectangle is given to the design element along with the line
            // and the current line definition.
            final StraightLine2DDesign line = new StraightLine2DDesign(currentLine, definitionLine, documentDefinition.getRectangleDefinition());
            pointOfLine.setSelectedInAction(false);

            // Unlike the horizontal and vertical tools, this one queues the anchor point as well,
            // after deselecting it.
            this.addPoint(pointOfLine);
            this.addElement(line);

        } catch (ElementBadDefinedtException ex) {
            // Both checked exceptions are rethrown unchecked; the finally block still closes the
            // action and restarts it.
            throw new RuntimeException("Must never happens", ex);
        } catch (NotPossibleException ex) {
            throw new RuntimeException("Must never happens", ex);
        } finally {
            super.treatEnd();
            this.init();
        }
    }
}
