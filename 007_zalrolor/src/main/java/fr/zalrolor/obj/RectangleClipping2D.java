package fr.zalrolor.obj;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.io.Serializable;

/**
 * An instance of this Object is very fundamental to compute to see
 * When a Lien must be drwan
 * 
 */
public final class RectangleClipping2D implements Cloneable, Serializable {
	
	/**
	 * The version of the class witch is mandatory to
	 * serialize the class
	 */
	private static final long serialVersionUID = -3973324461470527822L;
	
	/** Top Left of the Rectangle */
	private Point2D p1;
	
	/** Bottom Right of the Rectangle */
	private Point2D p2;
	
	/**
	 * enlarge the current clipping with a border
	 * 
	 * @param marge the value add to the values of this RectangleClipping2D
	 * @return clipping enlarge with the marge
	 * @throws NullRectangle2DException if the resulting points are the same
	 */
	public RectangleClipping2D addBorder(final double marge)
		throws NullRectangle2DException {
		// Grows on every side: x moves out, the top ordonnee goes up and the bottom goes down,
		// since the top has the greater ordonnee. Example: (0,10)-(10,0) with marge 1 gives
		// (-1,11)-(11,-1). A negative marge shrinks the rectangle.
		final Point2D p1 = new Point2D(this.p1.abscisse - marge,
				this.p1.ordonnee + marge);
		final Point2D p2 = new Point2D(this.p2.abscisse + marge,
				this.p2.ordonnee - marge);
		// The corners are kept as computed, not reordered. If they end up equal, the constructor
		// throws NullRectangle2DException.
		return new RectangleClipping2D(p1, p2, false);
	}
	
	/**
	 * Cloning method
	 */
	@Override
	public RectangleClipping2D clone() {
		try {
			final RectangleClipping2D res = (RectangleClipping2D) super.clone();
			// The points are cloned so the copy shares no Point2D with this one.
			res.p1 = this.p1.clone();
			res.p2 = this.p2.clone();
			return res;
		} catch (final CloneNotSupportedException e) {
			throw new NeverHappendException(e);
		}
	}
	
	/**
	 * @param pointTest a point
	 * @return the minimum distance between this and pointTest
	 */
	public double distance(final Point2D pointTest) {
		try {
			// Delegates to a Rectangle2D built from the same corners without reordering. Its
			// checked exception is rethrown unchecked.
			return new Rectangle2D(this.p1, this.p2, false).distance(pointTest);
		} catch (final NullRectangle2DException e) {
			throw new NeverHappendException(e);
		}
	}
	
	/**
	 * Method which test the equality of this by another object
	 * @param object an object to compare
	 * @return true if they are equals
	 */
	@Override
	public boolean equals(final Object object) {
		boolean same;
		
		if (this == object) {
			same = true;
		} else if (object instanceof RectangleClipping2D) {
			final RectangleClipping2D rect = (RectangleClipping2D) object;
			same = this.p1.equals(rect.p1) && this.p2.equals(rect.p2);
		} else {
			same = false;
		}
		return same;
	}
	
	/**
	 * @return the center of the rectangle
	 */
	public Point2D getCenter() {
		return Point2DMaker.makeMiddlePoint(this.p1, this.p2);	
	}

	/**
	 * @return the height without fomating
	 */
	public double getHeight() {
		// Positive when p1 is above p2, because ordonnee grows upward here.
		return this.p1.ordonnee - this.p2.ordonnee;
	}
	
	/**
	 * @return The Point with the lowest abscisse and lowest ordonnne
	 */
	public Point2D getPointBottomLeft() {
		return new Point2D(this.p1.abscisse, this.p2.ordonnee);
	}
	
	/**
	 * @return the point bottom right which is p2
	 */
	public Point2D getPointBottomRight() {
		// Returns the stored point itself, not a copy.
		return this.p2;
	}
	
	/**
	 * @return the point top left which is p1
	 */
	public Point2D getPointTopLeft() {
		// Returns the stored point itself, not a copy.
		return this.p1;
	}
	
	/**
	 * @return The Point with the greatest abscisse and greatest ordonnne
	 */
	public Point2D getPointTopRight() {
		return new Point2D(this.p2.abscisse, this.p1.ordonnee);
	}
	
	/**
	 * @return the Surface Area
	 */
	public double getSurface() {
		return this.getWidth() * this.getHeight();
	}
	
