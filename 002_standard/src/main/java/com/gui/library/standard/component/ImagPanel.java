package com.gui.library.standard.component;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * <p><b>Informations :</b></p>
 * <p>Classe permettant d'afficer une image.</p>
 */
public class ImagPanel extends JPanel {
	
	/**
	 * <p><b>Informations :</b></p>
	 * <p>Serial version UID.</p>
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * <p><b>Informations :</b></p>
	 * <p>image à afficher.</p>
	 */
	private Image image = null;
	
	/**
	 * <p><b>Informations :</b></p>
	 * <p>Position de l'image sur l'abscisse.</p>
	 */
	private int posX = 0;
	
	/**
	 * <p><b>Informations :</b></p>
	 * <p>Position de l'image sur l'ordonnée.</p>
	 */
	private int posY = 0;

	/**
	 * <p><b>
	 * Constructeur de la classe ImagPanel.
	 * </b></p>
	 */
	public ImagPanel() {
		super();
	}

	/**
	 * <p><b>
	 * Cete méthode permet de peindre un composant.
	 * </b></p>
	 *
	 * @param g composant graphique à peindre
	 */
	@Override
	public void paint(final Graphics g) {
		// Calling paintComponent instead of super.paint draws only the background and then the
		// image. Borders and child components of this panel are not painted.
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, posX, posY, this);
		}
	}

	/**
	 * <p><b>
	 * Cette méthode donne l'image, et la taille préférée du panneau devient celle de l'image.
	 * </b></p>
	 * 
	 * @param image image
	 */
	public void setImage(final Image image) {
		this.image = image;
		setPreferredSize(new Dimension(image.getWidth(null), image.getHeight(null)));
	}

	/**
	 * <p><b>
	 * Cette méthode définit la position de l'image suivant l'abscisse.
	 * </b></p>
	 * 
	 * @param posX position de l'image suivant l'abscisse
	 */
	public void setPosX(final int posX) {
		this.posX = posX;
	}

	/**
	 * <p><b>
	 * Cette méthode définit la position de l'image suivant l'ordonnée.
	 * </b></p>
	 * 
	 * @param posY position de l'image suivant l'ordonnée
	 */
	public void setPosY(final int posY) {
		this.posY = posY;
	}
}
