package fr.zalrolor.makers;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

/**
 * StraightLine2D maker.
 */
public final class StraightLine2DMaker {

    /**
     * Default constructor.
     */
    private StraightLine2DMaker() {
    }

    /**
     * make bisector StraightLine from two HalfStraightLine.
     *
     * @param hstFirst the first HalfStraightLine
     * @param hstSecond the second HalfStraightLine
     * @return the bisector StraightLine
     * @throws NotPossibleException if two HalfStraightLines are parallels or have not the same origin
     */
    public static StraightLine2D makeBisectorStraightLine(final HalfStraightLine2D hstFirst, final HalfStraightLine2D hstSecond) throws NotPossibleException {
        // Both rays must share their origin and must not be parallel.
        if (!hstFirst.getPoint().equals(hstSecond.getPoint()) || hstFirst.isParallel(hstSecond)) {
            throw new NotPossibleException();
        }

        Vector2D first = hstFirst.getDirectorVector();
        Vector2D second = hstSecond.getDirectorVector();

        double angleFirst = first.getAngle();
        double angleSecond = second.getAngle();

        /**
         * change angle orientation in order to find bisector angle
         */
        double one = Math.min(angleFirst, angleSecond);
        double two = Math.max(angleFirst, angleSecond);

        double dt = two - one;

        // The mean of the two direction angles gives the bisector direction. For example, 0 and
        // PI/2 give PI/4.
        double angle = (two + one) / 2;

        double normalisedAngle;

        if (dt < 0) {
            normalisedAngle = 2 * Math.PI + dt;
        } else {
            normalisedAngle = dt;
        }

        /**
         * normalise angle
         */
        if (normalisedAngle >= Math.PI) {
            angle -= Math.PI;
        }

        Vector2D vector = Vector2DMaker.makeVectorWithAngle(angle);
        // The bisector passes through the common origin of the two rays.
        StraightLine2D straightLine = new StraightLine2D(hstFirst.getPoint(), vector);

        return straightLine;
    }

    /**
     * make bisector StraightLine from a HalfStraightLine and a segment.
     * 
     * @param hstFirst the first HalfStraightLine
     * @param segment the segment
     * @return the bisector StraightLine 
     * @throws NotPossibleException if HalfStraightLine and Segment are parallels.<br>
     * Not possible if HalfStraightLine origin is not one of the Segment extremities
     */
    public static StraightLine2D makeBisectorStraightLine(final HalfStraightLine2D hstFirst, final Segment2D segment) throws NotPossibleException {
        Point2D p1 = segment.getFirstPoint();
        Point2D p2 = segment.getSecondPoint();

        // Check if both HalfStraightLine2D and Segment2D has a common point.
        if ((!hstFirst.getPoint().equals(p1) && !hstFirst.getPoint().equals(p2)) || hstFirst.isParallel(segment)) {
            throw new NotPossibleException();
        }

        StraightLine2D straightLine = null;
        try {
            Vector2D firstVector = hstFirst.getDirectorVector();
            Vector2D seconVector;
            // The segment vector must leave the shared point, like the ray. Reversing it would
            // shift its angle by PI, move the mean by PI/2 and give the other bisector.
            if (hstFirst.getPoint().equals(p1)) {
                seconVector = new Vector2D(p1, p2);
            } else {
                seconVector = new Vector2D(p2, p1);
            }
            // For example, a ray at angle 0 and a segment leaving at PI/2 give PI/4.
            double dAngle = (firstVector.getAngle() + seconVector.getAngle()) / 2;

            /**
             * make StraightLine with angle and Point from HalfStraightLine
             */
            Vector2D bisectorVector = Vector2DMaker.makeVectorWithAngle(dAngle);
            straightLine = new StraightLine2D(hstFirst.getPoint(), bisectorVector);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }

        return straightLine;
    }

