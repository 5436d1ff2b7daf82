/*
 * Oblique rating variant that getRatingPossible returns on its own when the points fail isCenter
 * but pass isCenterPoint; its header comes from the center-point builder.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.rating.RatingRec2D;

public class RatingRecOblicCenterPoint2DDesign extends RatingRecOblic2DDesign {
	private static final long serialVersionUID = 79076753803044784L;


    public RatingRecOblicCenterPoint2DDesign(Point2D p1, Point2D p2,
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
        buildRatingHeaderCenterPoints(rating);
    }
    
	@Override
	public RatingProcessResult treatResult(RatingInterDataCompress data,
			RatingProcessResult res) {
		// Results take the same center treatment as the plain center variant, so only the header
		// tells the two apart.
		return treatCenterResult(data, res);
	}

}
