/*
 * Computes the distance from a point to the wrapped straight line by dropping a perpendicular: an
 * orthogonal line through the point is intersected with this line, and the length from the point
 * to that foot is returned.
 */
package fr.zalrolor.straightline;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

import java.util.List;

/**
 * Encapsulation of StraightLine2D.
 */
final class ObjDistanceStraightLine2D extends AbstractObjTechnicalCut<StraightLine2D>
                                      implements IsTechnicalDistance<StraightLine2D> {
    /**
     * Determinist id.
     */
    private static final long serialVersionUID = -3015144869221202397L;

    /**
     * Constructor.
     *
     */
    public ObjDistanceStraightLine2D() {
    }

    @Override
    public double distance(final Point2D pPoint2D) {
        StraightLine2D orthogonal = StraightLine2DMaker.makeOrthogonalStraightLine(pPoint2D, this.getObj());
        List<Point2D> intersection = this.getObj().intersection(orthogonal, false);
        // A perpendicular meets the line in one point, so any other count is treated as impossible
        // and raised as NeverHappendException.
        if (intersection.size() == 1) {
            return pPoint2D.distance(intersection.get(0));
        } else {
            throw new NeverHappendException();
        }
    }
}