	/**
	 * @param rectTest a RectangleClipping2D
	 * @return the union of the two RectangleClipping2D
	 */
	public RectangleClipping2D getUnion(final RectangleClipping2D rectTest) {
		try {
			RectangleClipping2D res = null;
			// A null rectTest returns this same instance, not a copy.
			if (rectTest == null) {
				res = this;
			} else {
				// Get the rectangle which forced the inclusion of All rectangle
				// calculate Top Left
				double abscisseTopLeft = 0.0;
				double ordonneeTopLeft = 0.0;
				// The union keeps the smaller left x and the greater top y, then the greater right
				// x and the smaller bottom y. This relies on both rectangles already having p1
				// top-left and p2 bottom-right.
				abscisseTopLeft = (this.p1.abscisse < rectTest.p1.abscisse ? this.p1.abscisse
						: rectTest.p1.abscisse);
				ordonneeTopLeft = (this.p1.ordonnee > rectTest.p1.ordonnee ? this.p1.ordonnee
						: rectTest.p1.ordonnee);
				// Calculate Bottom Right
				double abscisseBottomRight = 0.0;
				double ordonneeBottomRight = 0.0;
				abscisseBottomRight = (this.p2.abscisse > rectTest.p2.abscisse ? this.p2.abscisse
						: rectTest.p2.abscisse);
				ordonneeBottomRight = (this.p2.ordonnee < rectTest.p2.ordonnee ? this.p2.ordonnee
						: rectTest.p2.ordonnee);
				// Calculate the points
				final Point2D topLeft = new Point2D(abscisseTopLeft,
						ordonneeTopLeft);
				final Point2D bottomRight = new Point2D(abscisseBottomRight,
						ordonneeBottomRight);
				res = new RectangleClipping2D(topLeft, bottomRight, false);
			}
			return res;
		} catch (final NullRectangle2DException e) {
			throw new NeverHappendException(e);
		}
	}
		
	/**
	 * @return the width of the rectangle
	 */
	public double getWidth() {
		return this.p2.abscisse - this.p1.abscisse;
	}
	
	/**
	 * @return the hash code
	 */
	@Override
	public int hashCode() {
		// A sum of the corner hashes, which matches equals comparing both corners.
		return this.p1.hashCode() + this.p2.hashCode();
	}
	
	/**
	 * @param point2 a second Point2D
	 * @return true if the Point2D is on the rectangle
	 */
	public boolean inside(final Point2D point2) {
		return this.pointInside(point2.abscisse, point2.ordonnee);
	}
	
	/**
	 * @param rectTest a rectangle test
	 * @return true if the rectTest is really in the rectangle
	 */
	public boolean inside(final RectangleClipping2D rectTest) {
		boolean res = true;
		if (rectTest == null) {
			res = false;
		} else {
			// If both stored corners are inside, the whole rectangle is inside. A null rectTest
			// gives false.
			res = this.inside(rectTest.p1) && this.inside(rectTest.p2);
		}
		return res;
	}
	
	/**
	 * Test if a Rectangle intersects the current Rectangle.
	 *
	 * @param rectTest The Rectangle to test.
	 * @return true if the Rectangle must be drawn
	 */
	public boolean isDraw(final RectangleClipping2D rectTest) {
		boolean res;
		// The Null Rectangle must always be draw
		if (rectTest == null) {
			res = true;
		} else {
			// First, check whether any of this rectangle's four corners lies in rectTest.
			res = rectTest.pointInside(this.p1.abscisse, this.p1.ordonnee)
					|| rectTest.pointInside(this.p2.abscisse, this.p1.ordonnee)
					|| rectTest.pointInside(this.p2.abscisse, this.p2.ordonnee)
					|| rectTest.pointInside(this.p1.abscisse, this.p2.ordonnee); 
			// Corner tests miss a cross shape, where neither rectangle has a corner inside the
			// other, e.g. a tall thin band across a wide flat one; particularCases handles that
			// case.
			if (!res) {
				// Now test the corners of the other rectangle
				res = pointInside(rectTest.p1.abscisse,
						rectTest.p1.ordonnee)
						|| pointInside(rectTest.p2.abscisse,
								rectTest.p1.ordonnee)
						|| pointInside(rectTest.p2.abscisse,
								rectTest.p2.ordonnee)
						|| pointInside(rectTest.p1.abscisse,
								rectTest.p2.ordonnee) 
						|| this.particularCases(rectTest);
			}
		}
		return res;	
	}
	
	/**
	 * Method which move the clipping
	 * @param dx the x value to move the clipping
	 * @param dy the y value to move the clipping
	 * @return a clipping translate
	 */
	public RectangleClipping2D translation(final double dx, final double dy) {
		// Built with the private constructor, so the translated corners are not checked for
		// equality.
		final RectangleClipping2D clip = new RectangleClipping2D();
		clip.p1 = this.p1.translation(dx, dy);
		clip.p2 = this.p2.translation(dx,dy);
		return clip;
	}
	
	/**
	 * This private constructor is used to create an instance
	 * of the class
	 */
	private RectangleClipping2D() {
	}
	
