/*
 * Measures the distance from a point to the held segment. A perpendicular is dropped from the
 * point onto the segment's line, and when that perpendicular misses the segment the nearest
 * endpoint is used instead.
 */
package fr.zalrolor.segment;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * DistanceSegment2D description.
 *
 */
final class ObjDistanceSegment2D extends AbstractObjTechnicalCut<Segment2D> implements IsTechnicalDistance<Segment2D> {

    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = -2133198441082486983L;

    /**
     * Constructor.
     */
    public ObjDistanceSegment2D() {
        super();
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalDistance#distance(fr.zalrolor.point.Point2D)
     */
    @Override
    public double distance(final Point2D point) {
        final StraightLine2D orthogonal;
        double distance;
        final List<Point2D> list;
        distance = 0.;
        // Builds the line through the point orthogonal to the segment. The segment's intersection
        // with it keeps its single point only when the foot of the perpendicular lies on the
        // segment itself.
        orthogonal = StraightLine2DMaker.makeOrthogonalStraightLine(point, getObj());
        list = getObj().intersection(orthogonal, false);
        // Example with segment (0,0)-(4,0): point (2,3) has its foot (2,0) on the segment, giving
        // 3. Point (6,3) has no foot on it, so the smaller endpoint distance, √13 (about 3.61)
        // rather than √45, is returned.
        if (list.size() == 1) {
            distance = point.distance(list.get(0));
        } else {
            distance = Math.min(point.distance(getObj().getFirstPoint()), point.distance(getObj().getSecondPoint()));
        }
        return distance;
    }
}
