package fr.zalrolor.curveparallel;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Object to manage operations.
 */
class ObjOperationEllipseCurveParallel extends
		AbstractObjTechnicalCut<EllipseCurveParallel> implements
		IsTechnicalOperation<EllipseCurveParallel> {

	private static final long serialVersionUID = 4028449111914253595L;

	/**
	 * Constructor.
	 */
	public ObjOperationEllipseCurveParallel() {
		super();
	}

	@Override
	public void addPoints(List<Point2D> list) {
		// nothing to do
	}

	/**
	 * A point belongs when its distance to the curve is below an absolute tolerance of 1e-3. The
	 * point's own ellipse parameter is not the one that generates its curve point, once the offset
	 * has moved it off the ellipse. The ellipse center is excluded first and always yields false.
	 */
	@Override
	public boolean belongs(final Point2D point) {
		boolean result = false;
		if (!point.equals(this.getObj().ellipse.getCenter())) {
			result = this.getObj().distance(point) < 1.E-3;
		}
		return result;
	}

	@Override
	public List<EllipseCurveParallel> makeParallel(double distance) throws NotPossibleException {
		return new ArrayList<>();
	}
}
