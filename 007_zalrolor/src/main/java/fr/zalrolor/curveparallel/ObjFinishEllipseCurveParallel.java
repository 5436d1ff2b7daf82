/*
 * Builds the axis-aligned clipping rectangle of an ellipse-parallel curve from the curve's four
 * extreme points. The EllipseCurveParallel constructor calls it only after assigning the ellipse
 * and radius, which the curve's point making reads.
 */
package fr.zalrolor.curveparallel;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Object to determine limits.
 */
class ObjFinishEllipseCurveParallel extends AbstractObjFinish<EllipseCurveParallel> {

	private static final long serialVersionUID = -3216158894316500686L;

	/**
	 * Constructor.
	 */
	public ObjFinishEllipseCurveParallel() {
		super();
	}

	@Override
	public RectangleClipping2D makeClipping() {
		try {
			final Point2D pointTop = this.getObj().getPointTop();
			final Point2D pointBottom = this.getObj().getPointBottom();
			final Point2D pointLeft = this.getObj().getPointLeft();
			final Point2D pointRight = this.getObj().getPointRight();
			// The corners mix coordinates, e.g. top (0,5), bottom (0,-5), left (-3,0), right (3,0)
			// give up-left (-3,5) and low-right (3,-5).
			final Point2D pointUpLeft = new Point2D(pointLeft.abscisse,
					pointTop.ordonnee);
			final Point2D pointLowRight = new Point2D(pointRight.abscisse,
					pointBottom.ordonnee);
			return new RectangleClipping2D(pointUpLeft, pointLowRight, false);
		} catch (final NullRectangle2DException e) {
			throw new NeverHappendException(e);
		}
	}
}
