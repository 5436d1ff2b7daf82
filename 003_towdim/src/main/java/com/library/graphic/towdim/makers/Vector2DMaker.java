package com.library.graphic.towdim.makers;

import com.library.graphic.towdim.Vector2D;
import fr.zalrolor.exception.NullVector2DException;

/**
 * Classe utilitaires pour les vecteurs
 * <p>
 * Cas d'utilisation
 * <p>
 * - Vecteur orthogonale d'unité de longeur 1 - Vecteur avec un angle
 */
public class Vector2DMaker {

    /**
     * Permet de calculer le vecteur orthogonal unitaire d'un vecteur donné.
     *
     * @param vecteur Vecteur donné.
     * @return Le vecteur orthogonal unitaire au vecteur donné.
     * @throws NullVector2DException Si le vecteur donnée est un vecteur nul.
     */
    public static Vector2D makeOrthogonalUnitLengthVector(final Vector2D vecteur) throws NullVector2DException {
        // unitLength() scales in place the fresh vector made by makeOrthogonalVector, so the
        // caller's vector is left unchanged.
        final Vector2D v = makeOrthogonalVector(vecteur);
        v.unitLength();
        return v;
    }

    /**
     * Permet de créer le vecteur unitaire ayant l'angle donné.
     *
     * @param angle Angle du vecteur, en radians.
     * @return Le vecteur unitaire ayant l'angle donné.
     */
    public static Vector2D makeVectorWithAngle(double angle) {
        Vector2D res = null;
        try {
            // Only angles above 2π are reduced, e.g. 7.0 becomes about 0.717. Negative angles and
            // exactly 2π pass unchanged.
            while (angle > Math.PI*2) {
                angle = angle-(Math.PI*2);
            }

            double x = Math.cos(angle);
            double y = Math.sin(angle);
            // Because cos² + sin² = 1, the result has unit length up to rounding.
            res = new Vector2D(x, y);

        } catch (NullVector2DException e) {
            //Ce cas ne devrait jamais arrivé
            throw new RuntimeException("Must never happens", e);
        }
        return res;
    }

    /**
     * Permet de créer le vecteur orthogonal à un vecteur donné.
     *
     * @param vecteur Ce que l'on applique la création du vecteur orthogonal.
     * @return Le vecteur orthogonal à un vecteur donné.
     */
    private static Vector2D makeOrthogonalVector(final Vector2D vecteur) {

        Vector2D res = null;
        try {
            // This rotates the vector by +90° counterclockwise, e.g. (3,4) becomes (−4,3) with the
            // same length.
            double x = -vecteur.ordonnee;
            double y = vecteur.abscisse;

            res = new Vector2D(x, y);

        } catch (NullVector2DException nve) {
            //Ce cas ne doit jamais arrivé
            throw new RuntimeException("Must never happens", nve);
        }
        return res;
    }
}
