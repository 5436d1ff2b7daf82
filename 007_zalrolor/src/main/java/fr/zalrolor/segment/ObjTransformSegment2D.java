/*
 * Produces transformed versions of the held segment. Homothety, rotation and translation map each
 * endpoint with the matching Point2D operation and build a new Segment2D from the two results,
 * while symmetry is handed to the axis line.
 */
package fr.zalrolor.segment;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * ObjTransformSegment2D description.
 *
 */
final class ObjTransformSegment2D extends AbstractObjTechnicalCut<Segment2D>
                                               implements IsTechnicalTransform<Segment2D> {

    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = 2114599005784407098L;

    /**
     * Constructor.
     */
    public ObjTransformSegment2D() {
        super();
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalTransform#homothety(fr.zalrolor.point.Point2D, double)
     */
    @Override
    public Segment2D homothety(final Point2D center, final double coefficient) {
        try {
            // A zero coefficient returns the held segment instance itself instead of mapping its
            // endpoints.
            if (Double.compare(coefficient, 0.0) == 0) {
                return getObj();
            }
            final Point2D p1createhomothety;
            final Point2D p2createhomothety;

            // Each endpoint is scaled from the same center by the same coefficient: center (0,0)
            // with coefficient 2 turns (1,1)-(2,3) into (2,2)-(4,6).
            p1createhomothety = getObj().getFirstPoint().homothety(center, coefficient);
            p2createhomothety = getObj().getSecondPoint().homothety(center, coefficient);
            return new Segment2D(p1createhomothety, p2createhomothety);
        } catch (NullVector2DException e) {
            // NullVector2DException comes from the Segment2D constructor if the two mapped
            // endpoints end up equal; it is rethrown unchecked.
            throw new NeverHappendException(e);
        }
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalTransform#rotate(fr.zalrolor.point.Point2D, double)
     */
    @Override
    public Segment2D rotate(final Point2D center, final double angle) {
        try {
            final Point2D p1createhomothety;
            final Point2D p2createhomothety;

            // Both endpoints turn about the same center by the same angle, so the result keeps the
            // segment's length and its endpoint order.
            p1createhomothety = getObj().getFirstPoint().rotate(center, angle);
            p2createhomothety = getObj().getSecondPoint().rotate(center, angle);
            return new Segment2D(p1createhomothety, p2createhomothety);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalTransform#symetry(fr.zalrolor.straightline.StraightLine2D)
     */
    @Override
    public Segment2D symetry(final StraightLine2D axis) {
        // The axis performs the reflection, taking the held segment as its argument.
        return axis.symetry(getObj());
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalTransform#translation(double, double)
     */
    @Override
    public Segment2D translation(final double aX, final double aY) {
        try {
            final Point2D p1translate;
            final Point2D p2translate;

            // Both endpoints shift by the same offsets: translation(1, -1) turns (1,2)-(3,2) into
            // (2,1)-(4,1).
            p1translate = getObj().getFirstPoint().translation(aX, aY);
            p2translate = getObj().getSecondPoint().translation(aX, aY);
            return new Segment2D(p1translate, p2translate);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
    }
}
