/*
 * Holds the part of the document shown in the window, as a rectangle plus a zoom factor. Readers
 * get position and size straight from the rectangle. clone deep-copies the rectangle, and move_X
 * and move_Y replace it with a translated rectangle of the same size.
 */
package com.lorlatec.graphic.design.visualization;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

public class WindowDefinition implements Cloneable {

    // Le rectangle de définition du document d'origine par la résolution de
    // l'écran (en point) et la résolution de référence (ici le mm).
    public RectangleClipping2D rec_Def = null;

    // le zoom par définition de l'écran.
    public double zoom = 1;

    /** le constructeur */
    public WindowDefinition(RectangleClipping2D rec2D) {
        rec_Def = rec2D;
    }

    @Override
    public WindowDefinition clone() throws CloneNotSupportedException {
        WindowDefinition clone = null;
        // super.clone already copies zoom; rec_Def is cloned next so the copy does not share its
        // rectangle object with the original.
        clone = (WindowDefinition) super.clone();
        // reference indirect.
        clone.rec_Def = rec_Def.clone();
        clone.zoom = zoom;
        return clone;
    }

    public double getPosition_X() {
        return rec_Def.getPointTopLeft().abscisse;
    }

    public double getPosition_Y() {
        return rec_Def.getPointTopLeft().ordonnee;
    }

    /**
     * Returns the live rectangle rather than a copy, so changes made to it by the caller affect
     * this window.
     */
    public RectangleClipping2D getRectangleDefinition() {
        return rec_Def;
    }

    public double getRectangleHeight() {
        return rec_Def.getHeight();
    }

    public double getRectangleWidth() {
        return rec_Def.getWidth();
    }

    /**
     * Retourne le zoom du document par rapport au rapport écran/document.
     */
    public double getZoomValue() {
        return zoom;
    }

    public void setRectangleDefinition(RectangleClipping2D _rec_Def) {
        rec_Def = _rec_Def;
    }

    public void setZoomValue(double t) {
        zoom = t;
    }

    /**
     * Shifts both corners by the same offset so the left edge lands on x and the width is kept;
     * for example, a span of 10 to 50 with x = 30 gives an offset of 20 and a new span of 30 to
     * 70.
     */
    void move_X(double x) {
        Point2D p1, p2;
        try {
            p1 = rec_Def.getPointTopLeft();
            p2 = rec_Def.getPointBottomRight();
            double decalage_x = x - p1.abscisse;
            p1 = new Point2D(p1.abscisse + decalage_x, p1.ordonnee);
            p2 = new Point2D(p2.abscisse + decalage_x, p2.ordonnee);
            // A new rectangle is built rather than the old one changed, so rectangles handed out
            // earlier keep their position.
            rec_Def = new RectangleClipping2D(p1, p2, false);
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Same translation as move_X, applied vertically so the top edge lands on y and the height is
     * kept.
     */
    void move_Y(double y) {
        Point2D p1, p2;
        try {
            p1 = rec_Def.getPointTopLeft();
            p2 = rec_Def.getPointBottomRight();
            double decalage_y = y - p1.ordonnee;
            p1 = new Point2D(p1.abscisse, p1.ordonnee + decalage_y);
            p2 = new Point2D(p2.abscisse, p2.ordonnee + decalage_y);
            rec_Def = new RectangleClipping2D(p1, p2, false);
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }
}
