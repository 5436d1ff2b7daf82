package com.lorlatec.graphic.design.visualization;

/**
 * Holds one length twice, once as a double and once as an integer pixel count; both fields are
 * public and can also be set directly.
 */
public class ScreenDefinition implements Cloneable {

    // La longueur du document par la définition de l'écran.
    public double long_Milli = 0;
    public int long_point = 0;

    /** le constructeur */
    public ScreenDefinition(double long_Milli, int long_point) {
        this.long_Milli = long_Milli;
        this.long_point = long_point;
    }

    @Override
    public ScreenDefinition clone() {
        ScreenDefinition clone = null;
        try {
            // Both fields are primitives, so super.clone already gives the clone independent
            // values.
            clone = (ScreenDefinition) super.clone();
            clone.long_Milli = long_Milli;
            clone.long_point = long_point;

        } catch (CloneNotSupportedException e) {
            // This cannot occur, since the class implements Cloneable.
            throw new RuntimeException("Must never happens", e);
        }
        return clone;
    }

    /**
     * Retourne la longueur du document définit par la résolution de l'écran en
     * millimètre.
     */
    public double getLong_Milli() {
        return long_Milli;
    }

    /**
     * Retourne la longueur du document définit par la résolution de l'écran en
     * pixel.
     */
    public int getLong_point() {
        return long_point;
    }

    /**
     * Indique la définition de l'écran en milli-mètre de hauteur.
     */
    public void setLong_Milli(double d) {
        long_Milli = d;
    }

    /**
     * Indique la définition de l'écran en pixel de hauteur.
     */
    public void setLong_point(int i) {
        long_point = i;
    }
}
