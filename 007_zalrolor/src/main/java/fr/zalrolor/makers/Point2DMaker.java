package fr.zalrolor.makers;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Create a list of points.
 */
public final class Point2DMaker {

    /**
     * Constructor.
     */
    private Point2DMaker() {
        super();
    }

    /**
     * @param first
     *            an object.
     * @param second
     *            another object.
     * @return the list of intersection points.
     */
    public static List<Point2D> makeIntersection(final HasIntersection first, final HasIntersection second) {
        return first.intersection(second, true);
    }

    /**
     * Create a list of points between start et end points.
     * 
     * @param start
     *            the first points.
     * @param end
     *            the end point.
     * @param number
     *            the number of sub-division.
     * @return the result of the operation.
     */
    public static List<Point2D> makeListPoints(final Point2D start, final Point2D end, final int number) {
        List<Point2D> tablist = new ArrayList<>();

        double refx = (end.abscisse - start.abscisse) / number;
        double refy = (end.ordonnee - start.ordonnee) / number;
        Point2D newpoint;
        double resultx;
        double resulty;

        for (int i = 1; i < number; i++) {
            resultx = start.abscisse + i * refx;
            resulty = start.ordonnee + i * refy;
            newpoint = new Point2D(resultx, resulty);
            tablist.add(newpoint);
        }

        return tablist;
    }

    /**
     * Make the middle point between two points.
     * 
     * @param initialPoint
     *            the first point.
     * @param finalPoint
     *            the second point.
     * @return the result of the operation.
     */
    public static Point2D makeMiddlePoint(final Point2D initialPoint, final Point2D finalPoint) {
        double initx = initialPoint.abscisse;
        double inity = initialPoint.ordonnee;
        double finalx = finalPoint.abscisse;
        double finaly = finalPoint.ordonnee;
        double newx = (initx + finalx) / 2d;
        double newy = (inity + finaly) / 2d;

        return new Point2D(newx, newy);
    }

    /**
     * Make the middle point on a segment.
     * 
     * @param segment
     *            a segment.
     * @return the result of the operation.
     */
    public static Point2D makeMiddlePoint(final Segment2D segment) {
        Point2D initialPoint = segment.getFirstPoint();
        Point2D finalPoint = segment.getSecondPoint();
        double initx = initialPoint.abscisse;
        double inity = initialPoint.ordonnee;
        double finalx = finalPoint.abscisse;
        double finaly = finalPoint.ordonnee;
        double newx = (initx + finalx) / 2d;
        double newy = (inity + finaly) / 2d;

        return new Point2D(newx, newy);
    }

    /**
     * Make a simple point from a reference point.
     * 
     * @param base
     *            the first point.
     * @param angle
     *            an angle.
     * @param length
     *            a length between two points.
     * @return the result of the operation.
     */
    public static Point2D makeSimplePoint(final Point2D base, final double angle, final double length) {
        Vector2D tempanglevect = Vector2DMaker.makeVectorWithAngle(angle);
        double abs = base.abscisse + tempanglevect.abscisse * length;
        double ord = base.ordonnee + tempanglevect.ordonnee * length;

        return new Point2D(abs, ord);
    }
}
