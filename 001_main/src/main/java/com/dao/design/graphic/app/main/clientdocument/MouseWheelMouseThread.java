package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Scroll vertical.
 */
public class MouseWheelMouseThread implements Runnable {

	private final ClientDocumentPanel clientDocument;
	/**
	 * Signed wheel delta added to the current vertical scroll position.
	 */
	private final int unitsToScroll;
	
	public MouseWheelMouseThread(final ClientDocumentPanel clientDocument, final int unitsToScroll) {
		super();
		this.clientDocument = clientDocument;
		this.unitsToScroll = unitsToScroll;
	}
	
	/**
	 * Does nothing unless repaint interception is on and a vertical range exists. The new position
	 * is clamped to 0..max; for example, position 10 plus 5 units with max 12 gives 12.
	 * Interception is switched off while initDocumentVerScrollBar runs, so re-initialising the bar
	 * does not trigger it. The drawn area is then shifted by the pixel offset and only the
	 * uncovered strip is repainted. A shift of at least the full height repaints everything.
	 */
	@Override
	public void run() {
		// acces au document
		final DocumentData documentData = clientDocument.getDocumentData();
		// parametre du document
		final VisualizationParameters visuParam = documentData.getVisuParam();
		// document
		final Document document = documentData.getDocument();
		
		// valide la barre de scroll verticale
		if (visuParam.isScrollBarRepaint()) {
			// la position de départ du dessin
			final double position_Y = visuParam.getWindowDefinition().getPosition_Y();
			// récupère la position courante
			final int scrollVerPos = visuParam.getScrollVerPos();
			// récupère la position max
			final int scrollVerMax = visuParam.getScrollVerMax();
			// existe ?
			if (scrollVerMax > 0) {
				// décalage
				int scrollPosNew = scrollVerPos + unitsToScroll;
				// maxi atteint ?
				scrollPosNew = scrollPosNew > scrollVerMax ? scrollVerMax : scrollPosNew;
				// mini atteint ?
				scrollPosNew = scrollPosNew < 0 ? 0 : scrollPosNew;
				// nouvelle position pour le scroll
				visuParam.setScrollVerPos(document, scrollPosNew);
				// la nouvelle position de départ du dessin
				final double position_Y2 = visuParam.getWindowDefinition().getPosition_Y();
				// fini l'interception du repaint()
				visuParam.setScrollBarRepaint(false);
				// init de la barre de scroll vertical
				clientDocument.initDocumentVerScrollBar();
				// valide l'interception du repaint()
				visuParam.setScrollBarRepaint(true);
				// decalage
				final int _Y = visuParam.getMillimeterInPoints(position_Y2 - position_Y);
				// zone de dessin
				final Rectangle bounds = new Rectangle(clientDocument.getBounds().getSize());
				// recuperation du contexte graphique 2D
				final Graphics graphics = clientDocument.getGraphics();
				// copie et decale la zone deja dessinee (scroll)
				graphics.copyArea(
						bounds.x, 
						bounds.y,
						bounds.width, 
						bounds.height,
						0, 
						_Y);
				// detruit le contexte
				graphics.dispose();
				// zone a redessiner
				Rectangle clip = null;
				// reaffichage partiel ou total ?
				if (Math.abs(_Y) < bounds.height) {
					// reaffichage partiel
					if (_Y > 0) {
						// bas
						clip = new Rectangle(bounds.x, bounds.y, bounds.width, _Y);
					} else {
						// haut
						clip = new Rectangle(bounds.x, bounds.y + (bounds.height - Math.abs(_Y)), bounds.width, Math.abs(_Y));
					}
					// reaffichage partiel
					clientDocument.repaint(clip);
				} else {
					// reaffichage complet de la zone
					clientDocument.repaint();
				}
			}
		}
	}
}
