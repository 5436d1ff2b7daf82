package fr.zalrolor.rectangle;

import fr.zalrolor.IsClose;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjClose;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.Utils;

final class ObjCloseRectangle2D
        extends
        AbstractObjClose<Rectangle2D> {

    /**
     * Code de sérialisation.
     */
    private static final long serialVersionUID = 6439056839236451862L;

    public ObjCloseRectangle2D() {
        super();
    }

    /**
     * Tests if a point of coordinates (x; y) is inside the rectangle.
     *
     * @param rectangle
     *            a rectangle.
     * @param zx
     *            an absciss
     * @param zy
     *            an ordonnee
     * @return true if the point (x;y) is inside or on the the rectangle,
     *         false otherwise.
     * @warning Work only for rectangle where the angle is 0.0.
     */
    private static boolean pointInside(Rectangle2D rectangle, double zx,
            double zy) {
        // Coordinates go through Utils.floor so rounding noise on an edge still counts as inside.
        // Needs an unrotated rectangle with p1 top-left and p3 bottom-right.
        double x = Utils.floor(zx);
        double y = Utils.floor(zy);
        return (x >= Utils.floor(rectangle.p1.abscisse))
                && (x <= Utils.floor(rectangle.p3.abscisse))
                && (y <= Utils.floor(rectangle.p1.ordonnee))
                && (y >= Utils.floor(rectangle.p3.ordonnee));
    }

    @Override
    public Point2D getBarycentre() {
        // Midpoint of the diagonal p1-p3, which is the centre at any angle.
        return Point2DMaker.makeMiddlePoint(getObj().p1, getObj().p3);
    }

    @Override
    public double getPerimetre() {
        // A 3 by 2 rectangle gives a perimeter of 10 and a surface of 6.
        return 2 * getObj().getWidth() + 2 * getObj().getHeight();
    }

    @Override
    public double getSurface() {
        return getObj().getWidth() * getObj().getHeight();
    }

    @Override
    public double getSurfaceReal() {
        return getSurface();
    }

    @Override
    public boolean inside(Circle2D circle) {
        boolean result = false;
        try {
            Rectangle2D rect = getObj();
            // on se fait un système d'axes avec le rectangle
            Point2D origine = rect.getCenter();
            double angleR = -rect.angle;
            Rectangle2D yipi = rect.rotate(origine, angleR);
            // On ramène le Circle dans notre système d'axe
            Circle2D circleS = circle.rotate(origine, angleR);
            // On récupère son clipping.
            RectangleClipping2D clipping = circleS.getClipping();
            // on recherche si le rect de notre super système contient le
            // clipping du Circle
            RectangleClipping2D rectClipping =
                    new RectangleClipping2D(yipi.p1, yipi.p3, true);

            // True only when the whole bounding box of the circle fits in the rectangle.
            result = (rectClipping.inside(clipping));
        } catch (NullRectangle2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }

    @Override
    public boolean inside(Ellipse2D ellipse) {
        boolean result = false;
        try {
            Rectangle2D rect = getObj();
            // on se fait un système d'axes avec le rectangle
            Point2D origine = rect.getCenter();
            double angleR = -rect.angle;
            Rectangle2D yipi = rect.rotate(origine, angleR);
            // On ramène l'ellipse dans notre système d'axe
            Ellipse2D ellipseS = ellipse.rotate(origine, angleR);
            // On récupère son clipping.
            RectangleClipping2D clipping = ellipseS.getClipping();
            // on recherche si le rect de notre super système contient le
            // clipping de l'ellipse
            RectangleClipping2D rectClipping =
                    new RectangleClipping2D(yipi.p1, yipi.p3, true);
            result = (rectClipping.inside(clipping));
        } catch (NullRectangle2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }

    /**
     * Tests if a point is on or inside a figure.
     *
     * @param p
     *            a point.
     * @return true if the point is on or inside the figure, false otherwise.
     */
    @Override
    public boolean inside(Point2D p) {
        boolean result = false;

        // Only an exact zero angle takes the direct test. Any other angle, however small, goes
        // through the rotation.
        if (getObj().angle == 0.0) {
            result = pointInside(getObj(), p.abscisse, p.ordonnee);
        } else {
            Rectangle2D rect = getObj();
            // on se fait un système d'axes avec le rectangle
            Point2D origine = rect.getCenter();
            double angleR = -rect.angle;
            Rectangle2D yipi = rect.rotate(origine, angleR);

            // on ramène le point dans notre système d'axe.
            p = p.rotate(origine, angleR);
            // on recherche si le rect de notre super système contient le
            // point
            result = pointInside(yipi, p.abscisse, p.ordonnee);
        }
        return result;
    }

    @Override
    public boolean insideTo(IsClose close) {
        // Only the four corners are tested against the other shape, not the edges between them.
        return close.inside(getObj().p1) && close.inside(getObj().p2)
                && close.inside(getObj().p3) && close.inside(getObj().p4);
    }

    /**
     * Tests if a point is outside a figure.
     *
     * @param p
     *            a point.
     * @return true if the point is outside the figure, false otherwise.
     */
    @Override
    public boolean outside(Point2D p) {
        // Points on the boundary count as inside, so they are never outside.
        return !inside(p);
    }
}
