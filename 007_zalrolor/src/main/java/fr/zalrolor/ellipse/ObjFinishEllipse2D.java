/*
 * Builds the ellipse's axis-aligned clipping rectangle from its top, bottom, left and right
 * points. The Ellipse2D constructor calls it only after setting the center, radii, rotation and
 * foci.
 */
package fr.zalrolor.ellipse;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Object to determine limits.
 */
final class ObjFinishEllipse2D extends AbstractObjFinish<Ellipse2D> {

	private static final long serialVersionUID = -7356700569126730199L;

	/**
	 * Constructor.
	 */
	public ObjFinishEllipse2D() {
		super();
	}

	@Override
	public RectangleClipping2D makeClipping() {
		try {
			final Point2D pointTop = this.getObj().getPointTop();
			final Point2D pointBottom = this.getObj().getPointBottom();
			final Point2D pointLeft = this.getObj().getPointLeft();
			final Point2D pointRight = this.getObj().getPointRight();
			// Up-left takes the left point's abscissa and the top point's ordinate, low-right the
			// right point's abscissa and the bottom point's ordinate, e.g. extremes at ±5 and ±3
			// give corners (-5,3) and (5,-3).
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
