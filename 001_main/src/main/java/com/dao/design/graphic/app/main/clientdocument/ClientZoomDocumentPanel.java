package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Cartrigde2DDesign;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.visualization.WindowDefinition;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

/**
 * Mini fenetre representant un zoom avant arriere...
 * 
 */
public class ClientZoomDocumentPanel extends JPanel implements ComponentListener {

	/**
	 * Pixel sizes of the position marker: each shaft runs to 16 px from the centre and each tip
	 * reaches 21 px.
	 */
	private static final int HEIGHT_ARROW_BODY = 15;

	private static final int WIDTH_ARROW = 4;

	private static final int WIDTH_ARROW_BODY = 2;

	private static final int HEIGHT_ARROW = 20;

	private static final long serialVersionUID = 1L;

	/** Document data. */
	private DocumentData docData = null;

	/**
	 * Constructor.
	 * 
	 * @param rapport zoom for the zoom panel
	 */
	public ClientZoomDocumentPanel(final double rapport) {
		// Listens to its own resizes so the window can be recomputed for the new size.
		addComponentListener(this);
		setBackground(Color.GRAY);
	}

	/** Center the windows */
	public void center() {
		if (docData != null) {
			docData.getVisuParam().centerWindow(null);
			updateClipZoomPanel();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void componentHidden(final ComponentEvent evt) {
	}

	/** {@inheritDoc} */
	@Override
	public void componentMoved(final ComponentEvent evt) {
	}

	/** {@inheritDoc} */
	@Override
	public void componentResized(final ComponentEvent evt) {
		// Reacts only to resizes of this panel.
		if ((JPanel) evt.getSource() == this) {
			refresh();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void componentShown(final ComponentEvent evt) {
	}

	/** Draw points on the zoom panel. */
	public void drawPoints() {
		if (docData != null) {
			docData.setDrawPointZoomPanel(!docData.isDrawPointZoomPanel());
		}
	}

	/** Center and adjust the windows. */
	public void fullScreen() {
		if (docData != null) {
			final VisualizationParameters visuParam = docData.getVisuParam();
			visuParam.fullScreen(null);
			final double zoom = visuParam.getWindowDefinition().getZoomValue();
			docData.setZoomPanelFact(zoom);
			updateZoom(zoom);
		}
	}

	/**
	 * Returns the document data.
	 * 
	 * @return the document data
	 */
	public DocumentData getDocumentData() {
		return docData;
	}

	/**
	 * Returns the zoom value.
	 * 
	 * @return the rapport
	 */
	public double getZoomValue() {
		// Requires document data to be set; there is no null check here.
		return docData.getZoomPanelFact();
	}

	/** Lock / unlock the zoom panel. */
	public void lock() {
		if (docData != null) {
			final boolean verrouille = !docData.isLockZoomPanel();
			docData.setLockZoomPanel(verrouille);
			// Locking rebuilds the window around the document origin with the stored factor;
			// unlocking keeps the current window.
			if (verrouille) {
				updateZoom(docData.getZoomPanelFact());
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void paint(final Graphics g) {
		super.paint(g);
		if (g instanceof Graphics2D) {
			final Graphics2D g2D = (Graphics2D) g;

			if (docData != null) {
				final VisualizationParameters visuParam = docData.getVisuParam();
				final Document document = docData.getDocument();
				final Grid grid = docData.getGrid();
				final Rectangle rec = g2D.getClipBounds();
				// Only the clip size is kept; the origin is set to 0,0.
				final Rectangle recClip = new Rectangle(rec.width, rec.height);
				visuParam.setClipRect(recClip);
				final RectangleClipping2D rectangleClipping2D = visuParam.getRectangleClipping2D(recClip);
				visuParam.drawDocument(g2D);
				visuParam.drawFrame(g2D, rectangleClipping2D, 5, docData);
				visuParam.drawCartridge(g2D, rectangleClipping2D, docData);
				visuParam.drawGrid(g2D, docData, grid, 5);
				visuParam.drawZoomPanel(g2D, document, docData, true);

			}
			// Drawn last so the marker stays on top; it is also drawn when there is no document.
			drawRepere(g2D);
		}

	}

	/** Refresh the display. */
	public void refresh() {
		if (docData != null) {
			updateZoom(docData.getZoomPanelFact());
		}
	}

	/** Set the zoom panel to scale one. */
	public void scaleOne() {
		if (docData != null) {
			final VisualizationParameters visuParam = docData.getVisuParam();
			visuParam.scaleOne(null);
			final double zoom = visuParam.getWindowDefinition().getZoomValue();
			updateZoom(zoom);
		}
	}

	/**
	 * Set the document data.
	 * 
	 * @param donneesDoc the document data
	 */
	public void setDocumentData(final DocumentData donneesDoc) {
		try {
			// Cleared first, so a null argument leaves the panel empty.
			docData = null;
			if (donneesDoc != null) {
				final Document document = donneesDoc.getDocument();
				final NewFormatDocument format = donneesDoc.getFormat();
				final Cartrigde2DDesign cartridge = donneesDoc.getCartridge();

				// A separate DocumentData shares the document, format and cartridge. Only its
				// window definition is replaced, so zooming here does not move the main view's
				// window.
				docData = new DocumentData(donneesDoc.getVisuParam().getResolution());
				docData.setDocument(document);
				docData.setFormat(format);
				docData.setCartridge(cartridge);
				final VisualizationParameters visuParam = donneesDoc.getVisuParam();

				// recuperation du zoom et mise a jour en fonction du zoom du
				// panel
				final VisualizationParameters nouvVisuParam = visuParam.clone();
				nouvVisuParam.setWindowDefinition(zoom(visuParam));

				docData.setVisuParam(nouvVisuParam);
				docData.setLockZoomPanel(donneesDoc.isLockZoomPanel());
				docData.setDrawPointZoomPanel(donneesDoc.isDrawPointZoomPanel());
				docData.setZoomPanelFact(donneesDoc.getZoomPanelFact());
				// Rebuilds the window for this panel's own size and stored factor.
				updateZoom(docData.getZoomPanelFact());

			}
			repaint();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Update the center.
	 * 
	 * @param point a point
	 */
	public void updateCenter(final Point2D point) {
		try {
			// A locked panel ignores cursor tracking.
			if (docData != null && !docData.isLockZoomPanel()) {
				final VisualizationParameters visuParam = docData.getVisuParam();
				final WindowDefinition fenDef = visuParam.getWindowDefinition();
				// The rectangle is given by its top-left corner, with Y upward. Example: point
				// (100, 50) with a 40 x 30 window gives a corner at (80, 65).
				final RectangleClipping2D rectangleDefinition = new RectangleClipping2D(point.abscisse
						- fenDef.rec_Def.getWidth() / 2, point.ordonnee + fenDef.rec_Def.getHeight() / 2,
						fenDef.rec_Def.getWidth(), fenDef.rec_Def.getHeight());
				final WindowDefinition fenDefZoom = new WindowDefinition(rectangleDefinition);
				fenDefZoom.setZoomValue(docData.getZoomPanelFact());

				visuParam.setWindowDefinition(fenDefZoom);
				// The document is re-clipped to the new window before repainting.
				updateClipZoomPanel();
				repaint();
			}
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Update the zoom.
	 * 
	 * @param rapport the rapport to set
	 */
	public void updateZoom(final double rapport) {
		if (docData != null) {
			// Stored first because zoom() reads the factor from docData.
			docData.setZoomPanelFact(rapport);
			final VisualizationParameters visuParam = docData.getVisuParam();
			final WindowDefinition fenDef = zoom(visuParam);
			visuParam.setWindowDefinition(fenDef);
			updateClipZoomPanel();
		}
	}

	/**
	 * Draw the current position.
	 * 
	 * @param g2D the graphics context
	 */
	private void drawRepere(final Graphics2D g2D) {
		// The colour is restored at the end so the caller's Graphics is left unchanged.
		final Color couleurSauv = g2D.getColor();
		final int centreX = getSize().width / 2;
		final int centreY = getSize().height / 2;

		// The vertices trace four arrows pointing out from the centre; the vertex count passed to
		// the polygon calls is tabY.length.
		int tabX[] = new int[] { centreX - 1, centreX - 1, centreX - 2, centreX, centreX + 2, centreX + 1,
				centreX + 1, centreX + 1 + HEIGHT_ARROW_BODY, centreX + 1 + HEIGHT_ARROW_BODY,
				centreX + 1 + HEIGHT_ARROW, centreX + 1 + HEIGHT_ARROW_BODY, centreX + 1 + HEIGHT_ARROW_BODY,
				centreX + 1, centreX + 1, centreX + 2, centreX, centreX - 2, centreX - 1, centreX - 1,
				centreX - 1 - HEIGHT_ARROW_BODY, centreX - 1 - HEIGHT_ARROW_BODY, centreX - 1 - HEIGHT_ARROW,
				centreX - 1 - HEIGHT_ARROW_BODY, centreX - 1 - HEIGHT_ARROW_BODY, centreX - 1 };
		int tabY[] = new int[] { centreY - 1, centreY - 1 - HEIGHT_ARROW_BODY, centreY - 1 - HEIGHT_ARROW_BODY,
				centreY - 1 - HEIGHT_ARROW, centreY - 1 - HEIGHT_ARROW_BODY, centreY - 1 - HEIGHT_ARROW_BODY,
				centreY - 1, centreY - 1, centreY - 2, centreY, centreY + 2, centreY + 1, centreY + 1,
				centreY + 1 + HEIGHT_ARROW_BODY, centreY + 1 + HEIGHT_ARROW_BODY, centreY + 1 + HEIGHT_ARROW,
				centreY + 1 + HEIGHT_ARROW_BODY, centreY + 1 + HEIGHT_ARROW_BODY, centreY + 1, centreY + 1,
				centreY + 2, centreY, centreY - 2, centreY - 1 };

		g2D.setColor(new Color(100, 255, 100));
		g2D.fillPolygon(tabX, tabY, tabY.length);
		g2D.setColor(Color.BLACK);
		g2D.drawPolygon(tabX, tabY, tabY.length);

		g2D.setColor(couleurSauv);
	}

	/** Update the zoom panel clip. */
	private void updateClipZoomPanel() {
		// Requires docData to be non-null; every caller checks this first.
		final VisualizationParameters visuParam = docData.getVisuParam();
		final WindowDefinition fenDef = visuParam.getWindowDefinition();
		final RectangleClipping2D rectangleDefinition = fenDef.getRectangleDefinition();
		final Document document = docData.getDocument();
		document.clippDocumentZoomPanel(rectangleDefinition);
	}

	/**
	 * la fonction zoom permet de conserver le meme zoom sur la vue normal et la vue dans le zoompanel. Mais
	 * maintenant, quand on fera un zoom avant dans la vue, le zoom automatique dominant sera le zoom dans le panel
	 * 
	 * @param visuParam visualisation parameter
	 * @return The window definition corresponding to the rectangle clipping !
	 */
	private WindowDefinition zoom(final VisualizationParameters visuParam) {
		// Returned unchanged when the panel has zero width or height, for example before layout.
		WindowDefinition windowDefinition = visuParam.getWindowDefinition();

		try {
			// rapport de zoom de la fenetre zoom
			final double rapportZoom = docData.getZoomPanelFact();

			// calcul de la fenetre du panel sans zoom ...
			final int lpaneau = getSize().width;
			final int hpaneau = getSize().height;

			if (lpaneau != 0 && hpaneau != 0) {
				// Panel size is converted to millimetres, scaled by the view zoom, then divided by
				// the panel factor. Example: 50 mm wide at zoom 1 with factor 2 gives 25 mm.
				final double lzoom = visuParam.getZoomValue() * visuParam.getPointsInMillimeters(lpaneau)
						/ rapportZoom;
				final double hzoom = visuParam.getZoomValue() * visuParam.getPointsInMillimeters(hpaneau)
						/ rapportZoom;
				// Centred on the document origin: the top-left corner is at (-l/2, h/2).
				final RectangleClipping2D clippingRectangleDefinition = new RectangleClipping2D(-lzoom / 2, hzoom / 2,
						lzoom, hzoom);
				windowDefinition = new WindowDefinition(clippingRectangleDefinition);
				windowDefinition.setZoomValue(rapportZoom);
			}
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return windowDefinition;
	}
}
