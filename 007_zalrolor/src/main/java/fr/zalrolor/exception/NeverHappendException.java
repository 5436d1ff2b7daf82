package fr.zalrolor.exception;

/**
 * Specific exception to manage the error, but we never go in deep.
 */
public class NeverHappendException extends RuntimeException {

  /**
   * Serial version id.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Text to explain that the code must never happens.
   */
  private static final String MUST_NEVER_HAPPENS = "Must never happens"; //$NON-NLS-1$

  /**
   * Constructor with a basic explanation.
   */
  public NeverHappendException() {
    // This exception is unchecked, so it can wrap checked exceptions that the calling code has
    // ruled out without forcing a throws clause.
    super(MUST_NEVER_HAPPENS);
  }

  /**
   * Constructor with the cause of error.
   *
   * @param cause the cause of exception
   */
  public NeverHappendException(final Throwable cause) {
    super(MUST_NEVER_HAPPENS, cause);
  }
}
