package com.library.impexp.format.emf.exception;

/**
 * Main error of emf format
 * @see MetaFileEmf
 */
public class ParserEmfError extends Exception {
    /**
     * Base of all EMF parser errors; ParseEmfFile.parse also throws it directly.
     */
    private static final long serialVersionUID = 1L;
}
