/*
 * Finds where a CloseLine2D crosses other shapes by asking each of its sides in turn and gathering
 * their points through UtilsList.addAll. Most typed overloads go through inter. The parallel
 * ellipse curve instead goes to Resolution, with the owner viewed as an AbstractCurve. The generic
 * HasIntersection overload hands the call back to the other shape, with this outline as argument,
 * so that shape's own type-specific code runs.
 */
package fr.zalrolor.around;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.familly.AbstractCurve;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

final class ObjIntersectionAround2D extends AbstractObjTechnicalCut<CloseLine2D> implements IsTechnicalIntersection<CloseLine2D> {

	private static final long serialVersionUID = -2466449935992975258L;

	public ObjIntersectionAround2D() {

	}

	@Override
	public List<Point2D> intersection(final ArcCircle2D pArcCircle2D, final boolean pFocus) {
		return inter(pArcCircle2D, pFocus);
	}

	@Override
	public List<Point2D> intersection(final ArcEllipse2D pArcEllipse2D, final boolean pFocus) {
		return inter(pArcEllipse2D, pFocus);
	}

	@Override
	public List<Point2D> intersection(final Circle2D pCircle2D, final boolean pFocus) {
		return inter(pCircle2D, pFocus);
	}

	@Override
	public List<Point2D> intersection(final Ellipse2D pEllipse2D, final boolean pFocus) {
		return inter(pEllipse2D, pFocus);
	}

	@Override
	public List<Point2D> intersection(final EllipseCurveParallel pEllipseCurveParallel, final boolean pFocus) {
		// The owner is cast to AbstractCurve for Resolution, and pFocus is passed on unchanged.
		return Resolution.intersection(pEllipseCurveParallel, (AbstractCurve) getObj(), pFocus);
	}

	@Override
	public List<Point2D> intersection(final HalfStraightLine2D pHalfStraightLine2D, final boolean pFocus) {
		return inter(pHalfStraightLine2D, pFocus);
	}

	@Override
	public List<Point2D> intersection(final HasIntersection pLine2D, final boolean pFocus) {
		// Reverse dispatch: the other shape picks its own overload for CloseLine2D, so no choice
		// by its runtime type is needed here.
		return pLine2D.intersection(getObj(), pFocus);
	}

	@Override
	public List<Point2D> intersection(final Rectangle2D pRectangle2D, final boolean pFocus) {
		return inter(pRectangle2D, pFocus);
	}

	@Override
	public List<Point2D> intersection(final Segment2D pSegment2D, final boolean pFocus) {
		return inter(pSegment2D, pFocus);
	}

	@Override
	public List<Point2D> intersection(final StraightLine2D pStraightLine2D, final boolean pFocus) {
		return inter(pStraightLine2D, pFocus);
	}

	private List<Point2D> inter(final HasIntersection pTest, final boolean pFocus) {
		final List<Point2D> result = new ArrayList<Point2D>();
		// Sides are asked in list order, with pTest and pFocus passed through; an empty list gives
		// an empty result.
		for (AbstractExtremityLine<?> cur : getObj().getList()) {
			UtilsList.addAll(result, cur.intersection(pTest, pFocus));
		}
		return result;
	}
}
