/*
 * Scrolls the document view vertically when the side scroll bar moves. It shifts the pixels
 * already drawn and repaints only the strip that comes into view. The new bar value goes to the
 * visualization parameters, and the change in the window's Y position is converted from
 * millimetres into points to give the shift. Nothing happens while the scroll-bar repaint flag is
 * off, which the size listener uses while it rebuilds the bars.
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
 * document vertical scroll bar listener.
 * 
 */
public class ClientDocumentVerScrollBarListener implements AdjustmentListener {

	private DocumentPanel docPanel = null;

	/**
	 * Constructor.
	 * 
	 * @param panelDocument document panel
	 */
	public ClientDocumentVerScrollBarListener(final DocumentPanel panelDocument) {
		this.docPanel = panelDocument;
	}

	/**
	 * Notify when scroll bar change.
	 * 
	 * @param evt Object for the scroll bar.
	 */
	public void adjustmentValueChanged(final AdjustmentEvent evt) {
		final ClientDocumentPanel clientDocument = docPanel.getClientDocument();
		final DocumentData donneesDocument = clientDocument.getDocumentData();
		final VisualizationParameters visuParam = donneesDocument.getVisuParam();
		if (visuParam.isScrollBarRepaint()) {
			final Document document = donneesDocument.getDocument();

			final JScrollBar scroll = (JScrollBar) evt.getSource();
			final int position = scroll.getValue();
			// The position is read before and after the update so that only the difference decides
			// how far to shift.
			final double decalageAvant = visuParam.getWindowDefinition().getPosition_Y();
			visuParam.setScrollVerPos(document, position);
			final double decalageApres = visuParam.getWindowDefinition().getPosition_Y();

			// calcul de la difference
			final int yinpt = visuParam.getMillimeterInPoints(decalageApres - decalageAvant);

			final Rectangle rec = new Rectangle(clientDocument.getBounds().getSize()); // le rectangle
			// sensible a
			// effacer
			Graphics gr = clientDocument.getGraphics(); // contexte graphique

			// Unlike the horizontal listener, the shift keeps its own sign, so a positive yinpt
			// moves the picture down and exposes a strip at the top.
			gr.copyArea(rec.x, rec.y, rec.width, rec.height, 0, yinpt);
			gr.dispose();
			gr = null;

			// gestion de la partie a effacer
			Rectangle rclip = null;
			if (yinpt > 0) {
				rclip = new Rectangle(rec.x, rec.y, rec.width, Math.abs(yinpt));
			} else {
				// With a height of 600 and yinpt -20, the picture moves up 20 points and the strip
				// from y 580 to 600 is repainted.
				rclip = new Rectangle(rec.x, rec.y + rec.height - Math.abs(yinpt), rec.width, Math.abs(yinpt));
			}

			clientDocument.repaint(rclip);
		}
	}
}
