/*
 * Describes .xml files to a file chooser with their extension and a translated label; this
 * constructor assigns no preview viewer.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public class FileFilterXml extends FileFilterBase {
	
	/**
	 * Constructeur.
	 */
	public FileFilterXml(final JPanel panel) {
		super();
		// extension
		ext = ".xml";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format xml");
		// viewer (non géré)
	}
}
