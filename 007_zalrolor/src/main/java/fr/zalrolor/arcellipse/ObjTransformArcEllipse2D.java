/*
 * Produces transformed copies of the wrapped ArcEllipse2D and leaves the original unchanged.
 * Homothety and rotation move the center and both end points and rebuild the arc from those
 * points. Translation moves only the center and keeps the stored angles, and symmetry is left to
 * the axis. A checked NotPossibleException from the constructors is rethrown as
 * NeverHappendException.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * Transformation technical implementation for {@link ArcEllipse2D}.
 *
 *
 */
final class ObjTransformArcEllipse2D extends AbstractObjTechnicalCut<ArcEllipse2D>
        implements IsTechnicalTransform<ArcEllipse2D> {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = 1436009920756683917L;

    /**
     *
     * Empty constructor.
     *
     */
    public ObjTransformArcEllipse2D() {
        super();
        return;
    }

    @Override
    public ArcEllipse2D homothety(final Point2D center, final double k) {
        ArcEllipse2D resu = null;

        // A zero ratio returns null instead of collapsing the arc to a point.
        final boolean nullScale = (Double.compare(k, 0d) == 0);
        if (!nullScale) {
            try {
                final Point2D center2 = this.getObj().getCenter().homothety(center, k);
                final Point2D point1 = this.getObj().getFirstPoint().homothety(center, k);
                final Point2D point2 = this.getObj().getSecondPoint().homothety(center, k);

                // The radii scale by |k|, so k = -2 turns radius 3 into 6, not -6; alpha is copied
                // unchanged.
                final double radius1 = this.getObj().getRadius1() * Math.abs(k);
                final double radius2 = this.getObj().getRadius2() * Math.abs(k);
                resu = new ArcEllipse2D(center2, radius1, radius2, point1, point2,
                        this.getObj().getAlpha());
            } catch (final NotPossibleException e) {
                throw new NeverHappendException(e);
            }
        }
        return resu;
    }

    /** {@inheritDoc} */
    @Override
    public ArcEllipse2D rotate(final Point2D center, final double angle) {
        ArcEllipse2D resu = null;

        try {
            final Point2D center2 = this.getObj().getCenter().rotate(center, angle);
            final Point2D point1 = this.getObj().getFirstPoint().rotate(center, angle);
            final Point2D point2 = this.getObj().getSecondPoint().rotate(center, angle);

            double alpha = this.getObj().getAlpha() + angle;
            // Only the upper bound is reduced: alpha 5 plus angle 3 gives 8, which is reduced once
            // to about 1.72, while a negative sum is left as it is.
            while (alpha >= 2 * Math.PI) {
                alpha = alpha - 2 * Math.PI;
            }

            // The radii are unchanged, because rotation preserves lengths.
            resu = new ArcEllipse2D(center2, this.getObj().getRadius1(), this.getObj().getRadius2(),
                    point1, point2, alpha);
        } catch (final NotPossibleException e) {
            throw new NeverHappendException(e);
        }
        return resu;
    }

    @Override
    public ArcEllipse2D symetry(final StraightLine2D axis) {
        // The axis object computes the mirrored arc.
        return axis.symetry(this.getObj());
    }

    @Override
    public ArcEllipse2D translation(final double x, final double y) {
        ArcEllipse2D resu = null;

        try {
            final Point2D center2 = this.getObj().getCenter().translation(x, y);
            // Only the center moves; the radii, start and end angles and alpha are copied, so the
            // end points follow the center without being translated themselves.
            resu = new ArcEllipse2D(center2, this.getObj().getRadius1(), this.getObj().getRadius2(),
                    this.getObj().getAngleStart(), this.getObj().getAngleEnd(),
                    this.getObj().getAlpha());
        } catch (final NotPossibleException e) {
            throw new NeverHappendException(e);
        }
        return resu;
    }

}
