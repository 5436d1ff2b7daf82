package fr.zalrolor.point;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.straightline.StraightLine2D;

final class ObjTransformPoint2D extends AbstractObjTechnicalCut<Point2D> implements IsTechnicalTransform<Point2D> {

    /**
     * Code de sérialisation. 
     */
    private static final long serialVersionUID = 9082530221568402865L;

    public ObjTransformPoint2D() {
        super();
    }

    /**
     * Creates a Point2D homothetic at the first one about center of ratio
     * @param center Point about the new point is homothetic
     * @param ratio parameter of the transformation
     * @return Point2D new point has homothectic about center of ratio
     */
    @Override
    public Point2D homothety(Point2D center, double ratio) {
        // Scales the offset from center. With center (1, 1), point (3, 2) and ratio 2, the offset
        // (2, 1) becomes (4, 2), giving (5, 3). A new point is always returned, even for ratio 1.
        double passAbs = getObj().abscisse - center.abscisse;
        double passOrd = getObj().ordonnee - center.ordonnee;
        double abscisse = center.abscisse + passAbs * ratio;
        double ordonnee = center.ordonnee + passOrd * ratio;
        return new Point2D(abscisse, ordonnee);
    }

    /**
     * Creates a Point2D homothetic at the first one about center of ratioX and
     * ratioY
     * @param center Point about the new point is homothetic
     * @param ratioX parameter of the transformation on x axis
     * @param ratioY parameter of the transformation on y axis
     * @return Point2D new point has homothectic about center of ratio
     */
    public Point2D homothety(Point2D center, double ratioX, double ratioY) {
        // Same as the uniform case, but each axis has its own ratio. ratioX = ratioY = r gives the
        // same point as homothety(center, r).
        double passAbs = getObj().abscisse - center.abscisse;
        double passOrd = getObj().ordonnee - center.ordonnee;
        double abscisse = center.abscisse + passAbs * ratioX;
        double ordonnee = center.ordonnee + passOrd * ratioY;
        return new Point2D(abscisse, ordonnee);
    }

    /**
     * Creates a Point2D rotated at the first one about center of angle about z
     * axis
     * @param center Point about the new point is rotated
     * @param angle angle of rotation
     * @return Point2D new point rotated about center with angle
     */
    @Override
    public Point2D rotate(Point2D center, double angle) {
        double passAbs = getObj().abscisse - center.abscisse;
        double passOrd = getObj().ordonnee - center.ordonnee;
        // Rotates the offset from center, angle in radians as Math.cos and Math.sin expect, then
        // moves it back by center. Rotating (1, 0) about (0, 0) by PI/2 gives about (0, 1), up to
        // rounding.
        double abscisse = Math.cos(angle) * passAbs - Math.sin(angle) * passOrd;
        double ordonnee = Math.sin(angle) * passAbs + Math.cos(angle) * passOrd;
        abscisse = abscisse + center.abscisse;
        ordonnee = ordonnee + center.ordonnee;
        return new Point2D(abscisse, ordonnee);
    }

    /**
     * Creates a Point2D symetric at the first one about a straight line
     * @param straightLine straight line about the point is symetric
     * @return new point symetric from the first point
     */
    @Override
    public Point2D symetry(StraightLine2D straightLine) {
        Point2D inter = null;
        try {
            // Foot of the perpendicular from this point onto the line. The image is that foot
            // moved once more by the vector from the point to the foot.
            inter =
                    StraightLine2DMaker.makeOrthogonalStraightLine(getObj(),
                            straightLine).intersection(straightLine,
                                    false).get(0);
            Vector2D vector = new Vector2D(getObj(), inter);
            return inter.translation(vector);
        } catch (NullVector2DException e) {
            return getObj();
        }

    }

    /**
     * Creates a Point2D translated from the first one
     * @param x translation following x axis
     * @param y translation following y axis
     * @return new point translated from the first one
     */
    @Override
    public Point2D translation(double x, double y) {
        double xx = getObj().abscisse + x;
        double yy = getObj().ordonnee + y;
        return new Point2D(xx, yy);
    }
}