    /**
     * make bisector StraightLine from two segments.
     * 
     * @param segment1 the first segment
     * @param segment2 the second segment
     * @return the bisector StraightLine
     * @throws NotPossibleException if two segments are parallels, reverse or no extremity in common
     */
    public static StraightLine2D makeBisectorStraightLine(final Segment2D segment1, final Segment2D segment2) throws NotPossibleException {
        StraightLine2D straightLine = null;
        Vector2D v1 = null;
        Vector2D v2 = null;

        Point2D p11 = segment1.getFirstPoint();
        Point2D p12 = segment1.getSecondPoint();

        Point2D p21 = segment2.getFirstPoint();
        Point2D p22 = segment2.getSecondPoint();

        // Parallel segments give zero or infinitely many bisectors, and they are rejected.
        if (!segment1.isParallel(segment2)) {
            try {
                /**
                 * check if segments have extremity in common
                 */
                if (p11.equals(p21)) {
                    // Each pairing orients both vectors away from the shared extremity, and the
                    // first match wins. Example: (0,0)-(1,0) and (0,1)-(0,0) match p11 == p22 and
                    // give vectors (1,0) and (0,1).
                    v1 = new Vector2D(p11, p12);
                    v2 = new Vector2D(p21, p22);
                } else if (p11.equals(p22)) {
                    v1 = new Vector2D(p11, p12);
                    v2 = new Vector2D(p22, p21);
                } else if (p12.equals(p21)) {
                    v1 = new Vector2D(p12, p11);
                    v2 = new Vector2D(p21, p22);
                } else if (p12.equals(p22)) {
                    v1 = new Vector2D(p12, p11);
                    v2 = new Vector2D(p22, p21);
                } else {
                    // Neither extremity is shared.
                    throw new NotPossibleException();
                }

                /**
                 * change angle orientation in order to find bisector angle.
                 */
                double dangle;

                double angle1 = v1.getAngle();
                double angle2 = v2.getAngle();

                if (Math.abs(angle2 - angle1) > Math.PI) {
                    dangle = (angle1 + angle2) / 2 + Math.PI;
                } else {
                    // For example, angles 0 and PI/2 give PI/4.
                    dangle = (angle1 + angle2) / 2;
                }

                /**
                 * make Vector with angle and unit length
                 */
                Vector2D vector = Vector2DMaker.makeVectorWithAngle(dangle);

                /**
                 * make StraightLine with angle and the common extremity
                 */
                if (p11.equals(p21) || p11.equals(p22)) {
                    // Tests the extremities in the same order as the pairing above, so the line
                    // goes through the same shared point.
                    straightLine = new StraightLine2D(p11, vector);
                } else if (p12.equals(p21) || p12.equals(p22)) {
                    straightLine = new StraightLine2D(p12, vector);
                }
            } catch (NullVector2DException e) {
                throw new NeverHappendException(e);
            }
        } else {
            // Zero or Infinite solutions
            throw new NotPossibleException();
        }

        return straightLine;
    }

    /**
     * make a mediator StraightLine from two points.
     *
     * @param pt1 the first Point2D
     * @param pt2 the second Point2D
     * @return the median StraightLine 
     * @throws NullVector2DException if points are equals
     */
    public static StraightLine2D makeMediatorStraightLine(final Point2D pt1, final Point2D pt2) throws NullVector2DException {
        // Equal points are rejected here with the checked NullVector2DException.
        Segment2D segment = new Segment2D(pt1, pt2);
        return makeMediatorStraightLine(segment);
    }

    /**
     * make a mediator StraightLine from a Segment.<br>
     * mediator is a StraightLine that cut the Segment in two equals parts and perpendicular to it. 
     *
     * @param segment the Segment
     * @return the median StraightLine
     */
    public static StraightLine2D makeMediatorStraightLine(final Segment2D segment) {
        // The perpendicular through the midpoint. For example, (0,0)-(2,0) gives the vertical line
        // through (1,0).
        Point2D middle = Point2DMaker.makeMiddlePoint(segment);
        return makeOrthogonalStraightLine(middle, segment);
    }

    /**
     * make orthogonal StraightLine with a Point and a HalfStraightLine.
     *
     * @param point the Point
     * @param halfStraightLine the HalfStraightLine
     * @return StraightLine
     */
    public static StraightLine2D makeOrthogonalStraightLine(final Point2D point, final HalfStraightLine2D halfStraightLine) {
        Vector2D straightLineVector = halfStraightLine.getDirectorVector();
        Vector2D orthogonalUnitVector = Vector2DMaker.makeOrthogonalUnitLengthVector(straightLineVector);
        return new StraightLine2D(point, orthogonalUnitVector);
    }

