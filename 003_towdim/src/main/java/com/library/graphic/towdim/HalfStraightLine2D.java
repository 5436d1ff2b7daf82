/*
 * Models a ray: points reached from start point p by moving along the direction of director v.
 * Membership, equality and the ray-ray and ray-line intersections all reduce to direction tests on
 * v. Intersections with other shapes are handed to the other shape's own method. Transformations
 * build a new ray from a transformed start point and director. save writes the start point as an
 * index into a shared point list, which addPoints helps fill.
 */
package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsLine;
import com.library.graphic.towdim.interfaces.IsStraight;
import com.library.graphic.towdim.makers.Vector2DMaker;
import com.library.graphic.towdim.resolve.Resolution;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HalfStraightLine2D extends IsLine implements IsStraight {

	private static final long serialVersionUID = -2599768876384036732L;
	private Vector2D v = null;
	private Point2D p = null;

	public HalfStraightLine2D(Point2D p, Vector2D v) {
		this.p = p;
		this.v = v;
	}

	@Override
	public void addPoints(List<Point2D> l) {
		// Containment uses Point2D.equals, so a point within 0.0001 of one already listed is not
		// added twice.
		if (l.contains(p) == false) {
			l.add(p);
		}
		return;
	}

	@Override
	public boolean belongs(Point2D point) {
		boolean b = true;
		// The start point itself belongs. Any other point belongs when the vector from p to it
		// points the same way as v, so a point behind p is rejected.
		if (point.equals(p) == false) {
			try {
				Vector2D v2 = new Vector2D(p, point);
				b = v.isTheSameDirection(v2);
			} catch (NullVector2DException e) {
				throw new RuntimeException("Must never happens", e);
			}
		}
		return b;
	}

	@Override
	public double distance(Point2D point) {
		// Since this has static type HalfStraightLine2D, the call resolves to Point2D's ray
		// overload, which measures to the perpendicular's foot or to p.
		return point.distance(this);
	}

	@Override
	public boolean equals(Object o) {
		// Rays are equal when their start points match within Point2D's tolerance and their
		// directors point the same way, whatever their lengths.
		boolean b = true;
		if (this != o) {
			if (o instanceof HalfStraightLine2D) {
				HalfStraightLine2D hs = (HalfStraightLine2D) o;
				b = p.equals(hs.p);
				if (b == true) {
					b = false;
					b = v.isTheSameDirection(hs.v);
				}
			} else {
				b = false;
			}
		}
		return b;
	}

	public double getAngle() {
		return v.getAngle();
	}

	public Vector2D getDirectorVector() {
		return v;
	}

	public Point2D getPoint() {
		return p;
	}

	@Override
	public int hashCode() {
		// Only the start point feeds the hash, so rays differing only in direction share a hash
		// code, which equals permits.
		return p.hashCode();
	}

	/**
	 * A zero ratio returns null instead of a ray. The director v is kept for a positive ratio and
	 * reversed for a negative one.
	 */
	@Override
	public HalfStraightLine2D homothety(Point2D centre, double ratio) {
		HalfStraightLine2D hs = null;
		if (Double.compare(ratio, 0.0) != 0) {
			// The same ratio scales both axes: p (1,0), centre (0,0), ratio -3 gives start point
			// (-3,0).
			Point2D p2 = p.homothety(centre, ratio, ratio);
			Vector2D v2 = v;
			if (ratio < 0.0) {
				try {
					// The vector from p+v back to p is v reversed at the same length. The director
					// is never scaled, because a ray only needs its direction.
					v2 = new Vector2D(p.translation(v), p);
				} catch (NullVector2DException e) {
					throw new RuntimeException("Must never happens", e);
				}
			}
			hs = new HalfStraightLine2D(p2, v2);
		}
		return hs;
	}

	/**
	 * Intersections with other shapes delegate to that shape's method, so each pair of types is
	 * solved in one place.
	 */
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
		return circle.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(Ellipse2D ellipse, boolean close) {
		return ellipse.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(EllipseCurveParallel ellipsep, boolean close) {
		return Resolution.intersection(ellipsep, this, close);
	}

	@Override
	public List<Point2D> intersection(HalfStraightLine2D hs, boolean close) {
		List<Point2D> l = new ArrayList<Point2D>();
		// Parallel rays yield an empty list. Otherwise the carrier lines meet once, and that point
		// is kept only if it lies on both rays. For example, rays from (0,0) along (1,0) and from
		// (5,-1) along (0,-1) have carriers meeting at (5,0), which is behind the second ray, so
		// the result is empty.
		if (isParallel(hs) == false) {
			StraightLine2D s1 = new StraightLine2D(getPoint(), getDirectorVector());
			StraightLine2D s2 = new StraightLine2D(hs.getPoint(), hs.getDirectorVector());
			l = s1.intersection(s2, close);
			if (l.size() != 1) {
				throw new RuntimeException("Must never happens");
			}
			Point2D p = l.get(0);
			boolean b1 = belongs(p);
			boolean b2 = hs.belongs(p);
			if (b1 == false || b2 == false) {
				l = new ArrayList<Point2D>();
			}
		}
		return l;
	}

	@Override
	public List<Point2D> intersection(IsCurve curve, boolean close) {
		return curve.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(Rectangle2D rectangle, boolean close) {
		return rectangle.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(Segment2D s, boolean close) {
		return s.intersection(this, close);
	}

	@Override
	public List<Point2D> intersection(StraightLine2D s, boolean close) {
		List<Point2D> l = new ArrayList<Point2D>();
		// Same scheme as the ray-ray case, with the line's side checked through its own belongs.
		if (isParallel(s) == false) {
			StraightLine2D s1 = new StraightLine2D(getPoint(), getDirectorVector());
			l = s.intersection(s1, close);
			if (l.size() != 1) {
				throw new RuntimeException("Must never happens");
			}
			Point2D p = l.get(0);
			boolean b1 = belongs(p);
			boolean b2 = s.belongs(p);
			if (b1 == false || b2 == false) {
				l = new ArrayList<Point2D>();
			}
		}
		return l;
	}

	@Override
	public boolean isParallel(HalfStraightLine2D hs) {
		return v.isParallel(hs.v);
	}

	@Override
	public boolean isParallel(Segment2D s) {
		try {
			Vector2D v1 = new Vector2D(s.getFirstPoint(), s.getSecondPoint());
			return v.isParallel(v1);
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public boolean isParallel(StraightLine2D s) {
		return v.isParallel(s.getDirectorVector());
	}

	@Override
	public List<IsCurve> makeParallel(double delta) throws NotPossibleException {
		List<IsCurve> l = new ArrayList<IsCurve>();
		try {
			// v2 is a unit vector orthogonal to v. Scaled by delta and by -delta, it places one
			// new start point on each side of p, and both rays keep v. For p (0,0), v (1,0) and
			// delta 2, the starts are (0,2) and (0,-2), in an order set by v2's sign.
			Vector2D v2 = Vector2DMaker.makeOrthogonalUnitLengthVector(v);
			Vector2D v3 = new Vector2D(v2.abscisse * delta, v2.ordonnee * delta);
			Vector2D v4 = new Vector2D(-v2.abscisse * delta, -v2.ordonnee * delta);
			Point2D p1 = p.translation(v3);
			Point2D p2 = p.translation(v4);
			HalfStraightLine2D hs1 = new HalfStraightLine2D(p1, v);
			HalfStraightLine2D hs2 = new HalfStraightLine2D(p2, v);
			l.add(hs1);
			l.add(hs2);
			return l;
		} catch (NullVector2DException e) {
			// A failure to build these vectors is reported as the checked NotPossibleException.
			throw new NotPossibleException();
		}
	}

	@Override
	public HalfStraightLine2D rotate(Point2D centre, double radian) {
		Point2D p2 = p.rotate(centre, radian);
		Vector2D v2 = v.rotate(centre, radian);
		return new HalfStraightLine2D(p2, v2);
	}

	@Override
	public Element save(Document document, List<Point2D> l) {
		Element e = document.createElement("half-straight-line");
		// The start point is stored as its index in l, found by getIndex, while the director's
		// components are written inline.
		long index = getIndex(p, l);
		e.setAttribute("point", Long.toString(index));
		e.setAttribute("vector-x", Double.toString(v.abscisse));
		e.setAttribute("vector-y", Double.toString(v.ordonnee));
		return e;
	}

	@Override
	public HalfStraightLine2D symetry(StraightLine2D s2) {
		try {
			Point2D p1 = getPoint();
			// Reflects p and the point one director step along the ray. The vector between the two
			// images becomes the new director, so it follows the orientation flip of the
			// reflection.
			Point2D p2 = p1.translation(getDirectorVector());
			Point2D p3 = p1.symetry(s2);
			Point2D p4 = p2.symetry(s2);
			Vector2D v2 = new Vector2D(p3, p4);
			return new HalfStraightLine2D(p3, v2);
		} catch (NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	@Override
	public HalfStraightLine2D translation(Vector2D v) {
		Point2D p2 = p.translation(v);
		// The parameter shadows the field, so this.v is needed to reach the director.
		Vector2D v2 = this.v.translation(v);
		return new HalfStraightLine2D(p2, v2);
	}

}
