/*
 * Measures the distance from a point to the ellipse point that has the same parameter as that
 * point, as returned by makeAngle. The center is handled apart because makeAngle throws for it.
 */
package fr.zalrolor.ellipse;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

/**
 * Object to manage distance to.
 */
final class ObjDistanceEllipse2D extends AbstractObjTechnicalCut<Ellipse2D>
		implements IsTechnicalDistance<Ellipse2D> {

	private static final long serialVersionUID = -6722896590450843907L;

	/**
	 * Constructor.
	 */
	public ObjDistanceEllipse2D() {
		super();
	}

	@Override
	public double distance(final Point2D point) {
		try {
			double nude = 0;
			if (!point.equals(getObj().getCenter())) {
				final double angle = this.getObj().makeAngle(point);
				nude = this.getObj().makePoint(angle).distance(point);
			} else {
				// For the center the result is the smaller radius, e.g. 3 for radii 5 and 3.
				nude = Math.min(this.getObj().getRadius1(), this.getObj()
						.getRadius2());
			}
			return nude;
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}
}
