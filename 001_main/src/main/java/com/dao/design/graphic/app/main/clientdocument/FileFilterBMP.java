package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * File filter for the bmp files.
 * 
 */
public class FileFilterBMP extends FileFilterBase {

	/**
	 * Constructor.
	 * 
	 * @param panel panel document
	 */
	public FileFilterBMP(final JPanel panel) {
		// The extension includes the leading dot. The description is translated once, when the
		// filter is built.
		ext = ".bmp";
		description = TranslationGeneric.getInstance().translation("Fichiers au format bmp");
		// Previews use a viewer bound to the given panel.
		viewer = new ViewerImagePanel(panel);
	}

}
