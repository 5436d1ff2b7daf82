/*
 * Describes .jpeg files to a file chooser with their extension, a translated label and a
 * ViewerImagePanel preview that draws on the given panel.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public class FileFilterJPEG extends FileFilterBase {
	
	/**
	 * Constructeur.
	 */
	public FileFilterJPEG(final JPanel panel) {
		// .jpeg and .jpg are separate filters, so each extension gets its own entry in
		// PreviewImagePanel's lookup.
		super();
		// extension
		ext = ".jpeg";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format jpeg");
		// viewer
		viewer = new ViewerImagePanel(panel);
	}
}
