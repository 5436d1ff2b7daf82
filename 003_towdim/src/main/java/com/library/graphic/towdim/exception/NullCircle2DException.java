package com.library.graphic.towdim.exception;

/**
 * Checked exception with only the default constructor, so it carries no message or cause.
 */
public class NullCircle2DException extends Exception
{
	private static final long	serialVersionUID	= 1L;
}
