package com.lorlatec.graphic.design.dimension;

import java.util.Comparator;

/**
 * Comparator between the object {@link Dimension} for the order of the
 * creation. Each new Dimension has a creationRank over the last created.
 * 
 * 
 */
public class DimensionComparator implements Comparator<Dimension>
{

	/**
	 * Build the object.
	 */
	public DimensionComparator()
	{

	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int compare(final Dimension pDim1, final Dimension pDim2)
	{
		int compare;

		// Ascending creation rank, so older dimensions sort first. Explicit comparisons avoid the
		// int overflow that subtracting ranks could cause.
		if (pDim1.getCreationRank() < pDim2.getCreationRank())
		{
			compare = -1;
		}
		else if (pDim1.getCreationRank() > pDim2.getCreationRank())
		{
			compare = 1;
		}
		else
		{
			compare = 0;
		}

		return compare;
	}

}
