package com.lorlatec.graphic.design.file.loader;

import java.awt.Color;

/**
 * Classe fournissant des méthodes utiles à la sauvegarde de fichier Xml.
 *
 */
public class UtilsSaveXml
{

    /**
     * Convertit un [Color] en chaine de caractères.
     * @param color La couleur à convertir.
     * @return La chaine de caractères associée à la couleur.
     */
    public static String formatColorToString(final Color color)
    {
        // Each component is left-padded with zeros to three digits. For example, (255, 8, 0) gives
        // 255.008.000, the 11-character form getStringToColor reads back. Alpha is not written.
        final String red = Integer.toString(color.getRed());
        final String green = Integer.toString(color.getGreen());
        final String blue = Integer.toString(color.getBlue());

        final String sRed = "000" + red;
        final String sGreen = "000" + green;
        final String sBlue = "000" + blue;

        final String formatedRed =
            sRed.substring(sRed.length() - 3, sRed.length());

        final String formatedGreen =
            sGreen.substring(sGreen.length() - 3, sGreen.length());

        final String formatedBlue =
            sBlue.substring(sBlue.length() - 3, sBlue.length());

        return formatedRed + "." + formatedGreen + "." + formatedBlue;
    }
}
