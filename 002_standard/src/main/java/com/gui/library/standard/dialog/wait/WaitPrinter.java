/*
 * Wait preset with a translated title and the printer images. It sets no steps, so the step label
 * stays empty and step() leaves the bar unchanged.
 */
package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.action.listener.ActionListenerBaseThread;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

/**
 * Gestion de la file d'attente lors de l'impression
 * 
 */
public class WaitPrinter extends Wait {
    public WaitPrinter(WaitTaskPanel taskPanel, ActionListenerBaseThread task, Frame f) {
	super(taskPanel, task, f, TranslationGeneric.getInstance().translation("Impression"), "/com/gui/library/standard/resources/imag/printer.gif",
		"/com/gui/library/standard/resources/imag/small/printer.gif");
    }
}
