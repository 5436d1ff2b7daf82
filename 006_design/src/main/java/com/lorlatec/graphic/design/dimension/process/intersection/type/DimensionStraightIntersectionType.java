/*
 * Holds the result of an intersection with a straight dimension: the DimensionStraight involved
 * and a Type label for the case found. The element and the type are set separately, and nothing
 * ties one to the other.
 */
package com.lorlatec.graphic.design.dimension.process.intersection.type;

import com.lorlatec.graphic.design.dimension.DimensionStraight;

public class DimensionStraightIntersectionType extends DimensionIntersectionType
{
	public enum Type
	{
		HEAD, HEAD_LEFT, HEAD_OUTLINE, HEAD_PARALLEL, HEAD_PARALLEL_OUTLINE, HEAD_RIGHT, HEAD_TWO, INTER_NO, LEG_LEFT, LEG_LEFT_OPPOSITE_PARALLEL, LEG_LEFT_OUTLINE, LEG_LEFT_SAME_PARALLEL, LEG_OPPPOSITE, LEG_RIGHT, LEG_RIGHT_OPPOSITE_PARALLEL, LEG_RIGHT_OUTLINE, LEG_RIGHT_SAME_PARALLEL, LEG_SAME, LEG_TWO;
	}

	private DimensionStraight element = null;

	/**
	 * Starts as INTER_NO with a null element, so a new instance reports no intersection until
	 * setType is called.
	 */
	private Type type = Type.INTER_NO;

	public DimensionStraight getElement()
	{
		return element;
	}

	public Type getType()
	{
		return type;
	}

	public void setElement(DimensionStraight element)
	{
		this.element = element;
	}

	public void setType(Type type)
	{
		this.type = type;
	}
}
