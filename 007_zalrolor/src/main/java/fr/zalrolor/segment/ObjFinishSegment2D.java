/*
 * Builds the clipping rectangle of the held segment from its two endpoints; Segment2D stores this
 * result as its clipping when it is constructed.
 */
package fr.zalrolor.segment;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;

/**
 * ObjFinishSegment2D description.
 *
 */
class ObjFinishSegment2D extends AbstractObjFinish<Segment2D> {
    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = 254048440661872999L;

    /**
     * Constructor.
     */
    public ObjFinishSegment2D() {
        super();
    }

    /**
     *
     * @return the new clipping of the segment.
     * @see fr.zalrolor.familly.AbstractObjFinish#makeClipping()
     */
    @Override
    public RectangleClipping2D makeClipping() {
        try {
            // NullRectangle2DException is checked, so it is rethrown wrapped in the unchecked
            // NeverHappendException, leaving makeClipping without a throws clause.
            return new RectangleClipping2D(getObj().getFirstPoint(), getObj().getSecondPoint(), true);
        } catch (NullRectangle2DException e) {
            throw new NeverHappendException(e);
        }
    }
}
