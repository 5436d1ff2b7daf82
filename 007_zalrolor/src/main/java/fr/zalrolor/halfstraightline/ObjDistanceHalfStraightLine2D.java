/*
 * Computes the distance from a point to the attached half-straight line, using the perpendicular
 * foot when it lies on the half line and the origin otherwise.
 */
package fr.zalrolor.halfstraightline;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * This class implements the calculation of distance 2D.
 * 
 *
 */
final class ObjDistanceHalfStraightLine2D
		extends AbstractObjTechnicalCut<HalfStraightLine2D>
		implements IsTechnicalDistance<HalfStraightLine2D> {

	/** The serial version identifier. */
	private static final long serialVersionUID = -7945418538132831468L;

	/** Constructor. */
	public ObjDistanceHalfStraightLine2D() {
	}

	/** {@inheritDoc} */
	@Override
	public double distance(final Point2D p) {
		double distance;
		// The line through p perpendicular to the half line meets it at the foot of p.
		final StraightLine2D d2 = StraightLine2DMaker.makeOrthogonalStraightLine(p, getObj());
		final List<Point2D> l = getObj().intersection(d2, false);
		// One point means the foot lies on the half line, so the distance is to that foot.
		// Otherwise the foot falls behind the origin, and the origin is the nearest point. For
		// origin (0,0) and direction (1,0): p=(3,4) gives foot (3,0) and distance 4; p=(-3,4)
		// gives no point, so the distance to the origin is 5.
		if (l.size() == 1) {
			distance = p.distance(l.get(0));
		} else {
			distance = p.distance(getObj().getPoint());
		}
		return distance;
	}
}