	/**
	 * A constructor which must take a X, Y, width, height
	 * The constructor is used to make the change between classes
	 * @param x the abscisse of the top left point
	 * @param y the ordonnee of the top left point
	 * @param width the width of the rectangle
	 * @param height the height of the rectangle
	 * @throws NullRectangle2DException  if width or height is 0.0 ( No Area )
	 */
	public RectangleClipping2D(final double x, final double y,
			final double width, final double height)
			throws NullRectangle2DException {
		// Only an exact 0.0 is rejected. x, y is the top-left corner and the bottom is at y -
		// height. Example: (0, 10, 4, 3) gives (0,10)-(4,7).
		if (width == 0.0 || height == 0.0) {
			throw new NullRectangle2DException();
		} else {
			this.p1 = new Point2D(x, y);
			this.p2 = new Point2D(x + width, y - height);
		}
	}

	/**
	 * This constructor builds this Rectangle given, if it is needed, to points
	 * the first one must be the TopLeft Point the second one, the BottomRight.
	 *
	 * @param p1             The top left Point
	 * @param p2             The bottom right point
	 * @param order			 specified that the points must be order before
	 * @throws NullRectangle2DException if p1 == p2 or one point is null
	 */
	public RectangleClipping2D(final Point2D p1, final Point2D p2, final boolean order)
			throws NullRectangle2DException {
		// Equality is checked on the given points, before any reordering.
		if (p1 == null || p2 == null || p1.equals(p2)) {
			throw new NullRectangle2DException();
		} else {
			// With order true, any two opposite corners are accepted and rearranged into top-left
			// and bottom-right. With false, they are stored as given, so callers must pass them in
			// that order.
			if (order) {
				// Now there is four cases
				final double abscise1 = p1.abscisse;
				final double abscise2 = p2.abscisse;
				final double ordonnee1 = p1.ordonnee;
				final double ordonnee2 = p2.ordonnee;
				// Find p1
				final double suggestedP1infX = (abscise1 < abscise2 ? abscise1
						: abscise2);
				final double suggestedP1infY = (ordonnee1 > ordonnee2 ? ordonnee1
						: ordonnee2);
				// Find p2
				final double suggestedP2supX = (abscise2 > abscise1 ? abscise2
						: abscise1);
				final double suggestedP2supY = (ordonnee2 < ordonnee1 ? ordonnee2
						: ordonnee1);
				this.p1 = new Point2D(suggestedP1infX, suggestedP1infY);
				this.p2 = new Point2D(suggestedP2supX, suggestedP2supY);
			} else {
				this.p1 = p1;
				this.p2 = p2;
			}
		}
	}
	
	/**
	 * @param rectTest a rectangle test
	 * @return true if rectTest crosses this rectangle without any corner inside
	 */
	private boolean particularCase(final RectangleClipping2D rectTest) {
		// True when rectTest lies strictly between this rectangle's left and right sides and
		// straddles its top edge. Example: this (0,10)-(10,0) with rectTest (4,12)-(6,-2).
		return rectTest.p1.ordonnee > this.p1.ordonnee
						&& rectTest.p1.abscisse >this.p1.abscisse
						&& rectTest.p2.ordonnee < this.p1.ordonnee
						&& rectTest.p2.abscisse < this.p2.abscisse;
	}
	
	/**
	 * @param rectTest a rectangle test
	 * @return true if one of the rectangles crosses the other one
	 */
	private boolean particularCases(final RectangleClipping2D rectTest) {
		// Tested both ways so that either rectangle can be the band crossing the other.
		return this.particularCase(rectTest) || rectTest.particularCase(this);
	}
	
	/**
	 * @param pointX a x value of a point2D
	 * @param pointY the y value of a point2D
	 * @return true if the point is inside the rectangle
	 */
	private boolean pointInside(final double pointX, final double pointY) {
		/**
		 * Round the coordinates to two decimals before comparing
		 */
		final double corX = Math.floor(pointX * 100.0 + 0.5) / 100.0;
		final double corY = Math.floor(pointY * 100.0 + 0.5) / 100.0;
		// Each value is rounded half-up to two decimals, e.g. 2.346 becomes 2.35, and all four
		// edges are inclusive, so a point on a border counts as inside.
		return corX >= Math.floor(this.p1.abscisse * 100.0 + 0.5) / 100.0
				&& corX <= Math.floor(this.p2.abscisse * 100.0 + 0.5) / 100.0
				&& corY <= Math.floor(this.p1.ordonnee * 100.0 + 0.5) / 100.0
				&& corY >= Math.floor(this.p2.ordonnee * 100.0 + 0.5) / 100.0;
	}
}
