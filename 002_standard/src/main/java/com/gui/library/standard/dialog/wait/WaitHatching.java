/*
 * Wait preset with the pencil images and three translated steps. The label moves through them in
 * thirds of the bar, each shown with its index out of 3.
 */
package com.gui.library.standard.dialog.wait;

import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

public class WaitHatching extends Wait {
    public WaitHatching(WaitTaskPanel taskPanel, WaitInterface task, Frame f) {
	super(taskPanel, task, f, TranslationGeneric.getInstance().translation("Création d'une hachure"), "/com/gui/library/standard/resources/imag/pencil.gif",
		"/com/gui/library/standard/resources/imag/small/pencil.gif");
	// Set just after super started the delay thread; the dialog reads these when it is built 3000
	// ms later.
	setStep(new String[]{TranslationGeneric.getInstance().translation("Recherche d'un premier contour extérieur"), 
		TranslationGeneric.getInstance().translation("Recherche du contour extérieur"),TranslationGeneric.getInstance().translation("Recherche des contours interieurs")});
    }
}
