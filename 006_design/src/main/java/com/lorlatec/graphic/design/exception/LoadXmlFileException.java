package com.lorlatec.graphic.design.exception;

/**
 * Classe représentant une erreur de chargement d'un fichier Xml.
 *
 */
public class LoadXmlFileException extends Exception// NOPMD
{

    /** UID de la sérialisation. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructeur par défaut.
     */
    public LoadXmlFileException()
    {
    }

    /**
     * Constructeur de l'exception.
     * @param message Le message associé à l'exception.
     */
    public LoadXmlFileException(final String message)
    {
        // Callers pass an already translated text, which becomes the value returned by
        // getMessage().
        super(message);
    }

}
