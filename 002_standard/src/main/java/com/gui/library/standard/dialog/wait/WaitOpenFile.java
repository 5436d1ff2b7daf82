/*
 * Wait preset whose title is a translated prefix followed by the file name. It uses the file_inv
 * images and four steps.
 */
package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

/**
 * Gestion des attentes lors de l'ouverture de fichiers
 * 
 */
public class WaitOpenFile extends Wait {
    public WaitOpenFile(WaitTaskPanel taskPanel, WaitInterface task, Frame f, String nomFichier) {
	super(taskPanel, task, f, TranslationGeneric.getInstance().translation("Fichier : ") + nomFichier, "/com/gui/library/standard/resources/imag/file_inv.gif",
		"/com/gui/library/standard/resources/imag/small/file_inv.gif");
	// Four steps give 25-point bands, so step() moves the bar to 25, 50, 75 and 100. A progress of
	// 0.5 gives 50/25 = 2, which shows the third step as 3/4.
	setStep(new String[]{TranslationGeneric.getInstance().translation("Lecture du fichier sur le disque"), 
		TranslationGeneric.getInstance().translation("Lecture de l'entête du fichier"), 
		TranslationGeneric.getInstance().translation("Génération des données"),
		TranslationGeneric.getInstance().translation("Enregistrement dans le document")});
    }
}
