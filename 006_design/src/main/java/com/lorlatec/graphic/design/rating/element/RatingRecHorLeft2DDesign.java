/*
 * Horizontal rating variant whose header comes from the inherited left-side builder and whose
 * results go through the left/right treatment it shares with the right-hand variant; everything
 * else is inherited from RatingRecHor2DDesign.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.rating.RatingRec2D;

public class RatingRecHorLeft2DDesign extends RatingRecHor2DDesign {
   private static final long serialVersionUID = -6769163977685631722L;

public RatingRecHorLeft2DDesign(Point2D p1, Point2D p2, double minDelta, int sens, Rectangle2D bodyminDelta) throws NotPossibleException {
        super(p1, p2, minDelta, sens, bodyminDelta);
    }

    /**
     * add the macro representing a rating
     * @param rating
     */
    @Override
    public void buildRatingHeader(RatingRec2D rating) {
        buildRatingHeaderLeft(rating);
    }

    /**
     * Only another RatingRecHorLeft2DDesign can be equal, with P1 and P2 matched by
     * Point2D.equals, so a right-hand rating on the same points is not equal; the same instance is
     * equal without any comparison.
     */
    @Override
    public boolean equals(Object him) {
        boolean result = true;
        if (this != him) {
            result = false;
            if (him instanceof RatingRecHorLeft2DDesign) {
                RatingRec2DDesign designHim = (RatingRec2DDesign) him;
                Point2D hisp1 = designHim.getP1();
                Point2D hisp2 = designHim.getP2();
                Point2D myP1 = this.getP1();
                Point2D myP2 = this.getP2();
                result = (hisp1.equals(myP1) && hisp2.equals(myP2));
            }
        }
        return result;
    }

	@Override
	public RatingProcessResult treatResult(RatingInterDataCompress data,
			RatingProcessResult res) {
		// Same result handling as RatingRecHorRight2DDesign, so a change in treatLeftRightResult
		// affects both sides.
		return treatLeftRightResult(data, res);
	}

}
