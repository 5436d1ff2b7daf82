package com.lorlatec.graphic.design.exception;

/**
 * Classe représentant une erreur de définition d'un élément.
 *
 */
public class ElementBadDefinedtException extends Exception// NOPMD
{

    /** UID de la sérialisation. */
    private static final long serialVersionUID = 1L;

}
