package fr.zalrolor;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;

/**
 * Closed figure. It has a barycentre, a perimeter and two surface values, getSurface and
 * getSurfaceReal, which are separate results. It can test whether a point, circle, ellipse or line
 * lies inside it, or whether a point or line lies outside it. It can also split a list of other
 * lines into those inside and those outside.
 */
public interface IsClose {
	/**
	 * Fait le barycentre de l'objet.
	 * 
	 * @return le barycentre.
	 */
	Point2D getBarycentre();

	/**
	 * Cherche les elements intÃ©rieurs Ã  l'objet.
	 * 
	 * @param others
	 *            les autres objets.
	 * @return la liste des Ã©lÃ©ments Ã  l'intÃ©rieur.
	 */
	IsExtremityLineList<AbstractExtremityLine<?>> getElementInside(
			final IsExtremityLineList<AbstractExtremityLine<?>> others);

	/**
	 * Connait les elements extÃ©rieurs Ã  l'objet.
	 * 
	 * @param others
	 *            le tableau des objets Ã©ventuels extÃ©rieurs.
	 * @return le tableau des entitÃ©s extÃ©rieures.
	 */
	IsExtremityLineList<AbstractExtremityLine<?>> getElementOutside(
			final IsExtremityLineList<AbstractExtremityLine<?>> others);

	/**
	 * connait le pÃ©rimÃ¨tre.
	 *
	 * @return le pÃ©rimÃ¨tre.
	 */
	double getPerimetre();

	/**
	 * surface Ã  la connaissance de l'objet.
	 *
	 * @return la surface.
	 */
	double getSurface();

	/**
	 * surface rÃ©elle Ã  la connaissance de l'objet.
	 *
	 * @return la surface.
	 */
	double getSurfaceReal();

	/**
	 * inside to.
	 * 
	 * @param point
	 *            le point.
	 * @return vrai si l'objet est Ã  l'intÃ©rieur.
	 */
	boolean inside(AbstractExtremityLine<?> point);

	/**
	 * inside point.
	 * 
	 * @param circle
	 *            le cercle.
	 * @return vrai si l'objet est Ã  l'intÃ©rieur.
	 */
	boolean inside(Circle2D circle);

	/**
	 * inside point.
	 * 
	 * @param ellipse
	 *            l'ellipse.
	 * @return vrai si l'objet est Ã  l'intÃ©rieur.
	 */
	boolean inside(Ellipse2D ellipse);

	/**
	 * inside point.
	 * 
	 * @param point
	 *            la courbe.
	 * @return vrai si l'objet est Ã  l'intÃ©rieur.
	 */
	boolean inside(Point2D point);

	/**
	 * connais si l'objet est inclusif.
	 * 
	 * @param entity
	 *            l'intÃ©rieur Ã©ventuel.
	 * @return vrai si l'objet est Ã  l'intÃ©rieur.
	 */
	boolean insideTo(IsClose entity);

	/**
	 * outside point.
	 * 
	 * @param point
	 *            la courbe.
	 * @return vrai si l'objet est Ã  l'extÃ©rieur de l'objet.
	 */
	boolean outside(AbstractExtremityLine<?> point);

	/**
	 * outside point.
	 * 
	 * @param point
	 *            la courbe.
	 * @return vrai si l'objet est Ã  l'extÃ©rieur de l'objet.
	 */
	boolean outside(Point2D point);
}
