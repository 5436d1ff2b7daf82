/*
 * Answers intersection queries for an ellipse-parallel curve against each curve type. Every typed
 * overload hands the owning curve and the other curve to the matching Resolution.intersection,
 * passing the nearest flag through unchanged. The HasIntersection overload reverses the call
 * instead, so other curve types handle the pair themselves.
 */
package fr.zalrolor.curveparallel;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * Object to calculate intersection.
 */
final class ObjIntersectionEllipseCurveParallel extends
		AbstractObjTechnicalCut<EllipseCurveParallel> implements
		IsTechnicalIntersection<EllipseCurveParallel> {

	private static final long serialVersionUID = -4135691090015049548L;

	/**
	 * Constructor.
	 */
	public ObjIntersectionEllipseCurveParallel() {
		super();
	}

	/**
	 * Java picks the overload from the argument's static type, so a curve held only as
	 * HasIntersection reaches the reversed overload even if a Resolution case exists for its
	 * class.
	 */
	@Override
	public List<Point2D> intersection(final ArcCircle2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	@Override
	public List<Point2D> intersection(final ArcEllipse2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	@Override
	public List<Point2D> intersection(final Circle2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	@Override
	public List<Point2D> intersection(final Ellipse2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	/**
	 * Also covers two parallel curves, including a curve intersected with itself.
	 */
	@Override
	public List<Point2D> intersection(final EllipseCurveParallel curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	@Override
	public List<Point2D> intersection(final HalfStraightLine2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	/**
	 * Double dispatch: the other curve receives this owning EllipseCurveParallel and chooses its
	 * own method for it, so the result depends on that curve's implementation.
	 */
	@Override
	public List<Point2D> intersection(final HasIntersection curve, final boolean nearest) {
		return curve.intersection(this.getObj(), nearest);
	}

	@Override
	public List<Point2D> intersection(final Rectangle2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	@Override
	public List<Point2D> intersection(final Segment2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}

	@Override
	public List<Point2D> intersection(final StraightLine2D curve, final boolean nearest) {
		return Resolution.intersection(this.getObj(), curve, nearest);
	}
}
