package fr.zalrolor.rectangle;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.List;

class ObjOperationRectangle2D extends AbstractObjTechnicalCut<Rectangle2D> implements
        IsTechnicalOperation<Rectangle2D> {

    /**
     * Code de sérialisation.
     */
    private static final long serialVersionUID = 7151646526155925086L;

    public ObjOperationRectangle2D() {
        super();
    }

    @Override
    public void addPoints(List<Point2D> result) {
        // Appends the four corners to the caller's list in order p1 to p4; nothing already in the
        // list is removed.
        result.add(getObj().p1);
        result.add(getObj().p2);
        result.add(getObj().p3);
        result.add(getObj().p4);
    }

    /**
     * A boolean true if the point is a point of the rectangle.
     *
     * @param point
     *            a point.
     * @return true if the point is a point of the rectangle.
     */
    @Override
    public boolean belongs(Point2D point) {
        boolean result = false;
        // A point belongs only when it lies on one of the sides. Interior points do not belong.
        boolean result1 = (getObj().s1.belongs(point));
        boolean result2 = (getObj().s2.belongs(point));
        boolean result3 = (getObj().s3.belongs(point));
        boolean result4 = (getObj().s4.belongs(point));
        result = (result1 || result2 || result3 || result4);
        return result;
    }

    /**
     * Same than this rectangular with relative and positive length.
     *
     * @param length
     *            a length.
     * @return same than this rectangular with relative and positive length.
     */
    @Override
    public List<Rectangle2D> makeParallel(double length) {
        List<Rectangle2D> result = new ArrayList<>();
        // The rectangle is first turned back to angle 0 so the border can be added to an
        // axis-aligned clipping. The result is then turned by the original angle about its own
        // centre.
        Rectangle2D temporaire =
                this.getObj().rotate(getObj().getCenter(), -getObj().angle);
        RectangleClipping2D temporaireClipping = null;
        try {
            temporaireClipping =
                    new RectangleClipping2D(
                            temporaire.getPointTopLeft(),
                            temporaire.getPointBottomRight(), false);
            // on s'en va créer la parallel avec la longueur.
            RectangleClipping2D clippingParallel =
                    temporaireClipping.addBorder(length);
            Rectangle2D temporaireParallel = new Rectangle2D(clippingParallel);
            temporaireParallel =
                    temporaireParallel.rotate(temporaireParallel.getCenter(),
                            getObj().angle);
            result.add(temporaireParallel);
        } catch (NullRectangle2DException e) {
            throw new NeverHappendException(e);
        }

        try {
            // The inner parallel is optional. When -length leaves no rectangle,
            // NullRectangle2DException is caught and the list holds only the outer one.
            RectangleClipping2D clippingParallel =
                    temporaireClipping.addBorder(-length);
            Rectangle2D temporaireParallel = new Rectangle2D(clippingParallel);
            temporaireParallel =
                    temporaireParallel.rotate(temporaireParallel.getCenter(),
                            getObj().angle);
            result.add(temporaireParallel);
        } catch (NullRectangle2DException e) {
        }
        return result;
    }
}
