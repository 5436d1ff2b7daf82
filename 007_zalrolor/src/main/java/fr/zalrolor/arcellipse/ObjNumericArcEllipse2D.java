/*
 * Lets numeric solvers treat the wrapped arc as a curve parameterised by angle: the parameter runs
 * from angleStart to angleEnd, makePoint maps a parameter to a point, and the clipping box comes
 * from the arc itself.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.IsTechnicalNumeric;

/**
 * Numeric technical implementation for {@link ArcEllipse2D}.
 *
 *
 */
class ObjNumericArcEllipse2D extends AbstractObjTechnicalCut<ArcEllipse2D>
        implements IsTechnicalNumeric<ArcEllipse2D> {

    /**
     * Serial ID.
     */
    private static final long serialVersionUID = 1910463624203234411L;

    /**
     * Empty constructor.
     */
    public ObjNumericArcEllipse2D() {
        super();
    }

    @Override
    public RectangleClipping2D getClipping() {
        return this.getObj().getClipping();
    }

    @Override
    public double getValueEnd() {
        return this.getObj().angleEnd;
    }

    @Override
    public double getValueStart() {
        return this.getObj().angleStart;
    }

    @Override
    public Point2D makePoint(final double angle) {

        double x0 = this.getObj().center.abscisse;
        double y0 = this.getObj().center.ordonnee;

        // This is the point on an ellipse centred at the origin, with semi-axis radius1 along x
        // and radius2 along y.
        double x = this.getObj().radius1 * Math.cos(angle);
        double y = this.getObj().radius2 * Math.sin(angle);

        // Rotates by the cosAlpha/sinAlpha pair, then adds the center: with radius1 2, angle 0,
        // cosAlpha 0 and sinAlpha 1, the point (2, 0) becomes (0, 2) before the offset.
        double xx = x * this.getObj().cosAlpha - y * this.getObj().sinAlpha;
        double yy = x * this.getObj().sinAlpha + y * this.getObj().cosAlpha;

        Point2D p = new Point2D(xx + x0, yy + y0);

        return p;
    }

}
