package com.lorlatec.graphic.design.wizard.utilities;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel showing a picture on a wizard page, at a given place and size.
 */
public class WizardPagePanelPicture extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Picture
	 */
	private Image image = null;

	/*
	 * Place and size of the picture in the panel
	 */
	private int posX = 0;
	private int posY = 0;
	private int width = 0;
	private int height = 0;

	/**
	 * Constructor
	 */
	public WizardPagePanelPicture() {
		super();
	}

	/**
	 * Paints the background, then the picture scaled to its width and height
	 * 
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (this.image != null) {
			g.drawImage(this.image, this.posX, this.posY, this.width, this.height, this);
		}
	}

	/**
	 * @param image
	 *            Picture
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * @param posX
	 *            Place of the picture on the abscissa
	 */
	public void setPosX(int posX) {
		this.posX = posX;
	}

	/**
	 * @param posY
	 *            Place of the picture on the ordinate
	 */
	public void setPosY(int posY) {
		this.posY = posY;
	}

	/**
	 * @param width
	 *            Width of the picture
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @param height
	 *            Height of the picture
	 */
	public void setHeight(int height) {
		this.height = height;
	}
}
