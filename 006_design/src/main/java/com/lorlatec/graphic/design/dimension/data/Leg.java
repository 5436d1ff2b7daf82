package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.dimension.enumeration.LegType;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * This class manages one leg of a dimension.
 */
public class Leg implements Cloneable, Serializable {

	/**
	 * The class serial version identifier.
	 */
	private static final long serialVersionUID = 6696230178956781254L;

	/**
	 * The step used to lengthen or shorten the leg.
	 */
	public static final double INC = 7.000;

	/**
	 * The extra length between the header point and the end point.
	 */
	static final double MARGE = 2.000;

	/**
	 * The angle of the leg.
	 */
	private double angle = 0.0;

	/**
	 * The leg length.
	 */
	private double lenght = 0.0;

	/**
	 * The initial length, solid part.
	 */
	private double lenghtInit = 0.0;

	/**
	 * The leg base.
	 */
	private Point2D pBase = null;

	/**
	 * The leg end.
	 */
	private Point2D pEnd = null;

	/**
	 * The header base.
	 */
	private Point2D pHead = null;

	/**
	 * The leg type (left or right).
	 */
	private LegType type = LegType.LEFT;

	/**
	 * Create a leg.
	 * @param type the leg type
	 * @param pBase the base point
	 * @param lenght the length
	 * @param angle the angle
	 */
	public Leg(
			final LegType type,
			final Point2D pBase,
			final double lenght,
			final double angle) {
		// The leg runs from pBase in the direction given by angle: pHead lies lenght away and pEnd
		// lies lenght plus MARGE away. pHead and pEnd are derived, so they must be computed after
		// the base, length and angle are set. lenghtInit stays 0 here until the caller sets it
		// with setLenghtInit.
		super();

		// ---------------------------------------------------------------
		// Update the footer type.
		// ---------------------------------------------------------------
		this.type = type;

		// ---------------------------------------------------------------
		// Update the footer base point.
		// ---------------------------------------------------------------
		this.pBase = pBase;

		// ---------------------------------------------------------------
		// Update the footer length.
		// ---------------------------------------------------------------
		this.lenght = lenght;

		// ---------------------------------------------------------------
		// Update the footer angle.
		// ---------------------------------------------------------------
		this.angle = angle;

		// ---------------------------------------------------------------
		// Update the footer header point.
		// ---------------------------------------------------------------
		this.pHead = this.getHeader();

		// ---------------------------------------------------------------
		// Update the footer end point.
		// ---------------------------------------------------------------
		this.pEnd = this.getEnd();
	}

	/**
	 * Create a leg.
	 */
	private Leg() {
		// Used only by rotate and translation, which fill every field themselves.
		super();
	}

	/**
	 * @see java.lang.Object#clone()
	 * 
	 * @return Object	equals to this
	 * @exception CloneNotSupportedException Exception the object is not cloneable.
	 * 
	 */
	public Object clone() throws CloneNotSupportedException {
		Object clone = null;
		// The clone shares the three Point2D objects with this leg. Every method in this class
		// that moves a point assigns a new object rather than changing the old one.
		clone = super.clone();

		((Leg) clone).angle = this.angle;
		((Leg) clone).lenght = this.lenght;
		((Leg) clone).lenghtInit = this.lenghtInit;

		((Leg) clone).pBase = this.pBase;
		((Leg) clone).pEnd = this.pEnd;
		((Leg) clone).pHead = this.pHead;

		((Leg) clone).type = this.type;

		return clone;
	}

