/*
 * Computes the distance from a point to the arc held by getObj(). If the point's direction from
 * the center lies strictly between the start and end angles, the result is its distance to the
 * full circle. Otherwise it is the distance to the nearer endpoint.
 */
package fr.zalrolor.arccircle;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

final class ObjDistanceArcCircle2D extends AbstractObjTechnicalCut<ArcCircle2D> implements IsTechnicalDistance<ArcCircle2D> {
	private static final long serialVersionUID = 8293273351520862373L;

	/** un tour complet en radian. */
	private static final double DEUX_PI = 2 * Math.PI;

	/**
	 * Constructeur.
	 */
	public ObjDistanceArcCircle2D() {
		// rien
	}

	/**
	 * rÃ©alise la distance entre l'objet et le point.
	 * 
	 * @param point
	 *            le point.
	 * @return la distance.
	 */
	@Override
	public double distance(final Point2D point) {
		double rv = 0;
		final Point2D center = getObj().getCenter();
		final double radius = getObj().getRadius();
		// The center is handled apart because a zero vector has no angle. Every point of the arc
		// lies exactly one radius from the center.
		if (!point.equals(center)) {
			try {
				final double diffCenter = center.distance(point);
				final double angle = new Vector2D(center, point).getAngle();
				final double angleStart = getObj().getAngleStart();
				final double angleEnd = getObj().getAngleEnd();
				boolean angleOk = false;
				// angle + 2π is also tried because the end angle can pass 2π. For example, with
				// start 3π/2 and end 5π/2, a point at π/4 fails the first test but passes as 9π/4.
				if (angle > angleStart && angle < angleEnd || angle
						+ DEUX_PI > angleStart && angle + DEUX_PI < angleEnd) {
					angleOk = true;
				}
				if (angleOk) {
					rv = Math.abs(diffCenter - radius);
				} else {
					final Point2D firstPoint = getObj().getFirstPoint();
					final Point2D secondPoint = getObj().getSecondPoint();
					final double diffFirst = point.distance(firstPoint);
					final double diffSecond = point.distance(secondPoint);
					rv = Math.min(diffFirst, diffSecond);
				}
			} catch (NullVector2DException e) {
				throw new NeverHappendException(e);
			}
		} else {
			rv = radius;
		}
		return rv;
	}
}
