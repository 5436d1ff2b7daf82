package fr.zalrolor.halfstraightline;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class implements the persistence for a half-straight line.
 * 
 * 
 */
final class ObjPersistanceHalfStraightLine2D
	extends AbstractObjTechnicalCut<HalfStraightLine2D>
	implements IsTechnicalPersistance<HalfStraightLine2D> {

	/** The serial version identifier. */
	private static final long serialVersionUID = 926791137615497729L;

	/** The tag to mark the half-straight line. */
	private static final String HALF_STRAIGHT_LINE = "half-straight-line"; //$NON-NLS-1$
	/** The tag to mark the indice of the origin-point of the half-straight line. */
	private static final String POINT = "point"; //$NON-NLS-1$
	/** The tag to mark the x-value of the director-vector of the half-straight line. */
	private static final String VECTOR_X = "vector-x"; //$NON-NLS-1$
	/** The tag to mark the y-value of the director-vector of the half-straight line. */
	private static final String VECTOR_Y = "vector-y"; //$NON-NLS-1$

	/** Constructor. */
	public ObjPersistanceHalfStraightLine2D() {
	}

	/** {@inheritDoc} */
	@Override
	public Element save(final Document document, final List<Point2D> pointList) {
		final Element halfStraightLine = document.createElement(HALF_STRAIGHT_LINE);
		// The origin is saved as its index in pointList, not as coordinates. Loading needs the
		// same point list in the same order.
		halfStraightLine.setAttribute(POINT, Long.toString(UtilsList.getIndex(getObj().getPoint(), pointList)));
		// The vector components are written with Double.toString, so a double read back gives the
		// same value.
		halfStraightLine.setAttribute(VECTOR_X, Double.toString(getObj().getDirectorVector().abscisse));
		halfStraightLine.setAttribute(VECTOR_Y, Double.toString(getObj().getDirectorVector().ordonnee));
		return halfStraightLine;
	}
}
