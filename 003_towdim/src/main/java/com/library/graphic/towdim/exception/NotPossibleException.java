/*
 * Checked exception the geometry code throws when an operation can't be carried out; makeParallel
 * declares it.
 */
package com.library.graphic.towdim.exception;

public class NotPossibleException extends Exception
{
	private static final long	serialVersionUID	= 1L;
	
	public NotPossibleException ( )
	{
		super ( );
	}
	
	public NotPossibleException ( final String message )
	{
		super ( message );
	}
	
	public NotPossibleException ( final Throwable cause )
	{
		super ( cause );
	}
	
}
