/*
 * Describes .eps files to a file chooser with their extension and a translated label; this
 * constructor assigns no preview viewer.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

public class FileFilterEPS extends FileFilterBase {
	
	public FileFilterEPS() {
		super();
		// extension
		ext = ".eps";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format eps");
		// viewer (non géré)
	}
}
