package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * This class allows to treat a moved of point form the click.
 * 
 */
public class ActionMovedIsPoint extends ActionClicked {

    /**
     * The two dimensions point.
     */
    private Point2D point2D = null;

    /**
     * Delegates the drawing to the action listener.
     */
    @Override
    public void draw(Graphics2D g2d, final RectangleClipping2D clippingRectangle,
            final DocumentData documentData) {
        // Displays sub actions drawing.
        getActionListener().draw(g2d, clippingRectangle, documentData);
    }

    /**
     * Gets a object selected.
     * 
     * @return the object selected
     */
    @Override
    public IsAbstractGraphicDesign getObjectSelected() {
        // This action tracks only a cursor position and never selects an element.
        return null;
    }

    /**
     * Gets a point.
     * 
     * @return the point
     */
    public Point2D getPoint() {
        // Null until the first move after init. After that it holds the latest cursor position,
        // converted by the visualisation parameters.
        return point2D;
    }

    /**
     * Initializes this class.
     */
    @Override
    public void init() {
        super.init();
        // Cleared so a listener reading getPoint sees null until the cursor moves again.
        point2D = null;
    }

    /**
     * Initializes this object.
     */
    @Override
    public void initialize(final DocumentData documentData) {
        super.initialize(documentData);
        getActionListener()
                .log(
                        TranslationGeneric.getInstance().translation(
                                "Veuillez d\u00e9placer le curseur de la souris au dessus de votre dessin."),
                        "Normal");
    }

    /**
     * Gets called when the cursor of the mouse is moved.
     */
    @Override
    public void mouseMoved(final MouseEvent mouseEvent,
            final DocumentData documentData) {
        // Initializes the visualisation parameters.
        final VisualizationParameters visualisationParameters = documentData
                .getVisuParam();

        final Point point = mouseEvent.getPoint();

        // Stored before moveTreat, so the listener reads the current position through getPoint.
        // Reversing the order would give it the previous one.
        point2D = visualisationParameters.getPoint2D(point);
        getActionListener().moveTreat();
    }
}
