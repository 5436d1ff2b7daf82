/*
 * Writes an arc circle as an "arc-circle" XML element. The center and the two end points are
 * stored as indexes into the point list given by the caller, and the radius is stored as a number.
 * The start and end angles are not written.
 */
package fr.zalrolor.arccircle;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Persistance object for arc circle. Save this element as an XML element.
 */
final class ObjPersistanceArcCircle2D extends AbstractObjTechnicalCut<ArcCircle2D>
		implements IsTechnicalPersistance<ArcCircle2D> {

	/**
	 * Element name.
	 */
	private static final String ARC_CIRCLE = "arc-circle";

	/** Circle center. */
	private static final String CENTER = "center";

	/** first point. */
	private static final String POINT_1 = "point-1";

	/** second point. */
	private static final String POINT_2 = "point-2";

	/** Circle radius. */
	private static final String RADIUS = "radius";

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 7305693516307873315L;

	/**
	 * Default constructor.
	 */
	public ObjPersistanceArcCircle2D() {
		// EMPTY CODE
	}

	@Override
	public Element save(Document doc, List<Point2D> points) {
		final Element result = doc.createElement(ARC_CIRCLE);
		// Each index comes from the list passed to save. The lookups use the same three points, in
		// the same order, that addPoints registers.
		final long indexCenter = UtilsList.getIndex(getObj().getCenter(), points);
		final long indexPoint1 = UtilsList.getIndex(getObj().getFirstPoint(), points);
		final long indexPoint2 = UtilsList.getIndex(getObj().getSecondPoint(), points);
		result.setAttribute(CENTER, Long.toString(indexCenter));
		// Double.toString keeps the radius at full double precision, unlike the integer indexes
		// written for the points.
		result.setAttribute(RADIUS, Double.toString(getObj().getRadius()));
		result.setAttribute(POINT_1, Long.toString(indexPoint1));
		result.setAttribute(POINT_2, Long.toString(indexPoint2));
		return result;
	}

}
