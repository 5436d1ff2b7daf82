/*
 * Checked exception declaring only a serial version, with the default constructor.
 */
package com.lorlatec.graphic.design.dimension.process;

public class DimensionNoSolutionException extends Exception
{
	private static final long serialVersionUID = 1L;

}
