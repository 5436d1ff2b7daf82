package fr.zalrolor.circle;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Object operation circle2D.
 * 
 * @see AbstractObjTechnicalCut
 * @see IsTechnicalOperation
 */
class ObjOperationCircle2D extends AbstractObjTechnicalCut<Circle2D> implements IsTechnicalOperation<Circle2D> {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = -806847522909929435L;

    /**
     */
    public ObjOperationCircle2D() {
	super();
    }

    /**
     * @param points
     *            points to be added
     */
    @Override
    public void addPoints(final List<Point2D> points) {
	// Only the center is shared as a point; the radius is saved as a number.
	points.add(getObj().center);
    }

    /**
     * @param point
     *            point
     * @return true if point belongs to circle
     * @see IsTechnicalOperation#belongs(Point2D)
     */
    @Override
    public boolean belongs(final Point2D point) {
	boolean result = false;
	// The center is excluded first. With a radius below 0.001, the tolerance test alone would
	// accept it.
	if (!getObj().center.equals(point)) {
	    // Absolute tolerance of 0.001 on the distance to the curve.
	    result = Math.abs(getObj().center.distance(point) - getObj().radius) < 0.001;
	}
	return result;
    }

    /**
     * @param val
     *            radial coordinate
     * @return list of parellel shapes to this shape
     * @throws NotPossibleException
     *             if to big value to create is not possible
     */
    @Override
    public List<Circle2D> makeParallel(final double val) throws NotPossibleException {
	final List<Circle2D> c = new ArrayList<Circle2D>();
	// The outer circle is always built. A negative val that makes radius + val not positive throws
	// here.
	Circle2D circle = new Circle2D(getObj().center, getObj().radius + val);
	c.add(circle);
	// The inner circle is added only while it keeps a positive radius. Radius 5 with val 2 gives 7
	// and 3; radius 2 with val 5 gives only 7.
	if (getObj().radius > val) {
	    circle = new Circle2D(getObj().center, getObj().radius - val);
	    c.add(circle);
	}
	return c;
    }
}
