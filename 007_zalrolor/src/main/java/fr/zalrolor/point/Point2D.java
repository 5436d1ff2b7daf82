package fr.zalrolor.point;

import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.familly.AbstractGraphicObj2D;
import fr.zalrolor.utils.Utils;

/**
 * Class which represents a point in 2D space (with absciss and ordonnee).
 *
 */
public final class Point2D
        extends
        AbstractGraphicObj2D<Point2D> implements Comparable<Point2D> {

    /**
     * Code de sérialisation.
     */
    private static final long serialVersionUID = 1970496668640612224L;

    /**
     * Distance qui sépare 2 points pour les rendre idientiques.
     */
    private static final double PRECISION = 1e-8;

    /**
     * L'abscisse du point.
     */
    public double abscisse;

    /**
     * L'ordonnée du point.
     */
    public double ordonnee;

    /**
     * C'est la valeur de l'index du point, il correspond à sa place dans une
     * liste de points, c'est uniquement utile lors de la réalisation
     * d'algorithme sur les points.
     */
    private transient int index = 0;

    /**
     * Constructs a new point at (x, y).
     */
    public Point2D(double zx, double zy) {
        // The helper objects compute from the object they hold, so both are bound to this point
        // before any distance or transform call.
        super(new ObjDistancePoint2D(), new ObjTransformPoint2D());
        getObjTechnicalDistance().setObj(this);
        getObjTechnicalTransform().setObj(this);
        // Comparing with -0.0 also matches 0.0, so either zero is stored as positive 0.0. This way
        // toString and Double.compare never tell the two zeros apart.
        this.abscisse = zx == -0.0 ? 0.0 : zx;
        this.ordonnee = zy == -0.0 ? 0.0 : zy;
    }

    /**
     * Creates and returns a copy of this point, with the same coordinates
     * and the same index.
     *
     * @return a clone of this instance.
     */
    @Override
    public Point2D clone() {
        Point2D objClone = null;
        try {
            objClone = (Point2D) super.clone();
            objClone.abscisse = this.abscisse;
            objClone.ordonnee = this.ordonnee;
            objClone.index = this.index;
        } catch (CloneNotSupportedException e) {
            // The checked exception is wrapped, so callers of clone handle no checked exception.
            throw new NeverHappendException(e);
        }

        return objClone;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Point2D p) {
        int result = 0;
        // Abscissas that are equal after Utils.floor count as equal, and the ordinates decide.
        // Otherwise the raw abscissas give the order.
        double differenceAbscisses =
                Utils.floor(this.abscisse - p.abscisse);
        if (Double.compare(differenceAbscisses, 0) == 0) {
            double difference =
                    Utils.floor(this.ordonnee - p.ordonnee);
            result = Double.compare(difference, 0);
        } else {
            result = Double.compare(this.abscisse, p.abscisse);
        }
        return result;
    }

    /**
     * @param p
     *            an object.
     * @return true if a point at the same place, false otherwise.
     */
    @Override
    public boolean equals(Object p) {
        boolean result = false;
        if (this == p) {
            result = true;
        } else if (p instanceof Point2D) {
            Point2D autre = (Point2D) p;
            if (hashCode() == autre.hashCode()) {
                // The squared distance is compared with PRECISION, so points within about 1e-4 of
                // each other (sqrt of 1e-8) are equal.
                double distXAutre = this.abscisse - autre.abscisse;
                double distYAutre = this.ordonnee - autre.ordonnee;
                result =
                        ((distXAutre * distXAutre + distYAutre
                                * distYAutre)) < PRECISION;
            }
        }
        return result;
    }

    /**
     * @return l'index du point, c'est uniquement transitoire lors de l'appel
     *         d'un algorithme.
     */
    public int getIndex() {
        return index;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Equality is by tolerance, so nearby points must share a hash. A constant does that, but
        // it puts every point in one hash bucket.
        return 0;
    }

    /**
     * Creates a Point2D homothetic at the first one about center of ratioX and
     * ratioY
     * @param center Point about the new point is homothetic
     * @param ratioX parameter of the transformation on x axis
     * @param ratioY parameter of the transformation on y axis
     * @return Point2D new point has homothectic about center of ratio
     */
    public Point2D homothety(Point2D center, double ratioX, double ratioY) {
        // Non-uniform scaling is declared only on the concrete helper, hence the cast.
        return ((ObjTransformPoint2D) getObjTechnicalTransform()).homothety(
                center, ratioX, ratioY);
    }

    /**
     * @param index place de ce point lors de la réalisation d'un
     *        algorithme.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @return le point sous forme de texte avec son abscisse et son ordonnée.
     */
    @Override
    public String toString() {
        return "Point : abs = " + abscisse + " ord = " + ordonnee;
    }
}
