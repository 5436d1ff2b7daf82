package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;

/**
 * Sets no extension, description or viewer; all of them stay as FileFilterBase leaves them.
 */
public class FileFilterEmf extends FileFilterBase {
	
	/**
	 * Constructeur.
	 */
	public FileFilterEmf() {
		super();
	}
}
