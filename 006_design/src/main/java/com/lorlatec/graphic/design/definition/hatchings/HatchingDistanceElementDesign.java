package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

/**
 * Distance Element Design, save only the distance
 */
class HatchingDistanceElementDesign implements Comparable<HatchingDistanceElementDesign>
{
	/** The distance */
	private double distancetoPoint = 0;

	/** The line design element */
	private IsAbstractElementDesign element = null;

	/**
	 * Default constructor
	 */
	HatchingDistanceElementDesign()
	{
		super();
	}

	/**
	 * Compare one to two
	 */
	@Override
	public int compareTo(final HatchingDistanceElementDesign _distanceETOPoint)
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
		HatchingDistanceElementDesign e;
		boolean test;

		if (this == obj)
		{
			test = true;
		}
		else if (obj instanceof HatchingDistanceElementDesign)
		{
			e = (HatchingDistanceElementDesign) obj;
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
	public IsAbstractElementDesign getElement()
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
	public void setElement(final IsAbstractElementDesign _element)
	{
		element = _element;
	}
}
