package com.gui.library.standard.dialog.base;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

/**
 * JDialog avec un JCheckBox et deux messages demandant s'il faut dupliquer
 * les objets sélectionnés.
 */
public abstract class CheckDuplicateDialog extends CheckDialog {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Définition d'un CheckDuplicateDialog.
	 * @param parent Frame parent.
	 * @param title Titre de la boîte de dialogue.
	 */
	protected CheckDuplicateDialog(Frame parent, String title) {
		// Each translated half becomes one label, with the first shown above the second. The
		// subclass supplies the field panel and calls init.
		super(parent, title,
			TranslationGeneric.getInstance().translation("Souhaitez-vous dupliquer"),
			TranslationGeneric.getInstance().translation("l'ensemble des objets selectionn\u00e9s?"));
	}

}
