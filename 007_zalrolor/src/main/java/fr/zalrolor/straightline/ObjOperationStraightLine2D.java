/*
 * Supplies point collection, membership and offset operations for the wrapped straight line. The
 * anchor point is the line's one registered point. Membership is a parallel test against the
 * director vector, and offsets produce the two lines at a given distance on either side.
 */
package fr.zalrolor.straightline;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.makers.Vector2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulation of StraightLine2D.
 */
class ObjOperationStraightLine2D extends AbstractObjTechnicalCut<StraightLine2D>
                                 implements IsTechnicalOperation<StraightLine2D> {
    /**
     * Determinist id.
     */
    private static final long serialVersionUID = -4178914634684851982L;

    /**
     * Constructor.
     *
     */
    public ObjOperationStraightLine2D() {
    }

    @Override
    public void addPoints(final List<Point2D> pListPoint2D) {
        // Only the anchor is added, through UtilsList.addPointIndex; the persistence part later
        // refers to this point by its index in such a list.
        UtilsList.addPointIndex(pListPoint2D, this.getObj().p);
    }

    @Override
    public boolean belongs(final Point2D pPoint2D) {
        boolean result;
        result = true;
        // The anchor itself belongs. Testing it separately also keeps the vector below from being
        // built from two equal points, which is why its NullVector2DException is treated as
        // impossible.
        if (!pPoint2D.equals(this.getObj().p)) {
            try {
                Vector2D v = new Vector2D(this.getObj().p, pPoint2D);
                result = this.getObj().v.isParallel(v);
            } catch (NullVector2DException e) {
                throw new NeverHappendException(e);
            }
        }
        return result;
    }

    @Override
    public List<StraightLine2D> makeParallel(final double pOffset) throws NotPossibleException {
        List<StraightLine2D> result = new ArrayList<>();
        try {
            // Each result passes through the anchor moved by +pOffset or -pOffset along the unit
            // normal. Example: a line through (0,0) along (1,0) with offset 2 gives lines through
            // (0,2) and (0,-2), in an order set by the normal's sign.
            Vector2D vecUnityOrthogonal = Vector2DMaker.makeOrthogonalUnitLengthVector(this.getObj().v);
            Vector2D vecUnityOrthogonalPlus = new Vector2D(pOffset * vecUnityOrthogonal.abscisse, pOffset * vecUnityOrthogonal.ordonnee);
            Vector2D vecUnityOrthogonalMinu = new Vector2D(-pOffset * vecUnityOrthogonal.abscisse, -pOffset * vecUnityOrthogonal.ordonnee);
            Point2D pPlus  = this.getObj().p.translation(vecUnityOrthogonalPlus);
            Point2D pMinus = this.getObj().p.translation(vecUnityOrthogonalMinu);
        
            StraightLine2D sl1 = StraightLine2DMaker.makeParallelStraightLine(pPlus, this.getObj());
            StraightLine2D sl2 = StraightLine2DMaker.makeParallelStraightLine(pMinus, this.getObj());
        
            result.add(sl1);
            result.add(sl2);
        } catch (NullVector2DException e) {
            throw new NotPossibleException(e);
        }
        return result;
    }
}
