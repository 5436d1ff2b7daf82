package com.lorlatec.graphic.design.element.interfaces;

import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Method for all the design graphic element inherits by this class
 * 
 * 
 */
public interface IsInterfaceGraphicDesign extends IsInterfaceMessageDesign, IsInterfaceSelectedInAction {

	/**
	 * Method to draw the object
	 * 
	 * @param graphics
	 *            java class extend of the Graphics-2D class
	 * @param diminution
	 *            value of the thick-size diminution of the object
	 * @param stroke
	 *            java thick size
	 * @param objectsProperties
	 *            object properties
	 * @param paintDash
	 *            paint the dash value
	 * @param isPrinting
	 *            Indicate if the method is printing the object
	 */
	public void draw(final Graphics2D graphics, final RectangleClipping2D diminution, final Stroke stroke,
			final DocumentData objectsProperties, final boolean paintDash, final boolean isPrinting);

	/**
	 * Method to obtain the distance to the a point
	 * 
	 * @param point
	 *            of the document
	 * @return distance of the point
	 */
	public double distance(final Point2D point);

}
