package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.ViewerPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Shows an image file centred in the panel, scaled by the zoom.
 */
public class ViewerImagePanel extends ViewerPanel {

	/** Image to view */
	private BufferedImage img = null;

	/** zoom value with which the Image is displayed */
	private double zoom = 1;

	/**
	 * @param panel
	 *            panel
	 */
	public ViewerImagePanel(final JPanel panel) {
		super(panel);
	}

	/**
	 * refresh the panel
	 */
	public void refresh() {
		final Graphics2D g2 = (Graphics2D) panel.getGraphics();

		g2.setBackground(Color.GRAY);
		g2.clearRect(0, 0, panel.getSize().width, panel.getSize().height);

		if (img != null) {
			// Truncated to whole pixels: 800 x 600 at zoom 0.5 gives 400 x 300.
			final int width = (int) (img.getWidth() * zoom);
			final int height = (int) (img.getHeight() * zoom);

			final Dimension s = panel.getSize();
			// Negative when the image is larger than the panel, so it is cut evenly on both sides;
			// panel width 500, image width 400 gives 50.
			final int xDec = (s.width - width) / 2;
			final int yDec = (s.height - height) / 2;
			g2.drawImage(img, xDec, yDec, width, height, null);

		}

		g2.dispose();
	}

	@Override
	public void updateZoom(final double zoom) {
		this.zoom = zoom;
		refresh();
	}

	@Override
	public double view(final File file) {
		double ret = 1;
		
		try {
			// On IOException img is cleared and the panel redrawn empty.
			img = ImageIO.read(file);
			
			// no registered reader for this file format
			if (img == null) {
				return ret;
			}
			
			// determine ratio to view all drawing
			final double width = img.getWidth();
			final double height = img.getHeight();
			
			final double widthPanel = panel.getSize().width;
			final double heightPanel = panel.getSize().height;
			
			// Pixel ratio, no unit conversion: panel 400 x 300, image 800 x 400 gives 0.67 < 1, so
			// ret = 0.5.
			if (widthPanel * height / (width * heightPanel) < 1) {
				ret = widthPanel / width;
				
			} else {
				ret = heightPanel / height;
			}
			
			// Draws with the current zoom; the fitting ratio is only returned.
			refresh();
			
		} catch (final IOException e) {
			e.printStackTrace();
			img = null;
			refresh();

		}

		return ret;
	}

}
