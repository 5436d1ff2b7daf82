package fr.zalrolor.makers;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.HasOperation;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullCircle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Make object Circle2D from an algorithm.
 */
public final class Circle2DMaker {

    /**
     * Constructor.
     */
    private Circle2DMaker() {
        super();
    }

    /**
     * Create a circle from a center and a radius.
     * 
     * @param center
     *            the center.
     * @param radius
     *            the radius.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             if the operation is not possible.
     */
    public static Circle2D makeCircle(final Point2D center, final double radius) throws NotPossibleException {
        return new Circle2D(center, radius);
    }

    /**
     * Create a circle from a center and a point.
     * 
     * @param center
     *            the center.
     * @param point
     *            the point.
     * @return the result of the operation.
     * @throws NullCircle2DException
     *             trying to make an impossible circle.
     */
    public static Circle2D makeCircle(final Point2D center, final Point2D point) throws NullCircle2DException {
        try {
            double radius = center.distance(point);

            return new Circle2D(center, radius);
        } catch (NotPossibleException ex1) {
            throw new NullCircle2DException(ex1);
        }
    }

    /**
     * Create a circle from a diameter between two points.
     * 
     * @param point1
     *            the first point.
     * @param point2
     *            the second point.
     * @return the result of the operation.
     * @throws NullCircle2DException
     *             trying to make an impossible circle.
     */
    public static Circle2D makeCircleDiameter(final Point2D point1, final Point2D point2) throws NullCircle2DException {
        try {
            double tempdist = point1.distance(point2);
            Point2D center = Point2DMaker.makeMiddlePoint(point1, point2);

            return new Circle2D(center, tempdist / 2d);
        } catch (NotPossibleException ex1) {
            throw new NullCircle2DException(ex1);
        }
    }

    /**
     * Provide the circles going through a point and tangent to the <b>Arc</b> of a circle.
     * 
     * @param arc
     *            the arccircle.
     * @param point
     *            the point.
     * 
     * @return the result of the operation.
     * @throws NotPossibleException
     *             if the operation is not possible.
     * 
     */
    public static List<Circle2D> makeCircleOneTangent(final ArcCircle2D arc, final Point2D point) throws NotPossibleException {
        List<Circle2D> conclusion = new ArrayList<>();

        try {
            Point2D center = arc.getCenter();
            if (arc.belongs(point) || point.equals(center)) {
                throw new NotPossibleException();
            }

            StraightLine2D straight = StraightLine2DMaker.makeStraightLine(point, center);

            List<Point2D> listpoints = straight.intersection(arc, true);

            for (Point2D current : listpoints) {
                // Keeps only the meeting points lying on the arc's own span, so one, two or no
                // circles can result.
                if (arc.belongs(current)) {
                    double radius = current.distance(point);

                    conclusion.add(new Circle2D(point, radius));
                }
            }
        } catch (NullVector2DException ex1) {
            throw new NeverHappendException(ex1);
        } finally {
            // Runs on every exit from the try block, so an empty result always ends in
            // NotPossibleException.
            if (conclusion.isEmpty()) {
                throw new NotPossibleException();
            }
        }
        return conclusion;
    }

    /**
     * Provide the circles going through a point and tangent to a circle.
     * 
     * @param circle
     *            the first circle.
     * @param point
     *            the point.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             the operation is not possible.
     */
    public static List<Circle2D> makeCircleOneTangent(final Circle2D circle, final Point2D point) throws NotPossibleException {
        List<Circle2D> tablist = new ArrayList<>();

        try {
            Point2D center = circle.getCenter();
            if (circle.belongs(point) || point.equals(center)) {
                throw new NotPossibleException();
            }
            StraightLine2D straight = StraightLine2DMaker.makeStraightLine(point, center);

            List<Point2D> listpoints = straight.intersection(circle, true);

            // A line through the center of a circle always crosses it twice, so any other count is
            // treated as impossible.
            if (listpoints.size() != 2) {
                throw new NeverHappendException();
            }

            Point2D finalPoint = listpoints.get(0);
            if (circle.belongs(finalPoint)) {
                double radius = finalPoint.distance(point);

                tablist.add(new Circle2D(point, radius));
            }
            finalPoint = listpoints.get(1);
            if (circle.belongs(finalPoint)) {
                double radius = finalPoint.distance(point);

                tablist.add(new Circle2D(point, radius));
            }
        } catch (NullVector2DException ex1) {
            throw new NeverHappendException(ex1);
        }
        if (tablist.isEmpty()) {
            throw new NotPossibleException();
        }
        return tablist;
    }

