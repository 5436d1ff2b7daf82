/*
 * Gives the distance from a point to a CloseLine2D: 0 for any point its inside(Point) accepts,
 * including points on a side, otherwise the distance computed by the side list.
 */
package fr.zalrolor.around;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

final class ObjDistanceAround2D extends AbstractObjTechnicalCut<CloseLine2D> implements IsTechnicalDistance<CloseLine2D> {

	private static final long serialVersionUID = -228252463215939718L;

	public ObjDistanceAround2D() {

	}

	@Override
	public double distance(final Point2D pPoint2D) {
		double result = 0d;
		if (getObj().inside(pPoint2D)) {
			result = 0d;
		} else {
			result = getObj().getList().distance(pPoint2D);
		}
		return result;
	}
}
