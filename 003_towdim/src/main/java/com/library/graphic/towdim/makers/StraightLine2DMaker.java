package com.library.graphic.towdim.makers;

import com.library.graphic.towdim.ArcCircle2D;
import com.library.graphic.towdim.Circle2D;
import com.library.graphic.towdim.HalfStraightLine2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe utilitaires pour les droites Cas d'utilisation
 * <p>
 * - Droite bissectrice de 2 demi-droites - Droite bissectrice d'un segment et
 * d'un demi-droite - Droite bissectrice de 2 segments - Droite mediatrice de 2
 * points - Droite orthogonale à une demi-droite - Droite orthogonale à un
 * segment - Droite orthogonale à une autre droite - Droite parallèle à une
 * demi-droite - Droite parallèle à un segment - Droite parallèle à une autre
 * droite - Droite à partir d'un point et d'un angle - Droite à partir de 2
 * points - Droite horizontale - Droite verticale - Droites tangentes
 */
public class StraightLine2DMaker {

	/**
	 * Permet de calculer la droite bissectrice de deux demi-droites.
	 *
	 * @param departe                Demi-droite de départ.
	 * @param terminaisonCalculeAngle Demi-droite d'arrivée.
	 * @return La droite bissectrice entre les deux demi-droites.
	 * @throws NotPossibleException Si les demi-droites n'ont pas la même origine ou
	 * sont parallèles.
	 */
	public static StraightLine2D makeBisectorStraightLine(final HalfStraightLine2D departe,
	        final HalfStraightLine2D terminaisonCalculeAngle) throws NotPossibleException {

		StraightLine2D res = null;

		// Both half-lines must start at the same point, and that point anchors the resulting line.
		if (departe.getPoint().equals(terminaisonCalculeAngle.getPoint())) {
			if (!departe.isParallel(terminaisonCalculeAngle)) {
				// Les deux demi droites ne doivent pas être parallèles.

				final Vector2D vec1 = departe.getDirectorVector();
				final Vector2D vec2 = terminaisonCalculeAngle.getDirectorVector();

				final double a1 = vec1.getAngle();
				final double a2 = vec2.getAngle();
				double min;
				double max;
				// Sorting the two angles keeps the gap max − min non-negative.
				if (a1 < a2) {
					min = a1;
					max = a2;
				} else {
					min = a2;
					max = a1;
				}

				double angle = max - min;

				if (angle < 0) {
					angle = 2 * Math.PI + angle;
				}

				final double val = (max + min) / 2;

				double valA;
				// When the gap reaches π, the mean points into the reflex side, so it is turned by
				// π. Example: angles 0.5 and 5.5 give a gap of 5.0 and a mean of 3.0, so the
				// direction is 3.0 − π ≈ −0.14, between the two rays.
				if (angle < Math.PI) {
					valA = val;
				} else {
					valA = val - Math.PI;
				}

				// valA may be negative. makeVectorWithAngle reduces only angles above 2π, and
				// cos/sin accept negatives.
				final Vector2D vecRes = Vector2DMaker.makeVectorWithAngle(valA);

				res = new StraightLine2D(departe.getPoint(), vecRes);

			}
			// Les deux vecteurs sont parallèles ou confondus

			else {
				throw new NotPossibleException();
			}
		} else {
			// Les demi droites n'ont pas une extremité de même valeur
			throw new NotPossibleException();
		}

		return res;
	}

	/**
	 * Permet de calculer la droite bissectrice d'une demi-droite et d'un segment.
	 *
	 * @param halfLine Demi-droite.
	 * @param segment  Segment.
	 * @return La droite bissectrice.
	 * @throws NotPossibleException Si la demi-droite et le segment sont parallèles ou
	 * que l'origine de la demi-droite n'est pas une extrémité du segment.
	 */
	public static StraightLine2D makeBisectorStraightLine(final HalfStraightLine2D halfLine, final Segment2D segment) throws NotPossibleException {
		final StraightLine2D res = null;

		final Point2D p1 = segment.getFirstPoint();
		final Point2D p2 = segment.getSecondPoint();

		if (halfLine.getPoint().equals(p1) || halfLine.getPoint().equals(p2)) {
			// La demi droite et le segment doivent être en lien avec au moins 1 point.
			if (!halfLine.isParallel(segment)) {
				// Les deux droites ne doivent pas être parallèles.
				try {
					//Create vector director halfLine
					final Vector2D dirHalLine = halfLine.getDirectorVector();

					//Create vector segment
					Vector2D vecSeg;
					// The segment vector is oriented away from the shared endpoint, so both
					// directions start at the half-line origin. Taken the other way, the mean
					// angle would give the perpendicular bisector instead.
					if (halfLine.getPoint().equals(p1)) {
						vecSeg = new Vector2D(p1, p2);
					} else {
						vecSeg = new Vector2D(p2, p1);
					}

					final double a1 = dirHalLine.getAngle();
					final double a2 = vecSeg.getAngle();

					// This is the plain mean of the two angles, e.g. 0 and π/2 give π/4.
					final Vector2D vecRes = Vector2DMaker.makeVectorWithAngle((a1 + a2) / 2);
					return new StraightLine2D(halfLine.getPoint(), vecRes);

				} catch (final NullVector2DException e) {
					// Cas impossible
					throw new RuntimeException("Must never happens", e);
				}
			} else {
				// Les deux drois sont parallèles ou confondus
				throw new NotPossibleException();
			}
		} else {
			// La droite et le segment ne sont pas liés
			throw new NotPossibleException();
		}
	}

