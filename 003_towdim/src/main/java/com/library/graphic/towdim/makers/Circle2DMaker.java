package com.library.graphic.towdim.makers;

import com.library.graphic.towdim.ArcCircle2D;
import com.library.graphic.towdim.Circle2D;
import com.library.graphic.towdim.HalfStraightLine2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullCircle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for the maker of Circle2D
 */
public class Circle2DMaker {
	/**
	 * method for the maker fo Circle2D
	 * @param c center of the circle
	 * @param ray ray of the circle
	 * @return a Circle2D
	 * @throws NullCircle2DException if the distance between between the center c and the point p is zero
	 * @throws NotPossibleException if distance between the center c and the point p is equals to infinity
	 */
	public static Circle2D makeCircle (Point2D c, double ray)
	throws NullCircle2DException, NotPossibleException {
		// The Circle2D constructor does all the checking, so its two exceptions reach the caller
		// unchanged.
		return new Circle2D (c, ray);
	}
	
	/**
	 * method for the maker fo Circle2D
	 * @param c center of the circle
	 * @param p a point belong or not to the circle
	 * @return a Circle2D
	 * @throws NullCircle2DException if the distance between between the center c and the point p is zero
	 */
	public static Circle2D makeCircle (Point2D c, Point2D p)
	throws NullCircle2DException {
		try {
			// The radius is the distance from c to p, so p always lies on the result. A
			// NotPossibleException from the constructor is treated as unreachable here and is
			// rethrown unchecked with its cause.
			double ray = c.distance(p);
			return new Circle2D (c, ray);
		} catch (NotPossibleException e) {
			throw new RuntimeException ("Must never happens", e);
		}
	}
	
	/**
	 * method for the maker fo Circle2D
	 * @param p1 a point which be on the oposite arc
	 * @param p2 a point which be on the oposite arc
	 * @return a Circle2D which have is diameter P1 and P2
	 * @throws NullCircle2DException if p1 and p2 are confunded
	 */
	public static Circle2D makeCircleDiameter (Point2D p1, Point2D p2)
	throws NullCircle2DException {
		try {
			// The full distance is halved when the circle is built. For example, p1 (0,0) and p2
			// (4,0) give a distance of 4, a centre at (2,0) and a radius of 2.
			double ray = p1.distance(p2);
			Point2D c = Point2DMaker.makeMiddlePoint(p1, p2);
			return new Circle2D (c, ray/2d);
		} catch (NotPossibleException e) {
			throw new RuntimeException ("Must never happens", e);
		}		
	}
	
