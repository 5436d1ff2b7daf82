/*
 * Produces new straight lines as images of the wrapped line under homothety, rotation, axial
 * symmetry and translation. Each method maps the anchor point and derives a director vector for
 * the new line.
 */
package fr.zalrolor.straightline;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

/**
 * Encapsulation of StraightLine2D.
 */
final class ObjTransformStraightLine2D extends AbstractObjTechnicalCut<StraightLine2D>
                                       implements IsTechnicalTransform<StraightLine2D> {
    /**
     * Determinist id.
     */
    private static final long serialVersionUID = -3506965473367704227L;

    /**
     * Constructor.
     *
     */
    public ObjTransformStraightLine2D() {
    }

    @Override
    public StraightLine2D homothety(final Point2D pO, final double pRatio) {
        // A zero ratio gives null.
        StraightLine2D result = null;
        if (Double.compare(pRatio, 0) != 0) {
            // Scaling about a point keeps directions, so only the anchor moves and the director
            // vector is reused as it is.
            Point2D p = this.getObj().getPoint().homothety(pO, pRatio);
            result = new StraightLine2D(p, this.getObj().getDirectorVector());
        }
        return result;
    }

    @Override
    public StraightLine2D rotate(final Point2D pO, final double pTeta) {
        Point2D p = this.getObj().getPoint().rotate(pO, pTeta);
        // The director is rotated with its own rotate method, using the same centre and angle as
        // the anchor.
        Vector2D v = this.getObj().getDirectorVector().rotate(pO, pTeta);
        return new StraightLine2D(p, v);
    }

    @Override
    public StraightLine2D symetry(final StraightLine2D pSymetryLine2D) {
        try {
            Point2D p1 = this.getObj().getPoint();
            // The direction vector is not mirrored directly. A second point, anchor plus director,
            // is reflected together with the anchor, and the new director runs between the two
            // images.
            Point2D p2 = p1.translation(this.getObj().getDirectorVector());
            Point2D p1s = p1.symetry(pSymetryLine2D);
            Point2D p2s = p2.symetry(pSymetryLine2D);
            Vector2D v = new Vector2D(p1s, p2s);
            return new StraightLine2D(p1s, v);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
    }

    @Override
    public StraightLine2D translation(final double pDX, final double pDY) {
        Point2D p = this.getObj().getPoint().translation(pDX, pDY);
        Vector2D v = this.getObj().getDirectorVector().translation(pDX, pDY);
        return new StraightLine2D(p, v);
    }
}
