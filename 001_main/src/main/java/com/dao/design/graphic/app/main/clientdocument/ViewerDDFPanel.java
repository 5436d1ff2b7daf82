/*
 * Previews a zipped drawing file inside a host panel. view opens the archive and parses its XML
 * entry into a DOM. It then reads the header to build a format and a DocumentData through a
 * DocumentPanel, fits the drawing to the panel, loads the elements and paints them. The viewer
 * keeps its own DocumentData, made by setDocumentData from the argument's document, format and
 * cartridge plus a clone of its VisualizationParameters. zoomFact is shared state:
 * updateWindowDefinition sets it, and zoom and updateCenter read it, so it must be set before
 * either builds a window.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Cartrigde2DDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.file.filter.ViewerPanel;
import com.lorlatec.graphic.design.file.loader.FileHeader;
import com.lorlatec.graphic.design.file.loader.FileLoaderXml;
import com.lorlatec.graphic.design.file.loader.HeaderLoaderXml;
import com.lorlatec.graphic.design.thread.ThreadUtils;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.visualization.WindowDefinition;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ViewerDDFPanel extends ViewerPanel {

	/** true if repere is drawn */
	private boolean bDrawRepere = false;

	/** document data */
	private DocumentData docData = null;

	/** zoom factor */
	private double zoomFact = 0;

	/**
	 * @param panel
	 *            panel
	 */
	public ViewerDDFPanel(final JPanel panel) {
		super(panel);
	}

	/**
	 * draw or not point
	 */
	public void drawPoints() {
		if (docData != null) {
			// Toggles the draw-point flag of the viewer's own data; with no data loaded the call
			// does nothing.
			docData.setDrawPoint(!docData.isDrawPoint());
		}
	}

	/**
	 * These geometry getters report the wrapped Swing panel, not this viewer object.
	 */
	public int getHeight() {
		return panel.getHeight();
	}

	public int getWidth() {
		return panel.getWidth();
	}

	public int getX() {
		return panel.getX();
	}

	public int getY() {
		return panel.getY();
	}

	/**
	 * refresh the panel
	 */
	public void refresh() {
		// Swing's getGraphics returns null while the panel is not displayable, so nothing is
		// painted then.
		final Graphics2D g2 = (Graphics2D) panel.getGraphics();
		if (docData != null) {
			if (g2 != null) {

				final VisualizationParameters visuParam = docData.getVisuParam();
				final Document document = docData.getDocument();
				final Grid grid = docData.getGrid();

				final Rectangle rect = panel.getBounds();
				// The clip rectangle starts at the origin because drawing is done in the panel's
				// own coordinates, whereas getBounds gives a position inside the parent.
				final Rectangle rectClip = new Rectangle(rect.width, rect.height);
				visuParam.setClipRect(rectClip);
				// The pixel clip is turned into the model-space rectangle used by the frame and
				// cartridge calls below.
				final RectangleClipping2D recClip = visuParam.getRectangleClipping2D(rectClip);

				g2.setBackground(Color.GRAY);
				g2.clearRect(0, 0, rect.width, rect.height);

				// Later calls paint over earlier ones: the document first, then frame, cartridge
				// and grid, with the elements drawn last, on top.
				visuParam.drawDocument(g2);
				visuParam.drawFrame(g2, recClip, 5.0, docData);
				visuParam.drawCartridge(g2, recClip, docData);
				visuParam.drawGrid(g2, docData, grid, 5.0);

				// for drawing only elements who belongs to the window
				document.clippLayers(visuParam);
				visuParam.draw(g2, document, docData, true, false);

				g2.dispose();

			}
		}
	}

	/**
	 * update the document data
	 * 
	 * @param docData
	 *            document data
	 */
	public void setDocumentData(final DocumentData docData) {
		try {
			// Clearing first means a null argument leaves the viewer with no data, and refresh
			// then draws nothing.
			this.docData = null;
			if (docData != null) {
				final Document doc = docData.getDocument();
				final NewFormatDocument fmt = docData.getFormat();
				final Cartrigde2DDesign Cartouche = docData.getCartridge();

				// Only the document, format, cartridge and a cloned visualisation are carried
				// over; other settings of the argument are not copied into this new DocumentData.
				this.docData = new DocumentData(0);
				this.docData.setDocument(doc);
				this.docData.setFormat(fmt);
				this.docData.setCartridge(Cartouche);
				// The repere flag is applied to the argument's Document here and nowhere else, so
				// setDrawRepere only takes effect at the next call of this method.
				doc.setRepereVisible(bDrawRepere);

				final VisualizationParameters visuParam = docData.getVisuParam();
				final VisualizationParameters visuParamCopy = visuParam.clone();
				// The window is computed by zoom from the source parameters' zoom value and the
				// current zoomFact, then stored on the clone.
				visuParamCopy.setWindowDefinition(zoom(visuParam));

				this.docData.setVisuParam(visuParamCopy);

			}

		} catch (final CloneNotSupportedException e) {
			// clone declares a checked exception, which is rethrown unchecked.
			throw new RuntimeException("Must never happens", e);

		}
	}

	/**
	 * draw or not the repere
	 * 
	 * @param drawRepere
	 *            true if repere is visible
	 */
	public void setDrawRepere(final boolean drawRepere) {
		this.bDrawRepere = drawRepere;
	}

	/**
	 * update the center of the panel
	 * 
	 * @param ptCenter
	 *            center
	 */
	public void updateCenter(final Point2D ptCenter) {
		try {
			if (docData != null) {
				final VisualizationParameters visuParam = docData.getVisuParam();
				final WindowDefinition windowDef = visuParam.getWindowDefinition();
				// The new window keeps the current size and puts its top-left corner half a width
				// left and half a height above the centre. For example, centre (0,0) with a 200 by
				// 100 window gives a rectangle at (-100, 50) of size 200 by 100.
				final RectangleClipping2D rw = new RectangleClipping2D(ptCenter.abscisse - windowDef.rec_Def.getWidth()
						/ 2d, ptCenter.ordonnee + windowDef.rec_Def.getHeight() / 2d, windowDef.rec_Def.getWidth(), windowDef.rec_Def.getHeight());
				final WindowDefinition ws = new WindowDefinition(rw);
				// zoomFact is copied so the recentred window keeps the zoom last set by
				// updateWindowDefinition.
				ws.setZoomValue(zoomFact);
				visuParam.setWindowDefinition(ws);
			}

		} catch (final NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * update the window definition
	 * 
	 * @param zoom
	 *            zoom value
	 */
	public void updateWindowDefinition(final double zoom) {
		// Stored before zoom is called, because zoom reads zoomFact.
		zoomFact = zoom;
		if (docData != null) {
			final VisualizationParameters visuParam = docData.getVisuParam();
			visuParam.setWindowDefinition(zoom(visuParam));
		}
	}

	@Override
	public void updateZoom(final double zoom) {
		// The window is rebuilt before painting so that refresh draws at the new zoom.
		updateWindowDefinition(zoom);
		refresh();

	}

	/**
	 * view the specified file
	 */
	@Override
	public double view(final File file) throws InterruptedException {
		// Declared outside the try so the finally block can close whichever of the two was opened.
		ZipFile zipFile = null;
		InputStream inputStream = null;

		// Stays 1 when a failure occurs before the fit ratio is computed.
		double ret = 1;
		// A file that cannot be read leaves no previous drawing to be shown again.
		setDocumentData(null);

		try {
			// These supply the line and fill lists that the element loader needs further down.
			final NewLine newLine = new NewLine();
			final NewHatching newHatching = new NewHatching();

			final ListLine listLine = newLine.getListLine();
			final ListFill listFill = newHatching.getListFill();

			zipFile = new ZipFile(file);
			// The entry name is looked up through TranslationGeneric rather than used literally.
			final String entryName = TranslationGeneric.getInstance().translation("document.xml");
			final ZipEntry entry = zipFile.getEntry(entryName);
			if (entry == null) {
				// A missing entry is reported as a ZipException, which is caught below like the
				// other archive errors.
				throw new ZipException("Entry not found: " + entryName);
			}
			inputStream = zipFile.getInputStream(entry);

			// Interruption checkpoints sit before and after parsing, so a cancelled preview stops
			// between the costly steps.
			ThreadUtils.testInterrupt();
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no external entities or external DTDs are resolved while parsing
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			final org.w3c.dom.Document doc = builder.parse(inputStream);

			ThreadUtils.testInterrupt();

			final FileHeader fileHeader = readHeader(doc);

			final String nameFormat = fileHeader.getFormat();
			final double formatWidth = fileHeader.getFormatWidth();
			final double formatHeight = fileHeader.getFormatHeight();
			final String unit = fileHeader.getFormatUnit();

			final NewFormatDocument format = new NewFormatDocument();
			final ListFormatDocument listFormatDocument = new ListFormatDocument();

			// A format name that the list does not know is added using the header's width, height
			// and unit, so the selected format always comes from the list.
			SizeDocument format1 = listFormatDocument.getFormat(nameFormat);
			if (format1 == null) {
				format1 = new SizeDocument(nameFormat, formatWidth, formatHeight, unit, true);
				listFormatDocument.addFormat(format1);
			}

			format.setSelectedFormat(format1);
			format.setFileName(file.getName());
			format.setFrame(fileHeader.getFrameType());
			format.setFrameActive(fileHeader.isFrameActive());
			format.setOrientation(fileHeader.getFormatOrientation());

			// The DocumentPanel built from this format provides the DocumentData whose document
			// rectangle is used for fitting.
			final DocumentPanel documentPanel = new DocumentPanel(format);
			final DocumentData documentData = documentPanel.getClientDocument().getDocumentData();

			documentData.setListFormatDocument(listFormatDocument);
			documentData.setUnit(fileHeader.getUnit());
			documentData.setScaleNum(fileHeader.getScaleNum());
			documentData.setScaleDeno(fileHeader.getScaleDen());

			// determine ratio to view all drawing
			final Dimension sizePanel = panel.getSize();
			// The panel size goes through getPointsInMillimeters before it is compared with the
			// document rectangle.
			final double widthPanel = documentData.getVisuParam().getPointsInMillimeters(sizePanel.width);
			final double heightPanel = documentData.getVisuParam().getPointsInMillimeters(sizePanel.height);

			final RectangleClipping2D rec = documentData.getVisuParam().getDocumentDefinition().getRectangleDefinition();
			final double widthDrawing = rec.getWidth();
			final double heightDrawing = rec.getHeight();

			// The test is equivalent to widthPanel/widthDrawing < heightPanel/heightDrawing, so
			// the smaller ratio wins and the whole drawing fits. Panel 200 by 100 and drawing 400
			// by 100 give 0.5 < 1, so ret = 0.5; using the height ratio of 1 would overflow the
			// width.
			if (widthPanel * heightDrawing / (widthDrawing * heightPanel) < 1) {
				ret = widthPanel / widthDrawing;

			} else {
				ret = heightPanel / heightDrawing;
			}

			// Order matters. setDocumentData clones the parameters with the old zoomFact,
			// updateWindowDefinition replaces the window using ret, and updateCenter then puts the
			// origin in the middle.
			setDocumentData(documentData);
			updateWindowDefinition(ret);
			updateCenter(new Point2D(0, 0));
			drawPoints();
			// The document already received its repere flag in setDocumentData, so this affects
			// only later loads.
			setDrawRepere(false);
			documentData.getCartridge().setValues(fileHeader.getCartridgeValues());

			final RectangleClipping2D recDoc = documentData.getVisuParam().getDocumentDefinition().getRectangleDefinition();
			final Document document = documentData.getDocument();

			// The loader fills the document from the parsed DOM, using the header-built data, the
			// document rectangle and the line and fill lists.
			final FileLoaderXml fileLoaderDDF = new FileLoaderXml(null);
			fileLoaderDDF.setDocumentData(documentData);
			fileLoaderDDF.setDocumentSize(recDoc);
			fileLoaderDDF.setListLine(listLine);
			fileLoaderDDF.setListHatching(listFill);
			fileLoaderDDF.setNewDocument(doc);
			fileLoaderDDF.load(document);

			refresh();

		} catch (final ZipException e) {
			// readHeader also throws LoadXmlFileException before the fit ratio is computed, so ret
			// is 1 in that case. A failure inside load happens after setDocumentData, so the
			// header-built data stays in the viewer.
			e.printStackTrace();

		} catch (final IOException e) {
			e.printStackTrace();

		} catch (final ParserConfigurationException e) {
			e.printStackTrace();

		} catch (final SAXException e) {
			e.printStackTrace();

		} catch (final LoadXmlFileException e) {
			e.printStackTrace();

		} finally {
			// The stream is closed before its archive, and errors on closing are swallowed.
			try {

				if (inputStream != null) {
					inputStream.close();

				}

				if (zipFile != null) {
					zipFile.close();

				}

			} catch (final IOException e1) {

			}
		}

		return ret;

	}

	/**
	 * read the document header
	 * 
	 * @param doc
	 *            document
	 * @return the file header
	 * @throws LoadXmlFileException
	 *             if the loading failed
	 */
	private FileHeader readHeader(final org.w3c.dom.Document doc) throws LoadXmlFileException {
		final HeaderLoaderXml headerLoaderDDF = new HeaderLoaderXml();
		headerLoaderDDF.setMyActionListener(null);
		headerLoaderDDF.setNewDocument(doc);
		// The header is only available from getHeader once load has read it from the DOM.
		headerLoaderDDF.load();
		return headerLoaderDDF.getHeader();

	}

	/**
	 * zoom of the document
	 * 
	 * @param visuParam
	 *            visualization parameters
	 * @return window definition
	 */
	private WindowDefinition zoom(final VisualizationParameters visuParam) {
		RectangleClipping2D rec = null;
		try {
			// The window size is the visualisation's zoom value times the converted preferred
			// panel size, divided by zoomFact, so a larger zoomFact gives a smaller window. With a
			// zoom value of 1, a converted width of 100 and zoomFact 2, w = 50.
			final double w = visuParam.getZoomValue() * visuParam.getPointsInMillimeters(panel.getPreferredSize().width) / zoomFact;
			final double h = visuParam.getZoomValue() * visuParam.getPointsInMillimeters(panel.getPreferredSize().height) / zoomFact;

			// The window is centred on the origin, with its left edge at -w/2 and its top edge at
			// h/2.
			rec = new RectangleClipping2D(-w / 2.0, h / 2.0, w, h);
			final WindowDefinition ws = new WindowDefinition(rec);
			ws.setZoomValue(zoomFact);
			return ws;

		} catch (final NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);

		}
	}

}
