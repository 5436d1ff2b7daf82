/*
 * Stand-in for the JAI codec API (com.sun.media.jai.codec), which no registry serves.
 * Written from its callers (ExportBaseActionListener): only the members they use.
 */
package com.sun.media.jai.codec;

/**
 * BMP encoding parameters.
 */
public class BMPEncodeParam implements ImageEncodeParam {

	private boolean compressed = false;

	/**
	 * @param compressed true to let the writer compress the bitmap, false to write it uncompressed
	 */
	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	/**
	 * @return whether the bitmap is compressed
	 */
	public boolean isCompressed() {
		return this.compressed;
	}
}
