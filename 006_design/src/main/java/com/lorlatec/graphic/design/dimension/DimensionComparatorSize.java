package com.lorlatec.graphic.design.dimension;

import java.util.Comparator;

/**
 * Comparator between the object {@link Dimension} for the size of the
 * dimension. Pre : dimension is a straight.
 * 
 * 
 */
public class DimensionComparatorSize implements Comparator<Dimension>
{

	/**
	 * Build the object.
	 */
	public DimensionComparatorSize()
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
		// If either dimension is not straight, the result is 0. Such dimensions count as equal to
		// every other, which gives no consistent total order.
		if (pDim1 instanceof DimensionStraight
						&& pDim2 instanceof DimensionStraight)
		{
			DimensionStraight dim1;
			DimensionStraight dim2;
			double dist1;
			double dist2;

			dim1 = (DimensionStraight) pDim1;
			dim2 = (DimensionStraight) pDim2;
			dist1 = distance(dim1);
			dist2 = distance(dim2);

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
		// The size is the distance between the two header points of the legs. Ascending order puts
		// the shortest dimension first.
		return pDim.getLegs().getHeaderP1()
						.distance(pDim.getLegs().getHeaderP2());
	}
}
