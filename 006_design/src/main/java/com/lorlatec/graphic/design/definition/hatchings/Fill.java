package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;

import java.awt.Graphics2D;
import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @class  Fill
 *
 * @brief Definition abstraite d'un remplissage de surface.
 */
public abstract class Fill implements Serializable, Cloneable {
	/**
	 * @brief No but false necessaire pour le propriete delete
	 */
	protected static final boolean DELETED_NO = false;

	/**
	 * @brief Oui mais true necessaire pour le propriete delete
	 */
	protected static final boolean DELETED_YES = true;

	/**
	 * @brief Important pour les sauvegardes
	 */
	private static final long serialVersionUID = -8513247824087656721L;

	/**
	 * @brief Supprime ou pas l'element en question
	 */
	protected boolean isDeleted = DELETED_YES;

	/**
	 * @brief Nom local du hachage
	 */
	protected String name = "";

	/**
	 * @brief  Constructeur partiel
	 */
	public Fill() {
	}

	/**
	 * @brief Constructeur complet
	 *
	 *
	 * @param name            nom local du hachage
	 * @param bDeleted        element supprimable ou pas
	 */
	protected Fill(final String name, final boolean bDeleted) {
		// Equal to the no-argument constructor plus the two fields set below; the call is implicit
		// anyway.
		super();

		this.name = name;
		isDeleted = bDeleted;
	}// Fill() --

	/**
	 * @brief Clone l'objet
	 *
	 * @return
	 *
	 */
	public Object clone() {
		// Fill implements Cloneable, so Object.clone cannot throw here; the checked exception is
		// wrapped as unchecked so callers need no try block.
		Object ref = null;
		try {
			ref = super.clone();
		} catch (final CloneNotSupportedException ex) {
			throw new RuntimeException("Must never happens", ex);
		}

		// The copy is shallow: fields of reference type, including name, are shared with the
		// original.
		return (Fill) ref;
	}// clone() --

	/**
	 * @brief Copie toutes les donnees de la surface vers une autre. Il est autorise
	 *        de copier un mauvais type de donnee.
	 *
	 * @param surface
	 */
	public abstract void copyTo(final Fill surface);

	/**
	 * @brief Deux remplissages sont egaux s'ils ont le meme nom.
	 *
	 * @param object
	 * @return
	 *
	 */
	public boolean equals(final Object object) {
		// Equality rests on the name alone. Two fills of different subclasses, or with different
		// colors or angles, are equal when their names match; keep hashCode in step with this.
		boolean ref = true;

		if (this == object) {
			ref = true;
		} else if (object instanceof Fill) {
			final Fill father = (Fill) object;

			// name must not be null here, or this throws NullPointerException.
			ref = name.equals(father.name);
		} else {
			ref = false;
		}

		return ref;
	}// equals() --

	/**
	 * @brief  Nom local du hachage.
	 *
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * @brief Rend un objet 2D valide
	 *
	 *
	 * @param dd
	 * @param pointInside
	 * @param surface
	 * @return
	 */
	public Fill2DDesign getNewObject2D(final DocumentData dd, final Point2D pointInside, final Surface2D surface) {
		// The design object gets this fill and the surface, and no hatching is computed;
		// FillHatching overrides this method to compute it.
		final Fill2DDesign hatchingDesign = new Fill2DDesign(dd, this, surface);
		hatchingDesign.setPointInside(pointInside);

		return hatchingDesign;
	}// getNewObject2D() --

	/**
	 * @brief Rend la description affichee sur la toute petite fenetre.
	 *
	 * @return
	 */
    public String getToolTipText() {
        final StringBuffer buff = new StringBuffer(256);
        
        buff.append("<font size=4>");
        
        buff.append("<b>");
        // Only the label is translated; the name is appended as given, inside the HTML markup.
        buff.append(TranslationGeneric.getInstance().translation("Nom de la couleur : "));
        buff.append("</b>");
        buff.append(getName());
        buff.append("<br/>");

        buff.append("</font>");

        return buff.toString();
    }// getToolTipText() --

	/**
	 * @brief Code de hachage base sur le nom
	 *
	 * @return
	 *
	 */
	public int hashCode() {
		// Matches equals, which also compares only the name; a null name throws here too.
		return name.hashCode();
	}// hashCode() --

	/**
	 * @brief Supprime ou pas l'element en question
	 *
	 * @return
	 */
	public boolean isDeleted() {
		return isDeleted;
	}

	/**
	 * @brief Sauvegarde dans un fichier xml.
	 *
	 * @param document
	 * @param root
	 */
	public abstract void save(Document document, Element root);

	/**
	 * @brief Supprime ou pas l'element en question
	 *
	 * @param isDeleted
	 */
	public void setDeleted(final boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * @brief  Pose les caracteristiques graphiques de la surface.
	 *
	 *
	 * @param data
	 * @param g2d
	 * @param clipping
	 * @param marginX
	 * @param marginY
	 * @param scale
	 */
	public abstract void setGraphicsProperties(DocumentData data,
			Graphics2D g2d, Surface2D clipping, double marginX, double marginY, double scale);

	/**
	 * @brief  Nom local du hachage
	 *
	 * @param name
	 */
	public void setName(final String name) {
		this.name = name;
	}

}// class Fill --
