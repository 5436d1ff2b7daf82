/*
 * Vertical rating variant that RatingRecVer2DDesign.getRatingPossible returns on its own when the
 * two points pass isCenter; it builds the center header and handles results through
 * treatCenterResult, inheriting everything else from RatingRecVer2DDesign.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.rating.RatingRec2D;

public class RatingRecVerCenter2DDesign extends RatingRecVer2DDesign {
	private static final long serialVersionUID = -1698699503022793920L;

	public RatingRecVerCenter2DDesign(Point2D p1, Point2D p2,
            double minDelta, int sens, Rectangle2D bodyminDelta) 
    throws NotPossibleException {
        super(p1, p2, minDelta, sens, bodyminDelta);
    }

    /**
     * add the macro representing a rating
     * @param rating
     */
    @Override
    public void buildRatingHeader(RatingRec2D rating) {
        buildRatingHeaderCenter(rating);
    }
    
	/**
	 * Narrows the inherited vertical equality: only another RatingRecVerCenter2DDesign with P1 and
	 * P2 equal by Point2D.equals matches, so a center-point or left rating on the same points is
	 * not equal.
	 */
	@Override
	public boolean equals(Object him) {
        boolean result = true;
        if (this != him) {
            result = false;
            if (him instanceof RatingRecVerCenter2DDesign) {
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
		// Same center treatment as the center-point variant; the header is what sets the two
		// apart.
		return treatCenterResult(data, res);
	}

}
