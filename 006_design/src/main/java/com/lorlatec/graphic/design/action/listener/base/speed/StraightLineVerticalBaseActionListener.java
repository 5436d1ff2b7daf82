/*
 * Creates a vertical straight line through a point that the user selects or creates with a click.
 * init binds the click helper and hands it to the document data. treat reads the point found,
 * builds a vertical StraightLine2D through it, and wraps it in a StraightLine2DDesign with the
 * document definition rectangle. Only this line is queued through the base class. The finally
 * block runs treatEnd and then init, so the tool is ready for another click whatever happened.
 */
package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectAndCreateIsPoint;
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
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * Action to create a vertical line.
 *
 */
public abstract class StraightLineVerticalBaseActionListener extends ActionListenerBase {

    /**
     * The point to create the vertical line.
     */
    private final ActionClickedSelectAndCreateIsPoint isPoint;

    /**
     * Constructs the action listener.
     *
     * @param panel the client pane
     * @param documentData the model
     */
    public StraightLineVerticalBaseActionListener(final JPanel panel, final DocumentData documentData) {
        super(panel, documentData);
        // The click helper is created once and used for all vertical lines made by this listener.
        this.isPoint = new ActionClickedSelectAndCreateIsPoint();
    }

    @Override
    public void configuration(final DocumentData documentData) {
        this.isPoint.setActionListener(this);

    }

    @Override
    public void init() {
        super.init();

        final DocumentData documentData = this.getDocumentData();
        // Setup is skipped when there is no document data, so the helper is then never handed to
        // it.
        if (documentData != null) {
            this.printAction(TranslationGeneric.getInstance().translation("Création d'une droite verticale."));
            this.log(TranslationGeneric.getInstance().translation("Création d'une droite verticale."), "Normal");
            this.configuration(documentData);
            this.reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(this.isPoint);

    }

    @Override
    public void treat() {
        try {
            super.treat();

            final DocumentData documentData = this.getDocumentData();
            // Only the coordinates of the found point are used; its selection state is not changed
            // here and it is not queued.
            final Point2DDesign selectedPoint = this.isPoint.getPointFound();

            final VisualizationParameters visualizationParameters = documentData.getVisuParam();
            final DefinitionLine definitionLine = documentData.getCurrentDefinitionLine();
            
            // The vertical line is fixed by the point alone, so there is no angle and no
            // degenerate case to check.
            final StraightLine2D currentLine = StraightLine2DMaker.makeStraightLineVertical(selectedPoint.getPoint());

            final DocumentDefinition documentDefinition = visualizationParameters.getDocumentDefinition();
            final RectangleClipping2D box = documentDefinition.getRectangleDefinition();

            final StraightLine2DDesign straightLineDesign = new StraightLine2DDesign(currentLine, definitionLine, box);

            // Only the line element is queued; the point is left as the click helper handled it.
            this.addElement(straightLineDesign);
        } catch (ElementBadDefinedtException ex) {
            // Both checked exceptions are rethrown unchecked, after the finally block has run.
            throw new RuntimeException("Must never happens", ex);
        } catch (NotPossibleException ex) {
            throw new RuntimeException("Must never happens", ex);
        } finally {
            // treatEnd closes this action before init restarts it, even when an exception is on
            // its way out.
            super.treatEnd();
            this.init();
        }

    }
}
