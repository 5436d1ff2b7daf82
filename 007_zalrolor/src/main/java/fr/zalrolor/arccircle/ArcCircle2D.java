package fr.zalrolor.arccircle;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.Utils;

/**
 * Arc of circle with a center, a radius, and start and end angles in radians. The arc runs from
 * angleStart up to angleEnd. Distance, clipping and intersection work is done by the helper
 * objects passed to super.
 */
public final class ArcCircle2D extends AbstractExtremityLine<ArcCircle2D> {
	private static final int HASHCODE = 1000;
	private static final long serialVersionUID = -5881252865587500775L;

	/** un tour complet en radian. */
	private static final double DEUX_PI = 2 * Math.PI;

	/** angle de fin en radian. */
	double angleEnd;

	/** angle du dÃ©but en radian. */
	double angleStart;

	/** le centre de l'arc. */
	Point2D center;

	/** le rayon du cercle. */
	double radius;

	/**
	 * Constructor.
	 * 
	 * @param point
	 *            le centre du cercle.
	 * @param radius
	 *            le rayon.
	 * @param angleStart
	 *            l'angle de dÃ©but (entre 0 et 2Â¶ en radian)
	 * @param angleEnd
	 *            l'angle de fin en radian (toujours supÃ©rieur Ã  l'angle de dÃ©but
	 *            avec une diffÃ©rence de 2Â¶).
	 * @throws NotPossibleException
	 *             longeur trop petite.
	 */
	public ArcCircle2D(final Point2D point, final double radius, final double angleStart, final double angleEnd)
			throws NotPossibleException {
		// Every helper is bound to this before any field is set, because makeClipping reads the
		// arc through getObj().
		super(new ObjDistanceArcCircle2D(), new ObjTransformArcCircle2D(), new ObjPersistanceArcCircle2D(),
				new ObjFinishArcCircle2D(), new ObjIntersectionArcCircle2D(), new ObjExtremityArcCircle2D(),
				new ObjOperationArcCircle(), new ObjUtilityArcCircle2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjPersistanceTechnical().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjTechnicalExtremity().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjTechnicalUtility().setObj(this);
		this.angleStart = angleStart;
		this.angleEnd = angleEnd;
		// The angles are normalised before the span is checked. Equal angles become a full turn,
		// so an arc from 1 to 1 is accepted as a whole circle.
		initializeAngle();
		final double delta = Utils.floor(this.angleEnd - this.angleStart);
		if (Double.compare(radius, 0) > 0 && Double.compare(delta, 0) > 0) {
			// center and radius must be set before the points, because makePoint and makeAngle
			// read them.
			center = point;
			this.radius = radius;
			// The setters recompute both angles from the points through makeAngle, so the stored
			// angles come from Vector2D rather than from the arguments.
			setFirstPoint(makePoint(angleStart));
			setSecondPoint(makePoint(angleEnd));
			setClipping(makeClipping());
		} else {
			throw new NotPossibleException();
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param point
	 *            le centre du cercle.
	 * @param radius
	 *            le rayon.
	 * @param firstPoint
	 *            le premier point.
	 * @param secondPoint
	 *            le second point.
	 * @throws NotPossibleException
	 *             longeur trop petite.
	 */
	public ArcCircle2D(final Point2D point, final double radius, final Point2D firstPoint, final Point2D secondPoint)
			throws NotPossibleException {
		super(new ObjDistanceArcCircle2D(), new ObjTransformArcCircle2D(), new ObjPersistanceArcCircle2D(),
				new ObjFinishArcCircle2D(), new ObjIntersectionArcCircle2D(), new ObjExtremityArcCircle2D(),
				new ObjOperationArcCircle(), new ObjUtilityArcCircle2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjPersistanceTechnical().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjTechnicalExtremity().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjTechnicalUtility().setObj(this);
		if (Double.compare(radius, 0) > 0) {
			try {
				// center must be set before the setters, which compute each angle from the vector
				// running from center to the point.
				center = point;
				this.radius = radius;
				makeAngle(firstPoint);
				makeAngle(secondPoint);
				setFirstPoint(firstPoint);
				setSecondPoint(secondPoint);
				angleStart = makeAngle(firstPoint);
				angleEnd = makeAngle(secondPoint);
				initializeAngle();
				setClipping(makeClipping());
			} catch (NullVector2DException e) {
				throw new NotPossibleException(e);
			}
		} else {
			throw new NotPossibleException();
		}
	}

	/**
	 * Clone.
	 * 
	 * @return le nouvel objet.
	 */
	@Override
	public ArcCircle2D clone() {
		// The clone keeps the same center reference. Setting its points again recomputes its
		// angles.
		try {
			final ArcCircle2D arcCircle = (ArcCircle2D) super.clone();
			arcCircle.angleEnd = angleEnd;
			arcCircle.angleStart = angleStart;
			arcCircle.center = center;
			arcCircle.setFirstPoint(getFirstPoint());
			arcCircle.setSecondPoint(getSecondPoint());
			arcCircle.radius = radius;
			return arcCircle;
		} catch (CloneNotSupportedException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * Teste l'Ã©galitÃ©.
	 * 
	 * @param obj
	 *            objet Ã  tester.
	 * @return vrai si l'Ã©galitÃ©.
	 */
	@Override
	public boolean equals(final Object obj) {
		// Equality compares center, radius and both angles with exact Double.compare, so 0.0 and
		// -0.0 differ. The end points are not compared.
		boolean rv = true;
		if (this != obj) {
			rv = false;
			if (obj instanceof ArcCircle2D) {
				final ArcCircle2D arcCircle = (ArcCircle2D) obj;
				final boolean firstVal = center.equals(arcCircle.center);
				final boolean secondVal = Double.compare(radius, arcCircle.radius) == 0;
				final boolean thirdVal = Double.compare(angleStart, arcCircle.angleStart) == 0;
				boolean fourthVal = false;
				fourthVal = Double.compare(angleEnd, arcCircle.angleEnd) == 0;
				rv = firstVal && secondVal && thirdVal && fourthVal;
			}
		}
		return rv;
	}

	/**
	 * connait l'angle de fin.
	 * 
	 * @return l'angle de fin.
	 */
	public double getAngleEnd() {
		return angleEnd;
	}

	/**
	 * connait l'angle de dÃ©but.
	 * 
	 * @return l'angle de dÃ©but.
	 */
	public double getAngleStart() {
		return angleStart;
	}

	/**
	 * @return the center
	 */
	public Point2D getCenter() {
		return center;
	}

	/**
	 * connais le rayon.
	 * 
	 * @return le rayon.
	 */
	public double getRadius() {
		return radius;
	}

	/**
	 * Connais le hashcode.
	 * 
	 * @return le hashcode.
	 */
	@Override
	public int hashCode() {
		final int valCenter = center.hashCode();
		// Values are scaled by HASHCODE and truncated: radius 2.5 gives 2500, and 0.0015 gives 1.
		// The sum may overflow and wrap.
		final int valRadius = (int) (radius * HASHCODE);
		final int valAngleStart = (int) (angleStart * HASHCODE);
		final int valAngleEnd = (int) (angleEnd * HASHCODE);
		return valCenter + valRadius + valAngleStart + valAngleEnd;
	}

	/**
	 * Fait l'angle d'une coordonnÃ©e par rapport au cercle.
	 * 
	 * @param point
	 *            le point sur le cercle.
	 * @return l'angle.
	 * @throws NullVector2DException
	 *             vecteur nul.
	 */
	public double makeAngle(final Point2D point) throws NullVector2DException {
		// Fails with NullVector2DException when Vector2D cannot give an angle.
		return new Vector2D(center, point).getAngle();
	}

	/**
	 * change le premier point.
	 */
	@Override
	public void setFirstPoint(final Point2D point) {
		// The angle is recomputed and renormalised on every change. A NullVector2DException
		// becomes the unchecked NeverHappendException.
		try {
			super.setFirstPoint(point);
			angleStart = makeAngle(point);
			initializeAngle();
		} catch (NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * change le second point.
	 */
	@Override
	public void setSecondPoint(final Point2D point) {
		try {
			super.setSecondPoint(point);
			angleEnd = makeAngle(point);
			initializeAngle();
		} catch (NullVector2DException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * Donnne le point avec un angle.
	 * 
	 * @param angle
	 *            l'angle.
	 * @return le nouveau point du cercle.
	 */
	Point2D makePoint(final double angle) {
		// Example: center (1, 1), radius 2 and angle π/2 give about (1, 3), since cos(π/2) is not
		// exactly 0 in double.
		final double abscisse = center.abscisse + radius * Math.cos(angle);
		final double ordonnee = center.ordonnee + radius * Math.sin(angle);
		return new Point2D(abscisse, ordonnee);
	}

	/**
	 * prÃ©pare la dÃ©finition de l'angle.
	 */
	private void initializeAngle() {
		// Both angles are shifted by one turn only, when they lie wholly at or above 2π or at or
		// below 0. Then angleEnd gains a turn if it does not pass angleStart: 3π/2 and π/2 give
		// angleEnd 5π/2, a span of π. A span still above one turn, such as 0 to 3π, is cut to π.
		if (angleStart < angleEnd && angleStart >= DEUX_PI) {
			angleStart -= DEUX_PI;
			angleEnd -= DEUX_PI;
		}
		if (angleStart < angleEnd && angleEnd <= 0) {
			angleStart += DEUX_PI;
			angleEnd += DEUX_PI;
		}
		double angleReal = angleEnd;
		if (angleStart >= angleEnd) {
			angleReal += DEUX_PI;
		}
		if (Double.compare(Utils.floor(angleReal - angleStart - DEUX_PI), 0) > 0) {
			angleEnd = angleReal - DEUX_PI;
		} else {
			angleEnd = angleReal;
		}
	}
}
