/*
 * Builds the axis-aligned clipping box of the bound rectangle from the extreme coordinates of its
 * four corners p1 to p4. The box therefore covers the rectangle at any angle, not only when its
 * sides are parallel to the axes.
 */
package fr.zalrolor.rectangle;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

final class ObjFinishRectangle2D extends AbstractObjFinish<Rectangle2D> {

    /**
     * Code de sérialisation.
     */
    private static final long serialVersionUID = 8077286402020570428L;

    public ObjFinishRectangle2D() {
        super();
    }

    /**
     * Forms clipping from the figure.
     *
     */
    @Override
    public RectangleClipping2D makeClipping() {
        RectangleClipping2D result = null;
        try {
            // Each bound is the min or max over all four corners, so corner order does not matter.
            // For example, corners (0,0), (2,1), (1,3) and (-1,2) give xMin -1, xMax 2, yMin 0 and
            // yMax 3.
            double xMin =
                    Math.min(
                            Math.min(getObj().p1.abscisse,
                                    getObj().p2.abscisse), Math.min(
                                            getObj().p3.abscisse,
                                            getObj().p4.abscisse));
            double yMax =
                    Math.max(
                            Math.max(getObj().p1.ordonnee,
                                    getObj().p2.ordonnee), Math.max(
                                            getObj().p3.ordonnee,
                                            getObj().p4.ordonnee));
            double xMax =
                    Math.max(
                            Math.max(getObj().p1.abscisse,
                                    getObj().p2.abscisse), Math.max(
                                            getObj().p3.abscisse,
                                            getObj().p4.abscisse));
            double yMin =
                    Math.min(
                            Math.min(getObj().p1.ordonnee,
                                    getObj().p2.ordonnee), Math.min(
                                            getObj().p3.ordonnee,
                                            getObj().p4.ordonnee));
            // The box is passed as two opposite corners: (xMin, yMax) and (xMax, yMin). With the
            // example above, these are (-1,3) and (2,0).
            Point2D pMinMax = new Point2D(xMin, yMax);
            Point2D pMaxMin = new Point2D(xMax, yMin);
            result = new RectangleClipping2D(pMinMax, pMaxMin, false);
        } catch (NullRectangle2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }
}
