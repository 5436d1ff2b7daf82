/*
 * Stand-in for the JAI codec API (com.sun.media.jai.codec), which no registry serves.
 * Written from its callers (ExportBaseActionListener): only the members they use.
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

/**
 * Writes an image to the stream it was created for, see {@link ImageCodec#createImageEncoder}.
 */
public interface ImageEncoder {

	/**
	 * @param image the image to write
	 * @throws IOException if no writer of the format can write the image, or on a write error
	 */
	void encode(RenderedImage image) throws IOException;
}
