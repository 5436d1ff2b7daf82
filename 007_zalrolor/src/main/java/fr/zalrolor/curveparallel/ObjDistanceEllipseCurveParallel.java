/*
 * Gives an EllipseCurveParallel its point-to-curve distance by passing the owning curve and the
 * point to Resolution.getDistance; this object keeps no state of its own.
 */
package fr.zalrolor.curveparallel;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.Resolution;

/**
 * Object to calculate distance to.
 */
final class ObjDistanceEllipseCurveParallel extends
		AbstractObjTechnicalCut<EllipseCurveParallel> implements
		IsTechnicalDistance<EllipseCurveParallel> {

	private static final long serialVersionUID = -1792555586458249838L;

	/**
	 * Constructor.
	 */
	public ObjDistanceEllipseCurveParallel() {
		super();
	}

	@Override
	public double distance(final Point2D thePoint) {
		// The owning curve comes from setObj, which the EllipseCurveParallel constructor calls
		// right after super.
		return Resolution.getDistance(this.getObj(), thePoint);
	}
}
