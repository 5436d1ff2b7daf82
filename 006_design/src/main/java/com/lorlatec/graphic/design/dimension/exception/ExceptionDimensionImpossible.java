/*
 * Checked exception carrying no message or fields beyond its serial version.
 */
package com.lorlatec.graphic.design.dimension.exception;

public class ExceptionDimensionImpossible extends Exception
{
	private static final long serialVersionUID = 1L;

}
