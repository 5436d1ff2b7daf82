package com.library.impexp.format.emf.exception;

/**
 * Unknown type or signature error
 * @see MetaFileEmf
 */
public class ParserEmfTypeError extends ParserEmfError {
    /**
     * Thrown when the header signature matches neither accepted value.
     */
    private static final long serialVersionUID = 1L;
}
