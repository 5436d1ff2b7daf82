/*
 * Checked exception for a vector that can't be made, with only the default constructor.
 */
package fr.zalrolor.exception;

public class NullVector2DException extends Exception
{
	private static final long	serialVersionUID	= 1L;
}
