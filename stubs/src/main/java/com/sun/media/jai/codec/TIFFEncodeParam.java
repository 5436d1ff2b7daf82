/*
 * Stand-in for the JAI codec API (com.sun.media.jai.codec), which no registry serves.
 * Written from its callers (ExportBaseActionListener): only the members they use.
 */
package com.sun.media.jai.codec;

/**
 * TIFF encoding parameters.
 */
public class TIFFEncodeParam implements ImageEncodeParam {

	/** No compression (the TIFF code of this compression). */
	public static final int COMPRESSION_NONE = 1;

	private int compression = COMPRESSION_NONE;

	/**
	 * @param compression the compression, e.g. {@link #COMPRESSION_NONE}
	 */
	public void setCompression(int compression) {
		this.compression = compression;
	}

	/**
	 * @return the compression
	 */
	public int getCompression() {
		return this.compression;
	}
}
