/*
 * Empty abstract subclass of IntersectionType that dimension intersection results extend.
 */
package com.lorlatec.graphic.design.dimension.process.intersection.type;

public abstract class DimensionIntersectionType extends IntersectionType
{
	// NOP - structure indication
}
