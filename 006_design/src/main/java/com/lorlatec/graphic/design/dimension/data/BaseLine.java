package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * Base of the dimension for straight line.
 * 
 *
 */
public class BaseLine implements Cloneable, Serializable
{
	/**
	 * Marge.
	 */
	private static final double MARGE = 1;

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 6768662199105398965L;

	/**
	 * Decoration at the first point of the {@link #segment}.
	 */
	private Decoration decoration1 = null;

	/**
	 * Decoration at the second point of the {@link #segment}.
	 */
	private Decoration decoration2 = null;

	/**
	 * Design of the dimension.
	 */
	private Design design = Design.CENTER;

	/**
	 * Left line out.
	 */
	private Segment2DDesign lineOutLeft = null;

	/**
	 * Right line out.
	 */
	private Segment2DDesign lineOutRight = null;

	/**
	 * First measured point.
	 */
	private Point2D p1 = null;

	/**
	 * Second measured point.
	 */
	private Point2D p2 = null;

	/**
	 * Dimension base line.
	 */
	private Segment2DDesign segment = null;

	/**
	 * Value of the dimension
	 */
	private DimensionValue value = null;

	/**
	 * Build the object.
	 * 
	 * @param pData Document data.
	 * @param pP1 First point.
	 * @param pP2 Second point.
	 * @param pDesign Design of the dimension.
	 * @param pDecoration1 First decoration.
	 * @param pDecoration2 Second decoration.
	 * @param pValue Value of the dimension.
	 * @throws ExceptionDimensionImpossible Exception raised when the dimension
	 *             cannot be defined.
	 */
	public BaseLine(final DocumentData pData, final Point2D pP1,
					final Point2D pP2, final Design pDesign,
					final Decoration pDecoration1, final Decoration pDecoration2,
					final DimensionValue pValue) throws ExceptionDimensionImpossible
	{
		// Coincident points give no direction for the base line, so this is rejected before any
		// field is set.
		if (pP1.equals(pP2))
		{
			throw new ExceptionDimensionImpossible();
		}

		try
		{
			Point2D a;
			Point2D b;
			Point2D c;
			Point2D d;
			Point2D e;
			Point2D f;
			Point2D rot;
			Segment2D s;

			p1 = pP1;
			p2 = pP2;
			design = pDesign;
			decoration1 = pDecoration1;
			decoration2 = pDecoration2;
			value = pValue;

			a = null;
			b = null;
			c = null;
			d = null;
			e = null;
			f = null;

			// Only LEFT and RIGHT create extension lines. The CENTER variants run the base line
			// straight from P1 to P2 and leave both out-lines null.
			switch (pDesign)
			{
			case CENTER:
			case CENTER_LEFT:
			case CENTER_RIGHT:

				a = pP1;
				b = pP2;

				break;

			case LEFT:

				double angle;

				// Endpoints are placed as if the dimension were horizontal, then rotated back
				// about P1 by this same angle.
				angle = new Vector2D(pP1, pP2).getAngle();

				// Second point brought back on the horizontal through the first.
				rot = pP2.rotate(pP1, -angle);

				// On LEFT, the base line extends before P1 by the value width plus MARGE plus the
				// first decoration size. It extends past P2 only by the second decoration's
				// extremity. For example, width 10 and decoration size 3 put a 14 before P1.
				a = new Point2D(pP1.abscisse - value.getRectangle(pData).getWidth()
								- MARGE - decoration1.getSize(), pP1.ordonnee);
				b = new Point2D(rot.abscisse + decoration2.getExtremitySize(),
								rot.ordonnee);

				a = a.rotate(pP1, angle);
				b = b.rotate(pP1, angle);

				// The extension lines join each measured point to the matching end of the extended
				// base line.
				c = pP1;
				d = a;

				e = pP2;
				f = b;

				break;

			case RIGHT:

				angle = new Vector2D(pP1, pP2).getAngle();

				// Second point brought back on the horizontal through the first.
				rot = pP2.rotate(pP1, -angle);

				// RIGHT mirrors LEFT. The value width, MARGE and the second decoration size are
				// added after P2, and only the first decoration's extremity before P1.
				a = new Point2D(pP1.abscisse - decoration1.getExtremitySize(),
								pP1.ordonnee);
				b = new Point2D(rot.abscisse + value.getRectangle(pData).getWidth()
								+ MARGE + decoration2.getSize(), rot.ordonnee);

				a = a.rotate(pP1, angle);
				b = b.rotate(pP1, angle);

				c = pP1;
				d = a;

				e = pP2;
				f = b;

				break;

			default:

				break;
			}

			// An extension line is built only when its two ends differ, so a zero-length segment
			// is never created.
			if (c != null && d != null && !c.equals(d))
			{
				s = new Segment2D(c, d);
				lineOutLeft = new Segment2DDesign(pData, s, DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);
			}

			if (e != null && f != null && !e.equals(f))
			{
				s = new Segment2D(e, f);
				lineOutRight = new Segment2DDesign(pData, s, DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);
			}

			s = new Segment2D(a, b);
			segment = new Segment2DDesign(pData, s, DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);
		}
		catch (final NullVector2DException ex)
		{
			// The points are known to differ here, so these checked geometry exceptions are
			// rethrown unchecked.
			throw new RuntimeException("Must never happens", ex);
		}
		catch (final ElementBadDefinedtException ex)
		{
			throw new RuntimeException("Must never happens", ex);
		}
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object clone()
	{
		BaseLine obj;

		obj = null;
		try
		{
			obj = (BaseLine) super.clone();

			// All references are shared with the copy. Points, segments and decorations are not
			// duplicated.
			obj.decoration1 = decoration1;
			obj.decoration2 = decoration2;
			obj.design = design;
			obj.lineOutLeft = lineOutLeft;
			obj.lineOutRight = lineOutRight;
			obj.p1 = p1;
			obj.p2 = p2;
			obj.segment = segment;
			obj.value = value;
		}
		catch (final CloneNotSupportedException ex)
		{
			throw new RuntimeException("Must never happens", ex);
		}

		return obj;
	}

	/**
	 * Distance between the point and this object.
	 * 
	 * @param pPoint The point.
	 * @return The distance
	 * @pre pPoint != null
	 */
	public double distance(final Point2D pPoint)
	{
		return segment.distance(pPoint);
	}

	/**
	 * Draw.
	 * 
	 * @param pGraphics Java 2D elements (Graphics.)
	 * @param pClip Clipping to draw.
	 * @param pStroke Stroke for drawing the dimension.
	 * @param pData Document data.
	 * @param pSelected Selected object ?
	 */
	public void draw(final Graphics2D pGraphics, final RectangleClipping2D pClip,
					final Stroke pStroke, final DocumentData pData,
					final boolean pSelected)
	{
		segment.draw(pGraphics, pClip, pStroke, pData, pSelected, false);
	}

	/**
	 * Clipping.
	 * 
	 * @return Clipping
	 */
	public RectangleClipping2D getClipping()
	{
		return segment.getClipping();
	}

	/**
	 * Left line out.
	 * 
	 * @return Left line out.
	 */
	public Segment2DDesign getLineOutLeft()
	{
		return lineOutLeft;
	}

	/**
	 * Right line out.
	 * 
	 * @return Right line out.
	 */
	public Segment2DDesign getLineOutRight()
	{
		return lineOutRight;
	}

	/**
	 * First measured point.
	 * 
	 * @return First measured point.
	 */
	public Point2D getP1()
	{
		return p1;
	}

	/**
	 * Second measured point.
	 * 
	 * @return Second measured point.
	 */
	public Point2D getP2()
	{
		return p2;
	}

	/**
	 * Dimension base line.
	 * 
	 * @return Dimension base line.
	 */
	public Segment2DDesign getSegment()
	{
		return segment;
	}

	/**
	 * Rotate.
	 * 
	 * @param pData Document data.
	 * @param pPt Rotation center.
	 * @param pAngle Angle.
	 * @return The new base line.
	 */
	public BaseLine rotate(final DocumentData pData, final Point2D pPt,
					final double pAngle)
	{
		BaseLine base;

		base = null;
		try
		{
			Point2D a;
			Point2D b;

			// Only the measured points are rotated. The constructor then recomputes the base line
			// and extension lines from the rotated P1 to P2 direction.
			a = p1.rotate(pPt, pAngle);
			b = p2.rotate(pPt, pAngle);

			// The decorations and value are passed unchanged, not rotated with the points.
			base = new BaseLine(pData, a, b, design, decoration1, decoration2,
							value);
		}
		catch (final ExceptionDimensionImpossible ex)
		{
			// Distinct points stay distinct under rotation, so the constructor cannot reject them.
			throw new RuntimeException("Must never happens", ex);
		}

		return base;
	}

	/**
	 * Translation.
	 * 
	 * @param pData Document data.
	 * @param pX X.
	 * @param pY Y.
	 * @return The new base line.
	 */
	public BaseLine translation(final DocumentData pData, final double pX,
					final double pY)
	{
		BaseLine base;

		base = null;
		try
		{
			Point2D a;
			Point2D b;

			a = p1.translation(pX, pY);
			b = p2.translation(pX, pY);

			// Translation also preserves distinct points, so the rebuilt base line keeps the same
			// shape, only shifted.
			base = new BaseLine(pData, a, b, design, decoration1, decoration2,
							value);
		}
		catch (final ExceptionDimensionImpossible ex)
		{
			throw new RuntimeException("Must never happens", ex);
		}

		return base;
	}
}
