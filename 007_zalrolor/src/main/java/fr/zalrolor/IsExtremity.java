package fr.zalrolor;

import fr.zalrolor.point.Point2D;

/**
 * Enable extremity dealing.
 * 
 */
public interface IsExtremity {
	
	/**
	 * change de premier point.
	 * 
	 * @param firstPoint
	 *            the firstPoint to set
	 */
	void setFirstPoint(Point2D firstPoint);

	/**
	 * change de second point.
	 * 
	 * @param secondPoint
	 *            the secondPoint to set
	 */
	void setSecondPoint(Point2D secondPoint);

	/**
	 * Connait le premier point.
	 * 
	 * @return the firstPoint
	 */
	Point2D getFirstPoint();

	/**
	 * Connait le milieu du segment.
	 * 
	 * @return le milieu du segment.
	 */
	Point2D getMiddlePoint();

	/**
	 * Connait l'autre point du segment.
	 * 
	 * @param point
	 *            le point Ã  partir duquel il faut aller Ã  l'autre point.
	 * @return l'autre point.
	 */
	Point2D getNextPoint(final Point2D point);

	/**
	 * Connait le second point du segment.
	 * 
	 * @return the secondPoint le second point.
	 */
	Point2D getSecondPoint();

	/**
	 * Connais la longeur de l'objet si elle existe.
	 * 
	 * @return la longeur de l'objet.
	 */
	double length();

}
