package com.lorlatec.graphic.design.action.listener.base.document;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.sun.media.jai.codec.BMPEncodeParam;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codec.TIFFEncodeParam;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * The base class of the class that exports the file.<br>
 */
public abstract class ExportBaseActionListener extends ActionListenerBase {

  /**
   * The base class of the class that exports the file.<br>
   * 
   * @param clientDoc
   *          the base client panel of the screen where the document is drawn
   * @param documentData
   *          the specific data of the document
   */
  public ExportBaseActionListener(final JPanel clientDoc,
      final DocumentData documentData) {
    super(clientDoc, documentData);
  }

  /**
   * The configuration has been changed.<br>
   * 
   * @param documentData
   *          the specific data of the document
   */
  public void configuration(final DocumentData documentData) {
  }

  /**
   * Initialize the action.<br>
   */
  public void init() {
    final TranslationGeneric tra = TranslationGeneric.getInstance();
    log(tra.translation("Exportation d'un fichier."), "Normal");
  }

  /**
   * The screen has been rebooted.<br>
   * 
   * @param documentData
   *          the specific data of the document
   */
  public void reboot(final DocumentData documentData) {
  }

  /**
   * Try to perform the action in this way :
   * 
   * <pre>
   * run the action
   * </pre>
   * 
   */
  public void start() {
    // Starting the action only logs the export message; the actual writing is done by the treat
    // methods.
    init();
  }

  /**
   * Save the file in the BMP format.<br>
   * 
   * @param bufImage
   *          the buffered image
   * @param file
   *          the file to be saved
   * @exception NotPossibleException
   *              this exception is thrown when the export is not possible
   */
  public void treatBMP(final BufferedImage bufImage, final File file)
      throws NotPossibleException {
    // The stream is declared outside the try so the finally block can close it, even when encoding
    // fails after it was opened.
    FileOutputStream out = null;

    try {
      out = new FileOutputStream(file);
      // The bitmap is written uncompressed.
      final BMPEncodeParam param = new BMPEncodeParam();
      param.setCompressed(false);
      final ImageEncoder enc = ImageCodec.createImageEncoder("BMP", out, param);
      enc.encode(bufImage);
    } catch (final FileNotFoundException exception) {
      throw new NotPossibleException();
    } catch (final IOException nativeError) {
      throw new NotPossibleException();
    } finally {
      // An exception thrown while closing replaces any exception already leaving the try block, so
      // the caller always receives a NotPossibleException.
      try {
        if (out != null) {
          out.close();
        }
      } catch (final IOException nativeError) {
        throw new NotPossibleException();
      }
    }
  }

  /**
   * Save the file in the GIF format.<br>
   * 
   * @param bufImage
   *          the buffered image
   * @param file
   *          the file to be saved
   * @exception NotPossibleException
   *              this exception is thrown when the export is not possible
   */
  public void treatGIF(final BufferedImage bufImage, final File file)
      throws NotPossibleException {
    try {
      // GIF goes through ImageIO, while BMP, JPEG and TIFF go through the JAI codec with explicit
      // encode parameters.
      ImageIO.write(bufImage, "GIF", file);
    } catch (final FileNotFoundException exception) {
      throw new NotPossibleException();
    } catch (final IOException nativeError) {
      throw new NotPossibleException();
    }
  }

  /**
   * Save the file in the JPEG format.<br>
   * 
   * @param bufImage
   *          the buffered image
   * @param file
   *          the file to be saved
   * @exception NotPossibleException
   *              this exception is thrown when the export is not possible
   */
  public void treatJPEG(final BufferedImage bufImage, final File file)
      throws NotPossibleException {
    FileOutputStream out = null;

    try {
      out = new FileOutputStream(file);
      final JPEGEncodeParam param = new JPEGEncodeParam();
      // The quality runs from 0 to 1, so 1 asks the JAI JPEG encoder for its highest quality and
      // least compression.
      param.setQuality(1);
      final ImageEncoder enc = ImageCodec
          .createImageEncoder("JPEG", out, param);
      enc.encode(bufImage);
    } catch (final FileNotFoundException exception) {
      throw new NotPossibleException();
    } catch (final IOException nativeError) {
      throw new NotPossibleException();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (final IOException nativeError) {
        throw new NotPossibleException();
      }
    }
  }

  /**
   * Save the file in the JPG format.<br>
   * 
   * @param bufImage
   *          the buffered image
   * @param file
   *          the file to be saved
   * @exception NotPossibleException
   *              this exception is thrown when the export is not possible
   */
  public void treatJPG(final BufferedImage bufImage, final File file)
      throws NotPossibleException {
    try {
      // JPG uses ImageIO with default settings, so its output can differ from treatJPEG, which
      // uses JAI at quality 1.
      ImageIO.write(bufImage, "JPG", file);
    } catch (final FileNotFoundException exception) {
      throw new NotPossibleException();
    } catch (final IOException nativeError) {
      throw new NotPossibleException();
    }
  }

  /**
   * Save the file in the PNG format.<br>
   * 
   * @param bufImage
   *          the buffered image
   * @param file
   *          the file to be saved
   * @exception NotPossibleException
   *              this exception is thrown when the export is not possible
   */
  public void treatPNG(final BufferedImage bufImage, final File file)
      throws NotPossibleException {
    try {
      // Any I/O failure while writing the PNG reaches the caller only as a NotPossibleException.
      ImageIO.write(bufImage, "PNG", file);
    } catch (final FileNotFoundException exception) {
      throw new NotPossibleException();
    } catch (final IOException nativeError) {
      throw new NotPossibleException();
    }
  }

  /**
   * Save the file in the TIFF format.<br>
   * 
   * @param bufImage
   *          the buffered image
   * @param file
   *          the file to be saved
   * @exception NotPossibleException
   *              this exception is thrown when the export is not possible
   */
  public void treatTIFF(final BufferedImage bufImage, final File file)
      throws NotPossibleException {
    FileOutputStream out = null;

    try {
      out = new FileOutputStream(file);
      final TIFFEncodeParam param = new TIFFEncodeParam();
      // The TIFF is written with no compression, like the BMP export.
      param.setCompression(TIFFEncodeParam.COMPRESSION_NONE);
      final ImageEncoder enc = ImageCodec.createImageEncoder("TIFF", out, param);
      enc.encode(bufImage);
    } catch (final FileNotFoundException exception) {
      throw new NotPossibleException();
    } catch (final IOException nativeError) {
      throw new NotPossibleException();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (final IOException nativeError) {
        // As in the other JAI exports, a close failure also ends as a NotPossibleException.
        throw new NotPossibleException();
      }
    }
  }
}
