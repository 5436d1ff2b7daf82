/*
 * Describes .svg files to a file chooser with their extension and a translated label; this
 * constructor assigns no preview viewer.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

public class FileFilterSVG extends FileFilterBase {
	
	public FileFilterSVG() {
		super();
		// extension
		ext = ".svg";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format svg");
		// viewer (non géré)
	}
}
