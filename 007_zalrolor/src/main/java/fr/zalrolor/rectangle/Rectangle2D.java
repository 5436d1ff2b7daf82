package fr.zalrolor.rectangle;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.ArrayList;
import java.util.List;

/**
 * The rectangle object enable to implement some all rectangle.<br>
 * The first point is the left point.<br>
 * The second point is right top<br>
 * The third point is right bottom<br>
 * The fourth point is the left bottom<br>
 *
 */
public final class Rectangle2D extends AbstractCloseLine<Rectangle2D> {

	private static final long serialVersionUID = -5159415339130922591L;

	/** The first segment. */
	public Segment2D s1;

	/** The second segment. */
	public Segment2D s2;

	/** The third segment. */
	public Segment2D s3;

	/** The fourth segment. */
	public Segment2D s4;

	/** The rotation around the middle point. */
	double angle;

	/** The first point. */
	Point2D p1;

	/** The second point. */
	Point2D p2;

	/** The third point. */
	Point2D p3;

	/** The fourth point. */
	Point2D p4;

	/**
	 * Contructs an empty rectangle.
	 */
	public Rectangle2D() {
		// The helper objects are created before this instance exists, so each one is given the
		// rectangle right after the super call. The third slot is passed as null.
		super(new ObjDistanceRectangle2D(), new ObjTransformRectangle2D(), null, new ObjFinishRectangle2D(), new ObjIntersectionRectangle2D(),
				new ObjOperationRectangle2D(), new ObjCloseRectangle2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjCloseTechnical().setObj(this);
	}

	/**
	 * Contructs the rectangle.
	 *
	 * @param x      The x coordinate of the top left corner.
	 * @param y      The y coordinate of the top left corner.
	 * @param width  The rectangle's width.
	 * @param height The rectangle's height.
	 * @throws NullRectangle2DException When the width or height equals to 0.
	 */
	public Rectangle2D(final double x, final double y, final double width, final double height) throws NullRectangle2DException {
		super(new ObjDistanceRectangle2D(), new ObjTransformRectangle2D(), null, new ObjFinishRectangle2D(), new ObjIntersectionRectangle2D(),
				new ObjOperationRectangle2D(), new ObjCloseRectangle2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjCloseTechnical().setObj(this);
		// Only an exact zero is rejected. A negative width or height is accepted and puts p2 left
		// of p1, or p3 above p2.
		if ((width == 0.0) || (height == 0.0)) {
			throw new NullRectangle2DException();
		}
		try {
			p1 = new Point2D(x, y);
			p2 = new Point2D(x + width, y);
			// The y axis grows upward, so the bottom corners sit at y - height. For example, x=0,
			// y=10, width=4, height=3 gives p1(0,10), p2(4,10), p3(4,7) and p4(0,7).
			p3 = new Point2D(x + width, y - height);
			p4 = new Point2D(x, y - height);
			initSegment();
		} catch (final NullVector2DException e) {
			// A side that cannot be built is reported as an empty rectangle. angle is never set
			// here, so it stays 0.
			throw new NullRectangle2DException(e);
		}
		// The clipping is refreshed last, after all corners and sides are set.
		updateClipping();
	}

	/**
	 * Contructs the rectangle.
	 *
	 * @param p1    The first point.
	 * @param p3    The third point.
	 * @param order if true create order.
	 * @throws NullRectangle2DException If p1 or p3 is null
	 * @throws NullRectangle2DException When the width or height = 0
	 */
	public Rectangle2D(final Point2D p1, final Point2D p3, final boolean order) throws NullRectangle2DException {
		super(new ObjDistanceRectangle2D(), new ObjTransformRectangle2D(), null, new ObjFinishRectangle2D(), new ObjIntersectionRectangle2D(),
				new ObjOperationRectangle2D(), new ObjCloseRectangle2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjCloseTechnical().setObj(this);
		// Only the case p1 equal to p3 is caught here. Points sharing an x or a y reach
		// initSegment with two equal corners, and that failure is rethrown below.
		if ((p1 == null) || (p3 == null) || p1.equals(p3)) {
			throw new NullRectangle2DException();
		}
		try {
			if (order) {
				final double x1 = p1.abscisse;
				final double x2 = p3.abscisse;
				final double y1 = p1.ordonnee;
				final double y2 = p3.ordonnee;
				// The corners are normalised: x is the smallest abscissa and y the largest
				// ordinate. w and h are the opposite corner's coordinates, not sizes. For example,
				// (5,1) and (2,4) become p1(2,4) and p3(5,1).
				final double x = (x1 < x2 ? x1 : x2);
				final double y = (y1 > y2 ? y1 : y2);
				final double w = (x1 > x2 ? x1 : x2);
				final double h = (y1 < y2 ? y1 : y2);
				this.p1 = new Point2D(x, y);
				this.p3 = new Point2D(w, h);
			} else {
				// The caller's points are stored as given and are shared with this rectangle.
				this.p1 = p1;
				this.p3 = p3;
			}
			// p2 and p4 are derived from the two diagonal corners, so the result is always
			// axis-aligned and angle stays 0.
			this.p2 = new Point2D(this.p3.abscisse, this.p1.ordonnee);
			this.p4 = new Point2D(this.p1.abscisse, this.p3.ordonnee);
			initSegment();
		} catch (final NullVector2DException e) {
			throw new NullRectangle2DException(e);
		}
		updateClipping();
	}

	/**
	 * Contructs the rectangle from its four corners.
	 *
	 * @param p1 The top left point.
	 * @param p2 the top right point.
	 * @param p3 the bottom right point.
	 * @param p4 the bottom left point.
	 * @throws NullRectangle2DException When two of the points are equal.
	 */
	public Rectangle2D(final Point2D p1, final Point2D p2, final Point2D p3, final Point2D p4) throws NullRectangle2DException {
		super(new ObjDistanceRectangle2D(), new ObjTransformRectangle2D(), null, new ObjFinishRectangle2D(), new ObjIntersectionRectangle2D(),
				new ObjOperationRectangle2D(), new ObjCloseRectangle2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjCloseTechnical().setObj(this);
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		this.p4 = p4;
		// Any two equal corners are rejected. No other shape check is made, so the points must
		// follow the documented corner order.
		if (this.p1.equals(this.p2) || this.p1.equals(this.p3) || this.p1.equals(this.p4) || this.p2.equals(this.p3) || this.p2.equals(this.p4)
				|| this.p3.equals(this.p4)) {
			throw new NullRectangle2DException();
		}
		try {
			// The tilt is read from the left side p4→p1 and offset by a quarter turn.
			final Vector2D vect1 = new Vector2D(this.p4, this.p1);
			angle = ((vect1.getAngle() - (Math.PI / 2.0)));
			initSegment();
		} catch (final NullVector2DException e) {
			// The corners were checked to be distinct above, so this vector cannot be null.
			throw new NeverHappendException(e);
		}
		updateClipping();
	}

	/**
	 * Constructor.
	 *
	 * @param clippingArg the RectangleClipping2D used in the rectangle.
	 * @throws NullRectangle2DException When the sides of the rectangle cannot be
	 *                                  built.
	 */
	public Rectangle2D(final RectangleClipping2D clippingArg) throws NullRectangle2DException {
		super(new ObjDistanceRectangle2D(), new ObjTransformRectangle2D(), null, new ObjFinishRectangle2D(), new ObjIntersectionRectangle2D(),
				new ObjOperationRectangle2D(), new ObjCloseRectangle2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjCloseTechnical().setObj(this);
		try {
			// A rectangle built from a clipping is axis-aligned, and angle stays 0.
			final Point2D p1Inter = clippingArg.getPointTopLeft();
			final Point2D p3Inter = clippingArg.getPointBottomRight();
			p1 = p1Inter;
			p3 = p3Inter;
			p2 = new Point2D(p3.abscisse, p1.ordonnee);
			p4 = new Point2D(p1.abscisse, p3.ordonnee);
			initSegment();
		} catch (final NullVector2DException e) {
			throw new NullRectangle2DException(e);
		}
		updateClipping();
	}

	/**
	 * Add something on border.
	 *
	 * @param distanceArg The distance to add.
	 * @return The new rectangle.
	 * @throws NullRectangle2DException While the rectangle is null.
	 */
	public Rectangle2D addBorder(final double distanceArg) throws NullRectangle2DException {
		Rectangle2D result = null;
		// Undo the tilt about the center, grow the axis-aligned box, then reapply the tilt about
		// the new box's own center.
		final Rectangle2D rotRect = rotate(getCenter(), -angle);
		final Point2D topLeft = rotRect.getPointTopLeft();
		final Point2D botRight = rotRect.getPointBottomRight();
		final RectangleClipping2D clip = new RectangleClipping2D(topLeft, botRight, false).addBorder(distanceArg);
		result = new Rectangle2D(clip);
		result = result.rotate(result.getCenter(), angle);
		return result;
	}

	/**
	 * Computes if two Rectangle2D are the same.
	 *
	 * @param obj object concerns.
	 * @return true if the two rectangles are the same.
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (this != obj) {
			result = false;
			if (obj instanceof Rectangle2D) {
				final Rectangle2D rect = (Rectangle2D) obj;
				// Corners are compared position by position. The same shape listed from a
				// different starting corner is not equal.
				result = ((p1.equals(rect.p1)) && (p2.equals(rect.p2)) && (p3.equals(rect.p3)) && (p4.equals(rect.p4)));
			}
		}
		return result;
	}

	/**
	 * get the rotation angle.
	 *
	 * @return the rotation angle.
	 */
	public double getAngle() {
		return angle;
	}

	/**
	 * Gets the middle point.
	 * 
	 * @return middle point.
	 */
	public Point2D getCenter() {
		// The midpoint of the p1-p3 diagonal is the center for any tilt.
		return Point2DMaker.makeMiddlePoint(p1, p3);
	}

	/**
	 * Get elements of rectangle.
	 * 
	 * @return elements of rectangle.
	 */
	@Override
	public List<AbstractLine<?>> getElements() {
		final List<AbstractLine<?>> result = new ArrayList<AbstractLine<?>>();
		result.add(s1);
		result.add(s2);
		result.add(s3);
		result.add(s4);
		return result;
	}

	/**
	 * Gets the height.
	 *
	 * @return the distance between the second and the third point.
	 */
	public double getHeight() {
		// This uses the length of side p2-p3, so it holds for a tilted rectangle and is never
		// negative.
		return p2.distance(p3);
	}

	/**
	 * get the first point.
	 *
	 * @return the first point.
	 */
	public Point2D getP1() {
		return p1;
	}

	/**
	 * get the second point.
	 *
	 * @return the second point.
	 */
	public Point2D getP2() {
		return p2;
	}

	/**
	 * get the third point.
	 *
	 * @return the third point.
	 */
	public Point2D getP3() {
		return p3;
	}

	/**
	 * get the fourth point.
	 *
	 * @return the fourth point.
	 */
	public Point2D getP4() {
		return p4;
	}

	/**
	 * get the middle point of the edges in rectangle.
	 * 
	 * @return the list of points.
	 */
	@Override
	public List<Point2D> getPointListMiddleElem() {
		final List<Point2D> result = new ArrayList<Point2D>();
		final Point2D p1Extract = Point2DMaker.makeMiddlePoint(s1);
		final Point2D p2Extract = Point2DMaker.makeMiddlePoint(s2);
		final Point2D p3Extract = Point2DMaker.makeMiddlePoint(s3);
		final Point2D p4Extract = Point2DMaker.makeMiddlePoint(s4);
		result.add(p1Extract);
		result.add(p2Extract);
		result.add(p3Extract);
		result.add(p4Extract);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public double getSurface() {
		return getWidth() * getHeight();
	}

	/**
	 * Gets the union between this rectangle and another one.
	 *
	 * @param rect The rectangle secondary.
	 * @return The union between main rectangle and the other.
	 */
	public Rectangle2D getUnion(final Rectangle2D rect) {
		Rectangle2D result = null;
		try {
			if (rect == null) {
				// A null argument returns this same instance, not a copy.
				result = this;
			} else {
				// Both rectangles are turned into this rectangle's frame about its top-left
				// corner. There the union is taken on the axis-aligned clippings, and the result
				// is turned back.
				final Point2D base = getPointTopLeft();
				final Rectangle2D local = rotate(base, -angle);
				final Rectangle2D other = rect.rotate(base, -angle);
				RectangleClipping2D clipping = local.getClipping();
				final RectangleClipping2D otherClipping = other.getClipping();
				clipping = clipping.getUnion(otherClipping);
				result = (new Rectangle2D(clipping)).rotate(base, angle);
			}
		} catch (final NullRectangle2DException e) {
			// Rebuilding from a union clipping is treated as always valid.
			throw new NeverHappendException(e);
		}
		return result;
	}

	/**
	 * Gets the width.
	 *
	 * @return the distance between the first and the second point.
	 */
	public double getWidth() {
		return p1.distance(p2);
	}

	/**
	 * Overrides hashCode(). Return the sum of the {@link #p1} and {@link #p2}
	 * hashcode.
	 *
	 * @return sum of points.
	 */
	@Override
	public int hashCode() {
		// Only p1 and p2 are hashed. Equal rectangles share them, so this stays consistent with
		// equals.
		return (p1.hashCode() + p2.hashCode());
	}

	/**
	 * Initialise all segments (sides of the rectangle).
	 *
	 * @throws NullVector2DException When points are identical.
	 */
	void initSegment() throws NullVector2DException {
		// The sides form a closed loop, top, right, bottom, left. Each one shares its end corner
		// with the next side's start.
		s1 = new Segment2D(p1, p2);
		s2 = new Segment2D(p2, p3);
		s3 = new Segment2D(p3, p4);
		s4 = new Segment2D(p4, p1);
	}

	/**
	 * Updates the clipping.
	 */
	void updateClipping() {
		setClipping(makeClipping());
	}
}
