/*
 * Derives the middle point and the length of the held segment from its two endpoints on each call,
 * without storing either value.
 */
package fr.zalrolor.segment;

import fr.zalrolor.familly.AbstractObjExtremity;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.point.Point2D;

/**
 * ObjExtremitySegment2D description.
 *
 */
final class ObjExtremitySegment2D extends AbstractObjExtremity<Segment2D> {
    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = -7718036714119718406L;

    /**
     * Constructor.
     */
    public ObjExtremitySegment2D() {
        super();
    }

    /**
     * @return the middle point.
     * @see fr.zalrolor.familly.AbstractObjExtremity#getMiddlePoint()
     */
    @Override
    public Point2D getMiddlePoint() {
        return Point2DMaker.makeMiddlePoint(getObj().getFirstPoint(), getObj().getSecondPoint());
    }

    /**
     * @return the distance between points.
     * @see fr.zalrolor.familly.AbstractObjExtremity#length()
     */
    @Override
    public double length() {
        // Distance between the endpoints: for (0,0)-(3,4) it is 5, and it is never zero because
        // Segment2D refuses equal endpoints.
        return getObj().getFirstPoint().distance(getObj().getSecondPoint());
    }
}
