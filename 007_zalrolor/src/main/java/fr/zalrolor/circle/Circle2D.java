package fr.zalrolor.circle;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle in plan.
 * 
 * @see AbstractCloseLine
 */
public final class Circle2D extends AbstractCloseLine<Circle2D> {

    /**
     * Hash code.
     */
    private static final int HASH_CODE = 1000;

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 3661813696213544507L;

    /**
     * Center point.
     */
    Point2D center;

    /**
     * Radius.
     */
    double radius;

    /**
     * @param centerParam
     *            center
     * @param radiusParam
     *            radius
     * @throws NotPossibleException
     *             if radius not positive
     */
    public Circle2D(final Point2D centerParam, final double radiusParam) throws NotPossibleException {
	// Each helper is created before this circle exists, then linked back by setObj so it can read
	// the center and radius.
	super(new ObjDistanceCircle2D(), new ObjTransformCircle2D(), new ObjPersistanceCircle2D(),
		new ObjFinishCircle2D(), new ObjIntersectionCircle2D(), new ObjOperationCircle2D(),
		new ObjCloseCircle2D());
	getObjTechnicalDistance().setObj(this);
	getObjTechnicalTransform().setObj(this);
	getObjPersistanceTechnical().setObj(this);
	getObjFinishTechnical().setObj(this);
	getObjIntersectionTechnical().setObj(this);
	getObjOperationTechnical().setObj(this);
	getObjCloseTechnical().setObj(this);
	// Double.compare rejects zero and negative radii, including -0.0, which compares below 0.0.
	if (Double.compare(radiusParam, 0.) > 0) {
	    center = centerParam;
	    radius = radiusParam;
	    // The clipping box is computed from the center and radius, so it must come after both
	    // fields are set.
	    setClipping(makeClipping());
	} else {
	    throw new NotPossibleException();
	}
    }

    /**
     * @return clone
     */
    @Override
    public Circle2D clone() {
	// The clone shares the same center object rather than copying it.
	final Circle2D circle = (Circle2D) super.clone();
	circle.center = center;
	circle.radius = radius;
	return circle;
    }

    /**
     * @param other
     *            other shape
     * @return true if other shape is equals to this
     */
    @Override
    public boolean equals(final Object other) {
	boolean result = true;
	if (this != other) {
	    if (other instanceof Circle2D) {
		final Circle2D circle = (Circle2D) other;
		// Both radius and center must match exactly; there is no tolerance.
		result = (Double.compare(radius, circle.radius) == 0) && (center.equals(circle.center));
	    } else {
		result = false;
	    }
	}
	return result;
    }

    /**
     * @return center
     */
    public Point2D getCenter() {
	return center;
    }

    /**
     * @return elements
     */
    @Override
    public List<AbstractLine<?>> getElements() {
	final List<AbstractLine<?>> elements = new ArrayList<AbstractLine<?>>();
	elements.add(this);
	return elements;
    }

    /**
     * @return local middle points list
     * @see AbstractCloseLine#getPointListMiddleElem()
     */
    @Override
    public List<Point2D> getPointListMiddleElem() {
	// Points at 0, π/2, π and 3π/2, in east, north, west, south order. For center (0,0) and radius
	// 2 this gives about (2,0), (0,2), (-2,0), (0,-2).
	final List<Point2D> points = new ArrayList<Point2D>();
	final Point2D pointEast = makePoint(0.);
	final Point2D pointNorth = makePoint(Math.PI / 2);
	final Point2D pointWest = makePoint(Math.PI);
	final Point2D pointSouth = makePoint(3 * Math.PI / 2);
	points.add(pointEast);
	points.add(pointNorth);
	points.add(pointWest);
	points.add(pointSouth);
	return points;
    }

    /**
     * @return radius
     */
    public double getRadius() {
	return radius;
    }

    /**
     * 
     * @return this hash code
     */
    @Override
    public int hashCode() {
	// The radius is scaled by 1000 before truncation, so radius 2.5 adds 2500. Equal circles
	// always give equal codes.
	return center.hashCode() + (int) (radius * HASH_CODE);
    }

    /**
     * @param point
     *            point
     * @return angle between this center and point
     * @throws NullVector2DException
     *             if center equals point
     */
    public double makeAngle(final Point2D point) throws NullVector2DException {
	// The angle is measured from the center towards the point.
	final Vector2D vector = new Vector2D(center, point);
	return vector.getAngle();
    }

    /**
     * @param alpha
     *            alpha angle
     * @return point belonging to circle.
     */
    public Point2D makePoint(final double alpha) {
	// Alpha is in radians, counterclockwise from the x axis. For center (1,1), radius 2 and alpha
	// π, the point is (-1,1).
	final double abscisse = center.abscisse + (radius * Math.cos(alpha));
	final double ordonnee = center.ordonnee + (radius * Math.sin(alpha));
	return new Point2D(abscisse, ordonnee);
    }

}
