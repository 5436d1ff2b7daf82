package com.lorlatec.graphic.design.definition.hatchings;

import fr.zalrolor.familly.AbstractExtremityLine;

/**
 * Distance Element Design, save only the distance
 */
class HatchingDistanceExtremityLine implements Comparable<HatchingDistanceExtremityLine>
{
	/** The distance */
	private double distancetoPoint = 0;

	/** The line design element */
	private AbstractExtremityLine<?> element = null;

	/**
	 * Default constructor
	 */
	HatchingDistanceExtremityLine()
	{
		super();
	}

	/**
	 * Compare one to two
	 */
	@Override
	public int compareTo(final HatchingDistanceExtremityLine _distanceETOPoint)
	{
		/* Init */
		final int compare;

		// Orders by distance only and ignores element, so two unequal objects can compare as 0.
		compare = Double.compare(distancetoPoint, _distanceETOPoint.distancetoPoint);

		return compare;
	}

	/**
	 * Equals ?
	 */
	@Override
	public boolean equals(final Object obj)
	{
		/* Init */
		HatchingDistanceExtremityLine e;
		boolean test;

		if (this == obj)
		{
			test = true;
		}
		else if (obj instanceof HatchingDistanceExtremityLine)
		{
			e = (HatchingDistanceExtremityLine) obj;
			test = Double.compare(distancetoPoint, e.distancetoPoint) == 0;
			// equals and hashCode dereference element, so setElement must be given a non-null
			// value first.
			test = test && element.equals(e.element);
		}
		else
		{
			test = false;
		}

		return test;
	}

	/**
	 * Distance to point access method
	 */
	public double getDistancetoPoint()
	{
		return distancetoPoint;
	}

	/**
	 * element method
	 */
	public AbstractExtremityLine<?> getElement()
	{
		return element;
	}

	/**
	 * Comparable associate
	 */
	@Override
	public int hashCode()
	{
		// The distance is truncated, so equal objects hash alike. For example, 2.9 adds 2.
		return (int) distancetoPoint + element.hashCode();
	}

	/**
	 * Set the distance to point
	 * @param _distancetoPoint the distance
	 */
	public void setDistancetoPoint(final double _distancetoPoint)
	{
		distancetoPoint = _distancetoPoint;
	}

	/**
	 * Set the element
	 * @param _element the element
	 */
	public void setElement(final AbstractExtremityLine<?> _element)
	{
		element = _element;
	}
}
