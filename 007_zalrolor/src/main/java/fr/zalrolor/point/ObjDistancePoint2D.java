package fr.zalrolor.point;

import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.obj.AbstractObjTechnicalCut;

final class ObjDistancePoint2D extends AbstractObjTechnicalCut<Point2D> implements
        IsTechnicalDistance<Point2D> {

    /**
     * Code de sérialisation. 
     */
    private static final long serialVersionUID = 8439251385175626870L;

    public ObjDistancePoint2D() {
        super();
    }

    /**
     * Renvoie la distance euclidienne entre ce point et un autre point.
     * @param p
     *            un point du plan.
     * @return la distance entre les deux points.
     */

    @Override
    public double distance(Point2D p) {
        // Euclidean distance from the held point to p. With the held point at (0, 0) and p at (3,
        // 4), this gives sqrt(9 + 16) = 5.
        double result = p.abscisse - getObj().abscisse;
        result *= result;
        double tmp = p.ordonnee - getObj().ordonnee;
        result += tmp * tmp;
        result = Math.sqrt(result);
        return result;
    }
}
