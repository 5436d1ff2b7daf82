package com.lorlatec.graphic.design.file.filter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JPanel;

/**
 * Abstract class for a viewer panel from a design file
 */
public abstract class ViewerPanel {

	/**
	 * Viewer panel
	 */
	protected JPanel panel = null;

	/**
	 * Constructor
	 * 
	 * @param panel
	 *            Panel where the design will be displayed
	 */
	public ViewerPanel(JPanel panel) {
		super();
		this.panel = panel;
	}

	/**
	 * Clear the view panel
	 */
	public void clear() {
		Rectangle rectSrc = panel.getBounds();
		// getBounds is in the parent's coordinates, while the panel's own graphics start at 0,0,
		// so only the size is kept.
		Rectangle rectDst = new Rectangle(rectSrc.width, rectSrc.height);

		// getGraphics gives a fresh context on each call, disposed below; the gray is painted once
		// and is not part of the panel's own painting.
		Graphics2D g2d = (Graphics2D) panel.getGraphics();
		g2d.setBackground(Color.GRAY);
		g2d.clearRect(rectDst.x, rectDst.y, rectDst.width, rectDst.height);
		g2d.dispose();
	}

	/**
	 * Zoom update
	 * 
	 * @param scale
	 *            Scale
	 */
	public abstract void updateZoom(double scale);

	/**
	 * Viewer of a design file
	 * 
	 * @param file
	 *            Design file to view
	 * @return Enclosing circle diameter
	 * @throws InterruptedException
	 *             Exception is thrown during execution off thread
	 */
	public abstract double view(File file) throws InterruptedException;
}
