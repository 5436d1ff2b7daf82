package com.lorlatec.graphic.design.file.filter;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.io.File;

/**
 * Classe d'implémentation de [FileFilterBase] pour les fichiers ddf.
 *
 */
public class FileFilterDDF extends FileFilterBase
{

    /** Extension de fichier de sauvegarde des définitions de modèle. */
    private static final String EXT = ".ddf";

    /* Acceptation des fichiers ddf et des répertoires. */
    @Override
    public boolean accept(final File myFile)
    {
        // Directories are accepted so the chooser can navigate into them. The suffix test is
        // case-sensitive, so PLAN.DDF is not matched.
        return (myFile.getName().endsWith(EXT) || myFile.isDirectory());
    }

    /* Description du filtre de fichiers. */
    @Override
    public String getDescription()
    {
        return TranslationGeneric.getInstance().translation("Fichiers au format ddf");
    }

    /**
     * Traitement des extensions de fichier de sauvegarde/sélection.
     * @param myFile Le fichier à traiter.
     */
    @Override
    public File treatExtension(final File myFile)
    {
        // Replaces any existing extension; for example, plan.xml becomes plan.ddf.
        return treatExtension(myFile, EXT );
    }
}
