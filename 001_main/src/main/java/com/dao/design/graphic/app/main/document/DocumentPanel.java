/*
 * Lays out a document view with a client drawing panel in the center, a vertical scroll bar on the
 * east and a horizontal one on the south. The client panel and both scroll-bar listeners get this
 * panel at construction, so they can reach each other through the getters here. Both bars are
 * shown or hidden together.
 */
package com.dao.design.graphic.app.main.document;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentHorScrollBarListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentVerScrollBarListener;
import com.lorlatec.graphic.design.data.NewFormatDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Document panel which contains:
 * <ul>
 * <li>client panel: {@link ClientDocumentPanel}
 * <li>scroll bars
 * </ul>
 */
public class DocumentPanel extends JPanel {
	// ----------------------------------------------------------------------------
	/** serialVersionUID */
	private static final long serialVersionUID = 1;
	// ----------------------------------------------------------------------------
	private ClientDocumentPanel clientDocPanel = null;
	private final JScrollBar jScrollBar_Horizontale = new JScrollBar(
			JScrollBar.HORIZONTAL);
	private final JScrollBar jScrollBar_Verticale = new JScrollBar(
			JScrollBar.VERTICAL);

	// ----------------------------------------------------------------------------

	/**
	 * @param format
	 *            document format
	 */
	public DocumentPanel(final NewFormatDocument format) {
		// ----------------------------------------------------------------------------
		super();
		// Field initializers run before this body, so both scroll bars already exist when the
		// client panel is given this panel, though neither has been added or laid out yet.
		clientDocPanel = new ClientDocumentPanel(this, format);
		setMinimumSize(new Dimension(200, 200));
		setLayout(new BorderLayout());
		// ----------------------------------------------------------------------------
		add(jScrollBar_Verticale, BorderLayout.EAST);
		add(jScrollBar_Horizontale, BorderLayout.SOUTH);
		// BorderLayout gives the east and south bars their preferred width and height, and the
		// client panel takes all the remaining space.
		add(clientDocPanel, BorderLayout.CENTER);
		// ----------------------------------------------------------------------------
		jScrollBar_Verticale.addAdjustmentListener(new ClientDocumentVerScrollBarListener(
				this));
		// Each listener holds this panel rather than the client panel, so it can reach the client
		// panel and both bars through the getters.
		jScrollBar_Horizontale.addAdjustmentListener(new ClientDocumentHorScrollBarListener(
				this));
		// ----------------------------------------------------------------------------
	}

	// ----------------------------------------------------------------------------

	/** Return the client document panel */
	public ClientDocumentPanel getClientDocument() {
		return clientDocPanel;
	}

	// ----------------------------------------------------------------------------
	/** Return the horizontal scroll bar */
	public JScrollBar getScrollBarHor() {
		return jScrollBar_Horizontale;
	}

	// ----------------------------------------------------------------------------
	/** Return the vertical scroll bar */
	public JScrollBar getScrollBarVer() {
		return jScrollBar_Verticale;
	}

	/**
	 * BorderLayout lays out only visible components, so hiding the bars lets the client panel fill
	 * their space.
	 */
	public void setScrollBarVisible(boolean flag) {
		jScrollBar_Horizontale.setVisible(flag);
		jScrollBar_Verticale.setVisible(flag);
	}

	// ----------------------------------------------------------------------------
}
