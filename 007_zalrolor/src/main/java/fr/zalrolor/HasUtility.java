package fr.zalrolor;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.List;

/**
 * Builds point and segment lists of a figure for drawing, chosen by a graphic index and by the
 * visual flag.
 */
public interface HasUtility {

	List<Point2D> getPointList(final int indice, final boolean visual);

	/**
	 * Connait la liste des segments du graphique.
	 * 
	 * @param visual
	 *            l'indication graphique.
	 * @return la liste de segments.
	 */
	List<Segment2D> getRealSegmentList(final boolean visual);

	/**
	 * Fait la liste des segments du trac√©.
	 * 
	 * @param indice
	 *            l'indice du graphique.
	 * @param visual
	 *            vrai si la liste est dans l'objet graphique.
	 * @return la liste des segments.
	 */
	List<Segment2D> getSegmentList(final int indice, final boolean visual);
}
