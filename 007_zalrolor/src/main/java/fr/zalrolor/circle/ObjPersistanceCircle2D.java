/*
 * Saves a circle as a DOM element named circle, whose center attribute holds the center's index in
 * a shared point list rather than its coordinates, and whose radius attribute holds the radius as
 * text. The list is expected to hold the center already, and ObjOperationCircle2D.addPoints is
 * what adds it.
 */
package fr.zalrolor.circle;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Save and build object technical.
 * 
 * @see AbstractObjTechnicalCut
 * @see IsTechnicalPersistance
 */
final class ObjPersistanceCircle2D extends AbstractObjTechnicalCut<Circle2D> implements IsTechnicalPersistance<Circle2D> {

    /**
     * Center.
     */
    private static final String CENTER = "center";

    /**
     * Element name.
     */
    private static final String CIRCLE = "circle";

    /**
     * Radius.
     */
    private static final String RADIUS = "radius";

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = -3548940222238856111L;

    /**
     */
    public ObjPersistanceCircle2D() {
	super();
    }

    /**
     * @param document
     *            document
     * @param points
     *            points used
     * @return circle formated
     */
    @Override
    public Element save(final Document document, final List<Point2D> points) {
	final Element element = document.createElement(CIRCLE);
	// Reading the element back relies on the same point list in the same order.
	element.setAttribute(CENTER, Long.toString(UtilsList.getIndex(this.getObj().getCenter(), points)));
	// Double.toString writes a string that parses back to the same double value.
	element.setAttribute(RADIUS, Double.toString(this.getObj().getRadius()));
	return element;
    }

}
