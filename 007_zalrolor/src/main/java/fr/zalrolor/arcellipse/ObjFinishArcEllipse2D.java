/*
 * Builds the clipping rectangle of the wrapped ArcEllipse2D from four of its points: it takes the
 * abscissas of the left and right points and the ordinates of the top and bottom points, and pairs
 * them into two opposite corners.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Finish technical implementation for {@link ArcEllipse2D}.
 *
 *
 */
final class ObjFinishArcEllipse2D extends AbstractObjFinish<ArcEllipse2D> {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = 965120917291120105L;

    /**
     *
     * Empty constructor.
     *
     */
    public ObjFinishArcEllipse2D() {
        super();
        return;
    }

    /** {@inheritDoc} */
    @Override
    public RectangleClipping2D makeClipping() {
        RectangleClipping2D resu = null;

        try {
            Point2D pointY1 = this.getObj().getPointTop();
            Point2D pointY2 = this.getObj().getPointBottom();

            Point2D pointX1 = this.getObj().getPointLeft();
            Point2D pointX2 = this.getObj().getPointRight();

            // The corners mix coordinates: p1 is (left x, top y) and p2 is (right x, bottom y), so
            // the box spans all four extreme points.
            Point2D p1 = new Point2D(pointX1.abscisse,
                    pointY1.ordonnee);
            Point2D p2 = new Point2D(pointX2.abscisse,
                    pointY2.ordonnee);
            resu = new RectangleClipping2D(p1, p2, false);

        } catch (final NullRectangle2DException e) {
            // The checked NullRectangle2DException is rethrown as the unchecked
            // NeverHappendException, so makeClipping declares nothing.
            throw new NeverHappendException(e);
        }

        return resu;
    }

}
