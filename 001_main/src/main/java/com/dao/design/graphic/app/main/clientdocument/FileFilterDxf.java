/*
 * Describes .dxf files to a file chooser with their extension and a translated label; this
 * constructor assigns no preview viewer.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

public class FileFilterDxf extends FileFilterBase {
	
	public FileFilterDxf() {
		super();
		// extension
		ext = ".dxf";
		// libelle
		description = TranslationGeneric.getInstance().translation("Fichiers au format dxf");
		// viewer (non géré)
	}
}
