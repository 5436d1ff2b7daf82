/*
 * Describes .jpg files to a file chooser with their extension, a translated label and a
 * ViewerImagePanel preview that draws on the given panel.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public class FileFilterJPG extends FileFilterBase {
	
	/**
	 * Constructeur.
	 */
	public FileFilterJPG(final JPanel panel) {
		super();
		// extension
		ext = ".jpg";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format jpg");
		// viewer
		viewer = new ViewerImagePanel(panel);
	}
}
