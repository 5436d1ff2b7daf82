package fr.zalrolor.ellipse;

import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.IsNumeric;
import fr.zalrolor.resolve.IsTechnicalNumeric;
import fr.zalrolor.resolve.Resolution;

import java.util.ArrayList;
import java.util.List;

/**
 * Ellipse.
 */
public class Ellipse2D extends AbstractCloseLine<Ellipse2D>
		implements IsNumeric {

	/** Coefficient to be used for hash code. */
	private static final int HASH_CODE = 1000;
	private static final long serialVersionUID = 930331227926767635L;
	/** Rotation angle. */
	double alpha;
	/** Center. */
	Point2D center;
	/** Cosinus of the rotation angle. */
	double cosAlpha;
	/** First foyer. */
	Point2D foyer1;
	/** Second foyer. */
	Point2D foyer2;
	/** Radius 1. */
	double radius1;
	/** Radius 2. */
	double radius2;
	/** Sinus of the rotation angle. */
	double sinAlpha;
	/** Technical object. */
	private IsTechnicalNumeric<Ellipse2D> objNumeric;

	/**
	 * Constructor.
	 *
	 * @param theCenter the center
	 * @param theRadius1 the radius 1
	 * @param theRadius2 the radius 2
	 * @param theAlpha the alpha
	 * @throws NotPossibleException if a radius is not strictly positive
	 */
	public Ellipse2D(final Point2D theCenter, final double theRadius1,
			final double theRadius2, final double theAlpha) throws NotPossibleException {
		super(new ObjDistanceEllipse2D(), new ObjTransformEclipse2D(),
				new ObjPersistanceEllipse2D(), new ObjFinishEllipse2D(),
				new ObjIntersectionEllipse2D(), new ObjOperationEllipse2D(),
				new ObjCloseEllipse2D());
		this.getObjTechnicalDistance().setObj(this);
		this.getObjTechnicalTransform().setObj(this);
		this.getObjPersistanceTechnical().setObj(this);
		this.getObjFinishTechnical().setObj(this);
		this.getObjIntersectionTechnical().setObj(this);
		this.getObjOperationTechnical().setObj(this);
		this.getObjCloseTechnical().setObj(this);
		objNumeric = new ObjNumericEllipse2D();
		objNumeric.setObj(this);
		// Zero and negative radii are rejected. The helpers above are already built, but no
		// geometric field is set before the exception.
		if (Double.compare(theRadius1, 0) > 0
				&& Double.compare(theRadius2, 0) > 0) {
			center = theCenter;
			radius1 = theRadius1;
			radius2 = theRadius2;
			alpha = theAlpha;
			// Cosine and sine are cached here because calculFoyer reads them, so they must be set
			// before line 444.
			cosAlpha = Math.cos(theAlpha);
			sinAlpha = Math.sin(theAlpha);
			this.calculFoyer();
			// Clipping is computed last, after the foci, so every field it may read is already
			// set.
			this.setClipping(this.makeClipping());
		} else {
			throw new NotPossibleException();
		}
	}

	@Override
	public Ellipse2D clone() {
		// The clone shares center by reference rather than copying it.
		final Ellipse2D figure = (Ellipse2D) super.clone();
		figure.center = center;
		figure.radius1 = radius1;
		figure.radius2 = radius2;
		figure.alpha = alpha;
		figure.cosAlpha = cosAlpha;
		figure.sinAlpha = sinAlpha;
		figure.objNumeric = new ObjNumericEllipse2D();
		figure.objNumeric.setObj(figure);
		return figure;
	}

	@Override
	public final boolean equals(final Object obj) {
		// Equality is exact on center, both radii and alpha. The same shape described with alpha
		// shifted by 2π, or with the radii swapped and alpha turned by π/2, is therefore not
		// equal.
		boolean res = true;
		if (this == obj) {
			res = true;
		} else {
			if (obj instanceof Ellipse2D) {
				final Ellipse2D ellipse2D = (Ellipse2D) obj;
				final boolean memeAbsisse = center.equals(ellipse2D.center);
				final boolean memeRayon1 = Double.compare(radius1,
						ellipse2D.radius1) == 0;
				final boolean memeRayon2 = Double.compare(radius2,
						ellipse2D.radius2) == 0;
				final boolean memeAlpha = Double.compare(alpha,
						ellipse2D.alpha) == 0;
				res = memeAbsisse && memeRayon1 && memeRayon2 && memeAlpha;
			} else {
				res = false;
			}
		}
		return res;
	}

	/**
	 * Returns the rotation angle.
	 *
	 * @return the rotation angle
	 */
	public final double getAlpha() {
		return alpha;
	}

	/**
	 * Returns the center.
	 *
	 * @return the center
	 */
	public final Point2D getCenter() {
		return center;
	}

	@Override
	public List<AbstractLine<?>> getElements() {
		final List<AbstractLine<?>> liste = new ArrayList<>();
		liste.add(this);
		return liste;
	}

	/**
	 * Returns the first foyer.
	 *
	 * @return the first foyer
	 */
	public final Point2D getFoyer1() {
		return foyer1;
	}

	/**
	 * Returns the second foyer.
	 *
	 * @return the second foyer
	 */
	public final Point2D getFoyer2() {
		return foyer2;
	}

	/**
	 * Returns the lowest point.
	 *
	 * @return the lowest point
	 */
	public final Point2D getPointBottom() {
		return Resolution.getPointBottom(this);
	}

	/**
	 * Returns the most left point.
	 *
	 * @return the most left point
	 */
	public final Point2D getPointLeft() {
		return Resolution.getPointLeft(this);
	}

	@Override
	public List<Point2D> getPointListMiddleElem() {
		final List<Point2D> liste = new ArrayList<>();
		// These are four points at quarter turns of the parameter, starting from 0.
		final Point2D point0 = this.makePoint(0);
		final Point2D point1 = this.makePoint(Math.PI / 2.);
		final Point2D point2 = this.makePoint(Math.PI);
		final Point2D point3 = this.makePoint(3. * Math.PI / 2.);
		liste.add(point0);
		liste.add(point1);
		liste.add(point2);
		liste.add(point3);
		return liste;
	}

	/**
	 * Returns the most right point.
	 *
	 * @return the most right point
	 */
	public final Point2D getPointRight() {
		return Resolution.getPointRight(this);
	}

	/**
	 * Returns the most top point.
	 *
	 * @return the most top point
	 */
	public final Point2D getPointTop() {
		return Resolution.getPointTop(this);
	}

	/**
	 * Returns the first radius.
	 *
	 * @return the first radius
	 */
	public final double getRadius1() {
		return radius1;
	}

	/**
	 * Returns the second radius.
	 *
	 * @return the second radius
	 */
	public final double getRadius2() {
		return radius2;
	}

	@Override
	public final double getValueEnd() {
		return objNumeric.getValueEnd();
	}

	@Override
	public final double getValueStart() {
		return objNumeric.getValueStart();
	}

	@Override
	public final int hashCode() {
		// alpha is left out of the hash, which keeps it consistent with equals. Example: radii 2
		// and 3.5 add (int) (2000 + 3500) = 5500 to the center's hash.
		return center.hashCode()
				+ (int) (radius1 * HASH_CODE + radius2 * HASH_CODE);
	}

	/**
	 * Returns the parameter related to this point, computed as the angle of
	 * the point relative to the center once the rotation is removed and the
	 * coordinates are divided by the radii.
	 *
	 * @param point
	 *            not null point on this ellipse
	 * @return the parameter
	 * @exception NullVector2DException
	 *                if given point is the center of this ellipse
	 */
	public final double makeAngle(final Point2D point) throws NullVector2DException {
		// This inverts the parametrization: undo the rotation about the center, then divide by the
		// radii. Example: center (0, 0), radii 2 and 1, alpha 0 and point (0, 1) give the vector
		// (0, 1).
		final Point2D rotatePoint = point.rotate(center, -alpha);
		final double x0 = (rotatePoint.abscisse - center.abscisse) / radius1;
		final double y0 = (rotatePoint.ordonnee - center.ordonnee) / radius2;
		return (new Vector2D(x0, y0)).getAngle();
	}

	/**
	 * Returns a list of tangent parallel curve with given radius.
	 *
	 * @param radius the radius
	 * @return the parallel curve list
	 * @exception NotPossibleException
	 *                if no parallel curve can be created
	 */
	public final List<EllipseCurveParallel> makeParallelForTangent(final double radius)
			throws NotPossibleException {
		// The first curve, with radius as given, is always returned. The opposite-signed one is
		// added only when radius is strictly below both radii. Example: radii 5 and 3 give two
		// curves with radius 2, but only one with radius 3.
		final List<EllipseCurveParallel> liste = new ArrayList<>();
		final EllipseCurveParallel parallel1 = new EllipseCurveParallel(this, radius);
		liste.add(parallel1);
		if (radius1 > radius && radius2 > radius) {
			final EllipseCurveParallel parallel2 = new EllipseCurveParallel(this, -radius);
			liste.add(parallel2);
		}
		return liste;
	}

	@Override
	public final Point2D makePoint(final double angle) {
		return objNumeric.makePoint(angle);
	}

	/**
	 * Calculate foyer.
	 */
	private void calculFoyer() {
		// The foci lie on the longer axis at distance sqrt(a² − b²) from the center; radius1 runs
		// along (cos alpha, sin alpha) and radius2 along (−sin alpha, cos alpha). Example: radii 5
		// and 3, alpha 0 and center at the origin give foci (4, 0) and (−4, 0). Equal radii fall
		// in the else branch with both foci at the center.
		if (radius1 > radius2) {
			final double focus = Math.sqrt(radius1 * radius1 - radius2
					* radius2);
			final double x1 = focus * cosAlpha + center.abscisse;
			final double y1 = focus * sinAlpha + center.ordonnee;
			foyer1 = new Point2D(x1, y1);
			final double x2 = -focus * cosAlpha + center.abscisse;
			final double y2 = -focus * sinAlpha + center.ordonnee;
			foyer2 = new Point2D(x2, y2);
		} else {
			final double focus = Math.sqrt(radius2 * radius2 - radius1
					* radius1);
			final double x1 = -focus * sinAlpha + center.abscisse;
			final double y1 = focus * cosAlpha + center.ordonnee;
			foyer1 = new Point2D(x1, y1);
			final double x2 = focus * sinAlpha + center.abscisse;
			final double y2 = -focus * cosAlpha + center.ordonnee;
			foyer2 = new Point2D(x2, y2);
		}
	}
}