    /**
     * make orthogonal StraightLine with a Point and a segment.
     *
     * @param pt the Point
     * @param segment the Segment
     * @return orthogonal StraightLine
     */
    public static StraightLine2D makeOrthogonalStraightLine(final Point2D pt, final Segment2D segment) {
        StraightLine2D orthogonalStraightLine;
        try {
            // Direction runs from the first to the second extremity. For example, (3,4) gives the
            // unit normal (-0.8, 0.6).
            Vector2D segmentVector = new Vector2D(segment.getFirstPoint(), segment.getSecondPoint());
            Vector2D orthogonalUnitVector = Vector2DMaker.makeOrthogonalUnitLengthVector(segmentVector);
            orthogonalStraightLine = new StraightLine2D(pt, orthogonalUnitVector);
        } catch (NullVector2DException e) {
            // Segment extremities are taken to be distinct, so this checked exception is rethrown
            // unchecked.
            throw new NeverHappendException(e);
        }
        return orthogonalStraightLine;
    }

    /**
     * make orthogonal StraightLine with a Point and a StraightLine.
     * 
     * @param pt the Point
     * @param straightLine the StraightLine 
     * @return orthogonal StraightLine
     */
    public static StraightLine2D makeOrthogonalStraightLine(final Point2D pt, final StraightLine2D straightLine) {
        Vector2D straightLineVector = straightLine.getDirectorVector();
        Vector2D orthogonalUnitVector = Vector2DMaker.makeOrthogonalUnitLengthVector(straightLineVector);
        return new StraightLine2D(pt, orthogonalUnitVector);
    }

