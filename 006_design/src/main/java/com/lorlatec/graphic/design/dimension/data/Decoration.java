package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * Decoration.
 * <p>
 * All the dimension are built in the frame of reference &Oacute;.
 * </p>
 * 
 * 
 */
public abstract class Decoration implements Serializable
{
	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 9022456453738693523L;

	/**
	 * Position.
	 */
	protected Point2D p = null;

	/**
	 * Rectangle of the decoration.
	 */
	protected Rectangle2D rectangle = null;

	/**
	 * Distance between the point and this object.
	 * 
	 * @param pPoint
	 *            The point.
	 * @return The distance
	 * @pre pPoint != null
	 */
	public abstract double distance(final Point2D pPoint);

	/**
	 * Draw.
	 * 
	 * @param pGraphics
	 *            Java 2D elements (Graphics.)
	 * @param pClip
	 *            Clipping to draw.
	 * @param pStroke
	 *            Stroke for drawing the dimension.
	 * @param pData
	 *            Document data.
	 * @param pSelected
	 *            Selected object ?
	 */
	public abstract void draw(final Graphics2D pGraphics,
					final RectangleClipping2D pClip, final Stroke pStroke,
					final DocumentData pData, final boolean pSelected);

	/**
	 * Clipping.
	 * 
	 * @return Clipping
	 */
	public abstract RectangleClipping2D getClipping();

	/**
	 * Extremity size beyond the straight line.
	 * 
	 * @return Extremity size beyond the straight line.
	 */
	public abstract double getExtremitySize();

	/**
	 * Get rectangle.
	 * 
	 * @return Rectangle.
	 */
	public Rectangle2D getRectangle()
	{
		// The rectangle is set by the subclass constructor and stays null until then. The stored
		// instance itself is returned, not a copy, so changes to it would alter this decoration.
		return rectangle;
	}

	/**
	 * Get the size.
	 * 
	 * @return The size.
	 */
	public abstract double getSize();

	/**
	 * Rotate.
	 * 
	 * @param pData
	 *            Document data.
	 * @param pPt
	 *            Rotation center.
	 * @param pAngle
	 *            Angle.
	 * @return The new decoration.
	 */
	public abstract Decoration rotate(final DocumentData pData, Point2D pPt,
					final double pAngle);

	/**
	 * Translation.
	 * 
	 * @param pData
	 *            Document data.
	 * @param pX
	 *            X.
	 * @param pY
	 *            Y.
	 * @return The new decoration.
	 */
	public abstract Decoration translation(DocumentData pData, double pX,
					double pY);
}
