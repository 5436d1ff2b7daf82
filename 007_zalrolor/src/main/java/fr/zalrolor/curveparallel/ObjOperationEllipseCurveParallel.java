package fr.zalrolor.curveparallel;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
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
	 * A point belongs when the curve point at the point's ellipse parameter lies within an
	 * absolute tolerance of 1e-3. The ellipse center is excluded first, since makeAngle throws
	 * there, and always yields false.
	 */
	@Override
	public boolean belongs(final Point2D point) {
		boolean result = false;
		if (!point.equals(this.getObj().ellipse.getCenter())) {
			try {
				final double angle = this.getObj().ellipse.makeAngle(point);
				result = this.getObj().makePoint(angle).distance(point) < 1.E-3;
			} catch (final NullVector2DException e) {
				throw new NeverHappendException(e);
			}
		}
		return result;
	}

	@Override
	public List<EllipseCurveParallel> makeParallel(double distance) throws NotPossibleException {
		return new ArrayList<>();
	}
}
