/*
 * Serialises the wrapped ArcEllipse2D into a DOM element named arc-ellipse. The center and the two
 * end points are written as indexes that UtilsList.getIndex finds in the caller's point list,
 * while the radii and the rotation angle are written as decimal text. The element therefore refers
 * to entries of that same list rather than holding point coordinates.
 */
package fr.zalrolor.arcellipse;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Persistance technical implementation for {@link ArcEllipse2D}.
 *
 *
 */
final class ObjPersistanceArcEllipse2D extends AbstractObjTechnicalCut<ArcEllipse2D> implements
        IsTechnicalPersistance<ArcEllipse2D> {

    /**
     * String.
     */
    private static final String ANGLE = "angle";

    /**
     * String.
     */
    private static final String ARC_ELLIPSE = "arc-ellipse";

    /**
     * String.
     */
    private static final String CENTER = "center";

    /**
     * String.
     */
    private static final String POINT_1 = "point-1";

    /**
     * String.
     */
    private static final String POINT_2 = "point-2";

    /**
     * String.
     */
    private static final String RADIUS_1 = "radius-1";

    /**
     * String.
     */
    private static final String RADIUS_2 = "radius-2";

    /**
     * Serial ID.
     */
    private static final long serialVersionUID = -4429625443134506733L;

    /**
     *
     * Empty constructor.
     *
     */
    public ObjPersistanceArcEllipse2D() {
        super();
        return;
    }

    /** {@inheritDoc} */
    @Override
    public Element save(final Document document, final List<Point2D> points) {

        final Element element = document.createElement(ARC_ELLIPSE);

        // The start and end angles are not stored directly; they are carried by point-1 and
        // point-2, which are the indexes of the first and second points.
        final long index1 = UtilsList.getIndex(this.getObj().getCenter(), points);
        final long index2 = UtilsList.getIndex(this.getObj().getFirstPoint(), points);
        final long index3 = UtilsList.getIndex(this.getObj().getSecondPoint(), points);

        element.setAttribute(CENTER, Long.toString(index1));
        // Double.toString keeps full precision, so the radii are stored exactly.
        element.setAttribute(RADIUS_1, Double.toString(this.getObj().getRadius1()));
        element.setAttribute(RADIUS_2, Double.toString(this.getObj().getRadius2()));
        element.setAttribute(POINT_1, Long.toString(index2));
        element.setAttribute(POINT_2, Long.toString(index3));
        // The angle attribute holds alpha, the rotation applied in makePoint, not an arc angle.
        element.setAttribute(ANGLE, Double.toString(this.getObj().getAlpha()));

        // The element is returned unattached, so the caller decides where it goes in the document.
        return element;
    }

}
