package com.lorlatec.graphic.design.dimension.data;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.enumeration.LegType;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * The class manages the leg of a dimension.
 */
public class Legs implements Cloneable, Serializable {

	/**
	 * The class serial version identifier.
	 */
	private static final long serialVersionUID = -1504757247766929049L;

	/**
	 * The leg associated to the left point.
	 */
	private Leg legLeft = null;

	/**
	 * The leg associated to the right point.
	 */
	private Leg legRight = null;

	/**
	 * Constructor of a leg
	 * @param pointLeft the left point
	 * @param pointRight the right point
	 * @param angle the angle
	 * @param sens the direction of the leg
	 * @param offset the offset
	 * @throws ExceptionDimensionImpossible Exception Dimension Impossible
	 */
	public Legs(final Point2D pointLeft, final Point2D pointRight, final double angle, final Sens sens,
			final double offset) throws ExceptionDimensionImpossible {
		super();

		// Throws ExceptionDimensionImpossible when both points are equal.
		this.make(pointLeft, pointRight, angle, sens, offset);
	}

	/**
	 * Constructor of legs.
	 * @param legLeft Leg
	 * @param legRight Leg
	 */
	private Legs(final Leg legLeft, final Leg legRight) {
		// Takes the legs as they are, keeping their lengths and lenghtInit; used by rotate and
		// translation.
		super();

		// ---------------------------------------------------------------
		// Update footer left.
		// ---------------------------------------------------------------
		this.legLeft = legLeft;

		// ---------------------------------------------------------------
		// Update footer right.
		// ---------------------------------------------------------------
		this.legRight = legRight;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		Object clone = null;
		try {
			clone = super.clone();
			((Legs) clone).legLeft = (Leg) this.legLeft.clone();
			((Legs) clone).legRight = (Leg) this.legRight.clone();
		} catch (final CloneNotSupportedException cnse) {
			throw new RuntimeException("Must never happens", cnse);
		}

		return clone;
	}

	/**
	 * Return the distance between the point p and the leg.
	 * @param p Point
	 * @return double
	 */
	public double distance(final Point2D p) {
		double distance = 0.0;
		distance = Math.min(this.legLeft.distance(p), this.legRight.distance(p));

		return distance;
	}

	/**
	 * Draw the legs.
	 * @param graphics the graphic object
	 * @param rectangle the rectangle.
	 * @param strokeMinimum information about the visual aspect
	 * @param documentData the document data.
	 * @param useColor use or not the color or all the elements are drawn in black.
	 */
	public void draw(final Graphics2D graphics, final RectangleClipping2D rectangle, final Stroke strokeMinimum,
			final DocumentData documentData, final boolean useColor) {
		this.legLeft.draw(graphics, rectangle, strokeMinimum, documentData, useColor);
		this.legRight.draw(graphics, rectangle, strokeMinimum, documentData, useColor);
	}

	/**
	 * @return the clipping
	 */
	public RectangleClipping2D getClipping() {
		RectangleClipping2D rectangle = null;

		try {
			final Point2D pleftbase = this.legLeft.getPointBase();
			final Point2D prightbase = this.legRight.getPointBase();
			final Point2D pleftend = this.legLeft.getPointEnd();
			final Point2D prightend = this.legRight.getPointEnd();

			// This is the axis-aligned box of both bases and both ends. Each header lies on its
			// leg between base and end, so it is inside too. topLeft takes the largest y and
			// bottomRight takes the smallest.
			final double xs_inf = Math.min(Math.min(pleftbase.abscisse, prightbase.abscisse),
					Math.min(pleftend.abscisse, prightend.abscisse));
			final double xs_sup = Math.max(Math.max(pleftbase.abscisse, prightbase.abscisse),
					Math.max(pleftend.abscisse, prightend.abscisse));

			final double ys_inf = Math.min(Math.min(pleftbase.ordonnee, prightbase.ordonnee),
					Math.min(pleftend.ordonnee, prightend.ordonnee));
			final double ys_sup = Math.max(Math.max(pleftbase.ordonnee, prightbase.ordonnee),
					Math.max(pleftend.ordonnee, prightend.ordonnee));

			final Point2D topLeft = new Point2D(xs_inf, ys_sup);
			final Point2D bottomRight = new Point2D(xs_sup, ys_inf);

			rectangle = new RectangleClipping2D(topLeft, bottomRight, false);
		} catch (final NullRectangle2DException nr2de) {
			throw new RuntimeException("Must never happens", nr2de);
		}

		return rectangle;
	}

	/**
	 * @return Returns the the H point for the left leg.
	 */
	public Point2D getHeaderP1() {
		return this.legLeft.getPointHead();
	}

