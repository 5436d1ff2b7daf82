package com.lorlatec.graphic.design.action.listener.base.document;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.ElementDraw2DDesign;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.Image2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.library.impexp.format.emf.exception.ParserEmfError;
import com.library.impexp.format.emf.read.DecodeRecord;
import com.library.impexp.format.emf.read.ElementDraw;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.read.ReadEmfFile;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * The base class of the class that imports the file.<br>
 */
public abstract class ImportBaseActionListener extends ActionListenerBase {

  /** The file to be imported. */
  private File file = null;

  /**
   * Constructor.
   * 
   * @param clientDoc
   *          the base client panel of the screen where the document is drawn
   * @param documentData
   *          the specific data of the document
   */
  public ImportBaseActionListener(final JPanel clientDoc,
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
    log(tra.translation("Importation d'un fichier clipart."), "Normal");
  }

  /**
   * Be called when the screen has been rebooted.<br>
   * 
   * @param documentData
   *          the specific data of the document
   */
  public void reboot(final DocumentData documentData) {
  }

  /**
   * Set the file to be imported.<br>
   * 
   * @param importFile
   *          the file to be imported
   */
  public void setFile(final File importFile) {
    // The file must be set before any treat method runs, because every import reads this field.
    file = importFile;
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
    init();
  }

  /**
   * Treat the BMP file.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the import is not possible
   */
  public void treatBMP() throws NotPossibleException {
    // BMP, GIF, JPEG, JPG, PNG and TIFF all share one raster loader.
    treatImage();
  }

  /**
   * Treat the EMF files.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the import is not possible
   */
  public void treatEmf() throws NotPossibleException {
    // Without document data nothing is imported and no exception is thrown.
    try {
      final DocumentData documentData = getDocumentData();
      if (documentData != null) {
        final ParseEmfFile parseEmfFile = new ParseEmfFile();

        final ReadEmfFile rdFile = new ReadEmfFile();
        // The whole file is read into a byte buffer before parsing, so the parser only works on
        // memory.
        rdFile.read(file);
        parseEmfFile.setBuffer(rdFile.getTabByteFile());
        parseEmfFile.parse();

        // The parsed records are decoded into drawing elements, in record order.
        final List<ElementDraw> retour = new DecodeRecord(parseEmfFile
            .getRecordList()).getOut();

        // All EMF shapes go into one group, so the import is added to the document as a single
        // element.
        final GroupElement2DDesign emfElement = new GroupElement2DDesign(
            documentData);
        for (final ElementDraw iterBase : retour) {
          final ElementDraw2DDesign element = new ElementDraw2DDesign(
              documentData, iterBase, 0);
          emfElement.add(documentData, element);
        }
        // The group is added even when the EMF holds no drawable record.
        addElement(emfElement);
      }
    } catch (final IOException nativeError) {
      // Read and parse failures both reach the caller as NotPossibleException.
      throw new NotPossibleException();
    } catch (final ParserEmfError nativeError) {
      throw new NotPossibleException();
    }
  }

  /**
   * Treat the GIF file.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the import is not possible
   */
  public void treatGIF() throws NotPossibleException {
    treatImage();
  }

  /**
   * Treat the JPEG file.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the import is not possible
   */
  public void treatJPEG() throws NotPossibleException {
    treatImage();
  }

  /**
   * Treat the JPG file.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the import is not possible
   */
  public void treatJPG() throws NotPossibleException {
    treatImage();
  }

  /**
   * Treat the PNG file.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the import is not possible
   */
  public void treatPNG() throws NotPossibleException {
    treatImage();
  }

  /**
   * Treat the TIFF file.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the import is not possible
   */
  public void treatTIFF() throws NotPossibleException {
    treatImage();
  }

  /**
   * Load an image and display.<br>
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the file holds no image
   */
  private void treatImage() throws NotPossibleException {
    final BufferedImage bufImage = null;
    BufferedImage image = bufImage;

    try {
      final DocumentData documentData = getDocumentData();
      if (documentData != null) {
        // ImageIO picks the decoder from the file content, not from which treat method was called.
        image = ImageIO.read(file);
        if (image == null) {
          throw new NotPossibleException();
        }
        final int imageWidth = image.getWidth();
        final int imageHeight = image.getHeight();
        final VisualizationParameters visuParam = documentData.getVisuParam();
        // Pixel sizes are converted through the visualization parameters so the image keeps its
        // pixel count in document units.
        final double width = visuParam.getPointsInMillimeters(imageWidth);
        final double height = visuParam.getPointsInMillimeters(imageHeight);
        // The image is placed with its corner at the document origin.
        final Rectangle2D rect = new Rectangle2D(0, 0, width, height);
        final Image2DDesign imageElement = new Image2DDesign(documentData,
            image, rect, 0);

        addElement(imageElement);
      }
    } catch (final IOException exception) {
      // As in the EMF import, read and rectangle failures reach the caller as
      // NotPossibleException and no element is added.
      throw new NotPossibleException();
    } catch (final NullRectangle2DException exception) {
      throw new NotPossibleException();
    }
  }

}