	/**
	 * method for the maker fo Circle2D. Create all circle which have is center belong a circle and tangent to one point
	 * @param a the circle on which must be the center of our new circle
     * @param p the tangent point of the new circle
	 * @return a list of Circle2D which are tangent at point p and have their center belong the arc
	 * @throws NotPossibleException if point P are belong the arc or the point p are the center of te arc 
	 */
	public static List<Circle2D> makeCircleOneTangent (ArcCircle2D a, Point2D p)
	throws NotPossibleException {
		List<Circle2D> l = new ArrayList<Circle2D> ();

		try {
			Point2D c = a.getCenter();
		
			// A p on the arc would give a zero radius. A p at the centre would make the line at 90
			// impossible, because it needs two distinct points.
			if (a.belongs(p) || p.equals(c)) {
				// On annule la création du cercle
				throw new NotPossibleException();
			}
		
			StraightLine2D s = StraightLine2DMaker.makeStraightLine(p, c);
	    
			// Calcul de la relation
			List<Point2D> l2 = s.intersection (a, true);
	    
			// Only intersection points lying on the arc itself are kept. Each one gives a circle
			// centred at p that passes through that point.
			for (Point2D p2 : l2) {
				if (a.belongs(p2)) {
					// Calcul du rayon
					double ray = p2.distance(p);
					l.add(new Circle2D(p, ray));
				}
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens");
		}
		
		// Si l est vide, on annule la cration du cercle
		if (l.size() == 0) {
			throw new NotPossibleException ();
		} else {
			return l;
		}
	}

	/**
	 * method for the maker fo Circle2D. Create all circle which are tangent to a circle and to point p
	 * @param c a circle which is tangent to is center belong P
     * @param p the tangent point of the new circle
	 * @return a list of Circle2D tangent at point p which are tangent to c.
	 * @throws NotPossibleException if point P are belong to the circle or the center of the circle
	 */
	public static List<Circle2D> makeCircleOneTangent (Circle2D c, Point2D p)
	throws NotPossibleException {
		List<Circle2D> l = new ArrayList<Circle2D> ();

		try {
			Point2D center = c.getCenter();
			
			// A p on the circle would give a zero radius. A p at the centre would make the line
			// through p and the centre impossible.
			if (c.belongs(p) || p.equals(center)) {
				// On annule la création du cercle
				throw new NotPossibleException();
			}
		
			StraightLine2D s = StraightLine2DMaker.makeStraightLine(p, center);
	    
			// Calcul de la relation
			List<Point2D> l2 = s.intersection (c, true);
	    
			// A line through the centre always crosses the full circle twice, so any other count
			// is treated as unreachable.
			if (l2.size() != 2) {
				throw new RuntimeException ("Must never happens");
			} else {
				// Premier point
				Point2D point = l2.get(0);
				// Each crossing point gives a circle centred at p that passes through it. For
				// example, a unit circle at (0,0) with p at (3,0) gives crossings (1,0) and
				// (-1,0), so the radii are 2 and 4.
				if (c.belongs(point))  {
					// Calcul du rayon
					double ray = point.distance(p);
					l.add(new Circle2D(p, ray));
				}
				// Second point
				point = l2.get(1);
				if (c.belongs(point))  {
					// Calcul du rayon
					double ray = point.distance(p);
					l.add(new Circle2D(p, ray));
				}
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens");
		}
		
		// Si l est vide, on annule la cration du cercle
		if (l.size() == 0) {
			throw new NotPossibleException ();
		} else {
			return l;
		}
    }
	
	/**
	 * create a ciercle which have is center belong an half straight line and is tangent to one point
	 * @param d half straight line on which belong the cenetre of the circle
	 * @param p the tangent point of the circle
	 * @return a new circle
	 * @throws NotPossibleException if the point P belong the half straight line
	 */
	public static Circle2D makeCircleOneTangent (HalfStraightLine2D d, Point2D p)
	throws NotPossibleException {
		Circle2D c = null;
		
		// The perpendicular from p meets the line carrying d at the foot of p. The radius is the
		// distance from p to that foot.
		if (!d.belongs(p)) {
			// Création de la perpendiculaire
			StraightLine2D dtmp = StraightLine2DMaker.makeOrthogonalStraightLine(p, d);
	    
			// Calcul de la relation
			List<Point2D> l = d.intersection (dtmp, true);
	    
			if (l.size() == 1) {
				Point2D point = l.get(0);
				// When the foot is not on the half line, c stays null and NotPossibleException
				// follows at 199. For example, with d starting at (0,0) towards +x, p (2,3) gives
				// a radius of 3, but p (-2,3) gives no circle.
				if (d.belongs(point))  {
					// Calcul du rayon
					double ray = point.distance(p);
					c = new Circle2D(p, ray);
				}
			}
		} else {
			throw new NotPossibleException ();
		}
	
		if (c == null) {
			throw new NotPossibleException();
		} else {
			return c;
		}
	}
	
	/**
	 * create a ciercle which have is center belong a segment and is tangent to one point
	 * @param d segement on which belong the cenetre of the circle
	 * @param p the tangent point of the circle
	 * @return a new circle
	 * @throws NotPossibleException if the point P belong to the segment
	 */
	public static Circle2D makeCircleOneTangent (Segment2D d, Point2D p)
	throws NotPossibleException {
		Circle2D c = null;
		
		if (!d.belongs(p)) {
			// Création de la perpendiculaire
			StraightLine2D dtmp = StraightLine2DMaker.makeOrthogonalStraightLine(p, d);
		    
			// Calcul de la relation
			List<Point2D> l = d.intersection (dtmp, true);
		    
			if (l.size() == 1) {
				Point2D point = l.get(0);
				// When the foot of the perpendicular lies outside the segment, c stays null and
				// NotPossibleException follows.
				if (d.belongs(point))  {
					// Calcul du rayon
					double ray = point.distance(p);
					c = new Circle2D(p, ray);
				}
			}
		} else {
			throw new NotPossibleException ();
		}
		
		if (c == null) {
			throw new NotPossibleException();
		} else {
			return c;
		}
	}
	
	/**
	 * create a circle which have is center belong a line and are tangent to one point
	 * @param d straight line on which belong the cenetre of the circle
	 * @param p the tangent point of the circle
	 * @return a new circle
	 * @throws NotPossibleException if the point P belong to the straight line
	 */
	public static Circle2D makeCircleOneTangent (StraightLine2D d, Point2D p)
	throws NotPossibleException {
		Circle2D c = null;
		
		if (!d.belongs(p)) {
			// Création de la perpendiculaire
			StraightLine2D dtmp = StraightLine2DMaker.makeOrthogonalStraightLine(p, d);
		    
			// Calcul de la relation
			List<Point2D> l = d.intersection (dtmp, true);
		    
			// A full line and its perpendicular always meet exactly once, so any other count is
			// treated as unreachable.
			if (l.size() == 1) {
				Point2D point = l.get(0);
				// Calcul du rayon
				double ray = point.distance(p);
				c = new Circle2D(p, ray);
			} else {
				throw new RuntimeException ("Must never happens");
			}
		} else {
			throw new NotPossibleException ();
		}

		return c;
	}
	
	/**
	 * create a circle which pass by three points
	 * @param p1 first point
	 * @param p2 second point
	 * @param p3 third point
	 * @return a new circle
	 * @throws NotPossibleException if p1, p2, p3 or p1, p2 and p3 are aligned
	 */
	public static Circle2D makeCircleThreePoints (Point2D p1, Point2D p2, Point2D p3) 
	throws NotPossibleException {
		try {
			// Médiatrices				
			StraightLine2D med1 = StraightLine2DMaker.makeMediatorStraightLine(p1, p2);
			StraightLine2D med2 = StraightLine2DMaker.makeMediatorStraightLine(p2, p3);

			// Création du centre 
			List<Point2D> l = med1.intersection (med2, false);
			// Aligned points give parallel bisectors with no single intersection, which is
			// reported as NotPossibleException.
			if (l.size() == 1) {
				Point2D c = l.get(0);
				// Calcul du rayon
				double ray = c.distance(p1);
				// Construction;
				return new Circle2D (c, ray);
			} else {
				throw new NotPossibleException ();
			}
		} catch (NullVector2DException e) {
			// A bisector that cannot be built, as happens with two equal points, is also reported
			// as NotPossibleException.
			throw new NotPossibleException ();
		}
	}
	
	/**
	 * create a circle with is center belong two line, the radius of he circle is given
	 * @param s1 first line
	 * @param s2 second line
	 * @param ray radius of the circle
	 * @return the list of circles tangent to s1 and s2
	 * @throws NotPossibleException if no circle can be created
	 */
	public static List<Circle2D> makeCircleTwoTangent(IsLine s1, IsLine s2, double ray)
	throws NotPossibleException {
		List<Circle2D> l = new ArrayList<Circle2D> ();

		// A zero or negative radius builds nothing and ends in NotPossibleException.
		if (Double.compare(ray, 0d) > 0) {
			// Liste 1
			List<IsCurve> l1 = s1.makeParallel(ray);
			
			// Liste 2
			List<IsCurve> l2 = s2.makeParallel(ray);
	    
			// Each parallel list is read at indexes 0 and 1 only. That gives at most four
			// pairings, each adding every intersection point as a centre.
			if (l1.size() > 0 && l2.size() > 0) {
				makeCircle(l1.get(0), l2.get(0), l, ray);
			}
			if (l1.size() > 0 && l2.size() > 1) {
				makeCircle (l1.get(0), l2.get(1), l, ray);
			}
			if (l1.size() > 1 && l2.size() > 0) {
				makeCircle (l1.get(1), l2.get(0), l, ray);
			}
			if (l1.size() > 1 && l2.size() > 1) {
				makeCircle (l1.get(1) , l2.get(1), l, ray);
			}
		}

		// Si l est vide, on annule la cration du cercle
		if (l.size() == 0) {
			throw new NotPossibleException ();
		} else {
			return l;
		}
	}

	/** 
	 * create some circle from the intersections between two curve
	 * @param c1 first line
	 * @param c2 second line
	 * @param l list to fill
	 * @param ray the new radius
	 * @throws NotPossibleException
	 */
	private static void makeCircle (IsCurve c1, IsCurve c2, List<Circle2D> l, double ray) 
	throws NotPossibleException {
		makeCircle (c1.intersection (c2, true), l, ray);	
	}
	
	/**
	 * Methode pour la création des cercles.
	 * <br>A partir d'une liste de points, elle créer la liste des cercles de radius donnée
	 * 
	 * @param list_point Liste de points
	 * @param l Liste de cercles
	 * @param ray Rayon des cercles à créer
	 * @throws NotPossibleException levé si on détecte une erreur de création
	 */
	private static void makeCircle (List<Point2D> list_point, List<Circle2D> l, double ray) 
	throws NotPossibleException {
		for (Point2D p : list_point) {
			// Every point becomes the centre of a circle with the same radius. Duplicate points
			// give duplicate circles.
			l.add(new Circle2D(p, ray));
		}		
	}
}
