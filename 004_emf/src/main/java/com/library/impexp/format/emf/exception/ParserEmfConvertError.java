package com.library.impexp.format.emf.exception;

/**
 * Convert error
 * @see MetaFileEmf
 */
public class ParserEmfConvertError extends ParserEmfError {
    /**
     * Thrown by ParseEmfFile when a byte group is empty or too long to convert.
     */
    private static final long serialVersionUID = 1L;
}
