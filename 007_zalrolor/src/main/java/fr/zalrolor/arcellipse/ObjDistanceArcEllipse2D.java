/*
 * Computes the distance from a point to the ellipse arc. It finds the parametric angle of the
 * point with makeAngle, then measures to the ellipse point at that angle. That measure is kept
 * only when the angle lies strictly inside the arc's angle range; otherwise the nearer of the two
 * end points is used. The center is handled apart.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

/**
 * Distance Object for Ellipse Arc.
 */
final class ObjDistanceArcEllipse2D extends AbstractObjTechnicalCut<ArcEllipse2D>
		implements IsTechnicalDistance<ArcEllipse2D> {

	/**
	 * SerialVersionUID.
	 */
	private static final long serialVersionUID = -5340075896819586766L;

	/**
	 * Constructor.
	 */
	public ObjDistanceArcEllipse2D() {
		// EMPTY CODE
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public double distance(Point2D point) {
		double result = 0d;
		// At the center, makeAngle would build a zero vector, so the smaller radius is returned
		// instead.
		if (!point.equals(getObj().getCenter())) {
			try {
				final double angle = getObj().makeAngle(point);
				result = getObj().makePoint(angle).distance(point);
				final double angle1 = getObj().getAngleStart();
				final double angle2 = getObj().getAngleEnd();

				final boolean ok1 = Double.compare(angle - angle1, 0d) > 0 && Double.compare(angle - angle2, 0d) < 0;
				// Like the arc circle test, this also tries the angle plus 2π, so arcs whose
				// angleEnd is past 2π are covered.
				final boolean ok2 = Double.compare(angle + 2d * Math.PI - angle1, 0d) > 0
						&& Double.compare(angle + 2d * Math.PI - angle2, 0d) < 0;

				// When the angle falls outside the arc, or exactly on one of its ends, the answer
				// is the distance to the nearer end point.
				if (!(ok1 || ok2)) {
					final Point2D point1 = getObj().getFirstPoint();
					final Point2D point2 = getObj().getSecondPoint();
					final double dist1 = point.distance(point1);
					final double dist2 = point.distance(point2);
					result = Math.min(dist1, dist2);
				}
			} catch (NullVector2DException e) {
				throw new NeverHappendException(e);
			}
		} else {
			result = Math.min(getObj().getRadius1(), getObj().getRadius2());
		}
		return result;
	}

}
