/*
 * Builds transformed copies of the arc circle; the arc held by getObj() is left unchanged.
 * homothety and rotate move the center and both end points, then rebuild the arc from them.
 * translation moves only the center and reuses the angles, and symetry hands the whole arc to the
 * line. Any NotPossibleException from ArcCircle2D constructors is rethrown as
 * NeverHappendException.
 */
package fr.zalrolor.arccircle;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * Transform Object.
 */
final class ObjTransformArcCircle2D extends AbstractObjTechnicalCut<ArcCircle2D>
		implements IsTechnicalTransform<ArcCircle2D> {

	/** SerialVersionUID. */
	private static final long serialVersionUID = 2683511975709127044L;

	/**
	 * Default constructor.
	 */
	public ObjTransformArcCircle2D() {
		// EMPTY CODE
	}

	@Override
	public ArcCircle2D homothety(Point2D center, double factor) {
		ArcCircle2D result = null;
		// A zero factor would shrink the arc to a point, so null is returned. The radius is scaled
		// by the absolute factor: factor -2 on radius 3 gives radius 6, with the points mirrored
		// through the homothety center.
		if (Double.compare(factor, 0d) != 0) {
			try {
				final Point2D point1 = getObj().getCenter().homothety(center, factor);
				final Point2D point2 = getObj().getFirstPoint().homothety(center, factor);
				final Point2D point3 = getObj().getSecondPoint().homothety(center, factor);
				final double radius = getObj().getRadius() * Math.abs(factor);
				// This constructor takes the center, radius and two points, so the arc's angles
				// come from the moved end points.
				result = new ArcCircle2D(point1, radius, point2, point3);
			} catch (NotPossibleException e) {
				throw new NeverHappendException(e);
			}
		}
		return result;
	}

	@Override
	public ArcCircle2D rotate(Point2D center, double angle) {
		ArcCircle2D result = null;
		try {
			final Point2D point1 = getObj().getCenter().rotate(center, angle);
			final Point2D point2 = getObj().getFirstPoint().rotate(center, angle);
			final Point2D point3 = getObj().getSecondPoint().rotate(center, angle);
			// Rotation keeps distances, so the radius is reused unchanged.
			result = new ArcCircle2D(point1, getObj().getRadius(), point2, point3);
		} catch (NotPossibleException e) {
			throw new NeverHappendException(e);
		}
		return result;
	}

	@Override
	public ArcCircle2D symetry(StraightLine2D line) {
		return line.symetry(getObj());
	}

	@Override
	public ArcCircle2D translation(double dx, double dy) {
		ArcCircle2D result = null;
		try {
			final Point2D center = getObj().getCenter().translation(dx, dy);
			// Translation does not turn the arc, so the stored start and end angles stay valid
			// with the moved center.
			result = new ArcCircle2D(center, getObj().getRadius(), getObj().getAngleStart(), getObj().getAngleEnd());
		} catch (NotPossibleException e) {
			throw new NeverHappendException(e);
		}
		return result;
	}

}
