/*
 * Records whether a line element of the document takes part in an intersection by pairing that
 * element with an ELEMENT or NO marker.
 */
package com.lorlatec.graphic.design.dimension.process.intersection.type;

import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;

public class DocumentIntersectionType extends IntersectionType
{

	public enum Type
	{

		/** Element in intersection */
		ELEMENT,
		/** Element not in intersection */
		NO
	}

	private IsAbstractLineDesign element = null;

	/**
	 * Starts as NO with a null element, and the setters never check that the marker matches the
	 * element.
	 */
	private Type type = Type.NO;

	public IsAbstractLineDesign getElement()
	{
		return element;
	}

	public Type getType()
	{
		return type;
	}

	public void setElement(IsAbstractLineDesign element)
	{
		this.element = element;
	}

	public void setType(Type type)
	{
		this.type = type;
	}
}
