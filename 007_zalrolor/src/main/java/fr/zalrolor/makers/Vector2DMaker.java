package fr.zalrolor.makers;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.Vector2D;

/**
 * Vector2D Maker.
 */
public final class Vector2DMaker {

    /**
     * Default constructor.
     */
    private Vector2DMaker() {
    }

    /**
     * make an orthogonal unit length vector with a vector.
     *
     * @param vector is the vector
     * @return a vector with length equals to 1
     */
    public static Vector2D makeOrthogonalUnitLengthVector(final Vector2D vector) {
        Vector2D vOrtho = makeOrthogonalVector(vector);
        // Normalises vOrtho in place, and its return value is not used. vOrtho is a fresh vector,
        // so the argument keeps its own length.
        vOrtho.unitLength();
        return vOrtho;
    }

    /**
     * make a Vector with an angle and a length equals to 1.
     *
     * @param angle is the angle
     * @return a Vector with unit length
     */
    public static Vector2D makeVectorWithAngle(final double angle) {
        Vector2D vector;
        double dAngle = angle;
        /*
         * reduce angle so that it is not greater than 2*PI
         */
        while (dAngle > 2 * Math.PI) {
            dAngle -= 2 * Math.PI;
        }
        try {
            // cos and sin are never both zero, so the result always has length 1.
            vector = new Vector2D(Math.cos(dAngle), Math.sin(dAngle));
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }

        return vector;
    }

    /**
     * make a vector orthogonal to a vector.
     */
    private static Vector2D makeOrthogonalVector(final Vector2D vector) {
        Vector2D vOrtho;
        try {
            // Rotates by +90 degrees: (x, y) becomes (-y, x). For example, (1,0) gives (0,1).
            vOrtho = new Vector2D(-vector.ordonnee, vector.abscisse);
        } catch (NullVector2DException e) {
            throw new NeverHappendException(e);
        }
        return vOrtho;
    }
}
