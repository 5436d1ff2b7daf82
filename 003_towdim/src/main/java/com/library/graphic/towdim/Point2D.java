/*
 * Represents a point with public coordinates that is compared with tolerance. equals treats points
 * closer than 0.0001 as the same, and compareTo orders by abscissa rounded to hundredths, then by
 * ordinate. The protected distance overloads drop a perpendicular onto a line-like shape and
 * measure to its foot, and shapes such as a ray reach them by calling back with themselves.
 */
package com.library.graphic.towdim;

import com.library.graphic.towdim.familly.IsGraphicElement2D;
import com.library.graphic.towdim.makers.StraightLine2DMaker;

import java.io.Serializable;
import java.util.List;

public class Point2D extends IsGraphicElement2D implements Cloneable, Comparable<Point2D>, Serializable {


	private static final long serialVersionUID = 1970496668640612224L;
	public double abscisse = 0.0;
	public double ordonnee = 0.0;
	/**
	 * Transient, so it is not serialized, and a deserialized point reads 0.
	 */
	private transient int index = 0;

	public Point2D(double abscisse, double ordonnee) {
		this.abscisse = abscisse;
		// The test is also true for 0.0, which is harmless, and it turns -0.0 into 0.0 so zero
		// signs never differ.
		if (abscisse == -0.0) {
			this.abscisse = 0.0;
		}
		this.ordonnee = ordonnee;
		if (ordonnee == -0.0) {
			this.ordonnee = 0.0;
		}
	}

	@Override
	public Object clone() {
		return new Point2D(abscisse, ordonnee);
	}

	@Override
	public int compareTo(Point2D p) {
		int result = 0;
		// The abscissa gap is rounded to hundredths. 1.004 against 1.0 rounds to 0 and falls
		// through to the ordinates, while 1.006 rounds to 0.01 and orders by the exact abscissas.
		double a = (abscisse - p.abscisse) * 100.0;

		a = Math.floor(a + 0.5);
		a = a / 100.0;
		if (Double.compare(a, 0.0) != 0) {
			result = Double.compare(abscisse, p.abscisse);
		}
		else {
			result = Double.compare(ordonnee, p.ordonnee);
		}
		return result;
	}

	public double distance(IsGraphicElement2D p) {
		return p.distance(this);
	}

	@Override
	public double distance(Point2D p) {
		double xdiff = p.abscisse - abscisse;
		double ydiff = p.ordonnee - ordonnee;
		double result = xdiff * xdiff + ydiff * ydiff;
		return Math.sqrt(result);
	}

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (this != o) {
			result = false;
			if (o instanceof Point2D) {
				Point2D p = (Point2D) o;
				double xdiff = abscisse - p.abscisse;
				double ydiff = ordonnee - p.ordonnee;
				double a = xdiff * xdiff + ydiff * ydiff;
				a = Math.sqrt(a);
				// NaN coordinates make the distance NaN, so such a point equals only itself by
				// reference.
				result = Double.isNaN(a) == false && Double.compare(a, 0.0001) < 0;
			}
		}
		return result;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public int hashCode() {
		double a = abscisse + ordonnee;
		// Truncates x+y toward zero, so (1.7, 0.6) hashes to 2.
		return (int) a;
	}

	public Point2D homothety(Point2D centre, double hx, double hy) {
		// Each axis scales by its own factor about centre: point (3,2), centre (1,1), hx 2 and hy
		// 3 give (5,4).
		double x1 = (abscisse - centre.abscisse);
		double y1 = (ordonnee - centre.ordonnee);
		double x2 = (centre.abscisse + x1 * hx);
		double y2 = (centre.ordonnee + y1 * hy);
		return new Point2D(x2, y2);
	}

	@Override
	public Point2D rotate(Point2D centre, double radian) {
		// Shifts to centre as origin, applies the rotation (counterclockwise for positive radian
		// with y up), then shifts back. The locals shadow the fields.
		Point2D p2 = new Point2D(abscisse - centre.abscisse, ordonnee - centre.ordonnee);
		double abscisse = Math.cos(radian) * p2.abscisse - Math.sin(radian) * p2.ordonnee;
		double ordonnee = Math.sin(radian) * p2.abscisse + Math.cos(radian) * p2.ordonnee;
		abscisse = abscisse + centre.abscisse;
		ordonnee = ordonnee + centre.ordonnee;
		return new Point2D(abscisse, ordonnee);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public Point2D symetry(StraightLine2D s) {
		return s.symetry(this);
	}

	@Override
	public Point2D translation(Vector2D v) {
		return new Point2D(abscisse + v.abscisse, ordonnee + v.ordonnee);
	}

	protected double distance(HalfStraightLine2D hs) {
		StraightLine2D hs2 = StraightLine2DMaker.makeOrthogonalStraightLine(this, hs);
		List<Point2D> l = hs.intersection(hs2, false);
		double d = 0.0;
		// If the perpendicular's foot lies on the ray it is the nearest point. Otherwise the start
		// point is nearest.
		if (l.size() == 1) {
			d = distance(l.get(0));
		}
		else {
			d = distance(hs.getPoint());
		}
		return d;
	}

	protected double distance(Segment2D s) {
		StraightLine2D s2 = StraightLine2DMaker.makeOrthogonalStraightLine(this, s);
		List<Point2D> l = s.intersection(s2, false);
		double d = 0.0;
		if (l.size() == 1) {
			d = distance(l.get(0));
		}
		else {
			double d1 = distance(s.getFirstPoint());
			double d2 = distance(s.getSecondPoint());
			d = Math.min(d1, d2);
		}
		return d;
	}

	protected double distance(StraightLine2D s) {
		StraightLine2D s2 = StraightLine2DMaker.makeOrthogonalStraightLine(this, s);
		List<Point2D> l = s.intersection(s2, false);
		if (l.size() != 1) {
			throw new RuntimeException("Must never happens");
		}
		return distance(l.get(0));
	}

}
