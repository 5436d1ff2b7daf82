/*
 * Writes the wrapped straight line as a "straight-line" XML element in a DOM document, holding a
 * reference to its anchor point and the two components of its director vector.
 */
package fr.zalrolor.straightline;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Encapsulation of StraightLine2D.
 */
final class ObjPersistanceStraightLine2D extends AbstractObjTechnicalCut<StraightLine2D>
                                         implements IsTechnicalPersistance<StraightLine2D> {
    /**
     * XML straight-line.
     */
    private static final String STRAIGHT_LINE = "straight-line";
    /**
     * XML point.
     */
    private static final String POINT = "point";
    /**
     * XML vector-x.
     */
    private static final String VECTOR_X = "vector-x";
    /**
     * XML vector-y.
     */
    private static final String VECTOR_Y = "vector-y";

    /**
     * Determinist id.
     */
    private static final long serialVersionUID = 5427671943965267306L;
    /**
     * Constructor.
     */
    public ObjPersistanceStraightLine2D() {
    }

    @Override
    public Element save(final Document pDocument, final List<Point2D> pPoint2Ds) {
        Element e = pDocument.createElement(STRAIGHT_LINE);
        // The anchor is stored as the index that UtilsList.getIndex finds in pPoint2Ds rather than
        // as coordinates, so reading the element back needs that same point list.
        long i = UtilsList.getIndex(this.getObj().getPoint(), pPoint2Ds);
        e.setAttribute(POINT, Long.toString(i));
        // The components are written with Double.toString, which keeps full double precision.
        e.setAttribute(VECTOR_X, Double.toString(this.getObj().getDirectorVector().abscisse));
        e.setAttribute(VECTOR_Y, Double.toString(this.getObj().getDirectorVector().ordonnee));
        return e;
    }
}
