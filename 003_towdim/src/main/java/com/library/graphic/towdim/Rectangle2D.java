/*
 * Models an axis-aligned rectangle by two corners, with y growing upward: p1 is the top-left
 * (least x, greatest y) and p2 the bottom-right. Most tests build the corners p1, top-right, p2,
 * bottom-left on the fly. Boundary membership, distance and intersection are then done with
 * Segment2D edges, and edge intersections are merged without duplicates. inside rounds to
 * hundredths while outside compares exactly. isDraw combines corner containment in both directions
 * with a cross-shaped overlap check.
 */
package com.library.graphic.towdim;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsLine;
import com.library.graphic.towdim.familly.IsPolygon;
import com.library.graphic.towdim.resolve.Resolution;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Rectangle2D extends IsPolygon implements Cloneable, Serializable {

	private static final long serialVersionUID = -5159415339130922591L;
	public Point2D p1 = null;
	public Point2D p2 = null;

	/**
	 * y is the top edge and h is measured downward, so (0,10,4,3) gives corners (0,10) and (4,7).
	 */
	public Rectangle2D(double x, double y, double w, double h) throws NullRectangle2DException {
		p1 = new Point2D(x, y);
		p2 = new Point2D(x + w, y - h);
		if (p1 == null || p2 == null || p1.equals(p2) == true) {
			throw new NullRectangle2DException();
		}
	}

	public Rectangle2D(Point2D p1, Point2D p2, boolean b) throws NullRectangle2DException {
		if (p1 == null || p2 == null || p1.equals(p2) == true) {
			throw new NullRectangle2DException();
		}
		// With b true the corners are reordered into top-left and bottom-right. With false the
		// caller must already pass them in that order.
		if (b == true) {
			calculatePoints(p1, p2);
		}
		else {
			this.p1 = p1;
			this.p2 = p2;
		}
		setClipping(this);
	}

	public Rectangle2D addBorder(double x) throws NullRectangle2DException {
		try {
			// Grows every side by x, or shrinks for negative x: (0,10)-(10,0) with x 1 becomes
			// (-1,11)-(11,-1).
			Point2D p1 = new Point2D(this.p1.abscisse - x, this.p1.ordonnee + x);
			Point2D p2 = new Point2D(this.p2.abscisse + x, this.p2.ordonnee - x);
			return new Rectangle2D(p1, p2, false);
		} catch (NullRectangle2DException e1) {
			throw new NullRectangle2DException(e1);
		}
	}

	@Override
	public boolean belongs(Point2D p) {
		// A point belongs only if it lies on one of the four edges, so interior points do not
		// belong.
		Point2D p1 = this.p1;
		Point2D p2 = new Point2D(this.p2.abscisse, this.p1.ordonnee);
		Point2D p3 = this.p2;
		Point2D p4 = new Point2D(this.p1.abscisse, this.p2.ordonnee);
		try {
			Segment2D s1 = new Segment2D(p1, p2);
			Segment2D s2 = new Segment2D(p2, p3);
			Segment2D s3 = new Segment2D(p3, p4);
			Segment2D s4 = new Segment2D(p4, p1);
			boolean b1 = s1.belongs(p);
			boolean b2 = s2.belongs(p);
			boolean b3 = s3.belongs(p);
			boolean b4 = s4.belongs(p);
			return b1 || b2 || b3 || b4;
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public Object clone() {
		try {
			Point2D p3 = (Point2D) p1.clone();
			Point2D p4 = (Point2D) p2.clone();
			return new Rectangle2D(p3, p4, false);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public double distance(Point2D p) {
		// Takes the least of the four edge distances, so an interior point reports its distance to
		// the nearest edge, not zero.
		double d = 0.0;
		Point2D p1 = this.p1;
		Point2D p2 = new Point2D(this.p2.abscisse, this.p1.ordonnee);
		Point2D p3 = this.p2;
		Point2D p4 = new Point2D(this.p1.abscisse, this.p2.ordonnee);
		try {
			Segment2D s1 = new Segment2D(p1, p2);
			Segment2D s2 = new Segment2D(p2, p3);
			Segment2D s3 = new Segment2D(p3, p4);
			Segment2D s4 = new Segment2D(p4, p1);
			double a1 = p.distance(s1);
			double a2 = p.distance(s2);
			double a3 = p.distance(s3);
			double a4 = p.distance(s4);
			a1 = a1 < a2 ? a1 : a2;
			a3 = a3 < a4 ? a3 : a4;
			d = a1 < a3 ? a1 : a3;
			return d;
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public boolean equals(Object o) {
		boolean b = true;
		if (this != o) {
			if (o instanceof Rectangle2D) {
				Rectangle2D r = (Rectangle2D) o;
				b = p1.equals(r.p1);
				if (b == true) {
					b = false;
					b = p2.equals(r.p2);
				}
			}
			else {
				b = false;
			}
		}
		return b;
	}

	public double getHeight() {
		return p1.ordonnee - p2.ordonnee;
	}

	@Override
	public double getSurface() {
		return getWidth() * getHeight();
	}

	public Rectangle2D getUnion(Rectangle2D r2) {
		// Takes the least left, greatest top, greatest right and least bottom: (0,5)-(2,0) and
		// (1,8)-(4,3) give (0,8)-(4,0).
		double x = p1.abscisse < r2.p1.abscisse ? p1.abscisse : r2.p1.abscisse;
		double y = p1.ordonnee > r2.p1.ordonnee ? p1.ordonnee : r2.p1.ordonnee;
		double x2 = p2.abscisse > r2.p2.abscisse ? p2.abscisse : r2.p2.abscisse;
		double y2 = p2.ordonnee < r2.p2.ordonnee ? p2.ordonnee : r2.p2.ordonnee;
		try {
			Point2D p3 = new Point2D(x, y);
			Point2D p4 = new Point2D(x2, y2);
			return new Rectangle2D(p3, p4, false);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	public double getWidth() {
		return p2.abscisse - p1.abscisse;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public Rectangle2D homothety(Point2D centre, double hx) {
		Point2D p3 = p1.homothety(centre, hx, hx);
		Point2D p4 = p2.homothety(centre, hx, hx);
		try {
			// Reordering matters because a negative ratio swaps the corners: (0,10)-(10,0) with
			// ratio -1 about the origin becomes (-10,0)-(0,-10). A zero ratio collapses both
			// corners onto centre, so the constructor throws and this surfaces as a
			// RuntimeException.
			return new Rectangle2D(p3, p4, true);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public boolean inside(Point2D p) {
		double x = p.abscisse;
		double y = p.ordonnee;
		double x1 = p1.abscisse;
		double y1 = p1.ordonnee;
		double x2 = p2.abscisse;
		double y2 = p2.ordonnee;

		// All values are rounded to hundredths before the inclusive comparison, so x 10.004 counts
		// as inside a right edge at 10.
		x = Math.floor(x * 100.0 + 0.5) / 100.0;
		x1 = Math.floor(x1 * 100.0 + 0.5) / 100.0;
		x2 = Math.floor(x2 * 100.0 + 0.5) / 100.0;
		y = Math.floor(y * 100.0 + 0.5) / 100.0;
		y1 = Math.floor(y1 * 100.0 + 0.5) / 100.0;
		y2 = Math.floor(y2 * 100.0 + 0.5) / 100.0;

		return x >= x1 && x <= x2 && y <= y1 && y >= y2;
	}

	public boolean inside(Rectangle2D r) {
		// Both corners inside suffice because both rectangles are axis-aligned.
		return inside(r.p1) && inside(r.p2);
	}

	@Override
	public List<Point2D> intersection(ArcCircle2D arc, boolean close) {
		return arc.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(ArcEllipse2D arc, boolean close) {
		return arc.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(Circle2D circle, boolean close) {
		// The circle, ellipse, ray, rectangle, segment and line overloads each pass their shape to
		// inter as an IsLine, which intersects it edge by edge.
		return inter(circle, close);
	}

	@Override
	public List<Point2D> intersection(Ellipse2D ellipse, boolean close) {
		return inter(ellipse, close);
	}

	@Override
	public List<Point2D> intersection(EllipseCurveParallel ellipsep, boolean close) {
		return Resolution.intersection(ellipsep, this, close);
	}

	@Override
	public List<Point2D> intersection(HalfStraightLine2D hs, boolean close) {
		return inter(hs, close);
	}

	@Override
	public List<Point2D> intersection(IsCurve curve, boolean close) {
		return curve.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(Rectangle2D r, boolean close) {
		return inter(r, close);
	}

	@Override
	public List<Point2D> intersection(Segment2D s, boolean close) {
		return inter(s, close);
	}

	@Override
	public List<Point2D> intersection(StraightLine2D s, boolean close) {
		return inter(s, close);
	}

	public boolean isDraw(Rectangle2D r) {
		if (r == null) {
			return true;
		}
		Point2D p1 = this.p1;
		Point2D p2 = new Point2D(this.p2.abscisse, this.p1.ordonnee);
		Point2D p3 = this.p2;
		Point2D p4 = new Point2D(this.p1.abscisse, this.p2.ordonnee);
		// True when any corner of this lies inside r.
		boolean b33 = r.inside(p1) || r.inside(p2) || r.inside(p3) || r.inside(p4);
		Point2D p5 = r.p1;
		Point2D p6 = r.p2;
		// reuse the local corner points to hold the other two corners of r
		Point2D p7 = p2;
		Point2D p8 = p4;
		// p2 and p4 were created locally, so overwriting them leaves this rectangle's fields
		// intact, and b33 was computed before the change.
		p7.abscisse = p6.abscisse;
		p7.ordonnee = p5.ordonnee;
		p8.abscisse = p5.abscisse;
		p8.ordonnee = p6.ordonnee;
		boolean b55 = b33 || inside(p5) || inside(p7) || inside(p6) || inside(p8);
		// Corner tests miss a cross-shaped overlap in which neither rectangle holds a corner of
		// the other, so particularCases is checked as well.
		return b55 || particularCases(r);
	}

	@Override
	public boolean outside(Point2D p) {
		// Compares exactly with <= and >=, so a point on an edge is outside here yet inside by
		// inside.
		boolean b1 = Double.compare(p.abscisse, p1.abscisse) <= 0;
		boolean b2 = Double.compare(p.abscisse, p2.abscisse) >= 0;
		boolean b3 = Double.compare(p.ordonnee, p1.ordonnee) >= 0;
		boolean b4 = Double.compare(p.ordonnee, p2.ordonnee) <= 0;
		return b1 || b2 || b3 || b4;
	}

	@Override
	public Rectangle2D translation(Vector2D v) {
		Point2D p3 = p1.translation(v);
		Point2D p4 = p2.translation(v);
		try {
			return new Rectangle2D(p3, p4, false);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	private List<Point2D> addNewObject(List<Point2D> l, List<Point2D> l2) {
		// Adds each point of l2 not already in l, using Point2D's tolerant equals, and returns l
		// itself after changing it.
		List<Point2D> result = l;
		for (Point2D p : l2) {
			if (result.contains(p) == false) {
				result.add(p);
			}
		}
		return result;
	}

	private void calculatePoints(Point2D p1, Point2D p2) {
		double abscisse1 = p1.abscisse;
		double abscisse2 = p2.abscisse;
		double ordonnee1 = p1.ordonnee;
		double ordonnee2 = p2.ordonnee;

		// Least x with greatest y forms the top-left, greatest x with least y the bottom-right, so
		// (4,6) and (0,1) give (0,6) and (4,1).
		double abscisse3 = abscisse1 < abscisse2 ? abscisse1 : abscisse2;
		double ordonnee3 = ordonnee1 > ordonnee2 ? ordonnee1 : ordonnee2;
		double abscisse4 = abscisse2 > abscisse1 ? abscisse2 : abscisse1;
		double ordonnee4 = ordonnee2 < ordonnee1 ? ordonnee2 : ordonnee1;

		this.p1 = new Point2D(abscisse3, ordonnee3);
		this.p2 = new Point2D(abscisse4, ordonnee4);
	}

	private List<Point2D> inter(IsLine line, boolean close) {
		List<Point2D> result = new ArrayList<Point2D>();
		Point2D p1 = this.p1;
		Point2D p2 = new Point2D(this.p2.abscisse, this.p1.ordonnee);
		Point2D p3 = this.p2;
		Point2D p4 = new Point2D(this.p1.abscisse, this.p2.ordonnee);
		try {
			// An edge whose ends coincide, as in a rectangle thinner than 0.0001, is skipped.
			// Merging through addNewObject keeps a hit on a shared corner only once.
			if (p1.equals(p2) == false) {
				Segment2D s1 = new Segment2D(p1, p2);
				result = addNewObject(result, s1.intersection(line, close));
			}
			if (p2.equals(p3) == false) {
				Segment2D s2 = new Segment2D(p2, p3);
				result = addNewObject(result, s2.intersection(line, close));
			}
			if (p3.equals(p4) == false) {
				Segment2D s3 = new Segment2D(p3, p4);
				result = addNewObject(result, s3.intersection(line, close));
			}
			if (p4.equals(p1) == false) {
				Segment2D s4 = new Segment2D(p4, p1);
				result = addNewObject(result, s4.intersection(line, close));
			}
			return result;
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	private boolean particularCase(Rectangle2D r) {
		boolean b = false;
		// Detects r crossing this as a band: r's top is above this top, its left and right lie
		// inside this, and its bottom is below this top.
		boolean b1 = r.p1.ordonnee > p1.ordonnee;
		boolean b2 = r.p1.abscisse > p1.abscisse;
		boolean b3 = r.p2.ordonnee < p1.ordonnee;
		boolean b4 = r.p2.abscisse < p2.abscisse;
		b = b1 && b2 && b3 && b4;
		return b;
	}

	private boolean particularCases(Rectangle2D r) {
		boolean result = false;
		boolean b1 = particularCase(r);
		if (b1 == true) {
			result = true;
		}
		else {
			// Swapping the roles covers the case where this is the band crossing r.
			boolean b2 = r.particularCase(this);
			if (b2 == true) {
				result = true;
			}
		}
		return result;
	}


}
