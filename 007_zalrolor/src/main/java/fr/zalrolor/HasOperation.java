package fr.zalrolor;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.point.Point2D;

import java.util.List;

/**
 * Operations shared by lines: adding split points, testing whether a point belongs, and building
 * parallel copies. T is the concrete line type that makeParallel returns.
 */
public interface HasOperation<T extends AbstractLine<T>> {
	/**
	 * fait une liste de points ajoutÃ©s.
	 * 
	 * @param nodes
	 *            la liste de points.
	 */
	void addPoints(List<Point2D> nodes);

	/**
	 * Connais l'appartenance du point par rapport Ã  l'objet.
	 * 
	 * @param point
	 *            le point.
	 * @return vrai si le point appartient aux limites acceptables de l'objet.
	 */
	boolean belongs(final Point2D point);

	/**
	 * cherche les transates possibles.
	 * 
	 * @param distance
	 *            distance de la translation.
	 * @return la liste des objets dÃ©calÃ©s.
	 * @throws NotPossibleException
	 *             impossible de dÃ©caler l'objet
	 */
	List<T> makeParallel(final double distance) throws NotPossibleException;
}
