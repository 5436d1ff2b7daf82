/*
 * Answers whether the wrapped straight line is parallel to a half line, a segment or another
 * straight line. In each case its director vector is tested against the other shape's direction
 * vector with Vector2D.isParallel.
 */
package fr.zalrolor.straightline;

import fr.zalrolor.IsTechnicalStraight;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.segment.Segment2D;

/**
 * Encapsulation of StraightLine2D.
 */
class ObjStraightStraightLine2D extends AbstractObjTechnicalCut<StraightLine2D>
                                implements IsTechnicalStraight<StraightLine2D> {
    /**
     * Determinist id.
     */
    private static final long serialVersionUID = -4359407931866719987L;

    /**
     * Constructor.
     *
     */
    public ObjStraightStraightLine2D() {
    }

    @Override
    public boolean isParallel(final HalfStraightLine2D pHalfStraightLine2D) {
        return this.getObj().v.isParallel(pHalfStraightLine2D.getDirectorVector());
    } 

    @Override
    public boolean isParallel(final Segment2D pSegment2D) {
        boolean result = false;
        try {
            // A segment has no stored direction, so one is built from its first point to its
            // second point; a NullVector2DException here is treated as impossible.
            Vector2D first = new Vector2D(pSegment2D.getFirstPoint(), pSegment2D.getSecondPoint());
            result = first.isParallel(this.getObj().v);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return result;
    }  

    @Override
    public boolean isParallel(final StraightLine2D pStraightLine2D) {
        // Anchor points are ignored, so coincident lines also count as parallel.
        return this.getObj().v.isParallel(pStraightLine2D.v);
    }
}
