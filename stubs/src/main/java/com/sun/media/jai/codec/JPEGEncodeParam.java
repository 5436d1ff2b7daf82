/*
 * Stand-in for the JAI codec API (com.sun.media.jai.codec), which no registry serves.
 * Written from its callers (ExportBaseActionListener): only the members they use.
 */
package com.sun.media.jai.codec;

/**
 * JPEG encoding parameters.
 */
public class JPEGEncodeParam implements ImageEncodeParam {

	private float quality = 0.75f;

	/**
	 * @param quality from 0 (smallest file) to 1 (best quality)
	 */
	public void setQuality(float quality) {
		this.quality = quality;
	}

	/**
	 * @return the quality, from 0 to 1
	 */
	public float getQuality() {
		return this.quality;
	}
}
