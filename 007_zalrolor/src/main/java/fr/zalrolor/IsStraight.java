package fr.zalrolor;

import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * carachtÃ©ristiques droites.
 * 
 */
public interface IsStraight {
	/**
	 * connais la position des droites.
	 * 
	 * @param other
	 *            l'autre demi-droite.
	 * @return vrai si les droites sont parallÃ¨les.
	 */
	boolean isParallel(final HalfStraightLine2D other);

	/**
	 * connais la position des droites.
	 * 
	 * @param other
	 *            l'autre segment.
	 * @return vrai si les droites sont parallÃ¨les.
	 */
	boolean isParallel(final Segment2D other);

	/**
	 * connais la position des droites.
	 * 
	 * @param other
	 *            l'autre droite.
	 * @return vrai si les droites sont parallÃ¨les.
	 */
	boolean isParallel(final StraightLine2D other);
}
