/*
 * Serialises the held segment as a DOM "segment" element. Its two attributes hold the positions of
 * the endpoints in a shared point list, so the endpoints are referenced by index rather than
 * written inline.
 */
package fr.zalrolor.segment;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ObjPersistanceSegment2D description.
 *
 */
final class ObjPersistanceSegment2D extends AbstractObjTechnicalCut<Segment2D>
                                            implements IsTechnicalPersistance<Segment2D> {

    /**
     * segment description.
     */
    private static final String SEGMENT = "segment";

    /**
     * first point description.
     */
    private static final String POINT_1 = "point-1";

    /**
     * second point description.
     */
    private static final String POINT_2 = "point-2";

    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = -8058059550529722453L;

    /**
     * Constructor.
     */
    public ObjPersistanceSegment2D() {
        super();
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalPersistance#save(org.w3c.dom.Document, java.util.List)
     */
    @Override
    public Element save(final Document doc, final List<Point2D> points) {
        final Element element = doc.createElement(SEGMENT);
        final long index1;
        final long index2;

        // Both lookups use the same points list, and the endpoint order is kept. If getIndex
        // yields 2 for the first point and 0 for the second, the element gets point-1="2" and
        // point-2="0".
        index1 = UtilsList.getIndex(getObj().getFirstPoint(), points);
        index2 = UtilsList.getIndex(getObj().getSecondPoint(), points);
        element.setAttribute(POINT_1, Long.toString(index1));
        element.setAttribute(POINT_2, Long.toString(index2));
        return element;
    }
}
