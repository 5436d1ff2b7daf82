package fr.zalrolor.makers;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide some segments from points.
 */
public final class Segment2DMaker {

    /**
     * Constructor.
     */
    private Segment2DMaker() {
        super();
    }

    /**
     * Make a cross segment.
     * 
     * @param middlePoint
     *            the center.
     * @param width
     *            the width of the cross.
     * @param height
     *            the height of the cross.
     * @return the result of the operation.
     */
    public static List<Segment2D> makeCrossSegment(final Point2D middlePoint, final double width, final double height) {
        try {
            List<Segment2D> tablist = new ArrayList<>();
            Vector2D horizontal;
            Point2D beginpoint;
            Point2D lastpoint;

            if (Double.compare(width, 0d) != 0 && Double.compare(height, 0d) != 0) {
                horizontal = new Vector2D(-width / 2d, 0d);
                Vector2D tempposhor = new Vector2D(width / 2d, 0d);
                beginpoint = middlePoint.translation(horizontal);
                lastpoint = middlePoint.translation(tempposhor);

                tablist.add(new Segment2D(beginpoint, lastpoint));

                Vector2D tempneghigh = new Vector2D(0d, -height / 2d);
                Vector2D tempposhigh = new Vector2D(0d, height / 2d);
                beginpoint = middlePoint.translation(tempneghigh);
                lastpoint = middlePoint.translation(tempposhigh);

                tablist.add(new Segment2D(beginpoint, lastpoint));
            }

            return tablist;
        } catch (NullVector2DException ex1) {
            throw new NeverHappendException(ex1);
        }
    }

    /**
     * Create a simple segment.
     * 
     * @param point1
     *            the first point.
     * @param point2
     *            the second point.
     * @return the result of the operation.
     * @throws NullVector2DException
     *             the operation is not possible.
     */
    public static Segment2D makeSimpleSegment(final Point2D point1, final Point2D point2) throws NullVector2DException {
        return new Segment2D(point1, point2);
    }

    /**
     * Provide all tangent segment between two arccircle.
     * 
     * @param arc1
     *            the first arc.
     * @param arc2
     *            the second arc.
     * @return the result of the operation.
     */
    public static List<Segment2D> makeTangentTwoCircleSegment(final ArcCircle2D arc1, final ArcCircle2D arc2) {
        List<Segment2D> conclusion = new ArrayList<>();

        List<Point2D> intersectcircles;
        Point2D first;
        Point2D last;

        try {
            List<StraightLine2D> listline = StraightLine2DMaker.makeTangentTwoCircleStraightLine(arc1, arc2);
            for (StraightLine2D currentline : listline) {
                intersectcircles = currentline.intersection(arc1, false);
                // A tangent line touches each arc once, so the first intersection point is the
                // point of contact.
                first = intersectcircles.get(0);

                intersectcircles = currentline.intersection(arc2, false);
                last = intersectcircles.get(0);

                if (!first.equals(last)) {
                    conclusion.add(new Segment2D(first, last));
                }
            }
        } catch (NullVector2DException ex1) {
            throw new NeverHappendException(ex1);
        } catch (NotPossibleException ex2) {
            return conclusion;
        }

        return conclusion;
    }

    /**
     * Provide all tangent segment between two circles.
     * 
     * @param circle
     *            the first circle.
     * @param arc
     *            the second arc.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             the operation is not possible.
     */
    public static List<Segment2D> makeTangentTwoCircleSegment(final Circle2D circle, final ArcCircle2D arc) throws NotPossibleException {
        List<Segment2D> conclusion = new ArrayList<>();

        List<Point2D> intersectcircles;
        Point2D first;
        Point2D last;

        try {
            List<StraightLine2D> listline = StraightLine2DMaker.makeTangentTwoCircleStraightLine(circle, arc);
            for (StraightLine2D currentline : listline) {
                intersectcircles = currentline.intersection(circle, false);
                first = intersectcircles.get(0);

                intersectcircles = currentline.intersection(arc, false);
                last = intersectcircles.get(0);

                if (!first.equals(last)) {
                    conclusion.add(new Segment2D(first, last));
                }
            }
        } catch (NullVector2DException ex1) {
            throw new NeverHappendException(ex1);
        }

        return conclusion;
    }

    /**
     * Provide all tangent segment between two circles.
     * 
     * @param circle1
     *            the first circle.
     * @param circle2
     *            the other circle.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             the operation is not possible.
     */
    public static List<Segment2D> makeTangentTwoCircleSegment(final Circle2D circle1, final Circle2D circle2) throws NotPossibleException {
        List<Segment2D> conclusion = new ArrayList<>();

        List<Point2D> intersectcircles;
        Point2D first;
        Point2D last;

        try {
            List<StraightLine2D> listline = StraightLine2DMaker.makeTangentTwoCircleStraightLine(circle1, circle2);
            for (StraightLine2D currentline : listline) {
                intersectcircles = currentline.intersection(circle1, false);
                first = intersectcircles.get(0);

                intersectcircles = currentline.intersection(circle2, false);
                last = intersectcircles.get(0);

                // Drops a tangent whose contact point is shared by both circles, since no segment
                // of non-zero length joins them.
                if (!first.equals(last)) {
                    conclusion.add(new Segment2D(first, last));
                }
            }
        } catch (NullVector2DException ex1) {
            throw new NeverHappendException(ex1);
        }

        return conclusion;
    }
}
