package com.lorlatec.graphic.design.dimension.enumeration;

/**
 * Defini le type de cotation
 * 
 */
public enum Type 
{
	/** define an horizontal dimension */
	HORIZONTALE,
	/** define an oblic dimension */
	OBLIC,
	/** Dimension's type has not been already defined */
	UNDEFINED,
	/** define an vertical dimension */
	VERTICALE;
}
