package com.lorlatec.graphic.design.dimension;

import java.util.Comparator;

/**
 * Comparator between the object {@link Dimension} to find a order for the size
 * of the dimension. Pre : dimension is a straight.
 * 
 * 
 */
public class DimensionComparatorSizeInv implements Comparator<Dimension>
{

	/**
	 * Build the object.
	 */
	public DimensionComparatorSizeInv()
	{

	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int compare(final Dimension pDim1, final Dimension pDim2)
	{
		int compare;

		compare = 0;
		// If either dimension is not straight, the result is 0, as in the ascending comparator.
		if (pDim1 instanceof DimensionStraight
						&& pDim2 instanceof DimensionStraight)
		{
			DimensionStraight dim1;
			DimensionStraight dim2;
			double dist1;
			double dist2;

			dim1 = (DimensionStraight) pDim1;
			dim2 = (DimensionStraight) pDim2;
			// The arguments are swapped to get descending order. Sizes 5 and 3 give
			// Double.compare(3, 5) < 0, so the 5 sorts first.
			dist1 = distance(dim2);
			dist2 = distance(dim1);

			compare = Double.compare(dist1, dist2);
		}

		return compare;
	}

	/**
	 * Get distance.
	 * 
	 * @param pDim
	 *            Dimension.
	 * @return Distance.
	 */
	private double distance(final DimensionStraight pDim)
	{
		return pDim.getLegs().getHeaderP1()
						.distance(pDim.getLegs().getHeaderP2());
	}
}
