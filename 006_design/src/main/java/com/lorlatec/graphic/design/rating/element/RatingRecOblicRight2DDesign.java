/*
 * Oblique rating variant that getRatingPossible offers together with the left variant when the
 * points fit neither center test; its header is built on the right side.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.rating.RatingRec2D;

public class RatingRecOblicRight2DDesign extends RatingRecOblic2DDesign {
	private static final long serialVersionUID = 6853189173753931135L;

	public RatingRecOblicRight2DDesign(Point2D p1, Point2D p2,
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
        buildRatingHeaderRight(rating);
    }
    
	@Override
	public RatingProcessResult treatResult(RatingInterDataCompress data,
			RatingProcessResult res) {
		// Unlike the horizontal right rating, which uses treatLeftRightResult, oblique right
		// results go through treatCenterResult.
		return treatCenterResult(data, res);
	}

}
