/*
 * Wait preset titled with a translated prefix plus the file name, using the gears images. With no
 * steps set, only progress() moves its bar.
 */
package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

/**
 * Gestion des attentes sur l'enregistrement de fichier
 * 
 */
public class WaitSaveFile extends Wait {
    public WaitSaveFile(WaitTaskPanel taskPanel, WaitInterface task, Frame f, String nomFichier) {
	super(taskPanel, task, f, TranslationGeneric.getInstance().translation("Fichier : ") + nomFichier, "/com/gui/library/standard/resources/imag/gears.gif",
		"/com/gui/library/standard/resources/imag/small/gears.gif");
    }
}
