package com.library.graphic.towdim.makers;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.familly.IsLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for the maker of Point2D
 */
public class Point2DMaker {
	/**
	 * method for making intersection between two IsLines
	 * The method is in fact call in the method "intersection" with param elt = true
	 * @param f an IsLine
	 * @param o another IsLine
	 * @return a list of Point2D
	 */
	public static List<Point2D> makeIntersection (IsLine f, IsLine o) 
	{
		// The second argument of intersection is always true here.
		return f.intersection (o, true);
	}
	
	/**
	 * Create a list of Point2D from a first point, a last point and a number of points to create
	 * @param p1 first point
	 * @param p2 end point
	 * @param num number of points to create
	 * @return a list of the num-1 points regularly separated between p1 and p2 (p1 and p2 excluded)
	 */
	public static List<Point2D> makeListPoints (Point2D p1, Point2D p2, int num) {
		// Liste renvoyée
		List<Point2D> list_point = new ArrayList<Point2D>();

		// Incrément constant en abscisse et en ordonnée
		double x_inc = (p2.abscisse - p1.abscisse) / num;
		// The step splits p1 to p2 into num equal parts, and the loop keeps the num-1 inner
		// points. For example, (0,0) to (4,8) with num=4 steps by (1,2) and gives (1,2), (2,4) and
		// (3,6). A num of 0 or 1 gives an empty list.
		double y_inc = (p2.ordonnee - p1.ordonnee) / num;

		// Construction des points intermédiaires
		for (int i = 1 ; i < num ; i++) {
			// Création du point
			double x = p1.abscisse + (i * x_inc);
			double y = p1.ordonnee + (i * y_inc);
			
			list_point.add(new Point2D(x, y));
		}

		return list_point;
	}	

	/**
	 * make the point center of two point
	 * @param p1 a point
	 * @param p2 other point
	 * @return the new point which is the centre of p1 and p2
	 */
	public static Point2D makeMiddlePoint (Point2D p1, Point2D p2) {
		// Calcul des valeurs de X et Y pour le point central
		double x = (p1.abscisse+p2.abscisse)/2d;
		double y = (p1.ordonnee+p2.ordonnee)/2d;
		return new Point2D(x, y);	
	}
	
	/**
	 * make a point from the factory of somme point
	 * @param point the factory
	 * @param angle the angle of the sight
	 * @param dist the distance for made the point
	 * @return a new pint which is on the sight and which distence to $point is $dist
	 */
	public static Point2D makeSimplePoint (Point2D point, double angle, double dist) {
		// Construction d'un vecteur à partir de lengle
		Vector2D v = Vector2DMaker.makeVectorWithAngle (angle);
			
		// Calcul du X et du Y
		double x = point.abscisse+(v.abscisse*dist);
		// The point is offset from point along the angle's vector, scaled by dist.
		double y = point.ordonnee+(v.ordonnee*dist);
	
		// Construction du point
		return new Point2D(x, y);
	}
	
	/**
	 * make the point middle of s, the attribut of Segment2D
	 * @param s a segment
	 * @return the point middle of s
	 */
	static Point2D makeMiddlePoint(Segment2D s) {
		// Les extrémités
		Point2D p1 = s.getFirstPoint();
		// This applies the same midpoint formula as makeMiddlePoint(Point2D, Point2D) to the
		// segment's two ends.
		Point2D p2 = s.getSecondPoint();
		
		// Calcul des valeurs de X et Y pour le point central
		double ax = (p1.abscisse+p2.abscisse)/2d;
		double ay = (p1.ordonnee+p2.ordonnee)/2d;
		return new Point2D(ax, ay);
	}
}
