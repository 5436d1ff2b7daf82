package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * Filter for .emf files. The preview goes through a ViewerEmfPanel built on the given panel, at
 * the resolution of the given document.
 */
public class FileFilterEmf extends FileFilterBase {
	
	/**
	 * Constructeur.
	 */
	public FileFilterEmf(final DocumentData docData, final JPanel panel) {
		super();
		// extension
		ext = ".emf";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format emf");
		// viewer
		viewer = new ViewerEmfPanel(docData, panel);
	}
}
