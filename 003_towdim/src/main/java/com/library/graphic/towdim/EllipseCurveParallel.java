package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsGraphicElement2D;
import com.library.graphic.towdim.makers.StraightLine2DMaker;
import com.library.graphic.towdim.resolve.Resolution;

import java.util.List;

/**
 * Cette classe défini une courbe parallèle à une ellipse, c'est à dire une
 * courbe située à une distance donnée de l'ellipse. La courbe est traitée dans
 * l'intervalle <code>[0;2PI[</code>. Chaque point de la courbe est calculé à
 * partir de la bissectrice des deux faisceaux allant du point de l'ellipse
 * vers les deux foyers.
 */
public class EllipseCurveParallel extends com.library.graphic.towdim.familly.IsCurve
        implements com.library.graphic.towdim.resolve.NumericElement2D {

    /**
     * Each point is offset from the ellipse point of the same parameter, so the parameter range is
     * the ellipse's, [0, 2π].
     */
    private static final long serialVersionUID = 2535157567771804434L;

    // l'ellipse à qui est rapportée cette courbe parallèle.
    private Ellipse2D ellipse = null;

    // distance.
    private double radius = 0;

    /**
     * Constructeur.
     */
    EllipseCurveParallel(Ellipse2D _ellipse, final double _radius) {

        // Both fields are set before makeClipping, which reaches the curve's extreme points and so
        // needs makePoint.
        this.ellipse = _ellipse;
        // radius is signed: Ellipse2D.makeParallel passes −d for the inner curve, which reverses
        // the offset below.
        this.radius = _radius;
        this.setClipping(this.makeClipping());
    }

    /** Surcharge. */
    public double distance(Point2D _point) {
        return Resolution.getDistance(this, _point);
    }

    /** Surcharge. */
    public Point2D getPointBottom() {
        return Resolution.getPointBottom(this);
    }

    /** Surcharge. */
    public Point2D getPointLeft() {
        return Resolution.getPointLeft(this);
    }

    /** Surcharge. */
    public Point2D getPointRight() {
        return Resolution.getPointRight(this);
    }

    /** Surcharge. */
    public Point2D getPointTop() {
        return Resolution.getPointTop(this);
    }

    /** Surcharge. */
    public double getValueEnd() {
        return 2 * Math.PI;
    }

    /** Surcharge. */
    public double getValueStart() {
        return 0;
    }

    /** Surcharge. */
    public List<Point2D> intersection(ArcCircle2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(ArcEllipse2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Circle2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Ellipse2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(EllipseCurveParallel _b, boolean _all) {
        return Resolution.intersection(this, _b, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(HalfStraightLine2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(IsCurve _new, boolean _all) {
        return _new.intersection(this, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Rectangle2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(Segment2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /** Surcharge. */
    public List<Point2D> intersection(StraightLine2D _new, boolean _all) {
        return Resolution.intersection(this, _new, _all);
    }

    /**
     * Retourne le point correspondant à ce que l'on recherche.
     * 
     * @param _val
     *            la valeur (en radian que doit posséder la courbe).
     * 
     * @return le point.
     * 
     * @throws RuntimeException
     *             si une erreur interne survient.
     */
    public Point2D makePoint(double _val) {
        Point2D result = null;

        try {
            final double rayon = this.radius;

            // calcul le nouveau point par rapport à la valeur de la courbe.
            final Point2D pt = this.ellipse.makePoint(_val);

            // récupére les vecteurs qui vont du point que l'on a calculé
			// vers les deux foyers de l'ellipse.
            final Point2D foyer1 = this.ellipse.getFoyer1();
            final Point2D foyer2 = this.ellipse.getFoyer2();
            final Vector2D v1 = new Vector2D(pt, foyer1);
            final Vector2D v2 = new Vector2D(pt, foyer2);

            // si les deux vecteurs vers les foyers sont colinéaires.
            if (v1.isParallel(v2)) {
                // Along the focal axis, or when both foci sit on the center, the two focal rays
                // are collinear. The direction towards the first focus is used instead, and at
                // those points it is the normal to the ellipse.
                final Vector2D vectorHomothety = v1.getUnitLength();
                final Vector2D vp = new Vector2D(-(vectorHomothety.abscisse * rayon),
                        -(vectorHomothety.ordonnee * rayon));
                result = pt.translation(vp);
            } else {
                // The bisector of the two focal rays is the normal to the ellipse at pt. The point
                // is shifted along it by radius times the director vector, negated.
                final Vector2D vectBisec = StraightLine2DMaker.makeBisectorStraightLine(
                        new HalfStraightLine2D(pt, v1), new HalfStraightLine2D(
                                pt, v2)).getDirectorVector();
                final Vector2D vp = new Vector2D(-(vectBisec.abscisse * rayon),
                        -(vectBisec.ordonnee * rayon));
                result = pt.translation(vp);
            }
        } catch (NullVector2DException _exc) {
            // pt lies on the ellipse and never on a focus, since the foci are strictly inside, so
            // the focal vectors are not zero.
            throw new RuntimeException("Must never happens", _exc);
        } catch (NotPossibleException _exc1) {
            throw new RuntimeException("Must never happens", _exc1);
        }

        return result;
    }// makePoint

    /** Surcharge. Retourne toujours null. */
    public IsGraphicElement2D rotate(Point2D _center, double _value) {
        return null;
    }

    /** Surcharge. Retourne toujours null. */
    public IsGraphicElement2D symetry(StraightLine2D _axe) {
        return null;
    }

    /** Surcharge. Retourne toujours null. */
    public IsGraphicElement2D translation(Vector2D _value) {
        return null;
    }

    /**
     * Défini le rectangle de clipping.
     * 
     * @return le rectangle de clipping.
     */
    private Rectangle2D makeClipping() {
        // This axis-aligned box runs from the leftmost and topmost points of the offset curve to
        // the rightmost and bottommost ones.
        Rectangle2D result = null;
        try {
            final Point2D top = this.getPointTop();
            final Point2D bottom = this.getPointBottom();
            final Point2D left = this.getPointLeft();
            final Point2D right = this.getPointRight();

            final Point2D ptLH = new Point2D(left.abscisse, top.ordonnee);
            final Point2D ptRB = new Point2D(right.abscisse, bottom.ordonnee);
            result = new Rectangle2D(ptLH, ptRB, false);
        } catch (NullRectangle2DException _exc) {
            throw new RuntimeException("Must never happens", _exc);
        }
        return result;
    }// makeClipping
}
