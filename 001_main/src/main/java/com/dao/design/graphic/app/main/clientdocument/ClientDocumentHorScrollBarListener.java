/*
 * Scrolls the document view sideways when the bottom scroll bar moves. It shifts the pixels
 * already drawn and repaints only the strip that comes into view. The new bar value goes to the
 * visualization parameters, and the change in the window's X position is converted from
 * millimetres into points; that shift drives both the pixel copy and the repaint area. Nothing
 * happens while the scroll-bar repaint flag is off, which the size listener uses while it rebuilds
 * the bars.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/**
 * document horizontal scroll bar listener.
 * 
 */
public class ClientDocumentHorScrollBarListener implements AdjustmentListener {

	private DocumentPanel docPanel = null;

	/**
	 * Constructor.
	 * 
	 * @param panelDocument document panel
	 */
	public ClientDocumentHorScrollBarListener(final DocumentPanel panelDocument) {
		this.docPanel = panelDocument;
	}

	/**
	 * Notify when scroll bar changed.
	 * 
	 * @param event Object for the scroll bar.
	 */
	public void adjustmentValueChanged(final AdjustmentEvent event) {
		final ClientDocumentPanel clientDocument = docPanel.getClientDocument();
		final DocumentData documentData = clientDocument.getDocumentData();
		final VisualizationParameters visuParam = documentData.getVisuParam();
		if (visuParam.isScrollBarRepaint()) {
			final Document document = documentData.getDocument();
			final JScrollBar scroll = (JScrollBar) event.getSource();

			final int position = scroll.getValue();
			// The position is read before and after the update so that only the difference decides
			// how far to shift.
			final double oldOffset = visuParam.getWindowDefinition().getPosition_X();
			visuParam.setScrollHorPos(document, position);
			final double newOffset = visuParam.getWindowDefinition().getPosition_X();

			// calcul de la difference
			final int xinpt = visuParam.getMillimeterInPoints(newOffset - oldOffset);

			final Rectangle rec = new Rectangle(clientDocument.getBounds().getSize()); // le rectangle
			// sensible a
			// effacer
			Graphics gr = clientDocument.getGraphics(); // contexte graphique

			// Copying by -xinpt moves the picture left when the window moves right; for example,
			// xinpt 30 moves every pixel 30 points left.
			gr.copyArea(rec.x, rec.y, rec.width, rec.height, -xinpt, 0);
			gr.dispose();
			gr = null;

			// gestion de la partie a effacer
			Rectangle rclip = null;
			if (xinpt < 0) {
				rclip = new Rectangle(rec.x, rec.y, Math.abs(xinpt), rec.height);
			} else {
				// With a width of 800 and xinpt 30, the strip from x 770 to 800 is repainted. A
				// negative xinpt instead exposes a strip of the same width at the left edge.
				rclip = new Rectangle(rec.x + rec.width - Math.abs(xinpt), rec.y, Math.abs(xinpt), rec.height);
			}

			clientDocument.repaint(rclip);
		}
	}
}
