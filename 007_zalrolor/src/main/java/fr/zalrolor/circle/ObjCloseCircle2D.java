package fr.zalrolor.circle;

import fr.zalrolor.IsClose;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.familly.AbstractObjClose;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.Utils;

/**
 * Technical object
 * 
 * @see AbstractObjClose
 */
final class ObjCloseCircle2D extends AbstractObjClose<Circle2D> {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = -3970109223570581479L;

    /**
     */
    public ObjCloseCircle2D() {
	super();
    }

    /**
     * @return barycentre
     * @see IsTechnicalClose#getBarycentre()
     */
    @Override
    public Point2D getBarycentre() {
	// The barycentre is the center itself.
	return getObj().center;
    }

    /**
     * @return perimetre
     * @see IsTechnicalClose#getPerimetre()
     */
    @Override
    public double getPerimetre() {
	return (2 * Math.PI) * getObj().radius;
    }

    /**
     * @return surface
     * @see IsTechnicalClose#getSurface()
     */
    @Override
    public double getSurface() {
	return Math.PI * (getObj().radius * getObj().radius);
    }

    /**
     * @return real surface
     * @see IsTechnicalClose#getSurfaceReal()
     */
    @Override
    public double getSurfaceReal() {
	return getSurface();
    }

    /**
     * @param close
     *            shape
     * @return true if other shape is inside this
     */
    @Override
    public boolean inside(final Circle2D close) {
	boolean result = false;
	// Any crossing point means the other circle is not fully inside. Only then are the center and
	// radius checked.
	result = getObj().intersection(close, false).isEmpty();
	if (result) {
	    result = inside(close.center);
	    // The radius must be strictly smaller, so an identical circle is not inside.
	    result = result && (close.radius < getObj().radius);
	}
	return result;
    }

    /**
     * @param close
     *            shape
     * @return true if other shape is inside this
     */
    @Override
    public boolean inside(final Ellipse2D close) {
	boolean result = false;
	result = getObj().intersection(close, false).isEmpty();
	if (result) {
	    // The ellipse passes only if it has no crossing point and its center is inside. Each
	    // half extent of the ellipse, rotated by alpha, along each axis must also be smaller than
	    // this radius.
	    final double radius1 = close.getRadius1();
	    final double radius2 = close.getRadius2();
	    final double alpha = close.getAlpha();
	    result = inside(close.getCenter());
	    result = result
			&& (Math.hypot(radius1 * Math.cos(alpha), radius2 * Math.sin(alpha)) < getObj().radius);
	    result = result
			&& (Math.hypot(radius1 * Math.sin(alpha), radius2 * Math.cos(alpha)) < getObj().radius);
	}
	return result;
    }

    /**
     * @param point
     *            point
     * @return true if point is in circle.
     * @see IsTechnicalClose#inside(Point2D)
     */
    @Override
    public boolean inside(final Point2D point) {
	boolean result = false;
	// The distance is floored before comparing. A point on the circle counts as inside.
	final double dist = Utils.floor(getObj().center.distance(point));
	result = (Double.compare(dist, getObj().radius) <= 0);
	return result;
    }

    /**
     * @param close
     *            other close shape of shape
     * @return true if this is inside other close shape.
     * @see IsTechnicalClose#insideTo(IsClose)
     */
    @Override
    public boolean insideTo(final IsClose close) {
	// Asks the other shape whether it contains this circle.
	return close.inside(getObj());
    }

    /**
     * @param point
     *            point
     * @return true if point is outside circle or on it.
     * @see IsTechnicalClose#outside(Point2D)
     */
    @Override
    public boolean outside(final Point2D point) {
	boolean result = false;
	// No flooring here, and the comparison is >=. A point exactly on the circle is therefore both
	// inside and outside.
	final double dist = getObj().center.distance(point);
	result = (Double.compare(dist, getObj().radius) >= 0);
	return result;
    }

}
