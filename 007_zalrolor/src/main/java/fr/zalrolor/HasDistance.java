package fr.zalrolor;

import fr.zalrolor.point.Point2D;

/**
 * Calcul de distance.
 *
 */
interface HasDistance {
	/**
	 * RÃ©alise la distance entre l'objet et le point.
	 * 
	 * @param point
	 *            le point.
	 * @return la distance.
	 */
	double distance(final Point2D point);
}
