package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.obj.Surface2D;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @class FillColorSolid
 *
 * @brief Couleur solide (une seule).
 */
public class FillColorSolid extends Fill {
	
	/**
	 * @brief Bleu opaque
	 */
	public static final FillColorSolid COLOR_SOLID_BLUE_100 = new FillColorSolid("Bleu 100", DELETED_NO, Color.BLUE, 1.0F);

	/**
	 * @brief Vert opaque
	 */
	public static final FillColorSolid COLOR_SOLID_GREEN_100 = new FillColorSolid("Vert 100", DELETED_NO, Color.GREEN, 1.0F);

	/**
	 * @brief Rouge opaque
	 */
	public static final FillColorSolid COLOR_SOLID_RED_100 = new FillColorSolid("Rouge 100", DELETED_NO, Color.RED, 1.0F);

	/**
	 * @brief Jaune opaque
	 */
	public static final FillColorSolid COLOR_SOLID_YELLOW_100 = new FillColorSolid("Jaune 100", DELETED_NO, Color.YELLOW, 1.0F);

	
	/**
	 * @brief Important pour les sauvegardes
	 */
	private static final long serialVersionUID = -8199004116980786412L;

	/**
	 * @brief Couleur (vide).
	 */
	private Color color = null;

	/**
	 * @brief Composant alpha (par defaut 1F).
	 */
	private float transparency = 1F;

	/**
	 * @brief  Constructeur par defaut.
	 */
	public FillColorSolid() {
	}

	/**
	 * @brief Constructeur complet
	 *
	 *
	 * @param name            nom local de la surface
	 * @param bDeleted        element supprimable ou pas
	 * @param color           couleur associee
	 * @param alpha           composant alpha
	 */
	public FillColorSolid(final String name, final boolean bDeleted, final Color color, final float alpha) {
		super(name, bDeleted);

		this.color = color;
		transparency = alpha;
	}// FillColorSolid() --

	/**
	 * @brief Copie toutes les donnees de la surface vers une autre. Il est autorise de copier un mauvais type de donnee.
	 *
	 * @param surface
	 */
	@Override
	public void copyTo(final Fill surface) {
		// Only another FillColorSolid is copied from; any other type leaves this fill unchanged.
		if (surface instanceof FillColorSolid) {
			final FillColorSolid surfaceColorSolid = (FillColorSolid) surface;

			color = surfaceColorSolid.color;

			transparency = surfaceColorSolid.transparency;
		}
	}// copyTo() --

	/**
	 * @brief Rend la couleur associee
	 *
	 * @return
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @brief  Composant alpha (par defaut 1F).
	 *
	 * @return
	 */
	public float getTransparency() {
		return transparency;
	}

	/**
	 * @brief  Aucune sauvegarde pour ce remplissage.
	 *
	 * @param document
	 * @param root
	 */
	@Override
	public void save(final Document document, final Element root) {
	}// save --

	/**
	 * @brief Modifie la couleur associee
	 *
	 * @param color (peut etre nulle).
	 */
	public void setColor(final Color color) {
		this.color = color;
	}

	/**
	 * @brief Pose la couleur et la transparence de la surface
	 *
	 *
	 * @param data
	 * @param g2d
	 * @param clipping
	 * @param marginX
	 * @param marginY
	 * @param scale
	 */
	@Override
	public void setGraphicsProperties(final DocumentData data, final Graphics2D g2d, final Surface2D clipping, final double marginX, final double marginY, final double scale) {
		// AlphaComposite.getInstance throws IllegalArgumentException unless transparency lies in
		// 0.0 to 1.0, so an out-of-range value set earlier fails only here, at drawing time.
		// SRC_OVER blends the fill over what is already drawn: 0.5 gives half the color over the
		// background.
		final AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency);
		 // Color and composite stay set on g2d after this call and apply to whatever is drawn next
		 // with it.
		 g2d.setColor(color);
	     g2d.setComposite (ac);
	}// setGraphicsProperties() --

	/**
	 * @brief Modifie le composant alpha
	 *
	 * @param value
	 */
	public void setTransparency(final float value) {
		// No range check here; the value must be in 0.0 to 1.0 for drawing to succeed.
		transparency = value;
	}
}// class FillColorSolid --
