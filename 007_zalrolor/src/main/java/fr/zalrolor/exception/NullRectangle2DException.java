/*
 * Checked exception for a rectangle that can't be made, optionally wrapping the cause.
 */
package fr.zalrolor.exception;

public class NullRectangle2DException extends Exception
{
	private static final long	serialVersionUID	= 1L;
	
	public NullRectangle2DException ( )
	{
		super ( );
	}
	
	public NullRectangle2DException ( final Throwable cause )
	{
		super ( cause );
	}
	
}
