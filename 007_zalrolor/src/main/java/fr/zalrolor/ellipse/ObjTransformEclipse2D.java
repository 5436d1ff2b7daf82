/*
 * Builds transformed copies of the ellipse returned by getObj() and never changes it. Homothety,
 * rotation and translation move the center and adjust the radii or the axis angle, while symmetry
 * is handed to the mirror line.
 */
package fr.zalrolor.ellipse;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * This class is used to manage the basic transformations on an ellipse.
 */
final class ObjTransformEclipse2D extends AbstractObjTechnicalCut<Ellipse2D> implements IsTechnicalTransform<Ellipse2D> {

	/**
	 * Serial number.
	 */
	private static final long serialVersionUID = -7727192852612723259L;

	/**
	 * Default constructor.
	 */
	public ObjTransformEclipse2D() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unqualified-field-access")
	@Override
	public Ellipse2D homothety(final Point2D pointCenter, final double ratio) {
		try {
			Ellipse2D result = null;
			// A zero ratio returns an unchanged copy instead of collapsing to a point;
			// Double.compare treats -0.0 as different from 0d, so only positive zero takes that
			// branch.
			if (Double.compare(ratio, 0d) != 0) {
				final Point2D newCenter = getObj().getCenter().homothety(pointCenter, ratio);
				// Math.abs keeps radii positive, so ratio -2 with radius1 3 gives 6 around a
				// reflected center. The angle stays the same because an ellipse maps onto itself
				// under a half-turn.
				final double newRadius1 = getObj().getRadius1() * Math.abs(ratio);
				final double newRadius2 = getObj().getRadius2() * Math.abs(ratio);
				result = new Ellipse2D(newCenter, newRadius1, newRadius2, getObj().getAlpha());
			} else {
				result = new Ellipse2D(getObj().center, getObj().radius1, getObj().radius2,
						getObj().alpha);
			}
			return result;
		} catch (final NotPossibleException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Ellipse2D rotate(final Point2D center, final double angle) {
		try {
			final Point2D newCenter = getObj().getCenter().rotate(center, angle);
			double newAlpha = getObj().getAlpha() + angle;
			// Only values of 2π or more are reduced, so alpha 5.0 plus angle 2.0 gives 7.0, which
			// becomes about 0.7168; negative sums are left as they are.
			while (newAlpha >= 2d * Math.PI) {
				newAlpha = newAlpha - 2d * Math.PI;
			}
			return new Ellipse2D(newCenter, getObj().getRadius1(), getObj().getRadius2(), newAlpha);
		} catch (final NotPossibleException e) {
			throw new NeverHappendException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Ellipse2D symetry(final StraightLine2D straightLine) {
		// The line builds the mirrored ellipse.
		return straightLine.symetry(getObj());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Ellipse2D translation(final double deltaX, final double deltaY) {
		try {
			final Point2D newCenter = getObj().getCenter().translation(deltaX, deltaY);
			return new Ellipse2D(newCenter, getObj().getRadius1(), getObj().getRadius2(), getObj().getAlpha());
		} catch (final NotPossibleException e) {
			throw new NeverHappendException(e);
		}

	}

}
