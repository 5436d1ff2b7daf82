/*
 * Concrete centered horizontal rating. It plugs the superclass's centered header builder and
 * centered result treatment into the horizontal behaviour. Equality is narrowed to this exact
 * variant.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.rating.RatingRec2D;

public class RatingRecHorCenter2DDesign extends RatingRecHor2DDesign
{
	private static final long serialVersionUID = 2733121671446679895L;

	
	
	public RatingRecHorCenter2DDesign(Point2D p1, Point2D p2, double dy
			, int sens
			, Rectangle2D clipping) throws NotPossibleException
	{
		super(p1, p2, dy
			, sens
			, clipping);
	}



	/**
	 * The method <code>buildRatingHeader</code> allows to 
	 * build a POJO of a 2D rating centered horizontal
	 * 
	 * @param rec2D, the POJO of a RatingRec2D
	 */
	@Override
	public void buildRatingHeader(RatingRec2D rec2D)
	{
		super.buildRatingHeaderCenter(rec2D);
	}
	
	
	
	@Override
	public boolean equals(Object object)
	{
		boolean isEquals = this==object;
		if(!isEquals)
		{
			isEquals = false;
			// Unlike the horizontal parent, a center-point or left rating with the same P1 and P2
			// is not equal to this one.
			if(object instanceof RatingRecHorCenter2DDesign)
			{
				RatingRec2DDesign rating = (RatingRec2DDesign)object;
				Point2D p1 = rating.getP1();
				Point2D p2 = rating.getP2();
				
				Point2D p3 = this.getP1();
				Point2D p4 = this.getP2();
				
				isEquals = p1.equals(p3) && p2.equals(p4);
			}
		}

		return isEquals;
	}

	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.rating.element.Rating2DDesign#treatResult(com.lorlatec.graphic.design.rating.data.RatingInterDataCompress, 
	 *                                                                          com.lorlatec.graphic.design.rating.data.RatingProcessResult)
	 */	
	@Override
	public RatingProcessResult treatResult(RatingInterDataCompress res
										 , RatingProcessResult result)
	{
		// Result handling is shared with other centered ratings through the superclass helper.
		return super.treatCenterResult(res
									 , result);
	}

}
