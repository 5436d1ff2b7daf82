package fr.zalrolor;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * Interface permettant la transfomation.
 * 
 */
public interface HasTransform<T> {
	/**
	 * fais l'homÃ©thÃ©tie.
	 * 
	 * @param center
	 *            centre.
	 * @param reductionCoeff
	 *            coefficent de rÃ©duction.
	 * @return l'homÃ©thÃ©tie.
	 */
	T homothety(final Point2D center, final double reductionCoeff);

	/**
	 * fait la rotation.
	 * 
	 * @param center
	 *            centre.
	 * @param angle
	 *            angle de la rotation.
	 * @return le nouvel objet avec la rotation.
	 */
	T rotate(final Point2D center, final double angle);

	/**
	 * fais la symÃ©trie.
	 * 
	 * @param axe
	 *            l'axe de la symÃ©trie.
	 * @return l'objet symÃ©trisÃ©.
	 */
	T symetry(final StraightLine2D axe);

	/**
	 * Fait la trnslation du point.
	 * 
	 * @param dx
	 *            transalation en x.
	 * @param dy
	 *            transulation en y.
	 * @return le nouvel objet transulÃ©.
	 */
	T translation(final double dx, final double dy);
}