	/**
	 * @return Returns the the H point for the right leg.
	 */
	public Point2D getHeaderP2() {
		return this.legRight.getPointHead();
	}

	/**
	 * @return Returns the footer left.
	 */
	public Leg getLegLeft() {
		return this.legLeft;
	}

	/**
	 * @return Returns the footer right.
	 */
	public Leg getLegRight() {
		return this.legRight;
	}

	/**
	 * @return Returns the smallest initial leg length.
	 */
	public double getLenghtInit() {
		return Math.min(this.legLeft.getLenghtInit(), this.legRight.getLenghtInit());
	}

	/**
	 * @return Returns the the biggest length.
	 */
	public double getLenghtMax() {
		return Math.max(this.legLeft.getLenght(), this.legRight.getLenght());
	}

	/**
	 * @return Returns the the smallest length.
	 */
	public double getLenghtMin() {
		return Math.min(this.legLeft.getLenght(), this.legRight.getLenght());
	}

	/**
	 * Return the smallest rectangle surrounding the standard object.
	 * @return the rectangle
	 */
	public Rectangle2D getRectangle() {
		Rectangle2D rectangle = null;

		try {
			// Both legs share one angle, because make gives them the same angle and rotate adds
			// the same amount to each. Turning the points by minus that angle around the left base
			// makes the legs parallel to the y axis, so the box of the four points fits them
			// tightly. The box is then turned back.
			final double angle = this.legLeft.getAngle();

			final Point2D pleftbase = this.legLeft.getPointBase();
			final Point2D prightbase = this.legRight.getPointBase();
			final Point2D pleftend = this.legLeft.getPointEnd();
			final Point2D prightend = this.legRight.getPointEnd();

			final Point2D prightbase_r = prightbase.rotate(pleftbase, -angle);
			final Point2D pleftend_r = pleftend.rotate(pleftbase, -angle);
			final Point2D prightend_r = prightend.rotate(pleftbase, -angle);

			final RectangleClipping2D clipping = new Rectangle2D(prightbase_r, pleftend_r, prightend_r, pleftbase)
					.getClipping();

			rectangle = new Rectangle2D(clipping).rotate(pleftbase, angle);

		} catch (final NullRectangle2DException nr2de) {
			throw new RuntimeException("Must never happens", nr2de);
		}

		return rectangle;
	}

	/**
	 * Initialize the leg length.
	 * @param legs Legs
	 */
	public void initLengthInit(final Legs legs) {
		// Copies only the fixed part. Current lengths, headers and ends stay as they are until
		// initPos or less recomputes them. legs must not be null.
		this.legLeft.setLenghtInit(legs.legLeft.getLenghtInit());
		this.legRight.setLenghtInit(legs.legRight.getLenghtInit());
	}

	/**
	 * Initialize the leg position to the original one (unfold the leg).
	 */
	public void initPos() {
		this.legLeft.initPos();
		this.legRight.initPos();
	}

	/**
	 * Reduce the leg length if possible.
	 * @return if the less action was done.
	 */
	public boolean less() {
		boolean doneLeft = false;
		boolean doneRight = false;

		// Both calls run before the && is evaluated, so the right leg is shrunk even when the left
		// one could not be. The result is true only if both legs shrank.
		doneLeft = this.legLeft.less();
		doneRight = this.legRight.less();

		return doneLeft && doneRight;
	}

	/**
	 * Increase the leg length.
	 */
	public void more() {
		this.legLeft.more();
		this.legRight.more();
	}

	/**
	 * Rotate the leg.
	 * @param rotationCenter the center of the rotation
	 * @param rotationAngle the rotation angle
	 * @return the rotated leg
	 */
	public Legs rotate(final Point2D rotationCenter, final double rotationAngle) {
		Legs legs = null;

		final Leg footerLeft = this.legLeft.rotate(rotationCenter, rotationAngle);
		final Leg footerRight = this.legRight.rotate(rotationCenter, rotationAngle);

		legs = new Legs(footerLeft, footerRight);

		return legs;
	}

	/**
	 * Do a translation of the vector build with the tow parameters.
	 * @param deltaX the X translation
	 * @param deltaY the Y translation
	 * @return the translated legs.
	 */
	public Legs translation(final double deltaX, final double deltaY) {
		Legs legs = null;

		final Leg footerLeft = this.legLeft.translation(deltaX, deltaY);
		final Leg footerRight = this.legRight.translation(deltaX, deltaY);

		legs = new Legs(footerLeft, footerRight);

		return legs;
	}

