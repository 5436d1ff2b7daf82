package fr.zalrolor.rectangle;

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
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Rectangle intersections. Line-like shapes and closed curves are cut side by side. Arcs and other
 * objects are passed to the shape itself, which gets the rectangle as argument.
 */
final class ObjIntersectionRectangle2D extends AbstractObjTechnicalCut<Rectangle2D> implements
        IsTechnicalIntersection<Rectangle2D> {

    /**
     * Code de sérialisation.
     */
    private static final long serialVersionUID = -2864200589352099109L;

    public ObjIntersectionRectangle2D() {
        super();
    }

    /**
     * A list of points where an ArcCircle2D cuts.
     *
     * @param arcCircle
     *            an ArcCircle2D.
     * @param touch
     *            if true tangency is accepted, false otherwise.
     * @return a list of points where an ArcCircle2D cuts.
     */
    @Override
    public List<Point2D> intersection(ArcCircle2D arcCircle, boolean touch) {
        // Delegates to the arc, which applies its own angular range. Swapping the two operands
        // gives the same points.
        return arcCircle.intersection(getObj(), touch);
    }

    /**
     * A list of points where an ArcEllipse2D cuts.
     *
     * @param arcEllipse
     *            an ArcEllipse2D.
     * @param touch
     *            if true tangency is accepted, false otherwise.
     * @return a list of points where an ArcEllipse2D cuts.
     */
    @Override
    public List<Point2D> intersection(ArcEllipse2D arcEllipse, boolean touch) {
        return arcEllipse.intersection(getObj(), touch);
    }

    @Override
    public List<Point2D> intersection(Circle2D circle, boolean touch) {
        return inter(circle, touch);
    }

    @Override
    public List<Point2D> intersection(Ellipse2D ellipse, boolean touch) {
        return inter(ellipse, touch);
    }

    /**
     * Renvoie une liste de point intersection entre le rectangle et une
     * ellipticParallel.
     *
     * @param parallelle
     *            l'ellipticParallel.
     * @param tangence
     *            accepté ou non.
     * @return une liste de point intersection entre le rectangle et une
     *         ellipticParallel.
     */
    @Override
    public List<Point2D> intersection(EllipseCurveParallel parallelle,
            boolean tangence) {
        // The cast selects the Resolution overload taking an AbstractCurve.
        return Resolution.intersection(parallelle, (AbstractCurve) getObj(), tangence);
    }

    /**
     * A list of points where a HalfStraightLine2D cuts.
     *
     * @param rectangle
     *            a HalfStraightLine2D.
     * @param touch
     *            if true tangency is accepted, false otherwise.
     * @return a list of points where a HalfStraightLine2D cuts.
     */
    @Override
    public List<Point2D> intersection(HalfStraightLine2D rectangle,
            boolean touch) {
        return inter(rectangle, touch);
    }

    /**
     * A list of points where an object cuts.
     *
     * @param inter
     *            an object with intersections.
     * @param touch
     *            if true tangency is accepted, false otherwise.
     * @return a list of points where the object cuts.
     */
    @Override
    public List<Point2D> intersection(HasIntersection inter, boolean touch) {
        // Double dispatch: the other object picks its own rectangle overload. It must not send the
        // call back to this generic method, or the two calls would loop.
        return inter.intersection(getObj(), touch);
    }

    @Override
    public List<Point2D> intersection(Rectangle2D rectangle, boolean touch) {
        return inter(rectangle, touch);
    }

    @Override
    public List<Point2D> intersection(Segment2D rectangle, boolean touch) {
        return inter(rectangle, touch);
    }

    @Override
    public List<Point2D> intersection(StraightLine2D rectangle, boolean touch) {
        return inter(rectangle, touch);
    }

    private List<Point2D> inter(HasIntersection line, boolean touch) {
        // Points are gathered side by side in order s1 to s4. A corner lies on two sides, so a cut
        // there can come back from both of them.
        List<Point2D> result = new ArrayList<>();
        UtilsList.addAll(result, getObj().s1.intersection(line, touch));
        UtilsList.addAll(result, getObj().s2.intersection(line, touch));
        UtilsList.addAll(result, getObj().s3.intersection(line, touch));
        UtilsList.addAll(result, getObj().s4.intersection(line, touch));
        return result;
    }
}
