package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Decoration flow.
 * 
 * 
 */
public class DecorationFlow extends Decoration
{
	/**
	 * Length.
	 */
	private static final double LENGTH = 3;

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = -8446823250862863461L;

	/**
	 * Angle.
	 * <p>
	 * The angle is the angle between the x axis and the vector formed from the
	 * segment to draw. (in radian.)
	 * </p>
	 * .
	 */
	private double angle = 0;

	/**
	 * First part of the flow.
	 */
	private Segment2DDesign seg1 = null;

	/**
	 * Second part of the flow.
	 */
	private Segment2DDesign seg2 = null;

	/**
	 * Sens.
	 */
	private Sens sens = Sens.NORMAL;

	/**
	 * Build the object.
	 * 
	 * @param pData
	 *            Document data.
	 * @param pPosition
	 *            Position.
	 * @param pAngle
	 *            Angle. Pre : pAngle >= 0 and < 2*PI.
	 * @param pSens
	 *            Sens.
	 * @pre pPosition != null
	 * @pre pAngle >= 0 and < 2*PI
	 * @pre pSens != null
	 */
	public DecorationFlow(final DocumentData pData, final Point2D pPosition,
					final double pAngle, final Sens pSens)
	{
		Point2D p1;
		Point2D p2;
		Point2D p3;
		double ang;

		try
		{
			// The arrow is first built pointing along the x axis from the position, then turned by
			// the angle.
			p = pPosition;
			angle = pAngle;
			sens = pSens;

			// First point.
			p1 = new Point2D(p.abscisse + LENGTH, p.ordonnee);

			// NORMAL keeps the barbs on the +x side. The other sens turns them by PI, so the arrow
			// opens the other way.
			ang = pSens == Sens.NORMAL ? 0 : Math.PI;

			// Second point.
			p2 = p1.rotate(p, ang + Math.PI / 12);

			// Third point.
			p3 = p1.rotate(p, ang - Math.PI / 12);

			// The corner sits at the position, level with the second point, so the rectangle spans
			// the whole arrow. With LENGTH 3 and barbs at 15 degrees, it is about 2.90 wide and
			// 1.55 high before rotation.
			p1 = new Point2D(p.abscisse, p2.ordonnee);

			// Rectangle of the decoration.
			rectangle = new Rectangle2D(p1, p3, true);

			// Rotation of the second and third points.
			p2 = p2.rotate(p, angle);
			// The barbs and the rectangle are turned about the same position by the same angle, so
			// they stay aligned.
			p3 = p3.rotate(p, angle);

			// Rotation of the rectangle.
			rectangle = rectangle.rotate(p, angle);

			Segment2D s1;
			Segment2D s2;

			// Both barbs start at the position, which is the arrow tip.
			s1 = new Segment2D(p, p2);
			s2 = new Segment2D(p, p3);

			seg1 = new Segment2DDesign(pData, s1, DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
			seg2 = new Segment2DDesign(pData, s2, DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
		}
		catch (final NullVector2DException e)
		{
			// Both barbs have length LENGTH, so these checked exceptions are rethrown unchecked.
			throw new RuntimeException("Must never happens", e);
		}
		catch (final ElementBadDefinedtException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
		catch (final NullRectangle2DException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Distance between the point and this object.
	 * 
	 * @param pPoint
	 *            The point.
	 * @return The distance
	 * @pre pPoint != null
	 */
	@Override
	public double distance(final Point2D pPoint)
	{
		double min;
		double d;

		// The distance to the arrow is the distance to the nearer of its two barbs.
		d = seg1.distance(pPoint);
		min = d;
		d = seg2.distance(pPoint);
		min = Math.min(min, d);

		return min;
	}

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
	@Override
	public void draw(final Graphics2D pGraphics, final RectangleClipping2D pClip,
					final Stroke pStroke, final DocumentData pData,
					final boolean pSelected)
	{
		seg1.draw(pGraphics, pClip, pStroke, pData, pSelected, false);
		seg2.draw(pGraphics, pClip, pStroke, pData, pSelected, false);
	}

	/**
	 * Clipping.
	 * 
	 * @return Clipping
	 */
	@Override
	public RectangleClipping2D getClipping()
	{
		// The clipping is the union of the two barbs' clippings, so the whole arrow is covered.
		return seg1.getClipping().getUnion(seg2.getClipping());
	}

	/**
	 * Extremity size beyond the straight line.
	 * 
	 * @return Extremity size beyond the straight line.
	 */
	@Override
	public double getExtremitySize()
	{
		// A flow arrow extends beyond the line by its full size.
		return getSize();
	}

	/**
	 * Get the size.
	 * 
	 * @return The size.
	 */
	@Override
	public double getSize()
	{
		return rectangle.getWidth();
	}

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
	@Override
	public DecorationFlow rotate(final DocumentData pData, final Point2D pPt,
					final double pAngle)
	{
		DecorationFlow obj;

		Point2D newP;

		newP = p.rotate(pPt, pAngle);
		// The decoration is rebuilt from scratch. The position is rotated, pAngle is added to the
		// stored angle, and the sens is kept.
		obj = new DecorationFlow(pData, newP, angle + pAngle, sens);

		return obj;
	}

	/**
	 * To string.
	 * 
	 * @return Name of the decoration.
	 */
	@Override
	public String toString()
	{
		String str;

		str = "FLOW";

		return str;
	}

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
	@Override
	public DecorationFlow translation(final DocumentData pData, final double pX,
					final double pY)
	{
		DecorationFlow obj;

		Point2D newP;

		newP = p.translation(pX, pY);
		// Only the position moves. The angle and sens are kept and the barbs are recomputed.
		obj = new DecorationFlow(pData, newP, angle, sens);

		return obj;
	}
}
