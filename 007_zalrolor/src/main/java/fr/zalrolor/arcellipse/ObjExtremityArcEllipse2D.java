/*
 * Gives the middle point and the length of the ellipse arc. Both come from the arc's parametric
 * angles: the middle point through makePoint, and the length as a sum over the segments of
 * getRealSegmentList(true).
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.familly.AbstractObjExtremity;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.List;

/**
 * Extremity Object.
 */
final class ObjExtremityArcEllipse2D extends AbstractObjExtremity<ArcEllipse2D> {

	/** SerialVersionUID. */
	private static final long serialVersionUID = -5411931253244921547L;

	/**
	 * Default constructor.
	 */
	public ObjExtremityArcEllipse2D() {
		// EMPTY CODE
	}

	/**
	 * Get middle point.
	 * 
	 * @return point
	 */
	@Override
	public Point2D getMiddlePoint() {
		// This averages the parametric angles, not the arc length. Angles 0 and π/2 give the point
		// at π/4, which on an ellipse need not halve the arc.
		return getObj().makePoint((getObj().angleStart + getObj().angleEnd) / 2d);
	}

	/**
	 * Calculate length.
	 * 
	 * @return length
	 */
	@Override
	public double length() {
		// The length is the sum of the chord segments, so its accuracy depends on how many
		// segments that list holds.
		final List<Segment2D> segments = getObj().getRealSegmentList(true);
		double result = 0d;
		for (Segment2D segment : segments) {
			result += segment.length();
		}
		return result;
	}

}
