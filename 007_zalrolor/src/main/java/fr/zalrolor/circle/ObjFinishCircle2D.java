/*
 * Computes the bounding square of a circle from its center and radius, for the Circle2D
 * constructor, which sets the clipping once center and radius are assigned.
 */
package fr.zalrolor.circle;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Make all finish objects for shape.
 * 
 * @see AbstractObjFinish
 */
final class ObjFinishCircle2D extends AbstractObjFinish<Circle2D> {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = -5305474389611893430L;

    /**
     * 
     */
    public ObjFinishCircle2D() {
	super();
    }

    /**
     * @return clipping
     */
    @Override
    public RectangleClipping2D makeClipping() {
	try {
	    // Top left takes minus radius in x and plus radius in y; center (1, 2) and radius 3 give
	    // (-2, 5) here and (4, -1) below.
	    final Point2D pointTopLeft = new Point2D(getObj().center.abscisse - getObj().radius, getObj().center.ordonnee
			+ getObj().radius);
	    final Point2D pointBottomRight = new Point2D(getObj().center.abscisse + getObj().radius,
			getObj().center.ordonnee - getObj().radius);
	    return new RectangleClipping2D(pointTopLeft, pointBottomRight, false);
	} catch (final NullRectangle2DException exception) {
	    // The checked exception is rewrapped in an unchecked one, so makeClipping declares none to
	    // its callers.
	    throw new NeverHappendException(exception);
	}
    }

}