	/**
	 * Permet de calculer la droite bissectrice de deux segments.
	 *
	 * @param segmentDepart    Le premier segment.
	 * @param segmentTerminale Le deuxième segment.
	 * @return La droite bissectrice de deux segments.
	 * @throws NotPossibleException Si les deux segments sont parallèles ou qu'aucun point
	 * commun entre eux n'existe.
	 */
	public static StraightLine2D makeBisectorStraightLine(final Segment2D segmentDepart, final Segment2D segmentTerminale) throws NotPossibleException {
		final StraightLine2D res = null;

		final Point2D pa1 = segmentDepart.getFirstPoint();
		final Point2D pa2 = segmentDepart.getSecondPoint();
		final Point2D pb1 = segmentTerminale.getFirstPoint();
		final Point2D pb2 = segmentTerminale.getSecondPoint();

		if (!segmentDepart.isParallel(segmentTerminale)) {
			// Les deux droites ne doivent pas être parallèles.

			try {

				Vector2D vec1;
				Vector2D vec2;

				// Each branch orients both vectors away from the shared endpoint. pa1 is tested
				// before pa2.
				if (pa1.equals(pb1)) {
					vec1 = new Vector2D(pa1, pa2);
					vec2 = new Vector2D(pb1, pb2);
				} else if (pa1.equals(pb2)) {
					vec1 = new Vector2D(pa1, pa2);
					vec2 = new Vector2D(pb2, pb1);
				} else if (pa2.equals(pb1)) {
					vec1 = new Vector2D(pa2, pa1);
					vec2 = new Vector2D(pb1, pb2);
				} else if (pa2.equals(pb2)) {
					vec1 = new Vector2D(pa2, pa1);
					vec2 = new Vector2D(pb2, pb1);
				} else {
					// Aucun point commun de départ
					throw new NotPossibleException();
				}

				final double a1 = vec1.getAngle();
				final double a2 = vec2.getAngle();

				Vector2D vecRes;
				// If the angles are more than π apart, the mean is turned by π. Example: 0.5 and
				// 5.5 give 3.0 + π ≈ 6.14, the same direction as −0.14.
				if (Math.abs(a2 - a1) > Math.PI) {
					// La différence d'angle entre les deux droites est supérieure à Pi.
					vecRes = Vector2DMaker.makeVectorWithAngle((a1 + a2) / 2 + Math.PI);
				} else {
					vecRes = Vector2DMaker.makeVectorWithAngle((a1 + a2) / 2);
				}

				StraightLine2D straightLine;
				// The line is anchored at the same shared endpoint chosen above, testing pa1
				// first.
				if (pa1.equals(pb1) || pa1.equals(pb2)) {
					straightLine = new StraightLine2D(pa1, vecRes);
				} else if (pa2.equals(pb1) || pa2.equals(pb2)) {
					straightLine = new StraightLine2D(pa2, vecRes);
				} else {
					straightLine = null;
				}

				return straightLine;

			} catch (final NullVector2DException e) {
				// Cas impossible
				throw new RuntimeException("Must never happens", e);
			}
		} else {
			// Les deux vecteurs sont parallèles ou confondus
			throw new NotPossibleException();
		}

	}

	/**
	 * Permet de calculer la droite mediatrice de deux points.
	 *
	 * @param p1 Le premier point.
	 * @param p2 Le deuxième point.
	 * @return La droite médiatrice de deux points.
	 * @throws NullVector2DException Si les 2 points sont confondus.
	 */
	public static StraightLine2D makeMediatorStraightLine(final Point2D p1, final Point2D p2) throws NullVector2DException {
		// Delegates to the segment overload, which gives the perpendicular through the midpoint.
		// Example: (0,0) and (4,0) give the vertical line x = 2.
		return makeMediatorStraightLine(new Segment2D(p1, p2));
	}

