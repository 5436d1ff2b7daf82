/*
 * Base action for drawing a straight line through two picked points. configuration chains two
 * point-selection steps, reboot activates the first, and init announces the action and runs both.
 * treat reads the two picked points. Distinct points give a line design, clipped to the document
 * rectangle, that is passed to addElement; identical points only log an error. Every treat ends by
 * running init again, so the picks restart for the next line.
 */
package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

public abstract class StraightLineTwoPointsBaseActionListener extends ActionListenerBase {

    private final ActionClickedSelectIsPoint selectIsPoint_1 = new ActionClickedSelectIsPoint();
    private final ActionClickedSelectIsPoint selectIsPoint_2 = new ActionClickedSelectIsPoint();

    /**
     * Constructor containing the associated panel.
     * @param p , the visualization panel.
     * @param documentData , the document data.
     */
    public StraightLineTwoPointsBaseActionListener(final JPanel p, final DocumentData documentData) {
        super(p, documentData);
    }

    @Override
    public void configuration(final DocumentData documentData) {
        selectIsPoint_1.setActionListener(this);
        selectIsPoint_2.setActionListener(this);
        selectIsPoint_1.addActionAfter(selectIsPoint_2);
    }

    @Override
    public void init() {
        super.init();
        final DocumentData documentData = getDocumentData();
        if (documentData != null) {
            final String phrase = "Création d'une droite.";
            printAction(TranslationGeneric.getInstance()
                    .translation(phrase));
            log(TranslationGeneric.getInstance().translation(phrase), "Normal");
            configuration(documentData);
            reboot(documentData);
        }
    }

    @Override
    public void reboot(final DocumentData documentData) {
        documentData
            .initializeAction(selectIsPoint_1);
    }

    /**
     * The checked exceptions that the calls below can raise are rethrown unchecked, because this
     * override declares no throws clause.
     */
    @Override
    public void treat() {
        try {
            super.treat();
            final DocumentData documentData = getDocumentData();
            final Point2DDesign p1 = selectIsPoint_1.getPointFound();
            final Point2DDesign p2 = selectIsPoint_2.getPointFound();
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final DefinitionLine currentDefinitionLine = documentData.getCurrentDefinitionLine();
            final RectangleClipping2D originalRect = visuParam.getDocumentDefinition()
                .getRectangleDefinition();
            final Point2D point_1 = p1.getPoint();
            final Point2D point_2 = p2.getPoint();
            // Two equal points define no line. For example, clicking the same point twice logs the
            // error and adds nothing, and the finally block then restarts the picks.
            if (!point_1.equals(point_2)) {
                final StraightLine2D droite = StraightLine2DMaker.makeStraightLine(point_1, point_2);
                final StraightLine2DDesign d = new StraightLine2DDesign(droite, currentDefinitionLine,
                        originalRect);
                // This is only reached for distinct points, so every line handed to addElement
                // comes from two different points.
                addElement(d);
            } else {
                String phrase = "Les deux points sont identiques.";
                log(TranslationGeneric.getInstance().translation(phrase), "Error");
            }
        } catch (final NullVector2DException e) {
            throw new RuntimeException("Must never happens", e);
        } catch (final ElementBadDefinedtException e) {
            throw new RuntimeException("Must never happens", e);
        } catch (final NotPossibleException e) {
            throw new RuntimeException("Must never happens", e);
        } finally {
            // treatEnd comes first. Then init announces the action again, re-chains the selections
            // and reactivates the first pick, and this also happens after an exception is
            // rethrown.
            super.treatEnd();
            init();
        }
    }

}
