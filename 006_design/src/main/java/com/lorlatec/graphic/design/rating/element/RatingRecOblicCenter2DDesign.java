/*
 * Oblique rating variant that RatingRecOblic2DDesign.getRatingPossible returns on its own when the
 * two points pass isCenter; it builds the center header and handles results through
 * treatCenterResult.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.rating.RatingRec2D;

public class RatingRecOblicCenter2DDesign extends RatingRecOblic2DDesign {
	private static final long serialVersionUID = -6790359266701797930L;

	public RatingRecOblicCenter2DDesign(Point2D p1, Point2D p2,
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

	@Override
	public RatingProcessResult treatResult(RatingInterDataCompress data,
			RatingProcessResult res) {
		// Every oblique variant, left and right included, goes through this same center treatment.
		return treatCenterResult(data, res);
	}
}
