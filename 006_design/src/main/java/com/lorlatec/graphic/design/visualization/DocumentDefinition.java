package com.lorlatec.graphic.design.visualization;

import fr.zalrolor.obj.RectangleClipping2D;

/**
 * Holds the rectangle that defines the document; a clone gets its own rectangle from
 * rec_Def.clone().
 */
public class DocumentDefinition implements Cloneable {

    // Le rectangle de définition du document d'origine par la résolution de
    // l'écran (en point) et la résolution de référence (ici le mm).
    private RectangleClipping2D rec_Def = null;

    /** le constructeur */
    public DocumentDefinition(RectangleClipping2D rectangle2D) {
        rec_Def = rectangle2D;
    }

    @Override
    public DocumentDefinition clone() {
        DocumentDefinition clone = null;
        try {
            clone = (DocumentDefinition) super.clone();
            // reference indirect.
            clone.rec_Def = rec_Def.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot occur, since the class implements Cloneable; the exception is only
            // needed to satisfy the compiler.
            throw new RuntimeException("Must never happens", e);
        }
        return clone;
    }

    public double getPosition_X() {
        return rec_Def.getPointTopLeft().abscisse;
    }

    // retourne l'ordonnée du rectangle de définition.
    public double getPosition_Y() {
        return rec_Def.getPointTopLeft().ordonnee;
    }

    /**
     * Retourne le rectangle de dimension du document par la longueur de la feuille
     * de dessin (À voir si ce n'est pas à multiplier par le zoom)
     */
    public RectangleClipping2D getRectangleDefinition() {
        // Returns the stored rectangle itself, not a copy.
        return rec_Def;
    }

    // retourne la hauteur du rectangle de définition.
    public double getRectangleHeight() {
        return rec_Def.getHeight();
    }

    // retourne la largeur du rectangle de définition.
    public double getRectangleWidth() {
        return rec_Def.getWidth();
    }

}
