/*
 * Lists the held segment's endpoints and builds segment lists from them, in direct or reversed
 * order chosen by a boolean flag. A segment always yields exactly two points and one segment, so
 * the integer parameter is not read.
 */
package fr.zalrolor.segment;

import fr.zalrolor.IsTechnicalUtility;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.List;

/**
 * ObjUtilitySegment2D description.
 *
 */
class ObjUtilitySegment2D extends AbstractObjTechnicalCut<Segment2D> implements IsTechnicalUtility<Segment2D> {
    /**
     * SerialVersionUID description.
     */
    private static final long serialVersionUID = -3468110678504852858L;

    /**
     * ObjUtilitySegment2D constructor.
     */
    public ObjUtilitySegment2D() {
        super();
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalUtility#getPointList(int, boolean)
     */
    @Override
    public List<Point2D> getPointList(final int param, final boolean nDirect) {
        List<Point2D> list;

        list = new ArrayList<Point2D>();
        // With true the list is first then second. With false it is reversed, so for (0,0)-(4,0)
        // it is [(4,0), (0,0)].
        if (nDirect) {
            list.add(getObj().getFirstPoint());
            list.add(getObj().getSecondPoint());
        } else {
            list.add(getObj().getSecondPoint());
            list.add(getObj().getFirstPoint());
        }
        return list;
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalUtility#getRealSegmentList(boolean)
     */
    @Override
    public List<Segment2D> getRealSegmentList(final boolean orientationDirect) {
        // Delegates with 1 as the parameter, which getSegmentList ignores.
        return getSegmentList(1, orientationDirect);
    }

    /* (non-Javadoc)
     * @see fr.zalrolor.IsTechnicalUtility#getSegmentList(int, boolean)
     */
    @Override
    public List<Segment2D> getSegmentList(final int param, final boolean nDirect) {
        List<Segment2D> list;

        list = new ArrayList<Segment2D>();
        try {
            Segment2D temp;

            // The result always holds exactly one new segment. The reversed one still equals the
            // held segment under Segment2D.equals, which accepts inverted endpoints.
            if (nDirect) {
                temp = new Segment2D(getObj().getFirstPoint(), getObj().getSecondPoint());
                list.add(temp);
            } else {
                temp = new Segment2D(getObj().getSecondPoint(), getObj().getFirstPoint());
                list.add(temp);
            }
        } catch (NullVector2DException e) {
            // The endpoints come from an existing segment and are therefore distinct, so the
            // exception is rethrown unchecked.
            throw new NeverHappendException(e);
        }
        return list;
    }
}
