/*
 * Describes .png files to a file chooser with their extension, a translated label and a
 * ViewerImagePanel preview that draws on the given panel.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public class FileFilterPNG extends FileFilterBase {
	
	/**
	 * Constructeur.
	 */
	public FileFilterPNG(final JPanel panel) {
		super();
		// extension
		ext = ".png";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format png");
		// viewer
		viewer = new ViewerImagePanel(panel);
	}
}
