package fr.zalrolor.exception;

/**
 * Checked exception thrown when a circle can't be made.
 */
public class NullCircle2DException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public NullCircle2DException()
	{
		super();
	}

	public NullCircle2DException(final Throwable cause)
	{
		super(cause);
	}
}
