package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @class FillColorGradient
 *
 * @brief Remplissage par un degrade entre deux couleurs.
 */
public class FillColorGradient extends Fill {
    /**
     * @brief Degrade du jaune au rouge
     */
    public static final FillColorGradient COLOR_GRADIENT_1 = new FillColorGradient("Gradiant 1", DELETED_NO, Color.YELLOW, 50, 50, Color.RED,
            new Point2D(0, 0), true);

    /**
     * @brief Degrade du jaune au magenta
     */
    public static final FillColorGradient COLOR_GRADIENT_2 = new FillColorGradient("Gradiant 2", DELETED_NO, Color.YELLOW, 50, 50,
            new Color(255, 0, 255), new Point2D(0, 0), true);

    /**
     * @brief Important pour les sauvegardes
     */
    private static final long serialVersionUID = 3784098481064830018L;

    /**
     * @brief Centre-t-il ou pas ?
     */
    private boolean bCenter = false;

    /**
     * @brief Premiere couleur
     */
    private Color color1 = null;

    /**
     * @brief Deuxieme couleur
     */
    private Color color2 = null;

    /**
     * @brief Deplacement par rapport au point inferieur gauche du clipping
     */
    private double deltaX = 0.0D;

    /**
     * @brief Deplacement par rapport au point inferieur gauche du clipping
     */
    private double deltaY = 0.0D;

    /**
     * @brief Vecteur allant de la premiere a la deuxieme couleur
     */
    private Vector2D v = null;

    /**
     * @brief Constructeur complet
     * 
     * 
     * @param name
     * @param bDeleted
     * @param color1
     * @param descriptionVectorX
     * @param descriptionVectorY
     * @param color2
     * @param delta
     * @param bCenter
     */
    public FillColorGradient(final String name, final boolean bDeleted, final Color color1, final double descriptionVectorX,
            final double descriptionVectorY, final Color color2, final Point2D delta, final boolean bCenter) {
        super(name, bDeleted);

        // The vector is built first. If its constructor throws, construction fails with an
        // IllegalArgumentException.
        try {
            v = new Vector2D(descriptionVectorX, descriptionVectorY);
            // Only the coordinates of delta are kept, so delta must not be null, and later changes
            // to that point do not reach this fill.
            deltaX = delta.abscisse;
            deltaY = delta.ordonnee;
            this.bCenter = bCenter;
            this.color1 = color1;
            this.color2 = color2;
        } catch (final NullVector2DException ex) {
            throw new IllegalArgumentException(ex);
        }
    }// FillColorGradient() --

    /**
     * @brief Copie toutes les donnees de la surface vers une autre. Il est autorise de copier un mauvais type de donnee.
     * 
     * @param surface
     */
    @Override
    public void copyTo(final Fill surface) {
        // Any other Fill subclass is ignored without error. The vector and colors are shared with
        // the source, not copied.
        if (surface instanceof FillColorGradient) {
            final FillColorGradient surfaceColorGradient = (FillColorGradient) surface;

            color1 = surfaceColorGradient.color1;
            color2 = surfaceColorGradient.color2;
            v = surfaceColorGradient.v;
            bCenter = surfaceColorGradient.bCenter;
            deltaX = surfaceColorGradient.deltaX;
            deltaY = surfaceColorGradient.deltaY;
        }
    }// copyTo() --

    /**
     * @brief Rend le vecteur du degrade
     * 
     * @return
     */
    public Vector2D getVector() {
        // Returns the held instance, which is shared with any fill that copied from this one.
        return v;
    }

    /**
     * @brief Aucune sauvegarde pour ce remplissage.
     * 
     * @param document
     * @param premierElement
     */
    public void save(final Document document, final Element premierElement) {
    }// save() --

    /**
     * @brief Pose les caracteristiques graphiques de la surface.
     * 
     * 
     * @param data
     * @param g2d
     * @param surfaceDefinitionContinue
     * @param marginX
     * @param marginY
     * @param scale
     */
    @Override
    public void setGraphicsProperties(final DocumentData data, final Graphics2D g2d, final Surface2D surfaceDefinitionContinue, final double marginX,
            final double marginY, final double scale) {
        final VisualizationParameters vp = data.getVisuParam();

        final Point2D start;
        // When centering, deltaX and deltaY are not used and the gradient starts at the clipping
        // center.
        if (bCenter) {
            start = surfaceDefinitionContinue.getClipping().getCenter();
        } else {
            start = surfaceDefinitionContinue.getClipping().getPointBottomLeft().translation(deltaX, deltaY);
        }

        // end is start moved by v. For COLOR_GRADIENT_1, with v = (50, 50) and centering, end is
        // the clipping center plus (50, 50), before conversion by vp.getPoint.
        final Point2D end = start.translation(v);

        // Both points go through the visualization parameters before painting. The last argument
        // makes the gradient cyclic, repeating color1 to color2 beyond the two points so the whole
        // clip is covered.
        final GradientPaint gradientPaint = new GradientPaint(vp.getPoint(start), color1, vp.getPoint(end), color2, true);
        // setPaint replaces the paint on g2d for everything drawn with it afterwards; the
        // composite is left as it is.
        g2d.setPaint(gradientPaint);
    }// setGraphicsProperties() --
}// class FillColorGradient --