	/**
	 * Make the legs.
	 * @param pointBaseLeft Point
	 * @param pointBaseRight Point
	 * @param angleBaseLine angle
	 * @param sens the direction of the dimension
	 * @param offset the offset to the dimension line
	 * @throws ExceptionDimensionImpossible Exception Dimension Impossible
	 */
	private void make(final Point2D pointBaseLeft, final Point2D pointBaseRight, final double angleBaseLine,
			final Sens sens, final double offset) throws ExceptionDimensionImpossible {
		// ---------------------------------------------------------------
		// Not possible to build a dimension on same point.
		// ---------------------------------------------------------------
		if (pointBaseLeft.equals(pointBaseRight)) {
			throw new ExceptionDimensionImpossible();
		}
		// ---------------------------------------------------------------
		// Test the direction.
		// ---------------------------------------------------------------
		if (sens == Sens.NORMAL) {

			final Point2D pO = new Point2D(0, 0);
			// Turning both bases by minus the baseline angle about the origin makes the baseline
			// horizontal, so the leg lengths become plain y differences.
			final Point2D pointBaseLeft_ = pointBaseLeft.rotate(pO, -angleBaseLine);
			final Point2D pointBaseRight_ = pointBaseRight.rotate(pO, -angleBaseLine);

			// ---------------------------------------------------------------
			// Distance from the left base to the nearest grid line.
			// ---------------------------------------------------------------
			double dY_left = Math.floor(pointBaseLeft_.ordonnee / Leg.INC + 0.500) * Leg.INC - pointBaseLeft_.ordonnee;

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_left) < (Leg.INC - Leg.MARGE)) {
				// Rounding to the nearest multiple of INC gives a value between -3.5 and 3.5,
				// which is too short. Each step adds INC while the length is below INC - MARGE =
				// 5, and two steps are always enough. A base at y 3 gives -3, then 4, then 11. The
				// result lies from 5 up to 12, so the end passes the base by at least INC. Adding
				// INC keeps the header on a multiple of INC.
				dY_left += Leg.INC;
			}

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_left) < (Leg.INC - Leg.MARGE)) {
				dY_left += Leg.INC;
			}

			// ---------------------------------------------------------------
			// Distance from the right base to the nearest grid line.
			// ---------------------------------------------------------------
			double dY_right = Math.floor(pointBaseRight_.ordonnee / Leg.INC + 0.500) * Leg.INC - pointBaseRight_.ordonnee;

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_right) < (Leg.INC - Leg.MARGE)) {
				// The right base follows the same rule, with the same 5 to 12 range.
				dY_right += Leg.INC;
			}

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_right) < (Leg.INC - Leg.MARGE)) {
				dY_right += Leg.INC;
			}

			// ---------------------------------------------------------------
			// Use the grid when the offset is null.
			// ---------------------------------------------------------------
			if (offset == 0.0) {

				double dY3 = 0.0;
				double lenghtLeft = 0.0;
				double lenghtRight = 0.0;

				// ------------------------------------------------------
				// Different base heights: both leg ends are aligned on
				// the grid line of the higher base.
				// ------------------------------------------------------
				dY3 = pointBaseRight_.ordonnee - pointBaseLeft_.ordonnee;

				// dY3 > 0 means the right base is higher, so both headers go on the right base's
				// grid line; otherwise they go on the left one. With left y 0 and right y 10,
				// dY_left is 7, dY_right is 11 and dY3 is 10. The lengths are then 21 and 11, and
				// both headers sit at y 21.
				if (dY3 > 0.0) {
					lenghtLeft = dY_right + dY3;
					lenghtRight = dY_right;
				} else {
					lenghtLeft = dY_left;
					lenghtRight = dY_left - dY3;
				}

				// The fixed part set below equals the starting length, so less cannot shorten
				// these legs past the grid position.
				this.legLeft = new Leg(LegType.LEFT, pointBaseLeft, lenghtLeft, angleBaseLine);

				this.legRight = new Leg(LegType.RIGHT, pointBaseRight, lenghtRight, angleBaseLine);

				// ---------------------------------------------------------------
				// Make the fixe part.
				// ---------------------------------------------------------------
				this.legLeft.setLenghtInit(lenghtLeft);
				this.legRight.setLenghtInit(lenghtRight);

			} else

			{

				double dY3 = 0.0;

				double dY1_left = offset;

				double dY1_right = offset;

				// ------------------------------------------------------
				// Different base heights.
				// ------------------------------------------------------
				dY3 = pointBaseRight_.ordonnee - pointBaseLeft_.ordonnee;

				// The higher base gets offset and the lower one gets offset plus the height gap,
				// so both headers lie offset above the higher base. lenghtInit is not set on this
				// path and stays 0, so less can shorten these legs down to 0 unless initLengthInit
				// copies another value.
				if (dY3 > 0.0) {
					dY1_left += dY3;
				} else {
					dY1_right -= dY3;
				}

				this.legLeft = new Leg(LegType.LEFT, pointBaseLeft, dY1_left, angleBaseLine);

				this.legRight = new Leg(LegType.RIGHT, pointBaseRight, dY1_right, angleBaseLine);

			}
		} else

		{
			// ---------------------------------------------------------------
			// Opposite direction.
			// ---------------------------------------------------------------
			final Point2D pO = new Point2D(0, 0);
			// This mirrors the normal case on the other side of the bases: the distances come out
			// negative. The legs are built with the baseline angle plus PI and negated lengths,
			// which gives positive lengths pointing the other way.
			final Point2D pointBaseLeft_ = pointBaseLeft.rotate(pO, -angleBaseLine);
			final Point2D pointBaseRight_ = pointBaseRight.rotate(pO, -angleBaseLine);

			// ---------------------------------------------------------------
			// Distance from the left base to the nearest grid line.
			// ---------------------------------------------------------------
			double dY_left = Math.floor(pointBaseLeft_.ordonnee / Leg.INC + 0.500) * Leg.INC - pointBaseLeft_.ordonnee;

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_left) < (Leg.INC - Leg.MARGE)) {
				// This mirrors the normal rule, subtracting INC, so the result lies between -12
				// and -5.
				dY_left -= Leg.INC;
			}

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_left) < (Leg.INC - Leg.MARGE)) {
				dY_left -= Leg.INC;
			}

			// ---------------------------------------------------------------
			// Distance from the right base to the nearest grid line.
			// ---------------------------------------------------------------
			double dY_right = Math.floor(pointBaseRight_.ordonnee / Leg.INC + 0.500) * Leg.INC - pointBaseRight_.ordonnee;

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_right) < (Leg.INC - Leg.MARGE)) {
				// The right base follows the same rule, with the same -12 to -5 range.
				dY_right -= Leg.INC;
			}

			// ------------------------------------------------------
			// Degenerated.
			// ------------------------------------------------------
			if (Math.abs(dY_right) < (Leg.INC - Leg.MARGE)) {
				dY_right -= Leg.INC;
			}

			// ---------------------------------------------------------------
			// Use the grid when the offset is null.
			// ---------------------------------------------------------------
			if (offset == 0.0) {

				double dY3 = 0.0;
				double lenghtLeft = 0.0;
				double lenghtRight = 0.0;

				// ------------------------------------------------------
				// Different base heights: both leg ends are aligned on
				// the grid line of the lower base.
				// ------------------------------------------------------
				dY3 = pointBaseRight_.ordonnee - pointBaseLeft_.ordonnee;

				// The headers go on the grid line below the lower base: the left one when dY3 >=
				// 0, otherwise the right one. On equal heights, both directions use the left
				// base's grid line.
				if (dY3 >= 0.000) {
					lenghtLeft = dY_left;
					lenghtRight = dY_left - dY3;
				} else {
					lenghtLeft = dY_right + dY3;
					lenghtRight = dY_right;
				}

				// A negated length drawn at the baseline angle plus PI places the header below the
				// base in the rotated frame.
				this.legLeft = new Leg(LegType.LEFT, pointBaseLeft, -lenghtLeft, angleBaseLine + Math.PI);

				this.legRight = new Leg(LegType.RIGHT, pointBaseRight, -lenghtRight, angleBaseLine + Math.PI);

				// ---------------------------------------------------------------
				// Make the fixe part.
				// ---------------------------------------------------------------
				this.legLeft.setLenghtInit(-lenghtLeft);
				this.legRight.setLenghtInit(-lenghtRight);

			} else

			{

				double dY3 = 0.0;

				double dY1_left = -offset;

				double dY1_right = -offset;

				// ------------------------------------------------------
				// Different base heights.
				// ------------------------------------------------------
				dY3 = pointBaseRight_.ordonnee - pointBaseLeft_.ordonnee;

				// The lower base gets offset and the higher one gets offset plus the height gap,
				// so both headers lie offset below the lower base. As in the normal offset case,
				// lenghtInit stays 0.
				if (dY3 >= 0.000) {
					dY1_right = -dY3 - offset;
				} else {
					dY1_left = dY3 - offset;
				}

				this.legLeft = new Leg(LegType.LEFT, pointBaseLeft, -dY1_left, angleBaseLine + Math.PI);

				this.legRight = new Leg(LegType.RIGHT, pointBaseRight, -dY1_right, angleBaseLine + Math.PI);
			}
		}
	}
}
