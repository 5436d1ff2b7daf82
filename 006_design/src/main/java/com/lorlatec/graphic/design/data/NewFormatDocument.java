package com.lorlatec.graphic.design.data;

/**
 * Model of the format to create.
 */
public class NewFormatDocument
{
	/**
	 * Constant for define the format paysage (see {@link #FORMAT_LANDSCAPE}).
	 */
	public static final int FORMAT_LANDSCAPE = 2;

	/**
	 * Constant for define the format portrait (see {@link #FORMAT_PORTRAIT}).
	 */
	public static final int FORMAT_PORTRAIT = 1;

	/**
	 * Constant for define the frame alone (see {@link #FRAME_ALONE}).
	 */
	public static final int FRAME_ALONE = 1;

	/**
	 * Constant for define the frame with the cartridge (see {@link #FRAME_CARTRIDGE}).
	 */
	public static final int FRAME_CARTRIDGE = 2;

	/**
	 * File name (see {@link #fileName}).
	 */
	private String fileName;

	/**
	 * The frame code (see {@link #frame}).
	 */
	private int frame;

	/**
	 * The frame is active (see {@link #frameActive}).
	 */
	private boolean frameActive;

	/**
	 * The orientation code (see {@link #orientation}).
	 */
	private int orientation;

	/**
	 * The path directory (see {@link #path}).
	 */
	private String path;

	/**
	 * The selected format (see {@link #selectedFormat}).
	 */
	private SizeDocument selectedFormat;

	/**
	 * Construction of the model of the format to create.
	 */
	public NewFormatDocument()
	{
		// Defaults are A4, portrait, frame with cartridge, frame active, an empty file name and
		// the directory ".". Orientation codes (1 portrait, 2 landscape) and frame codes (1 alone,
		// 2 cartridge) share values, so a code of the wrong kind is not detected.
		super();
		fileName = "";
		frame = NewFormatDocument.FRAME_CARTRIDGE;
		frameActive = true;
		orientation = NewFormatDocument.FORMAT_PORTRAIT;
		path = ".";
		selectedFormat = SizeDocument.FORMAT_A4;
	}

	/**
	 * Get the file name.
	 *
	 * @return The file name.
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * Get the frame code.
	 *
	 * @return The frame code.
	 */
	public int getFrame()
	{
		return frame;
	}

	/**
	 * Get the frame is active.
	 * 
	 * @return isFrameActive.
	 */
	public boolean isFrameActive() {
		return this.frameActive;
	}
	/**
	 * Get the orientation code.
	 *
	 * @return The orientation code.
	 */
	public int getOrientation()
	{
		return orientation;
	}

	/**
	 * Get the path directory.
	 *
	 * @return The path directory.
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * Get the selected format.
	 *
	 * @return The selected format.
	 */
	public SizeDocument getSelectedFormat()
	{
		return selectedFormat;
	}

	/**
	 * Set the file name.
	 *
	 * @param fileNameBis The file name.
	 */
	public void setFileName(final String fileNameBis)
	{
		fileName = fileNameBis;
	}

	/**
	 * Set the frame code.
	 *
	 * @param frameBis The frame code.
	 */
	public void setFrame(final int frameBis)
	{
		// Any int is stored; only FRAME_ALONE and FRAME_CARTRIDGE are defined.
		frame = frameBis;
	}

	/**
	 * Set the frame is active.
	 * 
	 * @param frameActiveBis true if the frame is active false otherwise.
	 */
	public void setFrameActive(final boolean frameActiveBis)
	{
		this.frameActive = frameActiveBis;
	}
	/**
	 * Set the orientation code.
	 *
	 * @param orientationBis The orientation code.
	 */
	public void setOrientation(final int orientationBis)
	{
		// Any int is stored. initDocument treats every value other than FORMAT_PORTRAIT as
		// landscape.
		orientation = orientationBis;
	}

	/**
	 * Set the path directory.
	 *
	 * @param pathBis The path directory.
	 */
	public void setPath(final String pathBis)
	{
		path = pathBis;
	}

	/**
	 * Set the selected format.
	 *
	 * @param selectedFormatBis The selected format.
	 */
	public void setSelectedFormat(final SizeDocument selectedFormatBis)
	{
		// initDocument reads width and height from this format, so it must not be null when that
		// runs.
		selectedFormat = selectedFormatBis;
	}
}
