package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.data.NewFormatDocument;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * this class panel contains all the necessary for the document : the document and the scroll bars.
 * 
 */
public class DocumentPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * the document panel.
	 */
	private ClientDocumentPanel clientDocPanel = null;

	/**
	 * the horizontal scroll bar.
	 */
	private final JScrollBar jScrollBar_Horizontale = new JScrollBar(Adjustable.HORIZONTAL);

	/**
	 * the vertical scroll bar.
	 */
	private final JScrollBar jScrollBar_Verticale = new JScrollBar(Adjustable.VERTICAL);

	/**
	 * Constructor creating a new file.
	 * 
	 * @param document for this document panel, it contains all the necessary
	 */
	public DocumentPanel(final NewFormatDocument document) {
		super();
		// Created first, because the scroll listeners fetch it through getClientDocument on every
		// event.
		this.clientDocPanel = new ClientDocumentPanel(this, document);
		this.setMinimumSize(new Dimension(1000, 200));
		this.setLayout(new BorderLayout());
		// The vertical bar goes east, the horizontal bar goes south, and the document fills the
		// centre.
		add(jScrollBar_Verticale, BorderLayout.EAST);
		add(jScrollBar_Horizontale, BorderLayout.SOUTH);
		add(clientDocPanel, BorderLayout.CENTER);
		// The listeners keep this panel rather than the client panel and look the client panel up
		// on each event.
		jScrollBar_Verticale.addAdjustmentListener(new ClientDocumentVerScrollBarListener(this));
		jScrollBar_Horizontale.addAdjustmentListener(new ClientDocumentHorScrollBarListener(this));
	}

	/**
	 * return the panel for the document.
	 * 
	 * @return the panel document
	 */
	public ClientDocumentPanel getClientDocument() {
		return clientDocPanel;
	}

	/**
	 * Returns the horizontal scroll bar.
	 * 
	 * @return the horizontal scroll bar
	 */
	public JScrollBar getScrollBarHor() {
		return jScrollBar_Horizontale;
	}

	/**
	 * Returns the vertical scroll bar.
	 * 
	 * @return the vertical scroll bar
	 */
	public JScrollBar getScrollBarVer() {
		return jScrollBar_Verticale;
	}

	/**
	 * show or hide the scroll bars.
	 * 
	 * @param visible true or not
	 */
	public void setScrollBarVisible(final boolean visible) {
		// Both bars are always shown or hidden together; the layout then gives the freed space to
		// the document.
		jScrollBar_Horizontale.setVisible(visible);
		jScrollBar_Verticale.setVisible(visible);
	}
}
