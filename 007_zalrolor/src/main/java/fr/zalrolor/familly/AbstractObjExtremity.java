/*
 * Holds the two end points of a line with extremities and lets callers step from one end to the
 * other. The points are stored exactly as given, with no copy and no null check.
 */
package fr.zalrolor.familly;

import fr.zalrolor.IsTechnicalExtremity;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

/**
 * This class implements obj of extremity line.
 *
 */
public abstract class AbstractObjExtremity<T extends AbstractExtremityLine<T>>
		extends AbstractObjTechnicalCut<T> implements IsTechnicalExtremity<T> {

	/** The serial version identifier. */
	private static final long serialVersionUID = -8435651833295100891L;
	/** The first point. */
	private Point2D pointFirst;
	/** The second point. */
	private Point2D pointSecond;

	/** {@inheritDoc} */
	@Override
	public final Point2D getFirstPoint() {
		return pointFirst;
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getNextPoint(final Point2D point) {
		// The point must not be null, since equals is called on it. Any point that does not equal
		// the first end, even one that matches neither end, yields the first end. For ends A and
		// B: getNextPoint(A) gives B, getNextPoint(B) gives A, and getNextPoint(C) gives A.
		Point2D nextPoint;
		if (point.equals(getFirstPoint())) {
			nextPoint = getSecondPoint();
		} else {
			nextPoint = getFirstPoint();
		}
		return nextPoint;
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getSecondPoint() {
		return pointSecond;
	}

	/** {@inheritDoc} */
	@Override
	public final void setFirstPoint(final Point2D point) {
		this.pointFirst = point;
	}

	/** {@inheritDoc} */
	@Override
	public final void setSecondPoint(final Point2D point) {
		this.pointSecond = point;
	}
}
