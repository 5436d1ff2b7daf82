/*
 * Point-set operations on the held segment: registering its endpoints in a shared point list,
 * testing whether a point lies on it, and building offset copies. Membership is decided from the
 * endpoints alone. The offset copies are made by moving both endpoints along one vector orthogonal
 * to the segment.
 */
package fr.zalrolor.segment;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Vector2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

/**
 * ObjOperationSegment2D description.
 *
 */
class ObjOperationSegment2D extends AbstractObjTechnicalCut<Segment2D> implements IsTechnicalOperation<Segment2D> {
    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = 3037513667234589073L;

    /**
     * Constructor.
     */
    public ObjOperationSegment2D() {
        super();
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalOperation#addPoints(java.util.List)
     */
    @Override
    public void addPoints(final List<Point2D> list) {
        // The first point is registered before the second; the persistence save later looks both
        // endpoints up by index in such a list.
        UtilsList.addPointIndex(list, getObj().getFirstPoint());
        UtilsList.addPointIndex(list, getObj().getSecondPoint());
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalOperation#belongs(fr.zalrolor.Point2D)
     */
    @Override
    public boolean belongs(final Point2D point) {
        boolean belongs;

        belongs = false;
        // An endpoint matches at once by equals, which also keeps the vector construction below
        // from receiving two equal points.
        if (point.equals(getObj().getFirstPoint()) || point.equals(getObj().getSecondPoint())) {
            belongs = true;
        } else {
            try {
                final Vector2D vector1;
                final Vector2D vector2;

                vector1 = new Vector2D(point, getObj().getFirstPoint());
                vector2 = new Vector2D(point, getObj().getSecondPoint());
                // A point strictly inside the segment sees the two endpoints in opposite
                // directions. For (0,0)-(4,0), point (1,0) gives (-1,0) and (3,0), which are
                // opposite, so the result is true. Point (5,0) gives (-5,0) and (-1,0), which
                // share a direction, so the result is false.
                belongs = vector1.isOppositeDirection(vector2);
            } catch (NullVector2DException e) {
                // belongs reste à false...
            }
        }
        return belongs;
    }

    /**
     * @param distance the distance offset of the parallel.
     * @return the list of the two parallel Segment2D, one on each side of the segment.
     * @throws NotPossibleException exception.
     * @see fr.zalrolor.IsTechnicalOperation#makeParallel(double)
     */
    @Override
    public List<Segment2D> makeParallel(final double distance) throws NotPossibleException {
        List<Segment2D> list;

        list = new ArrayList<Segment2D>();
        try {
            final Point2D a1;
            final Point2D a2;
            final Point2D b1;
            final Point2D b2;
            final Vector2D lengthvector;
            final Vector2D negativelengthuv1;
            final Vector2D lengthuv;
            final Segment2D segment1;
            final Segment2D segment2;

            // The orthogonal unit vector is scaled by distance and by its negation, placing the
            // copies at the same offset on both sides. For (0,0)-(4,0), distance 2 and unit vector
            // (0,1), the copies are (0,2)-(4,2) and (0,-2)-(4,-2).
            lengthuv = Vector2DMaker.makeOrthogonalUnitLengthVector(
                               new Vector2D(getObj().getFirstPoint(), getObj().getSecondPoint()));
            lengthvector = new Vector2D(lengthuv.abscisse * distance, lengthuv.ordonnee * distance);
            negativelengthuv1 = new Vector2D(-lengthuv.abscisse * distance, -lengthuv.ordonnee * distance);
            // translation de P1 et P2 selon le vecteur...
            a1 = getObj().getFirstPoint().translation(lengthvector);
            a2 = getObj().getSecondPoint().translation(lengthvector);
            b1 = getObj().getFirstPoint().translation(negativelengthuv1);
            b2 = getObj().getSecondPoint().translation(negativelengthuv1);
            // creation du nouveau segment...
            segment1 = new Segment2D(a1, a2);
            segment2 = new Segment2D(b1, b2);
            // The copy moved along the positive vector always comes first in the list, and the one
            // moved along the negated vector comes second.
            list.add(segment1);
            list.add(segment2);
        } catch (NullVector2DException e) {
            // Any NullVector2DException raised while building the vectors or the copies surfaces
            // as the NotPossibleException this method declares.
            throw new NotPossibleException(e);
        }

        return list;
    }
}
