/*
 * Finds the intersection points of the attached half line with other shapes. For most shape types
 * the call is turned around onto the other shape, passing the half line as the argument, so that
 * shape's own code does the work; elliptic parallel curves go through Resolution. Only the
 * half-line and straight-line cases are solved here. Both figures are extended to full straight
 * lines, their single crossing is found, and it is kept only if it lies on each original figure.
 * Parallel inputs give an empty list.
 */
package fr.zalrolor.halfstraightline;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.familly.AbstractCurve;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the intersection.
 * 
 *
 */
final class ObjIntersectionHalfStraightLine2D
	extends AbstractObjTechnicalCut<HalfStraightLine2D>
	implements IsTechnicalIntersection<HalfStraightLine2D> {

	/** The serial version identifier. */
	private static final long serialVersionUID = -3799142551846561589L;

	/** Constructor. */
	public ObjIntersectionHalfStraightLine2D() {
	}

	/** {@inheritDoc} */
	@Override
	public List<Point2D> intersection(final ArcCircle2D arc, final boolean mustBeIn) {
		// The arc's own half-line intersection produces the result, so the meaning of mustBeIn
		// comes from that class.
		return arc.intersection(getObj(), mustBeIn);
	}

	/** {@inheritDoc} */
	@Override
	public List<Point2D> intersection(final ArcEllipse2D element, final boolean mustBeIn) {
		return element.intersection(getObj(), mustBeIn);
	}

	@Override
	public List<Point2D> intersection(final Circle2D circle, final boolean mustBeIn) {
		return circle.intersection(getObj(), mustBeIn);
	}

	@Override
	public List<Point2D> intersection(final Ellipse2D ellipse, final boolean mustBeIn) {
		return ellipse.intersection(getObj(), mustBeIn);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List<Point2D> intersection(final EllipseCurveParallel ellipseParallel, final boolean mustBeIn) {
		// The half line is cast to the raw AbstractCurve type to match the general curve solver's
		// signature.
		return Resolution.intersection(ellipseParallel, (AbstractCurve) getObj(), mustBeIn);
	}

	/** {@inheritDoc} */
	@Override
	public List<Point2D> intersection(final HalfStraightLine2D hs, final boolean mustBeIn) {
		final List<Point2D> list = new ArrayList<>();
		// Parallel half lines, even overlapping ones, yield an empty list; no shared stretch is
		// reported.
		if (!getObj().isParallel(hs)) {
			// Both half lines are extended to full straight lines from their origin and direction,
			// so the general line-line solver can be reused.
			final StraightLine2D ds = new StraightLine2D(getObj().getPoint(), getObj().getDirectorVector());
			final StraightLine2D ds2 = new StraightLine2D(hs.getPoint(), hs.getDirectorVector());
			final List<Point2D> intersection = ds.intersection(ds2, mustBeIn);
			// 1 intersection
			if (intersection.size() == 1) {
				// Non-parallel lines cross at exactly one point, so any other count is treated as
				// impossible and raises NeverHappendException.
				final Point2D point2D = intersection.get(0);
				// The crossing of the extended lines may lie behind either origin, and belongs
				// rejects it then. For origins (0,0) with direction (1,0) and (5,-1) with
				// direction (0,-1), the lines cross at (5,0). That point is behind the second
				// origin, so the result is empty.
				if (getObj().belongs(point2D) && hs.belongs(point2D)) {
					return intersection;
				}
			} else {
				throw new NeverHappendException();
			}
		}
		return list;
	}
	/** {@inheritDoc} */
	@Override
	public List<Point2D> intersection(final HasIntersection hasIntersection, final boolean mustBeIn) {
		return hasIntersection.intersection(getObj(), mustBeIn);
	}

	@Override
	public List<Point2D> intersection(final Rectangle2D rectangle, final boolean mustBeIn) {
		return rectangle.intersection(getObj(), mustBeIn);
	}
	/** {@inheritDoc} */
	@Override
	public List<Point2D> intersection(final Segment2D s, final boolean mustBeIn) {
		return s.intersection(getObj(), mustBeIn);
	}

	/** {@inheritDoc} */
	@Override
	public List<Point2D> intersection(final StraightLine2D ds, final boolean mustBeIn) {
		final List<Point2D> list = new ArrayList<>();
		// A half line parallel to the straight line yields an empty list.
		if (!getObj().isParallel(ds)) {
			final StraightLine2D ds2 = new StraightLine2D(getObj().getPoint(), getObj().getDirectorVector());
			final List<Point2D> intersection = ds.intersection(ds2, mustBeIn);
			// 1 intersection
			if (intersection.size() == 1) {
				final Point2D point2D = intersection.get(0);
				// The crossing is kept only if it is not behind the half line's origin. For origin
				// (0,0) with direction (1,0) and the vertical line x=-2, the crossing (-2,0) lies
				// behind, so the result is empty.
				if (getObj().belongs(point2D) && ds.belongs(point2D)) {
					return intersection;
				}
			} else {
				throw new NeverHappendException();
			}
		}
		return list;
	}

}
