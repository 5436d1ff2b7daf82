/*
 * Answers intersection queries for the wrapped ArcEllipse2D by passing the arc and the other shape
 * to the matching Resolution.intersection overload, with the segment flag forwarded untouched.
 * Most overloads put the arc first. The EllipseCurveParallel case puts the curve first, and the
 * generic HasIntersection case turns the call around so the other object does the work. Each
 * method returns the list that its callee returns.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.familly.AbstractCurve;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * Intersection technical implementation for {@link ArcEllipse2D}.
 *
 * 
 */
final class ObjIntersectionArcEllipse2D extends AbstractObjTechnicalCut<ArcEllipse2D> implements
        IsTechnicalIntersection<ArcEllipse2D> {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = -1680597696711815407L;

    /**
     * 
     * Empty constructor.
     * 
     */
    public ObjIntersectionArcEllipse2D() {
        super();
        return;
    }

    @Override
    public List<Point2D> intersection(final ArcCircle2D circle, final boolean segment) {
        // Static overload resolution on the declared parameter type picks the solver for an
        // arc-ellipse with an arc-circle.
        return Resolution.intersection(this.getObj(), circle, segment);
    }

    @Override
    public List<Point2D> intersection(final ArcEllipse2D arcEllipse, final boolean segment) {
        return Resolution.intersection(this.getObj(), arcEllipse, segment);
    }

    @Override
    public List<Point2D> intersection(final Circle2D obj, final boolean segment) {
        return Resolution.intersection(this.getObj(), obj, segment);
    }

    @Override
    public List<Point2D> intersection(Ellipse2D obj, final boolean segment) {
        return Resolution.intersection(this.getObj(), obj, segment);
    }

    @Override
    public List<Point2D> intersection(final EllipseCurveParallel curvePara, final boolean segment) {
        // Here the arc goes second and is cast to AbstractCurve, so the overload that takes a
        // parallel curve and a general curve is selected rather than an arc-specific one.
        return Resolution.intersection(curvePara, (AbstractCurve) this.getObj(), segment);
    }

    @Override
    public List<Point2D> intersection(HalfStraightLine2D obj, final boolean segment) {
        return Resolution.intersection(this.getObj(), obj, segment);
    }

    @Override
    public List<Point2D> intersection(final HasIntersection obj, final boolean segment) {
        // Double dispatch: the other object's own intersection(ArcEllipse2D, boolean) is called,
        // so its concrete type chooses the algorithm, and the boolean is forwarded unchanged.
        return obj.intersection(this.getObj(), segment);
    }

    @Override
    public List<Point2D> intersection(final Rectangle2D rectangle, final boolean segment) {
        // Rectangles also go straight to Resolution, and this class does no splitting into sides.
        return Resolution.intersection(this.getObj(), rectangle, segment);
    }

    @Override
    public List<Point2D> intersection(final Segment2D segment2, final boolean segment) {
        return Resolution.intersection(this.getObj(), segment2, segment);
    }

    @Override
    public List<Point2D> intersection(final StraightLine2D obj, final boolean segment) {
        return Resolution.intersection(this.getObj(), obj, segment);
    }

}