    /**
     * Provide <b>One</b> solution of circle going through a point and tangent to a half line.
     * 
     * @param halfline
     *            the halfline.
     * @param point
     *            the point.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             the operation is not possible.
     */
    public static Circle2D makeCircleOneTangent(final HalfStraightLine2D halfline, final Point2D point) throws NotPossibleException {
        Circle2D conclusion = null;

        double distance;
        if (halfline.belongs(point)) {
            throw new NotPossibleException();
        }
        StraightLine2D straightPerpendicular = StraightLine2DMaker.makeOrthogonalStraightLine(point, halfline);

        List<Point2D> listpoints = halfline.intersection(straightPerpendicular, true);

        if (listpoints.size() == 1) {
            Point2D finalPoint = listpoints.get(0);
            if (halfline.belongs(finalPoint)) {
                distance = finalPoint.distance(point);

                conclusion = new Circle2D(point, distance);
            }
        }
        if (conclusion == null) {
            throw new NotPossibleException();
        }
        return conclusion;
    }

    /**
     * Provide <b>One</b> solution of circle going through a point and tangent to a segment.
     * 
     * @param segment
     *            the segment.
     * @param point
     *            the point.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             the operation is not possible.
     */
    public static Circle2D makeCircleOneTangent(final Segment2D segment, final Point2D point) throws NotPossibleException {
        Circle2D conclusion = null;

        double distance;
        if (segment.belongs(point)) {
            throw new NotPossibleException();
        }
        StraightLine2D straightPerpendicular = StraightLine2DMaker.makeOrthogonalStraightLine(point, segment);

        List<Point2D> listpoints = segment.intersection(straightPerpendicular, true);

        if (listpoints.size() == 1) {
            Point2D finalPoint = listpoints.get(0);
            if (segment.belongs(finalPoint)) {
                distance = finalPoint.distance(point);

                conclusion = new Circle2D(point, distance);
            }
        }
        if (conclusion == null) {
            throw new NotPossibleException();
        }
        return conclusion;
    }

    /**
     * Provide <b>One</b> solution of circle going through a point and tangent to a straight line.
     * 
     * @param straight
     *            the line.
     * @param point
     *            the point.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             the operation is not possible.
     */
    public static Circle2D makeCircleOneTangent(final StraightLine2D straight, final Point2D point) throws NotPossibleException {
        Circle2D conclusion = null;

        if (straight.belongs(point)) {
            throw new NotPossibleException();
        }
        StraightLine2D straightPerpendicular = StraightLine2DMaker.makeOrthogonalStraightLine(point, straight);

        List<Point2D> listpoints = straight.intersection(straightPerpendicular, true);

        if (listpoints.size() == 1) {
            Point2D finalPoint = listpoints.get(0);
            double radius = finalPoint.distance(point);

            conclusion = new Circle2D(point, radius);
        } else {
            throw new NeverHappendException();
        }

        return conclusion;
    }

    /**
     * Make a circle with three points.
     * 
     * @param point1
     *            the first point.
     * @param point2
     *            the second point.
     * @param point3
     *            the third point.
     * @return the result of the operation.
     * @throws NotPossibleException
     *             trying to make an impossible circle.
     */
    public static Circle2D makeCircleThreePoints(final Point2D point1, final Point2D point2, final Point2D point3) throws NotPossibleException {
        Circle2D conclusion = null;
        try {
            StraightLine2D straight3 = StraightLine2DMaker.makeMediatorStraightLine(point1, point2);
            StraightLine2D straight1 = StraightLine2DMaker.makeMediatorStraightLine(point2, point3);

            List<Point2D> tempowners = straight3.intersection(straight1, false);

            // Collinear points give parallel bisectors, which do not meet in a single point, so no
            // circle exists.
            if (tempowners.size() == 1) {
                Point2D point = tempowners.get(0);
                double tempdist = point.distance(point1);
                conclusion = new Circle2D(point, tempdist);
            } else {
                throw new NotPossibleException();
            }
        } catch (NullVector2DException ex1) {
            throw new NotPossibleException(ex1);
        }

        return conclusion;
    }

