/*
 * Turns the wrapped ArcEllipse2D into polylines. The angle range is divided into equal steps,
 * walked from angleStart to angleEnd when directe is true and backwards otherwise. The stored end
 * points open and close the walk, while the interior points come from makePoint.
 * getRealSegmentList picks the step count from the arc's size and delegates to getSegmentList,
 * which wraps the NullVector2DException that the fill methods declare.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.IsTechnicalUtility;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility technical implementation for {@link ArcEllipse2D}.
 *
 *
 */
class ObjUtilityArcEllipse2D extends AbstractObjTechnicalCut<ArcEllipse2D>
        implements IsTechnicalUtility<ArcEllipse2D> {

    /**
     * Segments per unit of the length estimate used by getRealSegmentList.
     */
    private static final int SEGMENT_REAL = 10;

    /**
     * Serial ID.
     */
    private static final long serialVersionUID = 5427026502844529709L;

    /**
     * Empty constructor.
     */
    public ObjUtilityArcEllipse2D() {
        super();
    }

    @Override
    public List<Point2D> getPointList(final int nb, final boolean directe) {
        final List<Point2D> resu = new ArrayList<Point2D>();
        if (directe) {
            // Both fill methods append to the list created just above, so the caller always gets a
            // fresh list.
            this.getPointList1(nb, resu);
        } else {
            this.getPointList2(nb, resu);
        }

        return resu;
    }

    @Override
    public List<Segment2D> getRealSegmentList(final boolean directe) {

        // Nombre de segments calculé à partir des rayons et de
        // l'ouverture de l'arc
        int nb = (int) (SEGMENT_REAL * (getObj().radius1 + getObj().radius2) * Math.PI
                * (getObj().angleEnd - getObj().angleStart) / (2 * Math.PI));
        // The π factors cancel, so nb is 10·(radius1 + radius2)·span/2, truncated: radii 2 and 1
        // over a span of π/2 give 23.56, hence 23 segments, and a span of zero or less gives 2.
        nb = Math.max(nb, 2);

        return this.getSegmentList(nb, directe);
    }

    @Override
    public List<Segment2D> getSegmentList(final int nb, final boolean directe) {
        final List<Segment2D> resu = new ArrayList<Segment2D>();
        try {
            if (directe) {
                this.getSegmentList1(nb, resu);
            } else {
                this.getSegmentList2(nb, resu);
            }
        } catch (final NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return resu;
    }

    /**
     * Fill points direction 1.
     *
     * @param number
     *            The number.
     * @param points
     *            The points.
     */
    private void getPointList1(final int number, final List<Point2D> points) {

        // For a number n of at least 2, the list gets n + 1 points: the first point, n - 2 loop
        // points at start + i·step, makePoint at start + (n - 1)·step, then the second point; for
        // n = 4 that is start, then 1, 2 and 3 steps, then the stored end.
        final double step = (this.getObj().angleEnd - this.getObj().angleStart) / number;
        double alph = this.getObj().angleStart + step;

        final Point2D p1 = this.getObj().getFirstPoint();
        points.add(p1);

        // alph stays one step ahead of the point added, so after the loop it holds start + (n -
        // 1)·step for p2.
        for (int i = 1; i < (number - 1); i++) {
            double alph1 = alph;
            alph = alph + step;
            final Point2D pi1 = this.getObj().makePoint(alph1);
            points.add(pi1);
        }

        final Point2D p2 = this.getObj().makePoint(alph);

        final Point2D p3 = this.getObj().getSecondPoint();

        points.add(p2);
        points.add(p3);

    }

    /**
     * Put points into list from the direction 2.
     *
     * @param number
     *            The desired number of points.
     * @param points
     *            The list to complete.
     */
    private void getPointList2(final int number, final List<Point2D> points) {

        // The same walk mirrored: the step is negative and goes from angleEnd down toward
        // angleStart, beginning with the second point and ending with the first.
        final double pas = (this.getObj().angleStart - this.getObj().angleEnd) / number;
        double alph = this.getObj().angleEnd + pas;

        final Point2D p1 = this.getObj().getSecondPoint();
        points.add(p1);

        for (int i = 1; i < (number - 1); i++) {
            double alph1 = alph;
            alph = alph + pas;
            final Point2D pi1 = this.getObj().makePoint(alph1);
            points.add(pi1);
        }

        final Point2D p2 = this.getObj().makePoint(alph);

        final Point2D p3 = this.getObj().getFirstPoint();

        points.add(p2);
        points.add(p3);

    }

    /**
     * Fill segments in the direction 1.
     *
     * @param number
     *            The number of desired segments.
     * @param segments
     *            The segments to complete.
     * @throws NullVector2DException
     *             Null vector.
     */
    private void getSegmentList1(final int number, final List<Segment2D> segments)
            throws NullVector2DException {

        // For n of at least 2 this yields exactly n segments: the first point to the first inner
        // point, n - 2 chords between consecutive inner points, and a last chord to the second
        // point; n = 4 gives 4 chords.
        final double pas = (this.getObj().angleEnd - this.getObj().angleStart) / number;
        double alph = this.getObj().angleStart + pas;

        Point2D point1 = this.getObj().getFirstPoint();
        Point2D point2 = this.getObj().makePoint(alph);
        final Segment2D segm = new Segment2D(point1, point2);
        segments.add(segm);

        for (int i = 1; i < (number - 1); i++) {
            final double alph1 = alph;
            alph = alph + pas;
            // Each chord recomputes both ends through makePoint rather than reusing the previous
            // chord's end point.
            point1 = this.getObj().makePoint(alph1);
            point2 = this.getObj().makePoint(alph);
            final Segment2D s = new Segment2D(point1, point2);
            segments.add(s);
        }

        final Point2D p3 = this.getObj().makePoint(alph);

        final Point2D p4 = this.getObj().getSecondPoint();

        final Segment2D s1 = new Segment2D(p3, p4);

        segments.add(s1);

    }

    /**
     * Fill segments in the direction 2.
     *
     * @param number
     *            The number of desired segments.
     * @param segments
     *            The segments to complete.
     * @throws NullVector2DException
     *             Null vector.
     */
    private void getSegmentList2(final int number, final List<Segment2D> segments)
            throws NullVector2DException {
        // The reverse of getSegmentList1: a negative step from angleEnd, with the first chord
        // starting at the second point and the last one ending at the first point.
        final double pas = (this.getObj().angleStart - this.getObj().angleEnd) / number;
        double alph = this.getObj().angleEnd + pas;

        Point2D point1 = this.getObj().getSecondPoint();

        Point2D point2 = this.getObj().makePoint(alph);

        final Segment2D segm = new Segment2D(point1, point2);

        segments.add(segm);
        for (int i = 1; i < (number - 1); i++) {
            final double alph1 = alph;
            alph = alph + pas;
            point1 = this.getObj().makePoint(alph1);
            point2 = this.getObj().makePoint(alph);
            final Segment2D s = new Segment2D(point1, point2);
            segments.add(s);
        }

        final Point2D p3 = this.getObj().makePoint(alph);

        final Point2D p4 = this.getObj().getFirstPoint();

        final Segment2D s1 = new Segment2D(p3, p4);

        segments.add(s1);
    }

}
