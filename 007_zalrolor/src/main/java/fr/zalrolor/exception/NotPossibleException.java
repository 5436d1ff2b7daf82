package fr.zalrolor.exception;

/**
 * This specific exception is used to manage a resolution errors. Usually it's an error about the data
 * used to make the resolution.
 */
public class NotPossibleException extends Exception {

	/**
	 * Serial number.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor.
	 */
	public NotPossibleException() {
		// This exception is checked, so every caller of a resolution that may fail must catch it
		// or declare it.
		super();
	}

	/**
	 * Constructor with an explanation text.
	 *
	 * @param text the text to explain the problem
	 */
	public NotPossibleException(final String text) {
		super(text);
	}

	/**
	 * Constructor with a precedent exception.
	 *
	 * @param cause the parent exception
	 */
	public NotPossibleException(final Throwable cause) {
		super(cause);
	}

}
