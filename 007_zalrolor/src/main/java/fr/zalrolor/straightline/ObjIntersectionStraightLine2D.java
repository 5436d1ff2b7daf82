/*
 * Finds the intersection points between the wrapped straight line and other shapes. For most shape
 * types the call is handed back to that shape's own intersection method with this line, so the
 * computation lives with the other shape. Ellipse parallel curves go to Resolution instead. Only
 * the line-line case is solved here, in slope-intercept form.
 */
package fr.zalrolor.straightline;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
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
import fr.zalrolor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulation of StraightLine2D.
 */
final class ObjIntersectionStraightLine2D extends AbstractObjTechnicalCut<StraightLine2D> implements IsTechnicalIntersection<StraightLine2D> {
    /**
     * Determinist id.
     */
    private static final long serialVersionUID = 3432648622634848721L;

    /**
     * Constructor.
     *
     */
    public ObjIntersectionStraightLine2D() {
    }

    /**
     * Passes pTrueLine through unchanged; its meaning is defined by the receiving shape.
     */
    @Override
    public List<Point2D> intersection(final ArcCircle2D pArcCircle2D, final boolean pTrueLine) {
        return pArcCircle2D.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final ArcEllipse2D pArcEllipse2D, final boolean pTrueLine) {
        return pArcEllipse2D.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final Circle2D pCircle2D, final boolean pTrueLine) {
        return pCircle2D.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final Ellipse2D pEllipse2D, final boolean pTrueLine) {
        return pEllipse2D.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final EllipseCurveParallel pEllipseCurveParallel2D, final boolean pTrueLine) {
        // The line is cast to AbstractCurve so that Resolution receives it as a generic curve.
        return Resolution.intersection(pEllipseCurveParallel2D, (AbstractCurve) this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final HalfStraightLine2D pHalfStraightLine2D, final boolean pTrueLine) {
        return pHalfStraightLine2D.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final HasIntersection pHasIntersection, final boolean pTrueLine) {
        return pHasIntersection.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final Rectangle2D pRectangle2D, final boolean pTrueLine) {
        return pRectangle2D.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final Segment2D pIntersected, final boolean pTrueLine) {
        return pIntersected.intersection(this.getObj(), pTrueLine);
    }

    @Override
    public List<Point2D> intersection(final StraightLine2D pStraightLine2D, final boolean pTrueLine) {
        // The result holds zero or one point. It stays empty when both lines are vertical or when
        // their slopes are equal.
        List<Point2D> result = new ArrayList<Point2D>();
        double abscissePoint1Vector = this.getObj().v.abscisse;
        double abscissePoint2Vector = pStraightLine2D.v.abscisse;
        // A direction whose x component gives zero after Utils.floor is handled as vertical,
        // because its slope vy/vx cannot be formed.
        double floorPoint1Abscisse = Utils.floor(abscissePoint1Vector);
        double floorPoint2Abscisse = Utils.floor(abscissePoint2Vector);
        if (Double.compare(floorPoint1Abscisse, 0) == 0 || Double.compare(floorPoint2Abscisse, 0) == 0) {
            // When both lines are vertical they are parallel or the same line, so this branch is
            // skipped and the empty list is returned.
            if (Double.compare(floorPoint1Abscisse, 0) != 0 || Double.compare(floorPoint2Abscisse, 0) != 0) {
                if (Double.compare(floorPoint1Abscisse, 0) == 0) {
                    // This line is x = x0, and the other line's intercept is b2 = py - (px/vx)*vy.
                    // Example: this line through (2,0) with direction (0,1), the other through
                    // (0,1) with direction (1,1): a2 = 1 and b2 = 1, so the point is (2, 3).
                    double x0 = this.getObj().p.abscisse;
                    double a2 = pStraightLine2D.v.ordonnee / pStraightLine2D.v.abscisse;
                    double b2 = pStraightLine2D.p.ordonnee;
                    b2 -= (pStraightLine2D.p.abscisse / pStraightLine2D.v.abscisse) * pStraightLine2D.v.ordonnee;
                    double x, y;
                    x = x0;
                    y = a2 * x + b2;
                    Point2D newPoint = new Point2D(x, y);
                    result.add(newPoint);
                }
                if (Double.compare(floorPoint2Abscisse, 0) == 0) {
                    // This is the mirror case: the other line is vertical at its anchor's
                    // abscissa, and y comes from this line's equation y = a*x + b.
                    double a = this.getObj().v.ordonnee / this.getObj().v.abscisse;
                    double b = this.getObj().p.ordonnee;
                    b -= (this.getObj().p.abscisse / this.getObj().v.abscisse) * this.getObj().v.ordonnee;
                    double x0 = pStraightLine2D.p.abscisse;
                    double x, y;
                    x = x0;
                    y = a * x + b;
                    Point2D newPoint = new Point2D(x, y);
                    result.add(newPoint);
                }
            }
        } else {
            // When neither line is vertical, each is written as y = a*x + b with a = vy/vx and b =
            // py - (px/vx)*vy.
            double a = this.getObj().v.ordonnee / this.getObj().v.abscisse;
            double b = this.getObj().p.ordonnee;
            b -= (this.getObj().p.abscisse / this.getObj().v.abscisse) * this.getObj().v.ordonnee;
            double a2 = pStraightLine2D.v.ordonnee / pStraightLine2D.v.abscisse;
            double b2 = pStraightLine2D.p.ordonnee;
            b2 -= (pStraightLine2D.p.abscisse / pStraightLine2D.v.abscisse) * pStraightLine2D.v.ordonnee;
            // Equal slopes mean parallel or coincident lines, which give no point.
            if (Double.compare(a, a2) != 0) {
                // This solves a*x + b = a2*x + b2. Example: a line through (0,1) with direction
                // (1,1) gives a = 1 and b = 1; a line through (0,3) with direction (1,-1) gives a2
                // = -1 and b2 = 3; then x = (3-1)/(1+1) = 1 and y = 2.
                double x = (b2 - b) / (a - a2);
                double y = a * x + b;
                Point2D newPoint = new Point2D(x, y);
                result.add(newPoint);
            }
        }
        return result;
    }
}
