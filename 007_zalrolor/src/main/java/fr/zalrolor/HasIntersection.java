package fr.zalrolor;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

/**
 * Interface permettant l'intersection avec d'autre figure gÃ©omÃ©trique.
 * 
 */
public interface HasIntersection {

	/**
	 * choisi l'intersection.
	 * 
	 * @param arcCircle
	 *            l'arc de cercle.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final ArcCircle2D arcCircle, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param arcEllipse
	 *            l'arc d'ellipse.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final ArcEllipse2D arcEllipse, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param circle
	 *            le cercle.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final Circle2D circle, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param ellipse
	 *            l'ellipse gÃ©omÃ©trique.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final Ellipse2D ellipse, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param ellipseCurveParallel
	 *            l'objet.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final EllipseCurveParallel ellipseCurveParallel, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param halfStraightLine
	 *            la demi droite initiale.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final HalfStraightLine2D halfStraightLine, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param hasIntersection
	 *            la courbe.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final HasIntersection hasIntersection, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param rectangle
	 *            la courbe.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final Rectangle2D rectangle, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param segment
	 *            le sgement.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final Segment2D segment, final boolean approx);

	/**
	 * choisi l'intersection.
	 * 
	 * @param straightLine
	 *            la droite infinie gÃ©omÃ©trique.
	 * @param approx
	 *            l'indice d'approximation.
	 * @return l'intersection.
	 */
	List<Point2D> intersection(final StraightLine2D straightLine, final boolean approx);
}