    /**
     * Make a circle with two items and a radius.
     * 
     * @param owner1
     *            an object.
     * @param owner2
     *            another object.
     * @param distance
     *            the distance.
     * @return the result of the operation. Never <b>empty</b>.
     * @throws NotPossibleException
     *             make an impossible circle.
     */
    public static List<Circle2D> makeCircleTwoTangent(final HasOperation<?> owner1, final HasOperation<?> owner2, final double distance) throws NotPossibleException {
        List<Circle2D> conclusion = new ArrayList<>();

        if (Double.compare(distance, 0d) > 0) {
            if (owner1 instanceof Ellipse2D) {

                if (owner2 instanceof Ellipse2D) {
                    // Ellipses use their own parallel builder; every other kind goes through
                    // makeParallel.
                    List<?> tempoth = ((Ellipse2D) owner1).makeParallelForTangent(distance);
                    List<?> tempowner = ((Ellipse2D) owner2).makeParallelForTangent(distance);

                    makeCircle(distance, conclusion, tempoth, tempowner);
                } else {
                    List<?> tempoth = ((Ellipse2D) owner1).makeParallelForTangent(distance);
                    List<?> tempowner = owner2.makeParallel(distance);

                    makeCircle(distance, conclusion, tempoth, tempowner);
                }
            } else {
                if (owner2 instanceof Ellipse2D) {
                    List<?> tempoth = owner1.makeParallel(distance);
                    List<?> tempowner = ((Ellipse2D) owner2).makeParallelForTangent(distance);

                    makeCircle(distance, conclusion, tempoth, tempowner);
                } else {
                    List<?> tempoth = owner1.makeParallel(distance);
                    List<?> tempowner = owner2.makeParallel(distance);

                    makeCircle(distance, conclusion, tempoth, tempowner);
                }
            }
        }

        if (conclusion.isEmpty()) {
            throw new NotPossibleException();
        }
        return conclusion;
    }

    /**
     * Make a circle.
     * 
     * @param distance
     *            the distance.
     * @param conclusion
     *            the circles.
     * @param tempoth
     *            the first list.
     * @param tempowner
     *            the second list.
     * @throws NotPossibleException
     *             trying to make a null radius.
     */
    @SuppressWarnings("unchecked")
    private static void makeCircle(final double distance, List<Circle2D> conclusion, final List<?> tempoth, final List<?> tempowner) throws NotPossibleException {
        if (tempoth.size() > 0 && tempowner.size() > 0) {
            Object owner = tempoth.get(0);
            Object other = tempowner.get(0);

            mkCircle(owner, other, conclusion, distance);
        }
        if (tempoth.size() > 0 && tempowner.size() > 1) {
            Object owner = tempoth.get(0);
            Object other = tempowner.get(1);

            mkCircle(owner, other, conclusion, distance);
        }
        if (tempoth.size() > 1 && tempowner.size() > 0) {
            Object owner = tempoth.get(1);
            Object other = tempowner.get(0);

            mkCircle(owner, other, conclusion, distance);
        }
        if (tempoth.size() > 1 && tempowner.size() > 1) {
            Object owner = tempoth.get(1);
            Object other = tempowner.get(1);

            mkCircle(owner, other, conclusion, distance);
        }
    }

    /**
     * Make a list of circles.
     * 
     * @param points
     *            the points to make circles.
     * @param conclusion
     *            the list which will contain the circles.
     * @param distance
     *            the distance to the center.
     * @throws NotPossibleException
     *             trying to make a null radius.
     */
    @SuppressWarnings("unchecked")
    private static void makeCircles(List<Point2D> points, List<Circle2D> conclusion, final double distance) throws NotPossibleException {
        for (Point2D current : points) {
            conclusion.add(new Circle2D(current, distance));
        }
    }

    /**
     * Make a circle.
     * 
     * @param owner
     *            an object.
     * @param other
     *            another object.
     * @param conclusion
     *            the list which will contain the circles.
     * @param distance
     *            the distance to the center.
     * @throws NotPossibleException
     *             trying to make a null radius.
     */
    @SuppressWarnings("unchecked")
    private static void mkCircle(Object owner, Object other, List<Circle2D> conclusion, final double distance) throws NotPossibleException {
        if (owner instanceof HasIntersection && other instanceof HasIntersection) {
            List<Point2D> points = ((HasIntersection) owner).intersection((HasIntersection) other, true);

            makeCircles(points, conclusion, distance);
        }
    }
}
