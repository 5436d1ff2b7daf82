/*
 * Models a circular arc by its center, radius and two angles. The arc sweeps in the increasing
 * angle direction from the first point to the second. The class measures, samples, transforms,
 * intersects and saves it to XML. Every constructor and both endpoint setters normalize the angles
 * with initializeAngle before anything else is derived from them. makeClipping must run after
 * center, radius and angles are all set, because it calls belongs, which reads all of them. The
 * angle constructors derive the endpoints with makePoint, while the point constructor and the
 * setters derive the angles with makeAngle; line-like intersections are found on the full circle
 * and filtered through belongs.
 */
package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.familly.IsLine;
import com.library.graphic.towdim.resolve.Resolution;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents arcs of circle with the point-to-point methodology.
 * Sweep is positive, i.e. from first point to second point
 */
public class ArcCircle2D
    extends IsExtremityLine
{
    /**
     * Useful for persistence.
     */
    private static final long  serialVersionUID = 450934259071492889L;

    /**
     * angle of the segment between the center of the circle and the first/second
     * point
     */
    private double             angleEnd         = 0;

    /**
     * Normalized together with angleEnd by initializeAngle; angleEnd − angleStart is used as the
     * sweep by length, getMiddlePoint, getPointList and getSegmentList.
     */
    private double             angleStart       = 0;

    /** center of the circle */
    private Point2D            center           = null;

    /**
     * Start of the sweep: kept as passed by the point constructor and setFirstPoint, or computed
     * with makePoint by the angle constructors.
     */
    private Point2D            pointFirst       = null;

    /**
     * End of the sweep, set in the same ways as pointFirst.
     */
    private Point2D            pointSecond      = null;

    /** radius */
    private double             radius           = 0;

    /**
     * In this case, angle are directly angle between center and second point.
     * @param iCenter
     *            center of the circle
     * @param iRadius
     *            radius
     * @param iAngleStart
     *            angle of the segment between the center of the circle and the
     *            first
     *            point
     * @param iAngleEnd
     *            angle of the segment between the center of the circle and the
     *            second point
     * @throws NotPossibleException
     *             missing or wrong data
     */
    public ArcCircle2D(Point2D iCenter, double iRadius, double iAngleStart, double iAngleEnd)
        throws NotPossibleException
    {
        // Angles are stored and normalized first, so the span check below sees the normalized
        // sweep; for example 3π/2 and π/2 become 3π/2 and 5π/2, a span of π.
        this.angleStart = iAngleStart;
        this.angleEnd = iAngleEnd;
        initializeAngle();
        // but, the condition must be approximatively met, in an absolute way:
        // difference must be less than a 1mm
        double distanceAngle = this.angleEnd - this.angleStart;
        // Rounding the span to thousandths makes a sweep under 0.0005 count as zero, so angles 1.0
        // and 1.0004 throw. Equal angles pass, because initializeAngle turns them into a full 2π
        // turn.
        distanceAngle = Math.floor(distanceAngle * 1000 + 0.5) / 1000.0;
        if (Double.compare(iRadius, 0) > 0 && Double.compare(distanceAngle, 0) > 0) {
            this.center = iCenter;
            this.radius = iRadius;
            // The endpoints use the raw arguments rather than the normalized fields; cos and sin
            // repeat every 2π, so the positions are the same.
            this.pointFirst = makePoint(iAngleStart);
            this.pointSecond = makePoint(iAngleEnd);
        }
        else {
            throw new NotPossibleException();
        }
        // This runs last because makeClipping tests the circle's extreme points with belongs,
        // which needs center, radius and both angles.
        setClipping(makeClipping());
    }

    /**
     * Builds the arc from two endpoints, which are kept as passed, and reads the angles off them.
     * Only the radius is checked for being positive; a point equal to the center makes makeAngle
     * throw, and that is turned into NotPossibleException.
     */
    public ArcCircle2D(Point2D iCenter, double iRadius, Point2D iFirst, Point2D iSecond)
        throws NotPossibleException
    {
        if (Double.compare(iRadius, 0) > 0) {
            try {
                // center must be assigned before makeAngle is called, since the angle is measured
                // from it.
                this.center = iCenter;
                this.radius = iRadius;
                // calculation of the angle must be resolve only here
                this.pointFirst = iFirst;
                this.pointSecond = iSecond;

                this.angleStart = makeAngle(iFirst);
                this.angleEnd = makeAngle(iSecond);
                initializeAngle();
            }
            catch (NullVector2DException e) {
                throw new NotPossibleException(e);
            }
        }
        else {
            throw new NotPossibleException();
        }
        setClipping(makeClipping());
    }

    /**
     * Same as the first angle constructor, except that it takes the bounding rectangle ready-made
     * instead of calling makeClipping; translation uses it to pass a shifted rectangle.
     */
    private ArcCircle2D(Point2D iCenter, double iRadius, double iAngleStart, double iAngleEnd,
                        Rectangle2D iClipping)
        throws NotPossibleException
    {
        this.angleStart = iAngleStart;
        this.angleEnd = iAngleEnd;
        initializeAngle();
        // but, the condition must be approximatively met, in an absolute way:
        // difference must be less than a 1mm
        double distanceAngle = this.angleEnd - this.angleStart;
        distanceAngle = Math.floor(distanceAngle * 1000 + 0.5) / 1000.0;
        if (Double.compare(iRadius, 0) > 0 && Double.compare(distanceAngle, 0) > 0) {
            this.center = iCenter;
            this.radius = iRadius;
            this.pointFirst = makePoint(iAngleStart);
            this.pointSecond = makePoint(iAngleEnd);
            setClipping(iClipping);
        }
        else {
            throw new NotPossibleException();
        }
    }

    /**
     * Gathers the center and both endpoints into a shared list for saving and skips any point
     * already present by equals. Each point's index is reset to 0 before the contains test, which
     * changes the referenced point objects themselves.
     */
    @Override
    public void addPoints(List<Point2D> iListPoint) {
        // must not include point from segment and point inherited,
        // i.e. middle point.
        this.center.setIndex(0);
        if (!iListPoint.contains(this.center)) {
            iListPoint.add(this.center);
        }
        this.pointFirst.setIndex(0);
        if (!iListPoint.contains(this.pointFirst)) {
            iListPoint.add(this.pointFirst);
        }
        this.pointSecond.setIndex(0);
        if (!iListPoint.contains(this.pointSecond)) {
            iListPoint.add(this.pointSecond);
        }
    }

    /**
     * A point is on the arc when its distance to the center is within 0.001 of the radius and its
     * direction lies between angleStart and angleEnd. The second pair of tests adds 2π because
     * angleEnd can exceed 2π after normalization. With start 3π/2 and end 5π/2, direction 0 fails
     * the first pair (0 − 4.712 < 0) but passes the second (1.571 ≥ 0 and −1.571 ≤ 0).
     */
    @Override
    public boolean belongs(Point2D iPoint) {
        // must not be center point
        if (!iPoint.equals(this.center)) {
            try {
                Vector2D vector = new Vector2D(this.center, iPoint);
                // angle must be included between min and max
                double angle = vector.getAngle();
                double refAngle = angle;
                // test on radius
                double distanceCenter = this.center.distance(iPoint);
                boolean radiusOK = Math.abs(distanceCenter - this.radius) < 1.0 / 1000.0;

                double refDistanceStart = refAngle - this.angleStart;
                double refDistanceEnd = refAngle - this.angleEnd;
                double refDistanceStart2 = refAngle + 2 * Math.PI - this.angleStart;
                double refDistanceEnd2 = refAngle + 2 * Math.PI - this.angleEnd;
                // Rounding to thousandths lets a direction within 0.0005 rad of either end still
                // count, so the endpoints themselves pass despite floating error.
                refDistanceStart = Math.floor(refDistanceStart * 1000 + 0.5) / 1000.0;
                refDistanceEnd = Math.floor(refDistanceEnd * 1000 + 0.5) / 1000.0;
                refDistanceStart2 = Math.floor(refDistanceStart2 * 1000 + 0.5) / 1000.0;
                refDistanceEnd2 = Math.floor(refDistanceEnd2 * 1000 + 0.5) / 1000.0;
                boolean angleOK = (Double.compare(refDistanceStart, 0) >= 0
                                              && Double.compare(refDistanceEnd,
                                                                0) <= 0)
                                  || (Double.compare(refDistanceStart2, 0) >= 0
                                                 && Double.compare(refDistanceEnd2,
                                                                   0) <= 0);
                return radiusOK && angleOK;
            }
            catch (NullVector2DException e) {
                // never happen, tested before
                throw new RuntimeException("Must never happens", e);
            }
        }
        // center point is not a point belonging to arc of circle
        else {
            return false;
        }
    }

    /**
     * Returns the radial gap when the point's direction lies strictly inside the sweep, otherwise
     * the distance to the nearer endpoint; unlike belongs, nothing is rounded. For center at the
     * origin, radius 5, an arc from 0 to π/2 and the point (0, −3), the direction is outside both
     * tests, so the result is min(√34 ≈ 5.83, 8) = 5.83.
     */
    @Override
    public double distance(Point2D iPoint) {
        // center point is a special case: distance is the radius
        if (!iPoint.equals(this.center)) {
            try {
                double distanceCenter = this.center.distance(iPoint);

                // is possible project on arc of circle
                double angle = new Vector2D(this.center, iPoint).getAngle();
                boolean refDistanceStart = angle > this.angleStart;
                boolean refDistanceEnd = angle < this.angleEnd;
                boolean in1 = refDistanceStart && refDistanceEnd;
                boolean refDistanceStart2 = angle + 2 * Math.PI > this.angleStart;
                boolean refDistanceEnd2 = angle + 2 * Math.PI < this.angleEnd;
                boolean in2 = refDistanceStart2 && refDistanceEnd2;
                boolean belongs = in1 || in2;
                if (belongs) {
                    return Math.abs(distanceCenter - this.radius);
                }
                // if not, distance is between extremity and iPoint.
                // here, no matter frontal or side projection: same algo.
                else {
                    Point2D p1 = getFirstPoint();
                    Point2D p2 = getSecondPoint();
                    return Math.min(iPoint.distance(p1), iPoint.distance(p2));
                }
            }
            catch (NullVector2DException e) {
                // never happen, tested before
                throw new RuntimeException("Must never happens", e);

            }
        }
        // Every arc point is exactly one radius from the center, so the radius is returned for the
        // center directly.
        return this.radius;
    }

    /**
     * Compares center, radius and the normalized angles exactly, with no tolerance. Two arcs whose
     * angles differ by a whole turn, such as (−1, 1) and (2π − 1, 2π + 1), cover the same points
     * but are not equal.
     */
    @Override
    public boolean equals(Object iObject) {
        boolean isEqual = (this == iObject);
        if (!isEqual) {
            if (iObject instanceof ArcCircle2D) {
                ArcCircle2D test = (ArcCircle2D) iObject;
                // center test
                boolean center = this.center.equals(test.center);
                // radius test
                boolean radius = Double.compare(this.radius, test.radius) == 0;
                // angle test
                boolean angleInf = Double.compare(this.angleStart, test.angleStart) == 0;
                boolean angleSup = Double.compare(this.angleEnd, test.angleEnd) == 0;
                // result
                isEqual = center && radius && angleInf && angleSup;

            }
            else {
                isEqual = false;
            }
        }
        return isEqual;
    }

    public double getAngleEnd() {
        return this.angleEnd;
    }

    public double getAngleStart() {
        return this.angleStart;
    }

    public Point2D getCenter() {
        return this.center;
    }

    @Override
    public Point2D getFirstPoint() {
        return this.pointFirst;
    }

    /**
     * Arc length is the radius times the sweep in radians; radius 2 over π/2 gives π. length()
     * computes the same value.
     */
    @Override
    public double getLength() {
        return this.radius * (this.angleEnd - this.angleStart);
    }

    /**
     * Averaging the normalized angles keeps the midpoint on an arc that crosses direction 0: 3π/2
     * to 5π/2 gives 2π, which is the point at direction 0.
     */
    @Override
    public Point2D getMiddlePoint() {
        return makePoint((this.angleStart + this.angleEnd) / 2);
    }

    /**
     * Samples the arc in n equal angular steps, from the first point to the second, or the other
     * way when the flag is false; this gives n + 1 points for n of 2 or more. With n = 4 over 0 to
     * π, the loop adds π/4 and π/2, then the tail adds 3π/4 and the stored second point.
     */
    @Override
    public List<Point2D> getPointList(int iNumberPoint, boolean iSensAnglePositif) {
        List<Point2D> elementList = new ArrayList<Point2D>();
        if (iSensAnglePositif) {
            // extremity segment
            double lengthSegment = (this.angleEnd - this.angleStart) / iNumberPoint;
            double angle = this.angleStart + lengthSegment;

            elementList.add(getFirstPoint());
            // The loop stops at n − 2 so the last interior point and the stored endpoint are added
            // after it; the final point is then the stored endpoint, not a recomputed one.
            for (int i = 1; i < iNumberPoint - 1; i++) {
                double angleBegin = angle;
                angle = angle + lengthSegment;
                Point2D begin = makePoint(angleBegin);
                elementList.add(begin);
            }
            // extremity
            double angleBegin = angle;
            double angleEnd = this.angleEnd;
            Point2D begin = makePoint(angleBegin);
            Point2D end = getSecondPoint();

            elementList.add(begin);
            elementList.add(end);
        }
        else {
            // extremity segment
            double lengthSegment = (this.angleStart - this.angleEnd) / iNumberPoint;
            double angle = this.angleEnd + lengthSegment;

            elementList.add(getSecondPoint());
            for (int i = 1; i < iNumberPoint - 1; i++) {
                double angleBegin = angle;
                angle = angle + lengthSegment;
                Point2D begin = makePoint(angleBegin);
                elementList.add(begin);
            }
            // extremity
            double angleBegin = angle;
            double angleEnd = this.angleStart;
            Point2D begin = makePoint(angleBegin);
            Point2D end = getFirstPoint();

            elementList.add(begin);
            elementList.add(end);
        }
        return elementList;
    }

    public double getRadius() {
        return this.radius;
    }

    @Override
    public List<Segment2D> getRealSegmentList(boolean iSensAnglePositif) {
        // max of 10mm distances
        double length = this.radius * (this.angleEnd - this.angleStart);
        // The chord count is 10 × the arc length, with at least 2 chords. For example, r = 10
        // and a span of π give 314 chords. The cast truncates.
        int resPoint = Math.max(2, (int)(10.0 * length));
        // The direction flag is passed on unchanged, so the chord order follows getSegmentList.
        return getSegmentList(resPoint, iSensAnglePositif);
    }

    @Override
    public Point2D getSecondPoint() {
        return this.pointSecond;
    }

    /**
     * Splits the arc into n chords of equal angle: one starting at the stored start point, n − 2
     * inner chords between computed points, and one ending at the stored endpoint, so n chords for
     * n of 2 or more. With n = 3 over 0 to π this gives first→π/3, π/3→2π/3 and 2π/3→second. When
     * the flag is false the same steps run from the second point back to the first.
     */
    @Override
    public List<Segment2D> getSegmentList(int iNumberSegment, boolean iSensAnglePositif) {
        List<Segment2D> elementList = new ArrayList<Segment2D>();
        try {
            if (iSensAnglePositif) {
                // extremity segment
                double lengthSegment = (this.angleEnd - this.angleStart) / iNumberSegment;
                double angle = this.angleStart + lengthSegment;
                Point2D begin = getFirstPoint();
                Point2D end = makePoint(angle);
                Segment2D segment = new Segment2D(begin, end);

                elementList.add(segment);
                for (int i = 1; i < iNumberSegment - 1; i++) {
                    double angleBegin = angle;
                    angle = angle + lengthSegment;
                    double angleEnd = angle;
                    begin = makePoint(angleBegin);
                    end = makePoint(angleEnd);
                    segment = new Segment2D(begin, end);
                    elementList.add(segment);
                }
                // extremity
                double angleBegin = angle;
                double angleEnd = this.angleEnd;
                begin = makePoint(angleBegin);
                end = getSecondPoint();
                segment = new Segment2D(begin, end);
                elementList.add(segment);
            }
            else {
                // extremity segment
                double lengthSegment = (this.angleStart - this.angleEnd) / iNumberSegment;
                double angle = this.angleEnd + lengthSegment;
                Point2D begin = getSecondPoint();
                Point2D end = makePoint(angle);
                Segment2D segment = new Segment2D(begin, end);

                elementList.add(segment);
                for (int i = 1; i < iNumberSegment - 1; i++) {
                    double angleBegin = angle;
                    angle = angle + lengthSegment;
                    double angleEnd = angle;
                    begin = makePoint(angleBegin);
                    end = makePoint(angleEnd);
                    segment = new Segment2D(begin, end);
                    elementList.add(segment);
                }
                // extremity
                double angleBegin = angle;
                double angleEnd = this.angleStart;
                begin = makePoint(angleBegin);
                end = getFirstPoint();
                segment = new Segment2D(begin, end);
                elementList.add(segment);
            }
            return elementList;
        }
        catch (NullVector2DException e) {
            // never happen
            throw new RuntimeException("Must never happens", e);
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Scales the center and both endpoints about iPoint and multiplies the radius by |factor|, so
     * the radius stays positive. The arc is then rebuilt from the points, which recomputes the
     * angles and the clipping. A zero factor returns null.
     */
    @Override
    public ArcCircle2D homothety(Point2D iPoint, double iFactor) {
        if (Double.compare(iFactor, 0) != 0) {
            try {
                Point2D newCenter = this.center.homothety(iPoint, iFactor, iFactor);
                Point2D newPointFirst = this.pointFirst.homothety(iPoint, iFactor,
                                                                  iFactor);
                Point2D newPointSecond = this.pointSecond.homothety(iPoint, iFactor,
                                                                    iFactor);
                double factor = Math.abs(iFactor);
                double newRadius = this.radius * factor;
                return new ArcCircle2D(newCenter, newRadius, newPointFirst,
                                       newPointSecond);
            }
            catch (NotPossibleException e) {
                // never happen
                throw new RuntimeException("Must never happens", e);
            }
        }
        else {
            return null;
        }
    }

    /**
     * Arcs, circles, half-lines, rectangles, segments and straight lines all go through inter,
     * which intersects the full circle and keeps only the points on the arc.
     */
    @Override
    public List<Point2D> intersection(ArcCircle2D iCurve, boolean iIsExtended) {
        return inter(iCurve, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(ArcEllipse2D iArcEllipse, boolean iIsExtended) {
        // Ellipse-based curves are passed to Resolution with the ellipse first and this arc
        // second.
        return Resolution.intersection(iArcEllipse, this, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(Circle2D iCircle, boolean iIsExtended) {
        return inter(iCircle, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(Ellipse2D iEllipse, boolean iIsExtended) {
        return Resolution.intersection(iEllipse, this, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(EllipseCurveParallel iArcEllipse, boolean iIsExtended) {
        return Resolution.intersection(iArcEllipse, this, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(HalfStraightLine2D iStraight, boolean iIsExtended) {
        return inter(iStraight, iIsExtended);
    }

    /**
     * Hands off to the other curve and passes this arc as an ArcCircle2D, so that curve's overload
     * for arcs of circle does the work.
     */
    @Override
    public List<Point2D> intersection(IsCurve iCurve, boolean iIsExtended) {
        return iCurve.intersection(this, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(Rectangle2D iRectangle, boolean iIsExtended) {
        return inter(iRectangle, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(Segment2D iSegment, boolean iIsExtended) {
        return inter(iSegment, iIsExtended);
    }

    @Override
    public List<Point2D> intersection(StraightLine2D iStraight, boolean iIsExtended) {
        return inter(iStraight, iIsExtended);
    }

    @Override
    public double length() {
        return this.radius * (this.angleEnd - this.angleStart);
    }

    /**
     * Compute the angle between center and the given point.
     * @param iPoint given point
     * @return angle
     * @throws NullVector2DException
     *             point and center are the same.
     */
    public double makeAngle(Point2D iPoint) throws NullVector2DException {
        Vector2D vector = new Vector2D(this.center, iPoint);
        return vector.getAngle();
    }

    /**
     * Returns offset arcs with the same angles: the outer one always, and the inner one only while
     * its radius stays positive. Radius 5 with distance 2 gives radii 7 and 3; radius 2 with
     * distance 5 gives only 7. If radius + iDistance is not positive, the first constructor throws
     * NotPossibleException.
     */
    @Override
    public List<IsCurve> makeParallel(double iDistance) throws NotPossibleException {
        List<IsCurve> elementList = new ArrayList<IsCurve>();
        elementList.add(new ArcCircle2D(this.center, this.radius + iDistance, this.angleStart,
                                        this.angleEnd));
        if (this.radius > iDistance) {
            elementList.add(new ArcCircle2D(this.center, this.radius - iDistance,
                                            this.angleStart, this.angleEnd));
        }
        return elementList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArcCircle2D rotate(Point2D iPoint, double iAngle) {
        // Rotates the center and endpoints, keeps the radius, and rebuilds from the points, so the
        // angles and clipping are recomputed.
        try {
            Point2D newCenter = this.center.rotate(iPoint, iAngle);
            Point2D newPointFirst = this.pointFirst.rotate(iPoint, iAngle);
            Point2D newPointSecond = this.pointSecond.rotate(iPoint, iAngle);
            return new ArcCircle2D(newCenter, this.radius, newPointFirst, newPointSecond);
        }
        catch (NotPossibleException e) {
            // never happen
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Writes an arc-circle element holding the radius and the list indices of the center and both
     * endpoints, as returned by getIndex. The angles are not written, since the point constructor
     * can derive them again from the endpoints.
     */
    @Override
    public Element save(Document iDocument, List<Point2D> iListPoint) {
        Element element = iDocument.createElement("arc-circle");
        long indexCenter = getIndex(this.center, iListPoint);
        long indexPoint1 = getIndex(this.pointFirst, iListPoint);
        long indexPoint2 = getIndex(this.pointSecond, iListPoint);

        element.setAttribute("center", Long.toString(indexCenter));
        element.setAttribute("radius", Double.toString(this.radius));
        element.setAttribute("point-1", Long.toString(indexPoint1));
        element.setAttribute("point-2", Long.toString(indexPoint2));

        return element;
    }

    /**
     * Replaces the start point and recomputes angleStart, then normalizes and rebuilds the
     * clipping in that order, since makeClipping reads the angles through belongs. A point equal
     * to the center makes makeAngle throw, and it comes out as a RuntimeException.
     */
    @Override
    public void setFirstPoint(Point2D iPoint1) {
        try {
            this.pointFirst = iPoint1;
            this.angleStart = makeAngle(this.pointFirst);
            initializeAngle();
            setClipping(makeClipping());
        }
        catch (NullVector2DException e) {
            // never happen
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Same steps as setFirstPoint, applied to the end point and angleEnd.
     */
    @Override
    public void setSecondPoint(Point2D iPoint2) {
        try {
            this.pointSecond = iPoint2;
            this.angleEnd = makeAngle(this.pointSecond);
            initializeAngle();
            setClipping(makeClipping());
        }
        catch (NullVector2DException e) {
            // never happen
            throw new RuntimeException("Must never happens", e);
        }
    }

    @Override
    public ArcCircle2D symetry(StraightLine2D iStraight) {
        // The line builds the mirrored arc.
        return iStraight.symetry(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArcCircle2D translation(Vector2D iVector) {
        // A translation keeps every direction, so the radius and angles are reused and only the
        // center moves. The existing clipping rectangle is shifted and handed to the private
        // constructor instead of being recomputed.
        try {
            Point2D newCenter = this.center.translation(iVector);
            Rectangle2D newClipping = getClipping().translation(iVector);
            return new ArcCircle2D(newCenter, this.radius, this.angleStart, this.angleEnd,
                                   newClipping);
        }
        catch (NotPossibleException e) {
            // never happen
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * The angle 0 and 2 pi is similar and initial. But, some time, 0 precedent 2 pi and
     * another time, 2 Pi precedent 0. Set the 2 angles inside 0 and 2 pi, with the first
     * one less than the last One.
     */
    private void initializeAngle() {
        double newAngleDeb = this.angleStart;
        double newAngleEnd = this.angleEnd;

        // An increasing pair at or beyond 2π is shifted down one turn: (7, 8) becomes about
        // (0.717, 1.717).
        if (newAngleDeb < newAngleEnd && newAngleDeb >= 2 * Math.PI) {
            newAngleDeb -= 2 * Math.PI;
            newAngleEnd -= 2 * Math.PI;
        }
        // An increasing pair at or below 0 is shifted up one turn: (−2, −1) becomes about (4.283,
        // 5.283).
        if (newAngleDeb < newAngleEnd && newAngleEnd <= 0) {
            newAngleDeb += 2 * Math.PI;
            newAngleEnd += 2 * Math.PI;
        }
        // A decreasing or equal pair moves the end up one turn: 3π/2 and π/2 give 3π/2 and 5π/2,
        // and equal angles give a full 2π circle.
        if (newAngleDeb >= newAngleEnd) {
            newAngleEnd += 2 * Math.PI;
        }
        // range at 1 millimètre
        double distanceAngle = newAngleEnd - newAngleDeb - 2 * Math.PI;
        // A sweep more than 2π + 0.0005 loses one turn, so (0, 8) becomes (0, about 1.717). A
        // sweep of exactly 2π, as from equal angles, rounds to 0 and is kept.
        distanceAngle = Math.floor(distanceAngle * 1000 + 0.5) / 1000.0;
        if (Double.compare(distanceAngle, 0) > 0) {
            newAngleEnd -= 2 * Math.PI;
        }
        this.angleStart = newAngleDeb;
        this.angleEnd = newAngleEnd;
    }

    /**
     * Intersects the full circle of the same center and radius with the line, then keeps only the
     * points that belongs accepts. The results therefore get the same 0.001 radial tolerance and
     * the same rounded angle test.
     */
    private List<Point2D> inter(IsLine iLine, boolean iIsExtended) {
        List<Point2D> elementList = new ArrayList<Point2D>();
        try {
            Circle2D circle = new Circle2D(this.center, this.radius);
            List<Point2D> interList = circle.intersection(iLine, iIsExtended);
            for (Point2D element : interList) {
                // is intersection point in the arc of circle?
                if (belongs(element)) {
                    elementList.add(element);
                }
            }
            return elementList;
        }
        catch (NotPossibleException e) {
            // never happen
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Builds the arc's bounding rectangle from the circle's four extreme points: the top, the
     * bottom, and the points at center x minus and plus the radius. For each one, the circle's
     * extreme is used when belongs puts that point on the arc, otherwise the larger or smaller
     * endpoint coordinate. An arc from 0 to π/2 at the origin with radius 1 contains the top point
     * and the x + 1 point, giving corners (0, 1) and (1, 0).
     */
    private Rectangle2D makeClipping() {
        try {
            double abscisseCenter = this.center.abscisse;
            double ordonneeCenter = this.center.ordonnee;

            double refAbsorbdefNord = abscisseCenter;
            double refOrdonneeNord = ordonneeCenter + this.radius;

            double refAbsorbdefSud = abscisseCenter;
            double refOrdonneeSud = ordonneeCenter - this.radius;

            double refAbsorbdefEst = abscisseCenter - this.radius;
            double refOrdonneeEst = ordonneeCenter;

            double refAbsorbdefOuest = abscisseCenter + this.radius;
            double refOrdonneeOuest = ordonneeCenter;

            // transform angleStart in x and y
            double refAbsorbdefStart = abscisseCenter + this.radius * Math.cos(this.angleStart);
            double refOrdonneeStart = ordonneeCenter + this.radius * Math.sin(this.angleStart);

            double refAbsorbdefEnd = abscisseCenter + this.radius * Math.cos(this.angleEnd);
            double refOrdonneeEnd = ordonneeCenter + this.radius * Math.sin(this.angleEnd);

            Point2D nord = new Point2D(refAbsorbdefNord, refOrdonneeNord);
            Point2D sud = new Point2D(refAbsorbdefSud, refOrdonneeSud);
            Point2D est = new Point2D(refAbsorbdefEst, refOrdonneeEst);
            Point2D ouest = new Point2D(refAbsorbdefOuest, refOrdonneeOuest);

            double ordonneeMax = belongs(nord) ? refOrdonneeNord : Math.max(refOrdonneeStart,
                                                                            refOrdonneeEnd);
            double ordonneeMin = belongs(sud) ? refOrdonneeSud : Math.min(refOrdonneeStart,
                                                                          refOrdonneeEnd);

            double abscisseMax = belongs(ouest) ? refAbsorbdefOuest
                                               : Math.max(refAbsorbdefStart,
                                                          refAbsorbdefEnd);
            double abscisseMin = belongs(est) ? refAbsorbdefEst
                                             : Math.min(refAbsorbdefStart,
                                                        refAbsorbdefEnd);

            // corner1 pairs the smallest x with the largest y, and corner2 the largest x with the
            // smallest y.
            Point2D corner1 = new Point2D(abscisseMin, ordonneeMax);
            Point2D corner2 = new Point2D(abscisseMax, ordonneeMin);

            return new Rectangle2D(corner1, corner2, false);
        }
        catch (NullRectangle2DException e) {
            // never happen
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Converts an angle to a point on the circle around the center: center (1, 2), radius 3 and
     * angle 0 give (4, 2).
     */
    private Point2D makePoint(double iAngle) {
        double x = this.center.abscisse + this.radius * Math.cos(iAngle);
        double y = this.center.ordonnee + this.radius * Math.sin(iAngle);
        return new Point2D(x, y);
    }
}
