package com.lorlatec.graphic.design.file.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Abstract class for a file extension filter
 */
public abstract class FileFilterBase extends FileFilter {

	/**
	 * Description of file
	 */
	protected String description = null;

	/**
	 * Extension of file
	 */
	protected String ext = null;

	/**
	 * Viewer panel to display the file
	 */
	protected ViewerPanel viewer = null;

	/**
	 * Accept a file with the set extension
	 * 
	 * @param file
	 *            File to filter
	 */
	@Override
	public boolean accept(File file) {
		// Directories are always accepted so the chooser can still browse into them. The extension
		// test is case-sensitive and matches the end of the whole name.
		if (file.getName().endsWith(ext) || file.isDirectory()) {
			return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * Extension getter
	 * 
	 * @return Extension
	 */
	public String getExtension() {
		return ext;
	}

	/**
	 * View panel getter
	 * 
	 * @return View panel
	 */
	public ViewerPanel getViewerPanel() {
		return viewer;
	}

	/**
	 * Treatment of the extension for this filter
	 * 
	 * @param file
	 *            File
	 * @return New file with extension
	 */
	public File treatExtension(File file) {
		// Uses this filter's own extension as the one to append.
		return treatExtension(file, ext);
	}

	/**
	 * Treatment of the extension
	 * 
	 * @param file
	 *            File
	 * @param extension
	 *            Extension to insert
	 * @return New file with extension
	 */
	File treatExtension(File file, String extension) {
		// Works on the absolute path, so a relative file comes back resolved against the working
		// directory.
		String path = treatExtension(file.getAbsolutePath(), extension);
		return new File(path);
	}

	/**
	 * Treatment of the extension
	 * 
	 * @param path
	 *            Path
	 * @param extension
	 *            Extension to insert
	 * @return New path with extension
	 */
	private String treatExtension(String path, String extension) {
		int nb = path.length();
		char[] carray = new char[nb];
		StringBuffer buffer = new StringBuffer(nb);

		path.getChars(0, nb, carray, 0);
		// Only a dot inside the file name starts the extension
		int nameStart = path.lastIndexOf(File.separatorChar) + 1;
		// The path is cut at the first dot of the file name, not the last, and the extension is
		// appended as given. With '/' as separator, "/d.x/a.b.svg" plus ".xml" gives "/d.x/a.xml",
		// and "/d/a" gives "/d/a.xml".
		for (int i = 0; i < nb; i++) {
			if (carray[i] == '.' && i >= nameStart) {
				break;
			}
			buffer.append(carray[i]);
		}
		buffer.append(extension);
		return buffer.toString();
	}

}
