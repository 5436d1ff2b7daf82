package com.lorlatec.graphic.design.action.listener.base.document;

import com.lorlatec.graphic.design.action.listener.ActionListenerBaseThread;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.file.loader.FileHeader;
import com.lorlatec.graphic.design.file.loader.FileLoaderXml;
import com.lorlatec.graphic.design.file.loader.HeaderLoaderXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

import org.w3c.dom.Document;

/**
 * The base class of the class that load the file.<br>
 */
public abstract class OpenBaseActionListener extends ActionListenerBaseThread {

  /** Is there any hatching to follow. */
  private ListFill listHatching = null;

  /** Is there any line to follow. */
  private ListLine listLine = null;

  /** The parse of document. */
  private Document parse = null;

  /**
   * The base class of the class that load the file.<br>
   * 
   * @param clientDoc
   *          the base client panel of the screen where the document is drawn
   * @param documentData
   *          the specific data of the document
   */
  public OpenBaseActionListener(final JPanel clientDoc,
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
    // This only logs; the file is loaded by readHeader and treatbase.
    log(tra.translation("Ouverture d'un fichier."), "Normal");
  }

  /**
   * Read the file header.<br>
   * 
   * @return the header of the file
   * @throws LoadXmlFileException
   *           this exception is thrown when the initialization is not possible
   *           or when the parsing is not possible
   */
  public FileHeader readHeader() throws LoadXmlFileException {
    final HeaderLoaderXml fileLoader = new HeaderLoaderXml();
    // The loader gets this listener so that the header parse can hand back the line and hatching
    // lists through setListLine and setListHatching.
    fileLoader.setMyActionListener(this);
    // setParse must be called first; readHeader must also come before treatbase, which clears the
    // parsed document.
    fileLoader.setNewDocument(parse);
    fileLoader.load();
    return fileLoader.getHeader();
  }

  /**
   * This method is called just after the load of the file from the screen.<br>
   * 
   * @param documentData
   *          the specific data of the document
   */
  public void reboot(final DocumentData documentData) {
  }

  /**
   * Set the hatching list parsed by the header parser.<br>
   * 
   * @param list
   *          the hatching list parsed by the header parser
   */
  public void setListHatching(final ListFill list) {
    listHatching = list;
  }

  /**
   * Set the line list parsed by the header parser.<br>
   * 
   * @param list
   *          the line list parsed by the header parser
   */
  public void setListLine(final ListLine list) {
    listLine = list;
  }

  /**
   * Set the document.<br>
   * 
   * @param newDocument
   *          the document
   */
  public void setParse(final Document newDocument) {
    parse = newDocument;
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
   * Treat the document.
   * 
   * @exception NotPossibleException
   *              this exception is thrown when the treatment is not possible
   */
  public void treatbase() throws NotPossibleException {
    try {
      final DocumentData documentData = getDocumentData();
      if (documentData != null) {
        // The loader is sized to the rectangle of the current document definition.
        final RectangleClipping2D rectangle = documentData.getVisuParam()
            .getDocumentDefinition().getRectangleDefinition();
        final com.lorlatec.graphic.design.document.Document document = documentData
            .getDocument();
        final FileLoaderXml fileLoader = new FileLoaderXml(this);
        fileLoader.setDocumentData(documentData);
        fileLoader.setDocumentSize(rectangle);
        fileLoader.setListLine(listLine);
        fileLoader.setListHatching(listHatching);
        fileLoader.setMyActionListener(this);
        fileLoader.setNewDocument(parse);
        // The fields are cleared before loading, so each parse is used once, even when the load
        // fails; calling treatbase again without new setParse, setListLine and setListHatching
        // calls passes nulls.
        listHatching = null;
        listLine = null;
        parse = null;
        fileLoader.load(document);
        // The repaint happens only after a load that completed without interruption.
        getClientDoc().repaint();
      }
    } catch (final LoadXmlFileException exception) {
      throw new NotPossibleException();
    } catch (final InterruptedException exception) {
      // an interrupted load is silently ignored
    }
  }
}
