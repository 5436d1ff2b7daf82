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
 * Cette classe permet de capturer un point.
 */
public class ActionClickedIsPoint extends ActionClicked {

    /**
     * Last captured position in document coordinates. It is null until the first mouse move or
     * left click, and init() sets it back to null.
     */
    private Point2D point2D = null;

    /**
     * Draw the graphic element.
     * 
     * @param graphics2D
     *            The graphic object for drawing
     * @param recClipGraphic
     *            the clip
     * @param documentData
     *            The document data
     */
    @Override
    public void draw(Graphics2D graphics2D, RectangleClipping2D recClipGraphic, DocumentData documentData) {
	// This action draws nothing of its own; all drawing is left to the listener.
	getActionListener().draw(graphics2D, recClipGraphic, documentData);
    }

    /**
     * This action captures a bare point, not a document element, so it never has a selected
     * object.
     */
    @Override
    public IsAbstractGraphicDesign getObjectSelected() {
	return null;
    }

    /**
     * Get the point.
     * 
     * @return The point captured by this action
     */
    public Point2D getPoint() {
	return this.point2D;
    }

    /**
     * Initialize information.
     */
    @Override
    public void init() {
	super.init();
	this.point2D = null;
    }

    /**
     * Initialization of the action.
     * 
     * @param documentData
     *            The document data
     */
    @Override
    public void initialize(DocumentData documentData) {
	super.initialize(documentData);

	// Show the instruction message
	getActionListener().log(TranslationGeneric.getInstance().translation("Veuillez cliquer."), "Normal");
    }

    /**
     * Invoked when the mouse cursor has been moved onto a component but no buttons
     * have been pushed.<br>
     * Called repeatedly as the cursor moves.<br>
     * Dans le cas de certaines actions, cette fonction n'est utile que lors de la
     * phase de trace.
     * 
     * @param mouseEvent
     *            The mouse event
     * @param documentData
     *            The document data
     */
    @Override
    public void mouseMoved(MouseEvent mouseEvent, DocumentData documentData) {
	Point point = mouseEvent.getPoint();

	VisualizationParameters visualizationParameters = documentData.getVisuParam();
	// The point is refreshed on every move so that moveTreat() can read the current cursor
	// position through getPoint().
	this.point2D = visualizationParameters.getPoint2D(point);

	getActionListener().moveTreat();

    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     * 
     * @param mouseEvent
     *            The mouse event
     * @param documentData
     *            The document data
     */
    @Override
    public void mousePressed(MouseEvent mouseEvent, DocumentData documentData) {
	// Bouton gauche de la souris
	if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
	    Point point = mouseEvent.getPoint();

	    VisualizationParameters visualizationParameters = documentData.getVisuParam();
	    // Only the left button captures a point and calls treat(). Other buttons leave the point
	    // as mouseMoved last set it.
	    this.point2D = visualizationParameters.getPoint2D(point);

	    treat(documentData);
	}		
    }

}
