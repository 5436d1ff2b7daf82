/*
 * Gives the point registration, membership test and offset curves for the arc circle returned by
 * getObj(). An arc is described by its center, radius, angleStart and angleEnd, plus the two end
 * points. belongs and makeParallel work only from the center, radius and angles. addPoints feeds
 * the three defining points into a shared list that save in ObjPersistanceArcCircle2D later
 * searches by index.
 */
package fr.zalrolor.arccircle;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.Utils;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Get Operation Technical Object.
 */
final class ObjOperationArcCircle extends AbstractObjTechnicalCut<ArcCircle2D> implements IsTechnicalOperation<ArcCircle2D> {

	private static final long serialVersionUID = -2310763729260879894L;

	/**
	 * Default constructor.
	 */
	public ObjOperationArcCircle() {
		// EMPTY CODE
	}

	@Override
	public void addPoints(List<Point2D> points) {
		// The order is center, first point, second point, which is the same order save uses when
		// it looks these points up.
		UtilsList.addPointIndex(points, getObj().center);
		UtilsList.addPointIndex(points, getObj().getFirstPoint());
		UtilsList.addPointIndex(points, getObj().getSecondPoint());
	}

	@Override
	public boolean belongs(Point2D point) {
		boolean result = false;
		// A point at the center is rejected before anything else, so the result is false. This
		// also avoids building a zero-length Vector2D, which would raise NullVector2DException.
		if (!point.equals(getObj().center)) {
			try {
				final double angle = new Vector2D(getObj().center, point).getAngle();
				// The point must lie within 0.001 of the circle, measured along the radius.
				final boolean ok1 = Math.abs(getObj().center.distance(point) - getObj().radius) < 0.001d;
				final double diff11 = Utils.floor(angle - getObj().angleStart);
				final double diff12 = Utils.floor(angle - getObj().angleEnd);
				// The second pair tests the angle plus 2π, for arcs whose end angle is past 2π.
				// With angleStart 3π/2 and angleEnd 5π/2, an angle of π/4 fails the first pair,
				// but 9π/4 passes the second.
				final double diff21 = Utils.floor(angle + 2d * Math.PI - getObj().angleStart);
				final double diff22 = Utils.floor(angle + 2d * Math.PI - getObj().angleEnd);
				final boolean ok2 = (Double.compare(diff11, 0d) >= 0 && Double.compare(diff12, 0d) <= 0)
						|| (Double.compare(diff21, 0d) >= 0 && Double.compare(diff22, 0d) <= 0);
				result = ok1 && ok2;
			} catch (NullVector2DException e) {
				throw new NeverHappendException(e);
			}
		} 
		return result;
	}

	@Override
	public List<ArcCircle2D> makeParallel(double distance) throws NotPossibleException {
		final List<ArcCircle2D> result = new ArrayList<ArcCircle2D>();
		// The outer offset arc is always added. The inner one is added only while the radius stays
		// positive: radius 5 with distance 2 gives arcs of radius 7 and 3, while distance 5 gives
		// only radius 10.
		result.add(new ArcCircle2D(getObj().center, getObj().radius + distance, getObj().angleStart, getObj().angleEnd));
		if (getObj().radius > distance) {
			result.add(
					new ArcCircle2D(getObj().center, getObj().radius - distance, getObj().angleStart, getObj().angleEnd));
		}
		return result;
	}
	
}
