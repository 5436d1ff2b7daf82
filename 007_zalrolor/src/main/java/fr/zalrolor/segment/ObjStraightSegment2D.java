/*
 * Tests whether the held segment is parallel to a half line, another segment or a straight line.
 * Each test builds the direction vector from the first endpoint to the second and compares it with
 * the other shape's direction through Vector2D.isParallel.
 */
package fr.zalrolor.segment;

import fr.zalrolor.IsTechnicalStraight;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * ObjStraightSegment2D description.
 *
 */
class ObjStraightSegment2D extends AbstractObjTechnicalCut<Segment2D> implements IsTechnicalStraight<Segment2D> {

    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = -224690139793677775L;

    /**
     * Constructor.
     */
    public ObjStraightSegment2D() {
        super();
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsStraight#isParallel(fr.zalrolor.halfstraightline.HalfStraightLine2D)
     */
    @Override
    public boolean isParallel(final HalfStraightLine2D halfLine) {
        try {
            // For (0,0)-(2,2) the direction is (2,2), which is compared with the half line's
            // director vector.
            return new Vector2D(getObj().getFirstPoint(),
                                getObj().getSecondPoint()).isParallel(halfLine.getDirectorVector());
        } catch (NullVector2DException e) {
            // The Segment2D constructor rejects equal endpoints, so the checked
            // NullVector2DException is not expected here and is rethrown unchecked.
            throw new NeverHappendException(e);
        }
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsStraight#isParallel(fr.zalrolor.segment.Segment2D)
     */
    @Override
    public boolean isParallel(final Segment2D segment) {
        try {
            // The other segment's direction is built the same way from its own endpoints. For
            // example, (0,0)-(2,2) against (5,1)-(6,2) compares (2,2) with (1,1).
            return new Vector2D(getObj().getFirstPoint(),
                    getObj().getSecondPoint()).isParallel(new Vector2D(segment.getFirstPoint(), segment.getSecondPoint()));
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsStraight#isParallel(fr.zalrolor.straightline.StraightLine2D)
     */
    @Override
    public boolean isParallel(final StraightLine2D line) {
        try {
            return new Vector2D(getObj().getFirstPoint(),
                    getObj().getSecondPoint()).isParallel(line.getDirectorVector());
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
    }
}
