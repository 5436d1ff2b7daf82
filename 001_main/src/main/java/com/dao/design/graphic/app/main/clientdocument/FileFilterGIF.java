/*
 * Describes .gif files to a file chooser with their extension, a translated label and a
 * ViewerImagePanel preview that draws on the given panel.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public class FileFilterGIF extends FileFilterBase {
	
	/**
	 * Constructeur.
	 */
	public FileFilterGIF(final JPanel panel) {
		// The extension keeps its leading dot, matching the suffix PreviewImagePanel cuts from a
		// file name for its viewer lookup.
		super();
		// extension
		ext = ".gif";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format gif");
		// viewer
		viewer = new ViewerImagePanel(panel);
	}
}
