/*
 * Names two leg sides, LEFT and RIGHT, carrying no data.
 */
package com.lorlatec.graphic.design.dimension.enumeration;

public enum LegType 
{
	LEFT,
	RIGHT
}
