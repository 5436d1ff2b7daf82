package fr.zalrolor;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Finishing operations.
 * 
 */
public interface IsFinish {
	/**
	 * Connait le rectangle qui contient l'objet.
	 * 
	 * @return le rectangle d'intÃ©rÃªt.
	 */
	RectangleClipping2D getClipping();
	
	/**
	 * Connais le point bas Ã  gauche.
	 * 
	 * @return le point en coordonnÃ©es.
	 */
	Point2D getPointBottomLeft();
	
	/**
	 * Connais le point bas Ã  droite.
	 * 
	 * @return le point en coordonnÃ©es.
	 */
	Point2D getPointBottomRight();
	
	/**
	 * Connais le point haut Ã  gauche.
	 * 
	 * @return le point en coordonnÃ©es.
	 */
	Point2D getPointTopLeft();
	
	/**
	 * Connais le point haut Ã  droite.
	 * 
	 * @return le point en coordonnÃ©es.
	 */
	Point2D getPointTopRight();
	
	/**
	 * Fait le rectangle qui contient l'objet.
	 * 
	 * @return le rectangle d'intÃ©rÃªt.
	 */
	RectangleClipping2D makeClipping();

	/**
	 * change le rectangle de l'objet.
	 * 
	 * @param clipping
	 *            le rectangle.
	 */
	void setClipping(final RectangleClipping2D clipping);
}
