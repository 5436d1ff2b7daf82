/*
 * Parametrises the parallel curve over the full turn from 0 to 2π. Each parameter is first turned
 * into a point of the reference ellipse, which is then pushed by the curve radius along the line
 * bisecting the directions from that point to the two foci. The ellipse and radius are read from
 * the owning curve on every call.
 */
package fr.zalrolor.curveparallel;

import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.IsTechnicalNumeric;

/**
 * Object to manage numeral parallel curve.
 */
class ObjNumericEllipseCurveParallel extends AbstractObjTechnicalCut<EllipseCurveParallel> implements
		IsTechnicalNumeric<EllipseCurveParallel> {

	private static final long serialVersionUID = 3162368048155212378L;

	/**
	 * Constructor.
	 */
	public ObjNumericEllipseCurveParallel() {
		super();
	}

	@Override
	public RectangleClipping2D getClipping() {
		// Returns the owning curve's clipping, set in its constructor by makeClipping.
		return this.getObj().getClipping();
	}

	@Override
	public double getValueEnd() {
		return Math.PI * 2.;
	}

	@Override
	public double getValueStart() {
		return 0.;
	}

	@Override
	public Point2D makePoint(final double angleParam) {
		// Vector2D(a, b) points from a to b, so vect1 and vect2 run from the ellipse point toward
		// the foci.
		Point2D point = null;
		try {
			final double radiusParallel = this.getObj().radius;
			final Ellipse2D ellipse = this.getObj().ellipse;
			point = ellipse.makePoint(angleParam);
			final Point2D foyer1 = ellipse.getFoyer1();
			final Point2D foyer2 = ellipse.getFoyer2();
			final Vector2D vect1 = new Vector2D(point, foyer1);
			final Vector2D vect2 = new Vector2D(point, foyer2);
			// Opposite the bisector of the two focal directions, a positive radius moves the point
			// away from the foci and a negative one toward them.
			if (!vect1.isParallel(vect2)) {
				final Vector2D vectBisector = StraightLine2DMaker.makeBisectorStraightLine(
						new HalfStraightLine2D(point, vect1), new HalfStraightLine2D(point, vect2))
						.getDirectorVector();
				point = point.translation(new Vector2D(-vectBisector.abscisse
						* radiusParallel, -vectBisector.ordonnee * radiusParallel));
			} else {
				final Vector2D vectUn = vect1.getUnitLength();
				point = point.translation(new Vector2D(-vectUn.abscisse * radiusParallel,
						-vectUn.ordonnee * radiusParallel));
			}
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		} catch (final NotPossibleException e) {
			throw new NeverHappendException(e);
		}
		return point;
	}
}
