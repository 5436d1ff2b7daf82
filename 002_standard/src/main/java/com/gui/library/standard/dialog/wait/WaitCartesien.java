/*
 * Wait preset with a translated title, the large and small gears images and a single step. A
 * single step is shown by name alone, without an index or count.
 */
package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.action.listener.ActionListenerBaseThread;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

/**
 * Classe de gestion des attentes pour le réseau cartésien
 * 
 */
public class WaitCartesien extends Wait {
    public WaitCartesien(WaitTaskPanel taskPanel, ActionListenerBaseThread task, Frame f) {
	super(taskPanel, task, f, TranslationGeneric.getInstance().translation("Réseau cartésien"), "/com/gui/library/standard/resources/imag/gears.gif",
		"/com/gui/library/standard/resources/imag/small/gears.gif");
	// Runs after super has started the delay thread, so the step reaches the dialog built 3000 ms
	// later.
	setStep(new String[]{TranslationGeneric.getInstance().translation("Traitement en cours")});
    }
}
