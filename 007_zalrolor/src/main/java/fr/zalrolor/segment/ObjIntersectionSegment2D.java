package fr.zalrolor.segment;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCurve;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

/**
 * ObjIntersectionSegment2D description.
 *
 */
final class ObjIntersectionSegment2D extends AbstractObjTechnicalCut<Segment2D>
                                        implements IsTechnicalIntersection<Segment2D> {
    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = 6864353327406088346L;

    /**
     * Constructor.
     */
    public ObjIntersectionSegment2D() {
        super();
    }

    /**
     * @param arc to intersect.
     * @param bounded or not, true is bounded.
     * @return the intersection points of the arc.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.arccircle.ArcCircle2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final ArcCircle2D arc, final boolean bounded) {
        // Intersection does not depend on which shape asks, so the arc's own routine does the work
        // with this segment as argument.
        return arc.intersection(getObj(), bounded);
    }

    /**
     * @param arc to intersect.
     * @param bounded or not, true is bounded.
     * @return the intersection points of the arc.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.arcellipse.ArcEllipse2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final ArcEllipse2D arc, final boolean bounded) {
        // The elliptic arc computes the intersection against this segment.
        return arc.intersection(getObj(), bounded);
    }

    /**
     * @param circle to intersect.
     * @param bounded or not, true is bounded.
     * @return the intersection of the circle and the segment.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.circle.Circle2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final Circle2D circle, final boolean bounded) {
        // The circle computes the intersection against this segment.
        return circle.intersection(getObj(), bounded);
    }

    /**
     * @param ellipse to intersect.
     * @param bounded or not, true is bounded.
     * @return the intersection of the ellipse and the segment.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.ellipse.Ellipse2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final Ellipse2D ellipse, final boolean bounded) {
        // The ellipse computes the intersection against this segment.
        return ellipse.intersection(getObj(), bounded);
    }

    /**
     * @param parallel to intersect.
     * @param bounded or not, true is bounded.
     * @return the intersection points of the curve with the segment.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.curveparallel.EllipseCurveParallel, boolean)
     */
    @Override
    public List<Point2D> intersection(final EllipseCurveParallel parallel, final boolean bounded) {
        // The cast selects the Resolution.intersection overload that takes an AbstractCurve.
        return Resolution.intersection(parallel, (AbstractCurve) getObj(), bounded);
    }

    /**
     * @param halfLine to intersect.
     * @param bounded or not, true is bounded.
     * @return the list of points between the segment and the half line. The returned list is never null.
     * There is one point or none in the list.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.halfstraightline.HalfStraightLine2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final HalfStraightLine2D halfLine, final boolean bounded) {
        List<Point2D> list;

        list = new ArrayList<Point2D>();
        // Parallel shapes, collinear ones included, always give an empty list, so overlapping
        // collinear parts are never reported.
        if (getObj().isParallel(halfLine) == false) {
            try {
                final Vector2D vector;
                final List<Point2D> pointlist;
                final Point2D point;

                // The segment is widened to its supporting line, through the first point along
                // first-to-second, so the line-line routine can be reused. Its bounds are checked
                // afterwards.
                vector = new Vector2D(getObj().getFirstPoint(), getObj().getSecondPoint());
                pointlist = new StraightLine2D(getObj().getFirstPoint(), vector).
                        intersection(new StraightLine2D(halfLine.getPoint(), halfLine.getDirectorVector()), bounded);
                // Two non-parallel lines cross exactly once, so any other count is treated as an
                // internal error.
                if (pointlist.size() != 1) {       // la liste ne contient qu'un élément
                    throw new NeverHappendException();
                }
                point = pointlist.get(0);
                // The crossing counts only when it lies on both the segment and the half line. The
                // bounded flag reaches only the line call, so this check applies whatever its
                // value.
                if (getObj().belongs(point) && halfLine.belongs(point)) {
                    list = pointlist;
                }
            } catch (NullVector2DException e) {
                // A Segment2D never has equal endpoints, so the direction vector built from them
                // cannot be null.
                throw new NeverHappendException(e);
            }
        }
        return list;
    }

    /**
     * @param intersection to intersect.
     * @param bounded or not, true is bounded.
     * @return the intersection of the other shape and the segment.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.HasIntersection, boolean)
     */
    @Override
    public List<Point2D> intersection(final HasIntersection intersection, final boolean bounded) {
        // The other shape works out its own intersection with this segment, so the meaning of
        // bounded is the one that shape gives it.
        return intersection.intersection(getObj(), bounded);
    }

    /**
     * @param rectangle to intersect.
     * @param bounded or not, true is bounded.
     * @return the intersection of the rectangle and the segment.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.rectangle.Rectangle2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final Rectangle2D rectangle, final boolean bounded) {
       // The rectangle computes the intersection against this segment.
       return rectangle.intersection(getObj(), bounded);
    }

    /**
     * @param segment to intersect.
     * @param bounded or not, true is bounded.
     * @return the list of points between the segments. The returned list is never null.
     */
    @Override
    public List<Point2D> intersection(final Segment2D segment, final boolean bounded) {
        List<Point2D> list;

        list = new ArrayList<Point2D>();
        // Parallel or collinear segments give an empty list, even when they overlap.
        if (getObj().isParallel(segment) == false) {
            try {
                final Vector2D vector1;
                final Vector2D vector2;
                final List<Point2D> pointlist;
                final Point2D point;

                vector1 = new Vector2D(getObj().getFirstPoint(), getObj().getSecondPoint());
                // Both segments are turned into their supporting lines through their first points.
                // Their endpoints differ by construction, so neither vector is null.
                vector2 = new Vector2D(segment.getFirstPoint(), segment.getSecondPoint());
                pointlist = new StraightLine2D(getObj().getFirstPoint(), vector1).
                        intersection(new StraightLine2D(segment.getFirstPoint(), vector2), bounded);
                // Non-parallel supporting lines meet exactly once.
                if (pointlist.size() != 1) {       // la liste ne contient qu'un élément
                    throw new NeverHappendException();
                }
                point = pointlist.get(0);
                // The crossing of the two lines is kept only if it lies within both segments. For
                // example, (0,0)-(1,0) and (2,-1)-(2,1) cross at (2,0), which lies outside the
                // first segment, so the list is empty.
                if (getObj().belongs(point) && segment.belongs(point)) {
                    list = pointlist;
                }
            } catch (NullVector2DException e) {
                throw new NeverHappendException(e);
            }
        }
        return list;
    }

    /**
     * @param line to intersect.
     * @param bounded or not, true is bounded.
     * @return the list of points between the segment and the straight line.
     * The returned list is never null. There is one point or none in the list.
     * @see fr.zalrolor.IsTechnicalIntersection#intersection(fr.zalrolor.straightline.StraightLine2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final StraightLine2D line, final boolean bounded) {
        List<Point2D> list;

        list = new ArrayList<Point2D>();
        // A line parallel to the segment gives an empty list, even when the segment lies on it.
        if (getObj().isParallel(line) == false) {
            try {

                final Vector2D vector;
                final List<Point2D> pointlist;
                final Point2D point;

                vector = new Vector2D(getObj().getFirstPoint(), getObj().getSecondPoint());
                // The segment's supporting line meets the non-parallel line exactly once.
                pointlist = new StraightLine2D(getObj().getFirstPoint(), vector).intersection(line, bounded);
                if (pointlist.size() != 1) {       // la liste ne contient qu'un élément
                    throw new NeverHappendException();
                }
                point = pointlist.get(0);
                // The point is kept only if it lies within the segment's two endpoints.
                if (getObj().belongs(point) && line.belongs(point)) {
                    list = pointlist;
                }
            } catch (NullVector2DException e) {
                throw new NeverHappendException(e);
            }
        }
        return list;
    }
}
