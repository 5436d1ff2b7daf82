/*
 * Stand-in for the JAI codec API (com.sun.media.jai.codec), which no registry serves.
 * Written from its callers (ExportBaseActionListener): only the members they use.
 * The encoders hand on to the javax.imageio writers of the JDK.
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Gives the encoders of the image formats.
 */
public abstract class ImageCodec {

	/**
	 * @param name format name ("BMP", "JPEG", "TIFF"...)
	 * @param dst stream the image is written to (left open)
	 * @param param encoding parameters of the format, or null
	 * @return an encoder; its encode throws IOException when no writer of the format exists
	 */
	public static ImageEncoder createImageEncoder(final String name, final OutputStream dst,
			final ImageEncodeParam param) {
		return image -> encode(name, dst, param, image);
	}

	private static void encode(String name, OutputStream dst, ImageEncodeParam param, RenderedImage image)
			throws IOException {
		ImageWriter writer = null;
		for (Iterator<ImageWriter> it = ImageIO.getImageWritersByFormatName(name); it.hasNext() && writer == null;) {
			ImageWriter candidate = it.next();
			if (candidate.getOriginatingProvider().canEncodeImage(image)) {
				writer = candidate;
			}
		}
		if (writer == null) {
			throw new IOException("No " + name + " writer for this image");
		}
		ImageWriteParam writeParam = writer.getDefaultWriteParam();
		if (param instanceof BMPEncodeParam) {
			writeParam.setCompressionMode(((BMPEncodeParam) param).isCompressed() ? ImageWriteParam.MODE_DEFAULT
					: ImageWriteParam.MODE_DISABLED);
		} else if (param instanceof JPEGEncodeParam) {
			writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			writeParam.setCompressionQuality(((JPEGEncodeParam) param).getQuality());
		} else if (param instanceof TIFFEncodeParam
				&& ((TIFFEncodeParam) param).getCompression() == TIFFEncodeParam.COMPRESSION_NONE) {
			writeParam.setCompressionMode(ImageWriteParam.MODE_DISABLED);
		}
		try (ImageOutputStream out = ImageIO.createImageOutputStream(dst)) {
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, null), writeParam);
		} finally {
			writer.dispose();
		}
	}
}
