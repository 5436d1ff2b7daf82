package com.library.graphic.towdim.makers;

import com.library.graphic.towdim.ArcCircle2D;
import com.library.graphic.towdim.Circle2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for the maker of Segment2D
 */
public class Segment2DMaker {
	/**
	 * make a cross of two segment
	 * @param ptmp factory of the cross
	 * @param length length (in abscisse) of the cross
	 * @param height height (in ordonnee) of the cross
	 * @return a list of two segments, or an empty list if length or height is zero
	 */
	public static List<Segment2D> makeCrossSegment (Point2D ptmp, double length, double height) {		
	
		List<Segment2D> l = new ArrayList<Segment2D> ();
		try {
			// Both sizes must be nonzero, otherwise the list stays empty. Negative sizes only swap
			// the ends of each arm.
			if (Double.compare(length, 0d) != 0 && Double.compare(height, 0d) != 0) {
				// Segment en X
				Vector2D arm = new Vector2D (-length/2d, 0d);
				Vector2D arp = new Vector2D (length/2d, 0d);
				Point2D pm = ptmp.translation(arm);
				Point2D pp = ptmp.translation(arp);
				l.add(new Segment2D(pm, pp));
			
				// Segment en Y
				Vector2D add = new Vector2D (0d, -height/2d);
				Vector2D adp = new Vector2D (0d, height/2d);
				Point2D pym = ptmp.translation(add);
				Point2D pyp = ptmp.translation(adp);
				l.add(new Segment2D(pym, pyp));
			}
		} catch (NullVector2DException e) {
			// Treated as unreachable given the nonzero guard, and rethrown unchecked with its
			// cause.
			throw new RuntimeException ("Must never happens", e);
		}
		return l;
	}
	
	/**
	 * make a segment from two point
	 * @param p1 first point
	 * @param p2 second point
	 * @return the new segment
	 * @throws NullVector2DException if p1 and p2 reprensent the same point
	 */
	public static Segment2D makeSimpleSegment (Point2D p1, Point2D p2) 
	throws NullVector2DException {
		return new Segment2D(p1, p2);
	}
	
	/**
	 * make the segments which are tangent to two circles
	 * @param a1 the first circle
	 * @param a2 the second circle
	 * @return a list of segment
	 * @throws NotPossibleException if there is no segment
	 */
	public static List<Segment2D> makeTangentTwoCircleSegment (ArcCircle2D a1, ArcCircle2D a2) 
	throws NotPossibleException {				
		List<Segment2D> l = new ArrayList<Segment2D> ();
		try {
			// Liste des droites tangentes
			List<StraightLine2D> l_f = StraightLine2DMaker.makeTangentTwoCircleStraightLine(a1, a2);
			for (StraightLine2D f : l_f) {
				// Only the first point where each tangent line meets each arc is used as a segment
				// end.
				List<Point2D> l_p = f.intersection(a1, false);
				List<Point2D> l_p2 = f.intersection(a2, false);
			
				Point2D p1 = l_p.get(0);
				Point2D p2 = l_p2.get(0);
				// Si ce n'est pas le même point
				if (!p1.equals(p2)) {
					l.add (new Segment2D(p1, p2));
				}
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException ("Must never happens", e);
		}
		
		// An empty list is returned when there are no tangent lines. Only the calls inside the try
		// can raise NotPossibleException.
		return l;
	}

	/**
	 * make the segments which are tangent to a circle and to an arc circle
	 * @param c the circle
	 * @param a the arc circle
	 * @return a list of segment
	 * @throws NotPossibleException if there is no segment
	 */
	public static List<Segment2D> makeTangentTwoCircleSegment (Circle2D c, ArcCircle2D a) 
	throws NotPossibleException {		
		List<Segment2D> l = new ArrayList<Segment2D> ();
		try {
			// Liste des droites tangentes
			List<StraightLine2D> l_f = StraightLine2DMaker.makeTangentTwoCircleStraightLine(c, a);
			for (StraightLine2D f : l_f) {
				List<Point2D> l_p = f.intersection(c, false);
				List<Point2D> l_p2 = f.intersection(a, false);
			
				Point2D p1 = l_p.get(0);
				Point2D p2 = l_p2.get(0);
				// Si ce n'est pas le même point
				if (!p1.equals(p2)) {
					l.add (new Segment2D(p1, p2));
				}
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException ("Must never happens", e);
		}
		
		return l;
	}
	
	/**
	 * make the segments which are tangent to two circles
	 * @param c1 first circle
	 * @param c2 second circle
	 * @return a list of segments
	 * @throws NotPossibleException if there is no segment
	 */
	public static List<Segment2D> makeTangentTwoCircleSegment (Circle2D c1, Circle2D c2) 
	throws NotPossibleException {	
		List<Segment2D> l = new ArrayList<Segment2D> ();
		try {
			// Liste des droites tangentes
			List<StraightLine2D> l_f = StraightLine2DMaker.makeTangentTwoCircleStraightLine(c1, c2);
			for (StraightLine2D f : l_f) {
				List<Point2D> l_p = f.intersection(c1, false);
				List<Point2D> l_p2 = f.intersection(c2, false);
			
				Point2D p1 = l_p.get(0);
				Point2D p2 = l_p2.get(0);
				
				// Si ce n'est pas le même point
				if (!p1.equals(p2)) {
					l.add (new Segment2D(p1, p2));
				}
			}
		} catch (NullVector2DException e) {
			throw new RuntimeException ("Must never happens", e);
		}
		
		return l;
	}
}
