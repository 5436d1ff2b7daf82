package fr.zalrolor.arcellipse;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.IsNumeric;
import fr.zalrolor.resolve.IsTechnicalNumeric;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.utils.Utils;

/**
 * Ellipse arc.
 */
public final class ArcEllipse2D extends AbstractExtremityLine<ArcEllipse2D> implements IsNumeric {

	/**
	 * Point and center are scaled by the same factor before use in makeAngle. Only the direction
	 * of the offset counts, so the angle does not change.
	 */
	private static final int MAKE_ANGLE = 1000;
	/**
	 * Radii and angles are multiplied before the int cut, so differences down to 0.001 can change
	 * the hash.
	 */
	private static final int HASH_CODE = 1000;
	/**
	 * SerialVersionUID.
	 */
	private static final long serialVersionUID = -6238523040839595134L;
	/**
	 * Package-private so the technical objects of this package read them directly. After
	 * initializeAngle, angleEnd is always greater than angleStart.
	 */
	double radius1;
	double radius2;
	double alpha;
	double cosAlpha;
	double sinAlpha;
	double angleStart;
	double angleEnd;
	Point2D center;
	private IsTechnicalNumeric<ArcEllipse2D> objNumeric;

	/**
	 * Constructor with all parameters.
	 * 
	 * @param center     center of the ellispe.
	 * @param radius1    first raidus.
	 * @param radius2    second radius.
	 * @param angleStart angle at start of clipping.
	 * @param angleEnd   angle at end of clipping.
	 * @param alpha      angle between the axe  and the abscissa axe.
	 * @throws NotPossibleException any radius is null or negative.
	 */
	public ArcEllipse2D(Point2D center, double radius1, double radius2, double angleStart, double angleEnd, double alpha)
			throws NotPossibleException {
		// Each technical object gets setObj(this) before any field is used. objNumeric must exist
		// before makePoint is called.
		super(new ObjDistanceArcEllipse2D(), new ObjTransformArcEllipse2D(), new ObjPersistanceArcEllipse2D(),
				new ObjFinishArcEllipse2D(), new ObjIntersectionArcEllipse2D(), new ObjExtremityArcEllipse2D(),
				new ObjOperationArcEllipse2D(), new ObjUtilityArcEllipse2D());

		// Create technical objects.
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjPersistanceTechnical().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjTechnicalExtremity().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjTechnicalUtility().setObj(this);
		objNumeric = new ObjNumericArcEllipse2D();
		objNumeric.setObj(this);

		// Variables initialization.
		this.angleStart = angleStart;
		this.angleEnd = angleEnd;
		initializeAngle();
		// Both radii must be strictly positive, otherwise NotPossibleException is thrown.
		if (Double.compare(radius1, 0d) > 0 && Double.compare(radius2, 0d) > 0) {
			this.center = center;
			this.radius1 = radius1;
			this.radius2 = radius2;
			this.alpha = alpha;
			this.cosAlpha = Math.cos(alpha);
			this.sinAlpha = Math.sin(alpha);
			// setFirstPoint and setSecondPoint recompute the angles from the built points, so the
			// center, radii and alpha must be set before them.
			setFirstPoint(makePoint(angleStart));
			setSecondPoint(makePoint(angleEnd));
			// The clipping is set last, after every field.
			super.setClipping(makeClipping());
		} else {
			throw new NotPossibleException();
		}
	}

