package fr.zalrolor.arccircle;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Routines d'intersections possibles.
 */
final class ObjIntersectionArcCircle2D extends AbstractObjTechnicalCut<ArcCircle2D>
		implements IsTechnicalIntersection<ArcCircle2D> {
	/**
	 * Intersections with lines, circles and rectangles are found on the full circle of the arc and
	 * then filtered by belongs. Ellipse-based figures go to Resolution, with this arc as the
	 * second argument.
	 */
	private static final long serialVersionUID = -5942093164097875491L;

	/**
	 * Constructor
	 */
	public ObjIntersectionArcCircle2D() {
		// rien
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param arcCircle
	 *            l'arc de cercle.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final ArcCircle2D arcCircle, final boolean approx) {
		return inter(arcCircle, approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param arcEllipse
	 *            l'arc d'ellipse.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final ArcEllipse2D arcEllipse, final boolean approx) {
		return Resolution.intersection(arcEllipse, getObj(), approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param circle
	 *            le cercle.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final Circle2D circle, final boolean approx) {
		return inter(circle, approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param ellipse
	 *            l'ellipse.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final Ellipse2D ellipse, final boolean approx) {
		return Resolution.intersection(ellipse, getObj(), approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param ellipseCurveParallel
	 *            le pradlÃ¨le Ã  l'ellipse.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final EllipseCurveParallel ellipseCurveParallel, final boolean approx) {
		return Resolution.intersection(ellipseCurveParallel, getObj(), approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param halfStraightLine
	 *            la demi droite.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final HalfStraightLine2D halfStraightLine, final boolean approx) {
		return inter(halfStraightLine, approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param hasIntersection
	 *            la figure.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final HasIntersection hasIntersection, final boolean approx) {
		// Double dispatch: the other figure's overload for ArcCircle2D is called, so the other
		// figure's runtime type picks the computation.
		return hasIntersection.intersection(getObj(), approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param rectangle
	 *            la courbe.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final Rectangle2D rectangle, final boolean approx) {
		return inter(rectangle, approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param segment
	 *            le segment.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final Segment2D segment, final boolean approx) {
		return inter(segment, approx);
	}

	/**
	 * donne les intersection avec l'objet.
	 * 
	 * @param straightLine
	 *            la droite infinie.
	 * @param approx
	 *            indicateur approximatif.
	 * @return la liste des points d'intersections.
	 */
	@Override
	public List<Point2D> intersection(final StraightLine2D straightLine, final boolean approx) {
		return inter(straightLine, approx);
	}

	/**
	 * DÃ©finit les points d'intersection avec l'objet.
	 * 
	 * @param hasIntersection
	 *            l'objet graphique.
	 * @param approx
	 *            approximation.
	 * @return la liste des points.
	 */
	private List<Point2D> inter(final HasIntersection hasIntersection, final boolean approx) {
		// Points keep the order given by circle.intersection. The list is empty when none lies on
		// the arc.
		final List<Point2D> rv = new ArrayList<>();
		try {
			// The constructors accept only a positive radius, so this Circle2D with the arc's
			// center and radius is not expected to throw NotPossibleException.
			final Circle2D circle = new Circle2D(getObj().center, getObj().radius);
			// The argument is typed HasIntersection, so the generic overload of Circle2D is the
			// one called.
			final List<Point2D> nodes = circle.intersection(hasIntersection, approx);
			for (Point2D node : nodes) {
				// Only points accepted by the arc's belongs test are kept.
				if (getObj().belongs(node)) {
					rv.add(node);
				}
			}
		} catch (NotPossibleException e) {
			throw new NeverHappendException(e);
		}
		return rv;
	}

	/**
	 * DÃ©finit les points d'intersection avec l'objet (rectangle).
	 * 
	 * @param rectangle
	 *            le rectangle.
	 * @param approx
	 *            approximation.
	 * @return la liste des points.
	 */
	private List<Point2D> inter(final Rectangle2D rectangle, final boolean approx) {
		// A separate overload, so that the Rectangle2D overload of Circle2D is called directly
		// instead of the generic one.
		final List<Point2D> rv = new ArrayList<>();
		try {
			final Circle2D circle = new Circle2D(getObj().center, getObj().radius);
			final List<Point2D> nodes = circle.intersection(rectangle, approx);
			for (Point2D node : nodes) {
				if (getObj().belongs(node)) {
					rv.add(node);
				}
			}
		} catch (NotPossibleException e) {
			throw new NeverHappendException(e);
		}
		return rv;
	}
}