    /**
     * make two parallels StraightLines at a distance from a HalfStraightLine.
     * 
     * @param distance of the parallels StraightLine
     * @param hsl the HalfStraightLine
     * @return two StraightLines
     */
    public static List<StraightLine2D> makeParallelStraightLine(final double distance, final HalfStraightLine2D hsl) {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();

        try {
            Point2D pt1 = hsl.getPoint();
            Vector2D directionHSL = hsl.getDirectorVector();
            
            // The normal has unit length, so each offset below has length |distance|. For example,
            // direction (1,0), origin (0,0) and distance 2 give normal (0,1) and lines through
            // (0,2) and (0,-2).
            Vector2D vector1 = Vector2DMaker.makeOrthogonalUnitLengthVector(directionHSL);
            Vector2D vector2 = new Vector2D(vector1.abscisse * distance, vector1.ordonnee * distance);
            Vector2D vector3 = new Vector2D(-vector1.abscisse * distance, -vector1.ordonnee * distance);
            // The first line lies on the normal's side and the second on the opposite side. A
            // negative distance swaps them, and 0 gives zero offset vectors.
            Point2D point1 = pt1.translation(vector2);
            Point2D point2 = pt1.translation(vector3);

            // Both lines keep the ray's direction vector.
            StraightLine2D sl1 = new StraightLine2D(point1, directionHSL);
            StraightLine2D sl2 = new StraightLine2D(point2, directionHSL);
            straightLines.add(sl1);
            straightLines.add(sl2);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return straightLines;
    }

    /**
     * make two parallels StraightLines at a distance from a Segment.
     * 
     * @param distance of the parallels StraightLine
     * @param segment the Segment
     * @return two StraightLines
     */
    public static List<StraightLine2D> makeParallelStraightLine(final double distance, final Segment2D segment) {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();

        try {
            Point2D pt1 = segment.getFirstPoint();
            Point2D pt2 = segment.getSecondPoint();

            // Direction runs from the first to the second extremity.
            Vector2D directionHSL = new Vector2D(pt1, pt2);
            
            Vector2D vector1 = Vector2DMaker.makeOrthogonalUnitLengthVector(directionHSL);
            Vector2D vector2 = new Vector2D(vector1.abscisse * distance, vector1.ordonnee * distance);
            Vector2D vector3 = new Vector2D(-vector1.abscisse * distance, -vector1.ordonnee * distance);
            // Offsets start from the first extremity.
            Point2D point1 = pt1.translation(vector2);
            Point2D point2 = pt1.translation(vector3);

            StraightLine2D sl1 = new StraightLine2D(point1, directionHSL);
            StraightLine2D sl2 = new StraightLine2D(point2, directionHSL);
            straightLines.add(sl1);
            straightLines.add(sl2);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return straightLines;
    }

    /**
     * make two parallels StraightLines at a distance from another StraightLine.
     *
     * @param distance of the parallels StraightLine
     * @param sl the StraightLine
     * @return two StraightLines.
     */
    public static List<StraightLine2D> makeParallelStraightLine(final double distance, final StraightLine2D sl) {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();

        try {
            Point2D pt1 = sl.getPoint();
            Vector2D directionSL = sl.getDirectorVector();
            
            // Same construction as for a ray: offsets of ±distance along the unit normal, starting
            // from sl's point.
            Vector2D vector1 = Vector2DMaker.makeOrthogonalUnitLengthVector(directionSL);
            Vector2D vector2 = new Vector2D(vector1.abscisse * distance, vector1.ordonnee * distance);
            Vector2D vector3 = new Vector2D(-vector1.abscisse * distance, -vector1.ordonnee * distance);
            Point2D point1 = pt1.translation(vector2);
            Point2D point2 = pt1.translation(vector3);

            StraightLine2D sl1 = new StraightLine2D(point1, directionSL);
            StraightLine2D sl2 = new StraightLine2D(point2, directionSL);
            straightLines.add(sl1);
            straightLines.add(sl2);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }

        return straightLines;
    }

    /**
     * make a parallel StraightLine with a Point and a StraightLine.
     *
     * @param pt the Point
     * @param straightLine the StraightLine
     * @return parallel StraightLine
     */
    public static StraightLine2D makeParallelStraightLine(final Point2D pt, final StraightLine2D straightLine) {
        Vector2D directorVector = straightLine.getDirectorVector();
        return new StraightLine2D(pt, directorVector);
    }

    /**
     * make a parallel StraightLine with a Point and a segment.
     *
     * @param pt the Point
     * @param segment the segment
     * @return parallel StraightLine
     */
    public static StraightLine2D makeParallelStraightLine(final Point2D pt, final Segment2D segment) {
        StraightLine2D parallelStraightLine = null;
        try {
            Vector2D directorVector = new Vector2D(segment.getFirstPoint(), segment.getSecondPoint());
            parallelStraightLine = new StraightLine2D(pt, directorVector);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return parallelStraightLine;
    }

    /**
     * make a parallel StraightLine with a Point and a HalfStraightLine.
     *
     * @param pt the Point
     * @param halfStraightLine the HalfStraightLine
     * @return parallel StraightLine
     */
    public static StraightLine2D makeParallelStraightLine(final Point2D pt, final HalfStraightLine2D halfStraightLine) {
        Vector2D directionVector = halfStraightLine.getDirectorVector();
        return new StraightLine2D(pt, directionVector);
    }

    /**
     * make a StraightLine with a Point and an angle.
     *
     * @param pt the Point
     * @param angle the angle in radiant
     * @return a StraightLine
     */
    public static StraightLine2D makeStraightLine(final Point2D pt, final double angle) {
        // The angle is in radians. For example, 0 gives direction (1,0) and PI/2 gives (0,1).
        Vector2D directionVector = Vector2DMaker.makeVectorWithAngle(angle);
        return new StraightLine2D(pt, directionVector);
    }

    /**
     * make a StraightLine with two Point.
     *
     * @param pt1 the first Point
     * @param pt2 the second Point
     * @return a StraightLine
     * @throws NullVector2DException if Point are equals.
     */
    public static StraightLine2D makeStraightLine(final Point2D pt1, final Point2D pt2) throws NullVector2DException {
        return new StraightLine2D(pt1, pt2);
    }

    /**
     * make horizontal StraightLine from a Point2D.
     *
     * @param point the Point
     * @return an horizontal StraightLine
     */
    public static StraightLine2D makeStraightLineHorizontal(final Point2D point) {
        StraightLine2D straightLine;
        try {
            Vector2D vector = new Vector2D(1, 0);
            straightLine = new StraightLine2D(point, vector);
        } catch (NullVector2DException e) {
            // The vector is constant and nonzero, so this catch cannot fire.
            throw new NeverHappendException(e);
        }

        return straightLine;
    }

    /**
     * make vertical StraightLine from a Point2D.
     *
     * @param point the Point
     * @return a vertical StraightLine
     */
    public static StraightLine2D makeStraightLineVertical(final Point2D point) {
        StraightLine2D straightLine;
        try {
            Vector2D vector = new Vector2D(0, 1);
            straightLine = new StraightLine2D(point, vector);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }

        return straightLine;
    }

    /**
     * make a List of two StraightLines that define by a Point as its side and an ArcCircle2D.
     * 
     * @param point the Point
     * @param arcCircle2D the ArcCircle2D
     * @return List of two StraightLines
     * @throws NotPossibleException if no tangent can be made from the Point
     */
    public static List<StraightLine2D> makeTangentCircleStraightLine(final Point2D point, final ArcCircle2D arcCircle2D) throws NotPossibleException {
        List<StraightLine2D> straightLineList = new ArrayList<StraightLine2D>();

        try {
            Point2D pCenter = arcCircle2D.getCenter();
            Point2D pMiddle = Point2DMaker.makeMiddlePoint(point, pCenter);
            double dRadius = pMiddle.distance(point);

            Circle2D circleMiddle = new Circle2D(pMiddle, dRadius);
            // Intersections are taken on the full circle of the arc, and the arc only filters the
            // touch points afterwards.
            Circle2D circleInitial = new Circle2D(pCenter, arcCircle2D.getRadius());

            List<Point2D> intersections = circleMiddle.intersection(circleInitial, false);

            if (intersections.size() == 2) {
                Point2D p1 = intersections.get(0);
                Point2D p2 = intersections.get(1);

                // A touch point that is off the arc drops its tangent, so the list can hold 0, 1
                // or 2 lines without an exception.
                if (arcCircle2D.belongs(p1)) {
                    StraightLine2D sl1 = new StraightLine2D(point, p1);
                    straightLineList.add(sl1);
                }
                if (arcCircle2D.belongs(p2)) {
                    StraightLine2D sl2 = new StraightLine2D(point, p2);
                    straightLineList.add(sl2);
                }
            } else if (intersections.size() == 1) {
                /**
                 * this case happens when point is on the circle
                 */
                if (arcCircle2D.belongs(point)) {
                    // The tangent is kept only if point lies on the arc, and otherwise the list
                    // stays empty.
                    StraightLine2D sl1 = new StraightLine2D(pCenter, point);
                    sl1 = makeOrthogonalStraightLine(point, sl1);
                    straightLineList.add(sl1);
                }
            } else {
                throw new NotPossibleException();
            }
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return straightLineList;
    }

    /**
     * make a List of two StraightLines that define by a Point as its side and a Circle2D.
     *
     * @param point the Point
     * @param circle the Circle2D
     * @return List of two StraightLines
     * @throws NotPossibleException if no tangent can be made from the Point
     */
    public static List<StraightLine2D> makeTangentCircleStraightLine(final Point2D point, final Circle2D circle) throws NotPossibleException {
        List<StraightLine2D> straightLineList = new ArrayList<StraightLine2D>();

        try {
            Point2D pCenter = circle.getCenter();
            // The circle whose diameter runs from point to the centre meets the given circle
            // exactly at the touch points, because a tangent is perpendicular to the radius at its
            // touch point.
            Point2D pMiddle = Point2DMaker.makeMiddlePoint(point, pCenter);
            // Half the point-to-centre distance. For example, point (4,0) and centre (0,0) give
            // middle (2,0) and radius 2.
            double dRadius = pMiddle.distance(point);

            Circle2D circleMiddle = new Circle2D(pMiddle, dRadius);

            List<Point2D> intersections = circleMiddle.intersection(circle, false);

            // Point outside the circle: two touch points, two tangents.
            if (intersections.size() == 2) {
                Point2D p1 = intersections.get(0);
                Point2D p2 = intersections.get(1);

                StraightLine2D sl1 = new StraightLine2D(point, p1);
                StraightLine2D sl2 = new StraightLine2D(point, p2);
                straightLineList.add(sl1);
                straightLineList.add(sl2);
            } else if (intersections.size() == 1) {
                // Point on the circle: the two circles meet only at point, and the tangent there
                // is orthogonal to the radius line.
                StraightLine2D sl1 = new StraightLine2D(pCenter, point);
                sl1 = makeOrthogonalStraightLine(point, sl1);
                straightLineList.add(sl1);
            } else {
                // Point inside the circle: no tangent exists.
                throw new NotPossibleException();
            }
            
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }

        return straightLineList;
    }

    /**
     * make a List of StraighLines that is tangent to the two ArcCircles2D.
     *
     * @param arccircle2d1 the first ArcCircle
     * @param arccircle2d2 the second ArcCircle
     * @return List of StraigthLines
     * @throws NotPossibleException if both ArcCircles have the same center
     */
    public static List<StraightLine2D> makeTangentTwoCircleStraightLine(final ArcCircle2D arccircle2d1, final ArcCircle2D arccircle2d2) throws NotPossibleException {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();
        List<StraightLine2D> straightLineTmp = new ArrayList<StraightLine2D>();

        try {
            Point2D p1 = arccircle2d1.getCenter();
            Point2D p2 = arccircle2d2.getCenter();

            /**
             * if both ArcCircle have the same center, no tangent can be made, throw exception
             */
            if (p1.equals(p2)) {
                throw new NotPossibleException();
            }
            
            double r1 = arccircle2d1.getRadius();
            double r2 = arccircle2d2.getRadius();

            // Double.compare splits on exact equality, so radii that differ only by rounding take
            // an unequal branch. Both unequal branches give tangentCircleExt the larger radius as
            // radius2, which its formula needs.
            if (Double.compare(r1, r2) < 0) {
                // Tangents are built on the full circles, and the loop below keeps only the lines
                // that meet both arcs.
                Circle2D circle2 = new Circle2D(p2, r2);
                straightLineTmp = tangentCircleExt(circle2, p1, p2, r1, r2);
                List<StraightLine2D> sl2 = tangentCircleInt(circle2, p1, p2, r1, r2);
                
                List<StraightLine2D> slTmp = new ArrayList<StraightLine2D>();
                slTmp.addAll(straightLineTmp);
                slTmp.addAll(sl2);
                /**
                 * Check if tangents intersect with ArcCircles
                 */
                for (StraightLine2D sl: slTmp) {
                    if (arccircle2d1.hasIntersection(sl) && arccircle2d2.hasIntersection(sl)) {
                       straightLines.add(sl);
                    }
                }
                
            } else if (Double.compare(r1, r2) > 0) {
                Circle2D circle1 = new Circle2D(p1, r1);
                // Centres and radii are swapped here so that circle1's larger radius r1 comes
                // second.
                List<StraightLine2D> sl1 = tangentCircleExt(circle1, p2, p1, r2, r1);
                // Not swapped: the internal formula measures from point1 with radius1, and that
                // works from either centre.
                List<StraightLine2D> sl2 = tangentCircleInt(circle1, p1, p2, r1, r2);
                
                List<StraightLine2D> slTmp = new ArrayList<StraightLine2D>();
                slTmp.addAll(sl1);
                slTmp.addAll(sl2);
                /**
                 * Check if tangents intersect with ArcCircles
                 */
                for (StraightLine2D sl: slTmp) {
                    if (arccircle2d1.hasIntersection(sl) && arccircle2d2.hasIntersection(sl)) {
                       straightLines.add(sl);
                    }
                }
                
            } else {
                Circle2D circle1 = new Circle2D(p1, r1);
                // Equal radii have no external centre of similitude (k-1 would be zero). Instead,
                // the external tangents are the two lines parallel to the centre line at distance
                // r1 on each side.
                Vector2D directionSL1 = new Vector2D(p1, p2);
                List<StraightLine2D> sl1 = makeParallelStraightLine(r1, new StraightLine2D(p1, directionSL1));
                List<StraightLine2D> sl2 = tangentCircleInt(circle1, p1, p2, r1, r2);

                List<StraightLine2D> slTmp = new ArrayList<StraightLine2D>();
                slTmp.addAll(sl1);
                slTmp.addAll(sl2);
                /**
                 * Check if tangents intersect with ArcCircles
                 */
                for (StraightLine2D sl : slTmp) {
                    if (arccircle2d1.hasIntersection(sl) && arccircle2d2.hasIntersection(sl)) {
                        straightLines.add(sl);
                    }
                }
            }
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return straightLines;
    }

    /**
     * make a List of StraighLines that is tangent to the ArcCircle2D and the Circle2D.
     *
     * @param circle2d the Circle
     * @param arccircle2d the ArcCircle
     * @return List of StraigthLines
     * @throws NotPossibleException if Circle2D and ArcCircle2D have the same center
     */
    public static List<StraightLine2D> makeTangentTwoCircleStraightLine(final Circle2D circle2d, final ArcCircle2D arccircle2d) throws NotPossibleException {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();
        List<StraightLine2D> straightLineTmp = new ArrayList<StraightLine2D>();

        try {
            Point2D p1 = circle2d.getCenter();
            Point2D p2 = arccircle2d.getCenter();

            /**
             * if both Circle and ArcCircle have the same center, no tangent can be made, throw exception
             */
            if (p1.equals(p2)) {
                throw new NotPossibleException();
            }

            double r1 = circle2d.getRadius();
            double r2 = arccircle2d.getRadius();

            if (Double.compare(r1, r2) < 0) {
                Circle2D circle2 = new Circle2D(p2, r2);
                straightLineTmp = tangentCircleExt(circle2, p1, p2, r1, r2);
                List<StraightLine2D> sl2 = tangentCircleInt(circle2, p1, p2, r1, r2);
                
                List<StraightLine2D> slTmp = new ArrayList<StraightLine2D>();
                slTmp.addAll(straightLineTmp);
                slTmp.addAll(sl2);
                /**
                 * only checks intersection with ArcCircle
                 */
                for (StraightLine2D sl: slTmp) {
                    // Every computed tangent touches the full circle, so only the arc needs
                    // testing.
                    if (arccircle2d.hasIntersection(sl)) {
                       straightLines.add(sl);
                    }
                }
                
            } else if (Double.compare(r1, r2) > 0) {
                // Swapped so that the larger radius r1 is passed as radius2.
                List<StraightLine2D> sl1 = tangentCircleExt(circle2d, p2, p1, r2, r1);
                List<StraightLine2D> sl2 = tangentCircleInt(circle2d, p1, p2, r1, r2);
                
                List<StraightLine2D> slTmp = new ArrayList<StraightLine2D>();
                slTmp.addAll(sl1);
                slTmp.addAll(sl2);
                /**
                 * only checks intersection with ArcCircle
                 */
                for (StraightLine2D sl: slTmp) {
                    if (arccircle2d.hasIntersection(sl)) {
                       straightLines.add(sl);
                    }
                }
                
            } else {
                // Equal radii: the external tangents are the parallels to the centre line at
                // distance r1.
                Vector2D directionSL1 = new Vector2D(p1, p2);
                List<StraightLine2D> sl1 = makeParallelStraightLine(r1, new StraightLine2D(p1, directionSL1));
                List<StraightLine2D> sl2 = tangentCircleInt(circle2d, p1, p2, r1, r2);

                List<StraightLine2D> slTmp = new ArrayList<StraightLine2D>();
                slTmp.addAll(sl1);
                slTmp.addAll(sl2);
                /**
                 * only checks intersection with ArcCircle
                 */
                for (StraightLine2D sl : slTmp) {
                    if (arccircle2d.hasIntersection(sl)) {
                        straightLines.add(sl);
                    }
                }
            }
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return straightLines;
    }

    /**
     * make a List of StraighLines that is tangent to two Circles2D.
     *
     * @param circle2d1 the first Circle
     * @param circle2d2 the second Circle
     * @return List of StraigthLines
     * @throws NotPossibleException if both Circles have the same center
     */
    public static List<StraightLine2D> makeTangentTwoCircleStraightLine(final Circle2D circle2d1, final Circle2D circle2d2) throws NotPossibleException {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();
        List<StraightLine2D> straightLineTmp = new ArrayList<StraightLine2D>();

        try {
            Point2D p1 = circle2d1.getCenter();
            Point2D p2 = circle2d2.getCenter();

            /**
             * if both Circle have the same center, no tangent can be made, throw exception
             */
            if (p1.equals(p2)) {
                throw new NotPossibleException();
            }

            double r1 = circle2d1.getRadius();
            double r2 = circle2d2.getRadius();

            if (Double.compare(r1, r2) < 0) {
                // All tangents are kept: up to two external and two internal lines, and fewer when
                // a helper finds none.
                straightLineTmp = tangentCircleExt(circle2d2, p1, p2, r1, r2);
                List<StraightLine2D> sl2 = tangentCircleInt(circle2d2, p1, p2, r1, r2);
                
                straightLines.addAll(straightLineTmp);
                straightLines.addAll(sl2);
                
            } else if (Double.compare(r1, r2) > 0) {
                List<StraightLine2D> sl1 = tangentCircleExt(circle2d1, p2, p1, r2, r1);
                List<StraightLine2D> sl2 = tangentCircleInt(circle2d1, p1, p2, r1, r2);
                
                straightLines.addAll(sl1);
                straightLines.addAll(sl2);
                
            } else {
                // Equal radii: the external tangents are the parallels to the centre line at
                // distance r1.
                Vector2D directionSL1 = new Vector2D(p1, p2);
                List<StraightLine2D> sl1 = makeParallelStraightLine(r1, new StraightLine2D(p1, directionSL1));
                List<StraightLine2D> sl2 = tangentCircleInt(circle2d1, p1, p2, r1, r2);

                straightLines.addAll(sl1);
                straightLines.addAll(sl2);
            }
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return straightLines;
    }

    /**
     * external tangent List of two circles.
     */
    private static List<StraightLine2D> tangentCircleExt(final Circle2D circle2D,
                                                         final Point2D point1,
                                                         final Point2D point2,
                                                         final double radius1,
                                                         final double radius2) {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();

        try {
            /**
             * make external point from order circle
             */
            double dImaginaryRadius = (radius2 / radius1) * point2.distance(point1) / ((radius2 / radius1) - 1);
            // Unit vector from point2 toward point1, so the translation moves from point2 through
            // point1 and past it.
            Vector2D v1 = new Vector2D(point2, point1).getUnitLength();
            Vector2D v2 = new Vector2D(v1.abscisse * dImaginaryRadius, v1.ordonnee * dImaginaryRadius);
            Point2D pOri = point2.translation(v2);

            // Tangents from the centre of similitude to one circle also touch the other, so only
            // circle2D, the circle at point2, is needed.
            straightLines = makeTangentCircleStraightLine(pOri, circle2D);

        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        } catch (NotPossibleException e) {
            straightLines = new ArrayList<StraightLine2D>();
        }
        return straightLines;
    }

    /**
     * internal tangent List of two circles.
     */
    private static List<StraightLine2D> tangentCircleInt(final Circle2D circle2D,
                                                         final Point2D point1,
                                                         final Point2D point2,
                                                         final double radius1,
                                                         final double radius2) {
        List<StraightLine2D> straightLines = new ArrayList<StraightLine2D>();

        try {
            /**
             * make internal tangents from inverse order circle
             */
            double dImaginaryRadius = (point2.distance(point1) / ((radius2 / radius1) + 1));
            Vector2D v1 = new Vector2D(point2, point1).getUnitLength();
            // Negated so pOri moves from point1 toward point2 and lands between the two centres.
            Vector2D v2 = new Vector2D(-v1.abscisse * dImaginaryRadius, -v1.ordonnee * dImaginaryRadius);
            Point2D pOri = point1.translation(v2);
            // This point divides the centres in the ratio of the radii, so a line through it that
            // touches either circle touches both. That is why either circle may be passed.
            straightLines = makeTangentCircleStraightLine(pOri, circle2D);

        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        } catch (NotPossibleException e) {
            straightLines = new ArrayList<StraightLine2D>();
        }
        return straightLines;
    }
}
