package com.gui.library.standard.dialog.base;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

/**
 * JDialog avec un JCheckBox et deux messages demandant s'il faut conserver
 * la valeur pour la prochaine utilisation.
 */
public abstract class CheckKeepDialog extends CheckDialog {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Définition d'un CheckKeepDialog.
	 * @param parent Frame parent.
	 * @param title Titre de la boîte de dialogue.
	 */
	protected CheckKeepDialog(Frame parent, String title) {
		// Each translated half becomes one label, with the first shown above the second. The
		// subclass supplies the field panel and calls init.
		super(parent, title,
			TranslationGeneric.getInstance().translation("Souhaitez-vous conserver cette valeur"),
			TranslationGeneric.getInstance().translation("pour la prochaine utilisation?"));
	}

}