	/**
	 * Constructor with radius, center and 2 points.
	 * 
	 * @param center     center of the ellispe.
	 * @param radius1    first raidus.
	 * @param radius2    second radius.
	 * @param firstPoint first point.
	 * @param secondPoint second point.
	 * @param alpha      alpha
	 * @throws NotPossibleException any radius is null or negative, or an angle
	 *                              cannot be computed from a point.
	 */
	public ArcEllipse2D(Point2D center, double radius1, double radius2, Point2D firstPoint, Point2D secondPoint,
			double alpha) throws NotPossibleException {
		super(new ObjDistanceArcEllipse2D(), new ObjTransformArcEllipse2D(), new ObjPersistanceArcEllipse2D(),
				new ObjFinishArcEllipse2D(), new ObjIntersectionArcEllipse2D(), new ObjExtremityArcEllipse2D(),
				new ObjOperationArcEllipse2D(), new ObjUtilityArcEllipse2D());

		// Create technical objects.
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjPersistanceTechnical().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjTechnicalExtremity().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjTechnicalUtility().setObj(this);
		objNumeric = new ObjNumericArcEllipse2D();
		objNumeric.setObj(this);

		// Variables initialization.
		if (Double.compare(radius1, 0d) > 0 && Double.compare(radius2, 0d) > 0) {
			try {
				this.center = center;
				this.radius1 = radius1;
				this.radius2 = radius2;
				this.alpha = alpha;
				this.cosAlpha = Math.cos(alpha);
				this.sinAlpha = Math.sin(alpha);
				// Each setter derives its angle from the point through makeAngle, which needs the
				// center, radii and alpha already set.
				makeAngle(firstPoint);
				makeAngle(secondPoint);
				setFirstPoint(firstPoint);
				setSecondPoint(secondPoint);
				angleStart = makeAngle(firstPoint);
				angleEnd = makeAngle(secondPoint);
				initializeAngle();
				super.setClipping(makeClipping());
			} catch (NullVector2DException e) {
				throw new NotPossibleException(e);
			}
		} else {
			throw new NotPossibleException();
		}
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public ArcEllipse2D clone() {
		try {
			// The center reference is shared with the clone. The end point setters recompute the
			// angles copied just above.
			final ArcEllipse2D clone = (ArcEllipse2D) super.clone();
			clone.objNumeric = new ObjNumericArcEllipse2D();
			clone.objNumeric.setObj(clone);

			clone.angleEnd = angleEnd;
			clone.angleStart = angleStart;
			clone.center = center;
			clone.setFirstPoint(this.getFirstPoint());
			clone.setSecondPoint(this.getSecondPoint());
			clone.radius1 = radius1;
			clone.radius2 = radius2;
			clone.alpha = alpha;
			clone.cosAlpha = cosAlpha;
			clone.sinAlpha = sinAlpha;
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean equals(Object candidat) {
		boolean result = true;
		if (this != candidat) {
			if (candidat instanceof ArcEllipse2D) {
				final ArcEllipse2D point = (ArcEllipse2D) candidat;
				final boolean ok1 = center.equals(point.center);
				final boolean ok2 = Double.compare(radius1, point.radius1) == 0;
				final boolean ok3 = Double.compare(radius2, point.radius2) == 0;
				// Angles are compared after Utils.floor; radii and alpha are compared exactly.
				final boolean ok4 = Double.compare(Utils.floor(angleStart), Utils.floor(point.angleStart)) == 0;
				final boolean ok5 = Double.compare(Utils.floor(angleEnd), Utils.floor(point.angleEnd)) == 0;
				final boolean ok6 = Double.compare(alpha, point.alpha) == 0;
				result = ok1 && ok2 && ok3 && ok4 && ok5 && ok6;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Get angle.
	 * 
	 * @return value.
	 */
	public double getAlpha() {
		return alpha;
	}

	/**
	 * Get angle end.
	 * 
	 * @return value.
	 */
	public double getAngleEnd() {
		return angleEnd;
	}

	/**
	 * Get angle start.
	 * 
	 * @return value.
	 */
	public double getAngleStart() {
		return angleStart;
	}

	/**
	 * Getter on the ellipse center.
	 * 
	 * @return ellipse's center.
	 */
	public Point2D getCenter() {
		return center;
	}

	/**
	 * Getter on the radius1.
	 * 
	 * @return radius1.
	 */
	public double getRadius1() {
		return radius1;
	}

	/**
	 * Getter on the radius2.
	 * 
	 * @return radius2.
	 */
	public double getRadius2() {
		return radius2;
	}

	/**
	 * Get the value end.
	 * 
	 * @return value
	 */
	@Override
	public double getValueEnd() {
		return objNumeric.getValueEnd();
	}

	/**
	 * Get the value begin.
	 * 
	 * @return value
	 */
	@Override
	public double getValueStart() {
		return objNumeric.getValueStart();
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int hashCode() {
		return center.hashCode() + getFirstPoint().hashCode() + getSecondPoint().hashCode()
				+ (int) (radius2 * HASH_CODE + radius1 * HASH_CODE + angleStart * HASH_CODE + angleEnd * HASH_CODE);
	}

	/**
	 * Make the angle from an ellipse point.
	 * 
	 * @param pt point to use.
	 * @return the angle associated with the point
	 * @throws NullVector2DException the point gives a null vector.
	 */
	public double makeAngle(final Point2D pt) throws NullVector2DException {
		// Utilisation d'un cercle auxiliaire.
		final Point2D pt1 = new Point2D(pt.abscisse * MAKE_ANGLE, pt.ordonnee * MAKE_ANGLE);
		final Point2D center1 = new Point2D(center.abscisse * MAKE_ANGLE, center.ordonnee * MAKE_ANGLE);

		// Calcul de l'angle
		final Point2D point = pt1.rotate(center1, -alpha);
		final double resultX = (point.abscisse - center1.abscisse) / radius1;
		final double resultY = (point.ordonnee - center1.ordonnee) / radius2;
		final Vector2D vect = new Vector2D(resultX, resultY);
		return vect.getAngle();
	}

	/**
	 * Return the point at a defined angle.
	 * 
	 * @param angle angle to use.
	 * @return point
	 */
	@Override
	public Point2D makePoint(double angle) {
		return objNumeric.makePoint(angle);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void setFirstPoint(final Point2D pt) {
		try {
			super.setFirstPoint(pt);
			// Renormalizes both angles, so angleEnd may change too.
			angleStart = makeAngle(pt);
			initializeAngle();
		} catch (NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void setSecondPoint(final Point2D pt) {
		try {
			super.setSecondPoint(pt);
			angleEnd = makeAngle(pt);
			initializeAngle();
		} catch (NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * Return the lowest point.
	 * 
	 * @return point.
	 */
	Point2D getPointBottom() {
		return Resolution.getPointBottom(this);
	}

	/**
	 * Return the leftest point.
	 * 
	 * @return point.
	 */
	Point2D getPointLeft() {
		return Resolution.getPointLeft(this);
	}

	/**
	 * Return the rightest point.
	 * 
	 * @return point.
	 */
	Point2D getPointRight() {
		return Resolution.getPointRight(this);
	}

	/**
	 * Return the highest point.
	 * 
	 * @return point.
	 */
	Point2D getPointTop() {
		return Resolution.getPointTop(this);
	}

	/**
	 * Normalize start and end angles.
	 */
	private void initializeAngle() {
		// Met les angles entre 0 et 2pi
		if (angleStart < angleEnd && angleStart >= (2d * Math.PI)) {
			angleStart -= 2d * Math.PI;
			angleEnd -= 2d * Math.PI;
		}

		// Met les angles entre 0 et 2pi
		if (angleStart < angleEnd && angleEnd <= 0d) {
			angleStart += 2d * Math.PI;
			angleEnd += 2d * Math.PI;
		}

		// Gestion d'un arc circle defini des l'angle startL
		double angleFinal2 = angleEnd;
		// A wrapping arc from 5.5 to 0.5 gets an end of 0.5 + 2π, about 6.78. Equal angles give a
		// full turn.
		if (angleStart >= angleEnd) {
			angleFinal2 = angleEnd + 2d * Math.PI;
		}

		// Gestion d'un arc circle defini de 0 a 2pi
		final double diff = Utils.floor(angleFinal2 - angleStart - 2d * Math.PI);
		if (Double.compare(diff, 0d) > 0) {
			angleFinal2 -= 2d * Math.PI;
		}

		angleEnd = angleFinal2;
	}

}
