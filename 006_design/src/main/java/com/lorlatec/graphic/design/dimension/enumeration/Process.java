/*
 * Statuses a placement step reports; DimensionTreat keeps searching while CONTINUOUS or START.
 */
package com.lorlatec.graphic.design.dimension.enumeration;

public enum Process 
{
	CONTINUOUS,
	END,
	IMPOSSIBLE,
	START
}
