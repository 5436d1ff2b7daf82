package fr.zalrolor.circle;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

/**
 * Distance calulator from circle to another shape
 * 
 * @see AbstractObjTechnicalCut
 * @see IsTechnicalDistance
 */
final class ObjDistanceCircle2D extends AbstractObjTechnicalCut<Circle2D> implements IsTechnicalDistance<Circle2D> {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = -5646612800201587241L;

    /**
     */
    public ObjDistanceCircle2D() {
	super();
    }

    /**
     * @param point
     *            point
     * @return distance from circle to point
     */
    @Override
    public double distance(final Point2D point) {
	double distance = 0.;
	// This is the distance to the curve, not to the disc. For center (0,0) and radius 2, the point
	// (5,0) gives 3, (1,0) gives 1 and the center gives 2.
	distance = Math.abs(getObj().getCenter().distance(point) - getObj().getRadius());
	return distance;
    }
}