	/**
	 * Returns the line through p perpendicular to the half-line's direction. p need not lie on the
	 * half-line.
	 */
	public static StraightLine2D makeOrthogonalStraightLine(final Point2D p, final HalfStraightLine2D hds) {
		StraightLine2D res = null;

		try {
			final Vector2D dir = hds.getDirectorVector();
			final Vector2D orthoDir = Vector2DMaker.makeOrthogonalUnitLengthVector(dir);
			res = makeStraightLine(p, orthoDir);
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de créer la droite orthogonale à un segment passant par un point.
	 *
	 * @param p Le point à passer.
	 * @param s Le segment où créer l'orotgonale.
	 * @return La droite orthogonale au segment.
	 */
	public static StraightLine2D makeOrthogonalStraightLine(final Point2D p, final Segment2D s) {
		StraightLine2D res = null;

		try {
			final Point2D pa = s.getFirstPoint();
			final Point2D pb = s.getSecondPoint();
			// The direction runs from the first to the second endpoint. Any NullVector2DException
			// here is rethrown unchecked.
			final Vector2D dir = new Vector2D(pa, pb);
			final Vector2D orthoDir = Vector2DMaker.makeOrthogonalUnitLengthVector(dir);
			res = makeStraightLine(p, orthoDir);
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de créer la droite orthogonale à une droite passant par un point.
	 *
	 * @param p Le point à passer.
	 * @param d La droite où créer l'orthogonale.
	 * @return La droite orthogonale à la droite référencé.
	 */
	public static StraightLine2D makeOrthogonalStraightLine(final Point2D p, final StraightLine2D d) {
		StraightLine2D res = null;

		try {
			final Vector2D dir = d.getDirectorVector();
			final Vector2D orthoDir = Vector2DMaker.makeOrthogonalUnitLengthVector(dir);
			res = makeStraightLine(p, orthoDir);
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Returns two lines at the given distance on either side, with the one on the +90° side of the
	 * direction first. Example: direction (1,0) from (0,0) at distance 2 gives lines through (0,2)
	 * and then (0,−2). A zero distance yields two copies of the same line, and a negative one
	 * swaps their order.
	 */
	public static List<StraightLine2D> makeParallelStraightLine(final double distance, final HalfStraightLine2D hds) {
		final List<StraightLine2D> res = new ArrayList<>();

		try {
			final Point2D p = hds.getPoint();
			final Vector2D dir = hds.getDirectorVector();
			final Vector2D orthoDir = Vector2DMaker.makeOrthogonalUnitLengthVector(dir);

			Point2D point1 = p;
			Point2D point2 = p;
			if (distance != 0) {
				final Vector2D vec1 = new Vector2D(orthoDir.abscisse * distance, orthoDir.ordonnee * distance);
				final Vector2D vec2 = new Vector2D(-orthoDir.abscisse * distance, -orthoDir.ordonnee * distance);

				point1 = p.translation(vec1);
				point2 = p.translation(vec2);
			}

			final StraightLine2D d1 = makeStraightLine(point1, dir);
			final StraightLine2D d2 = makeStraightLine(point2, dir);

			res.add(d1);
			res.add(d2);
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de créer les deux droites parallèles à un segment et d'une distance
	 * donnée.
	 *
	 * @param distance La distance par rapport au segment.
	 * @param s        Le segment par rapport à qui les doroites seront parallèles.
	 * @return Les deux droites parallèles à un segment et d'une distance donnée
	 */
	public static List<StraightLine2D> makeParallelStraightLine(final double distance, final Segment2D s) {
		final List<StraightLine2D> res = new ArrayList<>();

		try {
			final Point2D pa = s.getFirstPoint();
			final Point2D pb = s.getSecondPoint();
			final Vector2D dir = new Vector2D(pa, pb);
			final Vector2D orthoDir = Vector2DMaker.makeOrthogonalUnitLengthVector(dir);

			final Vector2D vec1 = new Vector2D(orthoDir.abscisse * distance, orthoDir.ordonnee * distance);
			final Vector2D vec2 = new Vector2D(-orthoDir.abscisse * distance, -orthoDir.ordonnee * distance);

			// Offsets are taken from the first endpoint. Both lines keep the direction from the
			// first to the second endpoint.
			final Point2D point1 = pa.translation(vec1);
			final Point2D point2 = pa.translation(vec2);

			final StraightLine2D d1 = makeStraightLine(point1, dir);
			final StraightLine2D d2 = makeStraightLine(point2, dir);

			res.add(d1);
			res.add(d2);
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de créer les deux droites parallèles à la droite et d'une distance
	 * donnée.
	 *
	 * @param distance Distance par rapport à la droite donnée
	 * @param d        La droite à utilisé
	 * @return Les deux droites parallèles à la droite et d'une distance donnée
	 */
	public static List<StraightLine2D> makeParallelStraightLine(final double distance, final StraightLine2D d) {
		final List<StraightLine2D> res = new ArrayList<>();

		try {
			final Point2D p = d.getPoint();
			final Vector2D dir = d.getDirectorVector();
			final Vector2D orthoDir = Vector2DMaker.makeOrthogonalUnitLengthVector(dir);

			final Vector2D vec1 = new Vector2D(orthoDir.abscisse * distance, orthoDir.ordonnee * distance);
			final Vector2D vec2 = new Vector2D(-orthoDir.abscisse * distance, -orthoDir.ordonnee * distance);

			final Point2D point1 = p.translation(vec1);
			final Point2D point2 = p.translation(vec2);

			final StraightLine2D d1 = makeStraightLine(point1, dir);
			final StraightLine2D d2 = makeStraightLine(point2, dir);

			res.add(d1);
			res.add(d2);
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Reuses the half-line's direction, so point need not lie on the half-line.
	 */
	public static StraightLine2D makeParallelStraightLine(final Point2D point, final HalfStraightLine2D hds) {
		StraightLine2D res = null;

		final Vector2D dir = hds.getDirectorVector();
		res = makeStraightLine(point, dir);

		return res;

	}

	/**
	 * Permet de créer la droite parallèle à un segment passant par un point.
	 *
	 * @param point Le point à passer.
	 * @param s     Le segment où créer la parallèle.
	 * @return La droite parallèle au segment.
	 */
	public static StraightLine2D makeParallelStraightLine(final Point2D point, final Segment2D s) {
		StraightLine2D res = null;

		try {
			final Vector2D dir = new Vector2D(s.getFirstPoint(), s.getSecondPoint());

			res = makeStraightLine(point, dir);

		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de créer la droite parallèle à une droite passant par un point.
	 *
	 * @param point Le point à passer.
	 * @param d     La droite où créer la parallèle.
	 * @return La droite parallèle à la droite référencée.
	 */
	public static StraightLine2D makeParallelStraightLine(final Point2D point, final StraightLine2D d) {
		StraightLine2D res = null;

		final Vector2D dir = d.getDirectorVector();
		res = makeStraightLine(point, dir);

		return res;
	}

	/**
	 * Permet de créer une droite grâce à un point et un angle.
	 *
	 * @param point Le point utilisé.
	 * @param angle L'angle utilisé.
	 * @return La droite grâce à un point et un angle.
	 */
	public static StraightLine2D makeStraightLine(final Point2D point, final double angle) {
		// The angle is in radians and turned into a unit direction through cos/sin.
		final Vector2D dir = Vector2DMaker.makeVectorWithAngle(angle);
		return makeStraightLine(point, dir);
	}

	/**
	 * Permet de créer une droite grâce à deux points.
	 *
	 * @param point1 Le premier point.
	 * @param point2 Le deuxième point.
	 * @return La droite grâce à deux points.
	 * @throws NullVector2DException Si les deux points sont confondus.
	 */
	public static StraightLine2D makeStraightLine(final Point2D point1, final Point2D point2) throws NullVector2DException {
		return new StraightLine2D(point1, point2);
	}

	/**
	 * Permet de créer une droite horizontale passant par le point donné.
	 *
	 * @param point Le point à passer par la droite.
	 * @return La droite horizontale passant par le point.
	 */
	public static StraightLine2D makeStraightLineHorizontal(final Point2D point) {
		StraightLine2D res = null;
		Vector2D vec;
		try {
			// This is a fixed non-zero vector. The catch exists only because the constructor
			// declares the checked exception.
			vec = new Vector2D(1.0, 0.0);
		} catch (final NullVector2DException e) {
			// Cas impossible
			throw new RuntimeException("Must never happens", e);
		}

		res = makeStraightLine(point, vec);
		return res;
	}

	/**
	 * Permet de créer une droite verticale passant par le point donné.
	 *
	 * @param point Le point à passer par la droite.
	 * @return La droite verticale passant par le point.
	 */
	public static StraightLine2D makeStraightLineVertical(final Point2D point) {
		StraightLine2D res = null;
		Vector2D vec;
		try {
			vec = new Vector2D(0.0, 1.0);
		} catch (final NullVector2DException e) {
			// Cas impossible
			throw new RuntimeException("Must never happens", e);
		}

		res = makeStraightLine(point, vec);
		return res;
	}

	/**
	 * Permet de donner toutes les droites tangentes d'un point donné et un cercle
	 * donné.
	 *
	 * @param point La point utilisé pour calculer la/les demis droites.
	 * @param arc   Cercle donné.
	 * @return Les droites tangentes du cercle donné.
	 * @throws NotPossibleException Si aucune droite tangente n'est possible.
	 */
	public static List<StraightLine2D> makeTangentCircleStraightLine(final Point2D point, final ArcCircle2D arc) throws NotPossibleException {
		// The tangency points are where the circle on diameter [point, centre] meets the given
		// circle, because the radius is perpendicular to the tangent there. Example: centre (0,0),
		// radius 3 and point (5,0) give a midpoint (2.5,0) and radius 2.5, which meet the circle
		// at (1.8, ±2.4).
		final List<StraightLine2D> res = new ArrayList<>();

		try {
			final Point2D c2 = arc.getCenter();
			// Calcul du milieu entre le point et le centre
			final Point2D midPoint = Point2DMaker.makeMiddlePoint(point, c2);
			// Calcul du rayon du deuxième cercle
			final double rayon = midPoint.distance(point);
			// Création du deuxième cercle
			final Circle2D c3 = new Circle2D(midPoint, rayon);
			// Calcul de l'intersection des deux cercles
			final List<Point2D> points = c3.intersection(new Circle2D(c2, arc.getRadius()), false);
			// Création des droites à l'aide des intersections

			if (points.size() == 2) {
				// Deux points de tangence
				final Point2D p1 = points.get(0);
				final Point2D p2 = points.get(1);

				// Only tangency points lying on the arc are kept, so the list may come back empty
				// without an exception.
				if (arc.belongs(p1)) {
					final StraightLine2D d = new StraightLine2D(point, p1);
					res.add(d);
				}

				if (arc.belongs(p2)) {
					final StraightLine2D d = new StraightLine2D(point, p2);
					res.add(d);
				}

			} else if (points.size() == 1) {
				// Le point est sur le cercle
				// Création de la droite entre le centre et le point
				if (arc.belongs(point)) {
					// Reached only when the point itself lies on the arc. Otherwise the list is
					// returned empty.
					final StraightLine2D d = new StraightLine2D(c2, point);
					// Création de la droite perpendiculaire à la droite passant par le centre et
					// le point
					final StraightLine2D tangent = makeOrthogonalStraightLine(point, d);
					res.add(tangent);
				}
			} else {
				// No intersection means the point is strictly inside the circle, so no tangent
				// passes through it.
				throw new NotPossibleException();
			}
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de donner toutes les droites tangentes d'un point donné et un cercle
	 * donné.
	 *
	 * @param point  La point utilisé pour calculer la/les demis droites.
	 * @param arcCle2 Cercle donné.
	 * @return Les droites tangentes du cercle donné.
	 * @throws NotPossibleException Si aucune droite tangente n'est possible.
	 */
	public static List<StraightLine2D> makeTangentCircleStraightLine(final Point2D point, final Circle2D arcCle2) throws NotPossibleException {
		// Same construction as the arc overload, with no filtering, so two intersections always
		// give two lines.
		final List<StraightLine2D> res = new ArrayList<>();

		try {
			final Point2D c2 = arcCle2.getCenter();
			// Calcul du milieu entre le point et le centre
			final Point2D midPoint = Point2DMaker.makeMiddlePoint(point, c2);
			// Calcul du rayon du deuxième cercle
			final double rayon = midPoint.distance(point);
			// Création du deuxième cercle
			final Circle2D c3 = new Circle2D(midPoint, rayon);
			// Calcul de l'intersection des deux cercles
			final List<Point2D> points = c3.intersection(arcCle2, false);
			// Création des droites à l'aide des intersections

			if (points.size() == 2) {
				// Deux points de tangence
				final Point2D p1 = points.get(0);
				final Point2D p2 = points.get(1);
				final StraightLine2D d1 = new StraightLine2D(point, p1);
				final StraightLine2D d2 = new StraightLine2D(point, p2);

				res.add(d1);
				res.add(d2);
			} else if (points.size() == 1) {
				// Le point est sur le cercle
				// Création de la droite entre le centre et le point
				final StraightLine2D d = new StraightLine2D(c2, point);
				// Création de la droite perpendiculaire à la droite passant par le centre et
				// le point
				final StraightLine2D tangent = makeOrthogonalStraightLine(point, d);
				res.add(tangent);
			} else {
				throw new NotPossibleException();
			}
		} catch (final NullVector2DException e) {
			// Ce cas ne devrait jamais arrivé
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de donner les droites tangentes entre deux cercles donnés.
	 *
	 * @param arc1 Premier cercle.
	 * @param arc2 Deuxième cercle.
	 * @return Les droites tangentes de deux cercles donnés.
	 * @throws NotPossibleException Si aucune droite tangente n'est possible.
	 */
	public static List<StraightLine2D> makeTangentTwoCircleStraightLine(final ArcCircle2D arc1, final ArcCircle2D arc2) throws NotPossibleException {
		final List<StraightLine2D> res = new ArrayList<>();
		try {
			final Point2D pc1 = arc1.getCenter();
			final Point2D pc2 = arc2.getCenter();

			// Concentric circles are refused before any homothety centre is computed.
			if (pc1.equals(pc2)) {
				// Les deux ccles sont concentrique
				throw new NotPossibleException();
			} else {
				final double r1 = arc1.getRadius();
				final double r2 = arc2.getRadius();

				// Double.compare orders the radii so that the external helper always receives the
				// larger circle as cteExt, with its centre and radius in the second slots.
				if (Double.compare(r1, r2) < 0) {
					// L'arc1 est inférieur à l'arc2
					final Circle2D cteExt = new Circle2D(pc2, r2);
					final List<StraightLine2D> tangentExternes = tangentCircleExt(cteExt, pc1, pc2, r1, r2);
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cteExt, pc1, pc2, r1, r2);

					// Calcul des tangentes
					final List<StraightLine2D> alldroite = new ArrayList<>();
					alldroite.addAll(tangentExternes);
					alldroite.addAll(tangentInternes);

					// Enleve les droites qui ne touche pas les arcs
					for (final StraightLine2D tangent : alldroite) {
						// Keeps only lines touching both arcs. The result may be empty without an
						// exception.
						if (arc1.hasIntersection(tangent) && arc2.hasIntersection(tangent)) {
							res.add(tangent);
						}
					}

				} else if (Double.compare(r1, r2) > 0) {
					// L'arc2 est inférieur à l'arc1
					final Circle2D cteExt = new Circle2D(pc1, r1);
					// Arguments are swapped so that pc1, the larger centre, goes into the
					// larger-circle slot. The internal helper takes them unswapped, since it only
					// pairs pc1 with r1.
					final List<StraightLine2D> tangentExternes = tangentCircleExt(cteExt, pc2, pc1, r2, r1);
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cteExt, pc1, pc2, r1, r2);

					// Calcul des tangentes
					final List<StraightLine2D> alldroite = new ArrayList<>();
					alldroite.addAll(tangentExternes);
					alldroite.addAll(tangentInternes);

					// Enlève les droites qui ne touche pas les arcs
					for (final StraightLine2D tangent : alldroite) {
						if (arc1.hasIntersection(tangent) && arc2.hasIntersection(tangent)) {
							res.add(tangent);
						}
					}

				} else {
					// Rayons égaux : les tangentes externes sont parallèles à la droite des
					// centres.
					final Circle2D cteExt = new Circle2D(pc1, r1);
					// With equal radii the external helper would divide by zero. Instead, the
					// external tangents are the two lines parallel to the line of centres at
					// distance r1. Example: centres (0,0) and (10,0) with radius 2 give y = 2 and
					// y = −2.
					final Vector2D vec = new Vector2D(pc1, pc2);
					final List<StraightLine2D> tangentExternes = makeParallelStraightLine(r1,
							new StraightLine2D(pc1, vec));

					// Internal tangents exist only for disjoint circles. Otherwise this list is
					// empty.
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cteExt, pc1, pc2, r1, r2);

					// Calcul des tangentes
					final List<StraightLine2D> alldroite = new ArrayList<>();
					alldroite.addAll(tangentExternes);
					alldroite.addAll(tangentInternes);

					// Enleve les droites qui ne touche pas les arcs
					for (final StraightLine2D tangent : alldroite) {
						if (arc1.hasIntersection(tangent) && arc2.hasIntersection(tangent)) {
							res.add(tangent);
						}
					}

				}
			}

		} catch (final NullVector2DException e) {
			// Cas impossible
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de donner les droites tangentes entre un cercle et un arc de cercle
	 * donnés.
	 *
	 * @param cle Le cercle.
	 * @param arc L'arc de cercle.
	 * @return Les droites tangentes de cercle et l'arc de cercle donné.
	 * @throws NotPossibleException Si aucune droite tangente n'est possible.
	 */
	public static List<StraightLine2D> makeTangentTwoCircleStraightLine(final Circle2D cle, final ArcCircle2D arc) throws NotPossibleException {
		final List<StraightLine2D> res = new ArrayList<>();
		try {
			final Point2D pc1 = cle.getCenter();
			final Point2D pc2 = arc.getCenter();

			if (pc1.equals(pc2)) {
				// Les deux cercles sont concentrique
				throw new NotPossibleException();
			} else {
				final double r1 = cle.getRadius();
				final double r2 = arc.getRadius();

				if (Double.compare(r1, r2) < 0) {
					// Le cercle est inférieur à l'arc
					final Circle2D cteExt = new Circle2D(pc2, r2);
					final List<StraightLine2D> tangentExternes = tangentCircleExt(cteExt, pc1, pc2, r1, r2);
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cteExt, pc1, pc2, r1, r2);

					// Calcul des tangentes
					final List<StraightLine2D> alldroite = new ArrayList<>();
					alldroite.addAll(tangentExternes);
					alldroite.addAll(tangentInternes);

					// Enleve les droites qui ne touche pas les arcs
					for (final StraightLine2D tangent : alldroite) {
						// Only the arc is checked, since every line built here is already tangent
						// to the full circle.
						if (arc.hasIntersection(tangent)) {
							res.add(tangent);
						}
					}

				} else if (Double.compare(r1, r2) > 0) {
					// L'arc est inférieur au cercle
					final List<StraightLine2D> tangentExternes = tangentCircleExt(cle, pc2, pc1, r2, r1);
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cle, pc1, pc2, r1, r2);

					// Calcul des tangentes
					final List<StraightLine2D> alldroite = new ArrayList<>();
					alldroite.addAll(tangentExternes);
					alldroite.addAll(tangentInternes);

					// Enlève les droites qui ne touche pas les arcs
					for (final StraightLine2D tangent : alldroite) {
						if (arc.hasIntersection(tangent)) {
							res.add(tangent);
						}
					}

				} else {
					// Rayons égaux : les tangentes externes sont parallèles à la droite des
					// centres.

					final Vector2D vec = new Vector2D(pc1, pc2);
					final List<StraightLine2D> tangentExternes = makeParallelStraightLine(r1,
							new StraightLine2D(pc1, vec));

					final List<StraightLine2D> tangentInternes = tangentCircleInt(cle, pc1, pc2, r1, r2);

					// Calcul des tangentes
					final List<StraightLine2D> alldroite = new ArrayList<>();
					alldroite.addAll(tangentExternes);
					alldroite.addAll(tangentInternes);

					// Enlève les droites qui ne touche pas les arcs
					for (final StraightLine2D tangent : alldroite) {
						if (arc.hasIntersection(tangent)) {
							res.add(tangent);
						}
					}

				}
			}

		} catch (final NullVector2DException e) {
			// Cas impossible
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Permet de donner les droites tangentes de deux cercles donnés.
	 *
	 * @param cle Premier cercle.
	 * @param cle2 Deuxième cercle.
	 * @return Les droites tangentes de deux cercles données.
	 * @throws NotPossibleException SI aucune droite tangente n'est possible.
	 */
	public static List<StraightLine2D> makeTangentTwoCircleStraightLine(final Circle2D cle, final Circle2D cle2) throws NotPossibleException {
		final List<StraightLine2D> res = new ArrayList<>();
		try {
			final Point2D pc1 = cle.getCenter();
			final Point2D pc2 = cle2.getCenter();

			if (pc1.equals(pc2)) {
				// Les deux cercles sont concentrique
				throw new NotPossibleException();
			} else {
				final double r1 = cle.getRadius();
				final double r2 = cle2.getRadius();

				// No filtering here. External tangents come first, then internal ones, up to four
				// lines. Overlapping circles yield only the external pair.
				if (Double.compare(r1, r2) < 0) {
					// La premier cercle est inférieur au deuxième
					// Calcul des tangentes externes
					final List<StraightLine2D> tangentExternes = tangentCircleExt(cle2, pc1, pc2, r1, r2);

					// Calcul des tangentes internes
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cle2, pc1, pc2, r1, r2);

					// Calcul des tangentes
					res.addAll(tangentExternes);
					res.addAll(tangentInternes);
				} else if (Double.compare(r1, r2) > 0) {
					// La premier cercle est supérieur au deuxième
					// Calcul des tangentes externes
					final List<StraightLine2D> tangentExternes = tangentCircleExt(cle, pc2, pc1, r2, r1);

					// Calcul des tangentes internes
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cle, pc1, pc2, r1, r2);

					// Calcul des tangentes
					res.addAll(tangentExternes);
					res.addAll(tangentInternes);
				} else {
					// Rayons égaux : les tangentes externes sont parallèles à la droite des
					// centres.

					final Vector2D vec = new Vector2D(pc1, pc2);
					final List<StraightLine2D> tangentExternes = makeParallelStraightLine(r1,
							new StraightLine2D(pc1, vec));

					// Calcul des tangentes internes
					final List<StraightLine2D> tangentInternes = tangentCircleInt(cle, pc1, pc2, r1, r2);

					// Calcul des tangentes
					res.addAll(tangentExternes);
					res.addAll(tangentInternes);

				}
			}

		} catch (final NullVector2DException e) {
			// Cas impossible
			throw new RuntimeException("Must never happens", e);
		}

		return res;
	}

	/**
	 * Returns the line through the segment midpoint, perpendicular to the segment.
	 */
	static StraightLine2D makeMediatorStraightLine(final Segment2D segment) {
		StraightLine2D res = null;

		final Point2D midPoint = Point2DMaker.makeMiddlePoint(segment);
		res = makeOrthogonalStraightLine(midPoint, segment);

		return res;
	}

	/**
	 * Every overload that has a direction vector builds its line here.
	 */
	private static StraightLine2D makeStraightLine(final Point2D point, final Vector2D dir) {
		return new StraightLine2D(point, dir);
	}

	/**
	 * Builds the common external tangents from the external homothety centre. cteExt must be the
	 * larger circle, with pc2 its centre and r2 its radius; pc1 and r1 belong to the smaller one.
	 * Equal radii would make the divisor zero, so the callers handle that case separately.
	 */
	private static List<StraightLine2D> tangentCircleExt(final Circle2D cteExt, final Point2D pc1, final Point2D pc2, final double r1, final double r2) {
		List<StraightLine2D> res = new ArrayList<>();

		// Calcul des tangentes externes
		try {
			// Calcul des homothèties
			final double decallage = (r2 / r1);
			// Calcul de ω'
			final double diviseur = decallage - 1;
			// The centre w lies on the ray from pc2 through pc1, at d·k/(k−1) from pc2, where k =
			// r2/r1 and d is the distance between the centres. Example: pc1 (0,0) with r1 1 and
			// pc2 (10,0) with r2 2 give k 2, distance 20 and w (−10,0).
			final double distance = (pc2.distance(pc1) * decallage) / diviseur;
			// Calcul du vecteur entre pc1 et pc2
			final Vector2D vec = new Vector2D(pc2, pc1);
			final Vector2D unitaire = vec.getUnitLength();
			// Recréé un nouveau vecteur avec la multiplication par une certaine valeur
			final Vector2D v2 = new Vector2D(unitaire.abscisse * distance, unitaire.ordonnee * distance);
			final Point2D w = pc2.translation(v2);

			// Permet de faire des tangentes sur le premier cercle
			res = makeTangentCircleStraightLine(w, cteExt);
		} catch (final NullVector2DException e) {
			// Cas impossible
			throw new RuntimeException("Must never happens", e);
		} catch (final NotPossibleException e) {
			// Aucune tangente : la liste reste vide
		}

		// This list stays empty when no tangent can be drawn from w, because the
		// NotPossibleException above is swallowed.
		return res;
	}

	/**
	 * Builds the common internal tangents from the internal homothety centre. That centre lies
	 * between the centres, at d·r1/(r1+r2) from pc1. Only the pairing of pc1 with r1 matters here,
	 * so callers may pass the circles in either order.
	 */
	private static List<StraightLine2D> tangentCircleInt(final Circle2D cteExt, final Point2D pc1, final Point2D pc2, final double r1, final double r2) {
		List<StraightLine2D> res = new ArrayList<>();

		// Calcul des tangentes internes
		try {
			// Calcul des homothèties
			final double decallage = (r2 / r1);
			// Calcul de ω'
			final double diviseur = decallage + 1;
			// Example: pc1 (0,0) with r1 1 and pc2 (10,0) with r2 2 give distance 10/3 and w about
			// (3.33,0). When the circles overlap, w falls inside cteExt, no tangent exists and an
			// empty list is returned.
			final double distance = pc2.distance(pc1) / diviseur;
			// Calcul du vecteur entre pc1 et pc2
			final Vector2D vec = new Vector2D(pc2, pc1);
			// On récupère le vecteur unitaire avec la même orientation que vec
			final Vector2D unitaire = vec.getUnitLength();
			// On récupère un vecteur de sens opposé
			final Vector2D v2 = new Vector2D(-unitaire.abscisse * distance, -unitaire.ordonnee * distance);
			// On calcul l'image de ω en fonction de v2
			final Point2D w = pc1.translation(v2);
			// Permet de faire des tangentes sur le premier cercle
			res = makeTangentCircleStraightLine(w, cteExt);
		} catch (final NullVector2DException e) {
			// Cas impossible
			throw new RuntimeException("Must never happens", e);
		} catch (final NotPossibleException e) {
			// Aucune tangente : la liste reste vide
		}

		return res;
	}
}