	/**
	 * Return the distance between the point p and the leg.
	 * @param p Point
	 * @return double
	 */
	public double distance(final Point2D p) {
		// A leg whose end equals its base has no direction. For example, lenght -2 makes lenght
		// plus MARGE equal 0. Building a segment from such a leg would throw
		// NullVector2DException, so the distance to the base is used instead.
		double distance = 0.0;

		// ---------------------------------------------------------------
		// Compute the distance between point p and the leg only if not
		// degenerated.
		// ---------------------------------------------------------------
		if (this.pBase.equals(this.pEnd)) {

			// -----------------------------------------------------------
			// The leg is degenerated, return the distance between the point
			// p and the base.
			// -----------------------------------------------------------
			distance = this.pBase.distance(p);

		} else

		{
			try {
				final Segment2D seg = new Segment2D(this.pBase, this.pEnd);

				// -----------------------------------------------------------
				// Return the distance between the point and the segment
				// representing the leg.
				// -----------------------------------------------------------
				distance = seg.distance(p);

			} catch (final NullVector2DException nv2de) {
				// The degenerate case is handled above, so base and end differ here.
				throw new RuntimeException("Must never happens", nv2de);
			}
		}

		return distance;
	}

	/**
	 * Draw the leg.
	 * @param graphics the graphic object
	 * @param rectangle the rectangle.
	 * @param strokeMinimum information about the visual aspect
	 * @param documentData the document data.
	 * @param useColor use or not the color or all the elements are drawn in black.
	 */
	public void draw(
			final Graphics2D graphics,
			final RectangleClipping2D rectangle,
			final Stroke strokeMinimum,
			final DocumentData documentData,
			final boolean useColor) {

		// ---------------------------------------------------------------
		// Draw the leg only if not degenerated.
		// ---------------------------------------------------------------
		if (!this.pBase.equals(this.pEnd))

		{
			try {
				final Segment2D footer = new Segment2D(this.pBase, this.pEnd);

				final Segment2DDesign leg = new Segment2DDesign(
						documentData,
						footer,
						DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK);

				// ---------------------------------------------------------------
				// draw the solid part of the leg.
				// ---------------------------------------------------------------
				leg.draw(graphics, rectangle, strokeMinimum, documentData, useColor, false);

			} catch (final NullVector2DException nv2de) {
				throw new RuntimeException("Must never happens", nv2de);
			} catch (final ElementBadDefinedtException ebde) {
				throw new RuntimeException("Must never happens", ebde);
			}
		}
	}

	/**
	 * @return the angle
	 */
	public double getAngle() {
		return this.angle;
	}

	/**
	 * @return the lenght
	 */
	public double getLenght() {
		return this.lenght;
	}

	/**
	 * @return the lenghtInit
	 */
	public double getLenghtInit() {
		return this.lenghtInit;
	}

	/**
	 * @return the pBase
	 */
	public Point2D getPointBase() {
		return this.pBase;
	}

	/**
	 * @return the pEnd
	 */
	public Point2D getPointEnd() {
		return this.pEnd;
	}

	/**
	 * @return the pHead
	 */
	public Point2D getPointHead() {
		return this.pHead;
	}

	/**
	 * @return the seg
	 */
	public Segment2D getSeg() {
		Segment2D seg = null;
		try {
			// Returns null when base and end are equal, because no segment can be built then;
			// callers must check for null.
			seg = new Segment2D(this.pBase, this.pEnd);
		} catch (final NullVector2DException nv2de) {
			nv2de.printStackTrace();
		}
		return seg;
	}

	/**
	 * @return the type
	 */
	public LegType getType() {
		return this.type;
	}

	/**
	 * Initialize the leg position to the original one (unfold the leg).
	 */
	public void initPos() {
		// ------------------------------------------------------
		// Recompute the leg length.
		// ------------------------------------------------------
		this.lenght = this.lenghtInit;

		// ---------------------------------------------------------------
		// Update the footer header point.
		// ---------------------------------------------------------------
		this.pHead = this.getHeader();

		// ---------------------------------------------------------------
		// Update the footer end point.
		// ---------------------------------------------------------------
		this.pEnd = this.getEnd();
	}

