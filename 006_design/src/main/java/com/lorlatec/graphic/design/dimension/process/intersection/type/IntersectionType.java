package com.lorlatec.graphic.design.dimension.process.intersection.type;

/**
 * Common base of intersection types. It has no members, so subclasses share only the type.
 */
public abstract class IntersectionType
{
	// NOP - structure indication
}
