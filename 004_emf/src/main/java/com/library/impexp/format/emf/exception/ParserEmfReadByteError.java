package com.library.impexp.format.emf.exception;

/**
 * Read byte Exception
 * @see MetaFileEmf
 */
public class ParserEmfReadByteError extends ParserEmfError {
    /**
     * Thrown when a read would run past the end of the buffer.
     */
    private static final long serialVersionUID = 1L;
}