	/**
	 * Reduce the leg length if possible.
	 * @return if the less action was done.
	 */
	public boolean less() {
		boolean done = false;

		// Shrinks by INC but never below lenghtInit. With lenght 21 and lenghtInit 10, the first
		// call gives 14 and returns true. The second call would give 7, so it is clamped to 10 and
		// returns false. A leg already at lenghtInit also returns false.
		this.lenght -= Leg.INC;

		if (this.lenght < this.lenghtInit) {
			this.lenght = this.lenghtInit;
		} else

		{
			done = true;
		}

		// ---------------------------------------------------------------
		// Update the footer header point.
		// ---------------------------------------------------------------
		this.pHead = this.getHeader();

		// ---------------------------------------------------------------
		// Update the footer end point.
		// ---------------------------------------------------------------
		this.pEnd = this.getEnd();

		return done;
	}

	/**
	 * Increase the leg length.
	 */
	public void more() {
		// ------------------------------------------------------
		// Recompute the leg length.
		// ------------------------------------------------------
		this.lenght += Leg.INC;

		// ---------------------------------------------------------------
		// Update the footer header point.
		// ---------------------------------------------------------------
		this.pHead = this.getHeader();

		// ---------------------------------------------------------------
		// Update the footer end point.
		// ---------------------------------------------------------------
		this.pEnd = this.getEnd();
	}

	/**
	 * Rotate the leg.
	 * @param rotationCenter the center of the rotation
	 * @param rotationAngle the rotation angle
	 * @return the rotated leg
	 */
	public Leg rotate(final Point2D rotationCenter, final double rotationAngle) {
		Leg leg = null;
		Point2D rotatePoint = null;

		leg = new Leg();

		leg.type = this.type;

		rotatePoint = this.pBase;
		leg.pBase = rotatePoint.rotate(rotationCenter, rotationAngle);

		rotatePoint = this.pHead;
		leg.pHead = rotatePoint.rotate(rotationCenter, rotationAngle);

		rotatePoint = this.pEnd;
		leg.pEnd = rotatePoint.rotate(rotationCenter, rotationAngle);

		// The angles add, so a later getHeader or getEnd on this leg points the same way as the
		// rotated points.
		leg.angle = this.angle + rotationAngle;
		leg.lenght = this.lenght;
		leg.lenghtInit = this.lenghtInit;

		return leg;
	}

	/**
	 * @param lenghtInit The lenghtInit to set.
	 */
	public void setLenghtInit(final double lenghtInit) {
		this.lenghtInit = lenghtInit;
	}

	/**
	 * Do a translation of the vector build with the two parameters.
	 * @param deltaX the x translation
	 * @param deltaY the y translation
	 * @return the updated leg
	 */
	public Leg translation(final double deltaX, final double deltaY) {
		Leg leg = null;
		Point2D translationPoint = null;

		leg = new Leg();

		leg.type = this.type;

		translationPoint = this.pBase;
		leg.pBase = translationPoint.translation(deltaX, deltaY);

		translationPoint = this.pHead;
		leg.pHead = translationPoint.translation(deltaX, deltaY);

		translationPoint = this.pEnd;
		leg.pEnd = translationPoint.translation(deltaX, deltaY);

		leg.angle = this.angle;
		leg.lenght = this.lenght;
		leg.lenghtInit = this.lenghtInit;

		return leg;
	}

	/**
	 * Build an end point using the information available.
	 * @return Point
	 */
	private Point2D getEnd() {
		Point2D end = null;

		// The end is first placed along +y from the base at lenght plus MARGE, then turned by
		// angle around the base. With base (0,0), lenght 10 and angle 0, the end is (0,12) and the
		// header is (0,10). A negative lenght points the leg the other way.
		end = new Point2D(this.pBase.abscisse, this.pBase.ordonnee + this.lenght + Leg.MARGE);

		end = end.rotate(this.pBase, this.angle);

		return end;
	}

	/**
	 * Build an header point using the information available.
	 * @return Point
	 */
	private Point2D getHeader() {
		Point2D header = null;

		// This is the same as getEnd without MARGE, so the header always lies on the leg, MARGE
		// short of the end.
		header = new Point2D(this.pBase.abscisse, this.pBase.ordonnee + this.lenght);

		header = header.rotate(this.pBase, this.angle);

		return header;
	}
}
