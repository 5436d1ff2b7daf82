/*
 * Keeps the document view consistent with the panel's size. On each resize, the visualization
 * window is set from the new pixel size, both scroll bars are rebuilt and the whole panel is
 * repainted. Hide, move and show events do nothing.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * document client panel listener.
 * 
 */
class ClientDocumentSizeListener implements ComponentListener {

	/** {@inheritDoc} */
	@Override
	public void componentHidden(final ComponentEvent e) {
	}

	/** {@inheritDoc} */
	@Override
	public void componentMoved(final ComponentEvent e) {
	}

	/** {@inheritDoc} */
	@Override
	public void componentResized(final ComponentEvent e) {
		try {
			final ClientDocumentPanel panelClientDocument = (ClientDocumentPanel) e.getSource();
			final DocumentData documentData = panelClientDocument.getDocumentData();
			final VisualizationParameters visuParam = documentData.getVisuParam();
			final Document document = documentData.getDocument();
			final Dimension dim = panelClientDocument.getSize();
			visuParam.setWindowInPoints(document, dim.width, dim.height);
			// Scroll-bar repaint is switched off while the bars are rebuilt, so any value changes
			// they fire skip the scroll listeners' pixel copy; it is switched back on before the
			// full repaint.
			visuParam.setScrollBarRepaint(false);
			panelClientDocument.initDocumentHorScrollBar();
			panelClientDocument.initDocumentVerScrollBar();
			visuParam.setScrollBarRepaint(true);
			panelClientDocument.repaint();
		} catch (NullRectangle2DException exception) {
			// The checked rectangle exception from these calls is rethrown as an unchecked one.
			throw new RuntimeException("Must never happens", exception);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void componentShown(final ComponentEvent e) {
	}

}
