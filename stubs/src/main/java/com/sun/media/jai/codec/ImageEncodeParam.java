/*
 * Stand-in for the JAI codec API (com.sun.media.jai.codec), which no registry serves.
 * Written from its callers (ExportBaseActionListener): only the members they use.
 */
package com.sun.media.jai.codec;

/**
 * Common type of the encoding parameters handed to {@link ImageCodec#createImageEncoder}.
 */
public interface ImageEncodeParam {
}
