/*
 * Describes .ddf files to a file chooser with their extension, a translated label and a
 * ViewerDDFPanel preview that draws on the given panel.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public class FileFilterDDF extends FileFilterBase {
	
	/**
	 * The panel is passed only to the viewer.
	 */
	public FileFilterDDF(final JPanel panel) {
		super();
		// extension
		ext = ".ddf";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format ddf");
		// viewer
		viewer = new ViewerDDFPanel(panel);
	}
}
