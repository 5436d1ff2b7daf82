package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.familly.IsLine;
import com.library.graphic.towdim.list.IsExtremityLineList;
import com.library.graphic.towdim.resolve.Resolution;

import java.awt.Point;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents a sequence of line which form a closed line
 */
public class CloseLineElements2D extends IsCloseLine {

	private static final long serialVersionUID = 6648930232757924809L;

	// IsExtremityLineList
	private IsExtremityLineList<IsExtremityLine> list = new IsExtremityLineList<IsExtremityLine>();

	// variable serializes
	private double perimetre = 0.0, surface = 0.0, surfaceReal = 0.0;
	private CloseLineElements2D polygon = null, polygonReal = null;

	/**
	 * Default constructor
	 */
	public CloseLineElements2D() {

	}

	/**
	 * Constructor with the list of lines which form the closed line
	 * 
	 * @param list
	 *            list of lines which form the closed line
	 */
	public CloseLineElements2D(IsExtremityLineList<IsExtremityLine> list) {
		this.list = list;
		// The clipping is taken from the element list so the quick rejection in inside and outside
		// matches the elements.
		setClipping(this.list.getClipping());
	}

	/**
	 * add an element
	 * 
	 * @param element
	 */
	public void add(IsExtremityLine element) {
		list.addElement(element);
		setClipping(list.getClipping());
	}

	@Override
	public void addPoints(List<Point2D> points) {
		addAll(getPoints(), points);
	}

	/**
	 * Function after return true if the point is on the closed line, return
	 * false in other case
	 * 
	 * @param point
	 *            point which we check is on the closed line
	 * @return true if the point is on the closed line, return false in other
	 *         case
	 */
	@Override
	public boolean belongs(Point2D point) {
		boolean b = false;

		// we check if point belong is on one line
		Iterator<IsExtremityLine> iterator = getList().iterator();
		while (iterator.hasNext()) {
			IsLine line = iterator.next();

			if (line.belongs(point)) {
				b = true;
				break;
			}
		}

		return b;
	}

	@Override
	public double distance(Point2D point) {
		double d = 0.0;
		// A point inside the closed line, or on it, is at distance 0. Otherwise the distance is
		// measured to the nearest element.
		if (inside(point))
			d = 0.0;
		else
			d = list.distance(point);

		return d;
	}

	@Override
	public boolean equals(Object obj) {
		boolean b = false;
		if (this == obj)
			b = true;
		else if (obj instanceof CloseLineElements2D) {
			CloseLineElements2D elements = (CloseLineElements2D) obj;
			b = list.equals(elements.list);
		}
		return b;
	}

	@Override
	public Point2D getBarycentre() {
		return getPolygonReal().barycentrePolygon();
	}

	@Override
	public IsExtremityLineList<IsExtremityLine> getElementInside(
			IsExtremityLineList<? extends IsExtremityLine> list) {
		IsExtremityLineList<IsExtremityLine> l = new IsExtremityLineList<IsExtremityLine>();
		IsExtremityLineList<IsExtremityLine> lCopy = new IsExtremityLineList<IsExtremityLine>();
		// The caller's list is copied so it is not modified. This closed line's own elements are
		// removed so they are never reported as inside or outside themselves.
		lCopy.addAll(list);

		removeElement(lCopy);

		for (IsExtremityLine e : lCopy) {
			if (inside(e))
				l.add(e);
		}
		return l;
	}

	@Override
	public IsExtremityLineList<IsExtremityLine> getElementOutside(
			IsExtremityLineList<? extends IsExtremityLine> list) {
		IsExtremityLineList<IsExtremityLine> l = new IsExtremityLineList<IsExtremityLine>();
		IsExtremityLineList<IsExtremityLine> lCopy = new IsExtremityLineList<IsExtremityLine>();
		lCopy.addAll(list);

		removeElement(lCopy);

		for (IsExtremityLine e : lCopy) {
			if (outside(e))
				l.add(e);
		}
		return l;
	}

	/**
	 * Function after return the list of line which form the closed line
	 * 
	 * @return list of line which form the closed line
	 */
	public IsExtremityLineList<IsExtremityLine> getList() {
		return list;
	}

	@Override
	public double getPerimetre() {
		// Zero means not yet computed, so a closed line whose perimeter really is 0 is recomputed
		// on every call. The length comes from the real-segment polygon, not the subdivided one.
		if (Double.compare(perimetre, 0.0) == 0)
			perimetre = getPolygonReal().perimetre();
		return perimetre;
	}

	@Override
	public List<Point2D> getPoints() {
		List<Point2D> points = new ArrayList<Point2D>();

		for (IsExtremityLine l : list)
			l.addPoints(points);

		return points;
	}

	public CloseLineElements2D getPolygon(int number) {
		if (polygon == null)
			polygon = makePolygon(number);
		return polygon;
	}

	public CloseLineElements2D getPolygonReal() {
		if (polygonReal == null)
			polygonReal = makePolygonReal();
		return polygonReal;
	}

	@Override
	public double getSurface() {
		// Uses the approximated polygon with 10 sub-elements per line. getSurfaceReal uses the
		// real segments instead. Zero also marks the value as not yet computed.
		if (Double.compare(surface, 0.0) == 0)
			surface = getPolygon(10).surfacePolygon();
		return surface;
	}

	@Override
	public double getSurfaceReal() {
		if (Double.compare(surfaceReal, 0.0) == 0)
			surfaceReal = getPolygonReal().surfacePolygon();
		return surfaceReal;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public CloseLineElements2D homothety(Point2D center, double ratio) {
		// Transformations return a new instance with empty caches. This instance is left
		// unchanged.
		IsExtremityLineList<IsExtremityLine> l = list.homothety(center, ratio)
				.getIsExtremityLineList();
		return new CloseLineElements2D(l);
	}

	/**
	 * Init all variable serialize
	 */
	public void init() {
		// Resets every cached value. The getters recompute only while a value is 0.0 or null, so
		// this is needed after the element list changes through add().
		perimetre = 0.0;
		polygon = null;
		polygonReal = null;
		surface = 0.0;
		surfaceReal = 0.0;
	}

	@Override
	public boolean inside(Circle2D circle) {
		boolean b = true;

		// we check if the closed line is outside of the circle
		Iterator<IsExtremityLine> iterator = getList().iterator();
		while (iterator.hasNext()) {
			IsLine line = iterator.next();
			// Once one line fails, the rest are skipped. The result is true only when no line of
			// this closed line reaches into the circle and the circle's center lies inside,
			// meaning the circle sits within this closed line.
			if (b)
				b = circle.outside((IsExtremityLine) line);
		}

		// we check if we have the center of the circle
		boolean b2 = inside(circle.getCenter());

		b = (b && b2);
		return b;
	}

	@Override
	public boolean inside(CloseLineElements2D closeLine) {
		boolean b = true;

		// we check if all line are inside the closed line
		Iterator<IsExtremityLine> iterator = closeLine.getList().iterator();
		while (iterator.hasNext()) {
			IsLine line = iterator.next();
			if (b)
				b = inside((IsExtremityLine) line);
		}

		return b;
	}

	@Override
	public boolean inside(Ellipse2D ellipse) {
		boolean b = true;

		// we check if the closed line is outside of the ellipse
		Iterator<IsExtremityLine> iterator = getList().iterator();
		while (iterator.hasNext()) {
			IsLine line = iterator.next();
			if (b)
				b = ellipse.outside((IsExtremityLine) line);
		}

		// we check if we have the center of the ellipse
		boolean b2 = inside(ellipse.getCenter());

		b = (b && b2);
		return b;
	}

	@Override
	public boolean inside(Point2D point) {
		boolean b = false;

		// The clipping test is a cheap first rejection, and any point outside it is never inside.
		// A point on the line itself counts as inside, so the polygon test runs only for points
		// off the line.
		if (getClipping().inside(point)) {
			b = true;

			// we check if the point belongs to the close line
			if (!belongs(point))

				// we check if the point are inside the closed line
				b = getPolygon(10).insidePolygon(point);
		}

		return b;
	}

	@Override
	public boolean insideTo(IsCloseLine curve) {
		return curve.inside(this);
	}

	@Override
	public List<Point2D> intersection(ArcCircle2D arc, boolean segment) {
		return inter(arc, segment);
	}

	@Override
	public List<Point2D> intersection(ArcEllipse2D arc, boolean segment) {
		return inter(arc, segment);
	}

	@Override
	public List<Point2D> intersection(Circle2D circle, boolean segment) {
		return inter(circle, segment);
	}

	@Override
	public List<Point2D> intersection(Ellipse2D ellipse, boolean segment) {
		return inter(ellipse, segment);
	}

	@Override
	public List<Point2D> intersection(EllipseCurveParallel ellipse,
			boolean segment) {
		return Resolution.intersection(ellipse, this, segment);
	}

	@Override
	public List<Point2D> intersection(HalfStraightLine2D halfStraightLine,
			boolean segment) {
		return inter(halfStraightLine, segment);
	}

	@Override
	public List<Point2D> intersection(IsCurve curve, boolean segment) {
		return curve.intersection(this, segment);
	}

	@Override
	public List<Point2D> intersection(Rectangle2D rectangle, boolean segment) {
		return inter(rectangle, segment);
	}

	@Override
	public List<Point2D> intersection(Segment2D segment, boolean seg) {
		return inter(segment, seg);
	}

	@Override
	public List<Point2D> intersection(StraightLine2D straightLine,
			boolean segment) {
		return inter(straightLine, segment);
	}

	@Override
	public List<IsCurve> makeParallel(double d) throws NotPossibleException {
		List<IsCurve> l = new ArrayList<IsCurve>();
		for (IsExtremityLine extremity : list)
			l.addAll(extremity.makeParallel(d));

		return l;
	}

	/**
	 * function after return the list of point approximately the line
	 * 
	 * @param nombre
	 *            number of sub element that we wish for each line to form the
	 *            polygon
	 * 
	 * @return list of point approximately the line
	 */
	public List<Point2D> makePointsList(int nombre) {
		List<Point2D> l = new ArrayList<Point2D>();
		Point2D last = null;

		for (int i = 0; i < list.size(); i++) {
			IsExtremityLine l1 = list.get(i);

			boolean b2 = true;

			// b2 tells each element whether it continues from the end of the previous one. The
			// first element has no predecessor, so it is checked against the start of the second.
			// A single element keeps b2 true.
			if (list.size() > 1) {
				// if we have a line begins at the end of another line
				if (last == null)
					b2 = list.get(0).getSecondPoint()
							.equals(list.get(1).getFirstPoint());
				else
					b2 = l1.getFirstPoint().equals(last);
			}
			List<Point2D> l3 = l1.getPointList(nombre, b2);
			l.addAll(l3);

			// Each element must yield at least one point, or this index is -1.
			last = l3.get(l3.size() - 1);
		}

		return l;
	}

	/**
	 * build the polygon which form approximately the closed line
	 * 
	 * @param number
	 *            number of sub element that we wish for each line to form the
	 *            polygon
	 * 
	 * @return new polygon
	 */
	public CloseLineElements2D makePolygon(int number) {
		CloseLineElements2D result = new CloseLineElements2D();
		IsExtremityLine last = null;

		for (int i = 0; i < list.size(); i++) {
			IsExtremityLine l1 = list.get(i);

			boolean b2 = true;

			if (list.size() > 1) {
				// if we have a line begins at the end of another line
				if (last == null)
					b2 = list.get(0).getSecondPoint()
							.equals(list.get(1).getFirstPoint());
				else
					b2 = l1.getFirstPoint().equals(last.getSecondPoint());
			}
			List<Segment2D> l2 = l1.getSegmentList(number, b2);
			result.list.addAll(l2);

			// The last segment is kept so the next element's first point can be compared with its
			// end.
			last = l2.get(l2.size() - 1);
		}

		return result;
	}

	@Override
	public boolean outside(Point2D point) {
		boolean b = true;

		// This is the exact complement of inside(Point2D): points outside the clipping are
		// outside, and points on the line are not outside.
		if (getClipping().inside(point)) {
			if (!belongs(point))
				b = !getPolygon(10).insidePolygon(point);
		}

		return b;
	}

	@Override
	public CloseLineElements2D rotate(Point2D point, double angle) {
		IsExtremityLineList<IsExtremityLine> l = list.rotate(point, angle)
				.getIsExtremityLineList();
		return new CloseLineElements2D(l);
	}

	@Override
	public Element save(Document document, List<Point2D> dico) {
		Element element = document.createElement("close-line");

		// Each element is saved as one child in list order. dico is shared by all elements.
		for (IsExtremityLine l : list)
			element.appendChild(l.save(document, dico));

		return element;
	}

	@Override
	public CloseLineElements2D symetry(StraightLine2D straightLine) {
		IsExtremityLineList<IsExtremityLine> l = new IsExtremityLineList<IsExtremityLine>();
		for (IsExtremityLine element : list)
			l.add(element.symetry(straightLine));

		return new CloseLineElements2D(l);
	}

	@Override
	public CloseLineElements2D translation(Vector2D vector) {
		IsExtremityLineList<IsExtremityLine> l = list.translation(vector);
		return new CloseLineElements2D(l);
	}

	/**
	 * Add all point of first list into last list
	 * 
	 * @param l1
	 *            input list
	 * @param l2
	 *            output list
	 */
	private void addAll(List<Point2D> l1, List<Point2D> l2) {
		// Points are added only when l2 does not already hold an equal point. This drops the
		// shared endpoint between consecutive elements.
		for (Point2D p : l1)
			if (!l2.contains(p))
				l2.add(p);
	}

	/**
	 * Return the barycentre of the polygon
	 * 
	 * @return the barycentre of the polygon
	 */
	private Point2D barycentrePolygon() {
		double a = 0.0, b = 0.0, c = 0.0, d = 0.0;
		List<Point2D> l = list.makePointsList();

		for (int i = 0; i < l.size(); i++) {

			int j;

			// the first point and the last point
			j = ((i + 1) == (list.size())) ? 0 : (i + 1);

			Point2D point0 = l.get(i), point1 = l.get(j);

			double u1 = point0.abscisse * point1.ordonnee, u2 = point0.ordonnee
					* point1.abscisse, u3 = point0.abscisse + point1.abscisse, u4 = point0.ordonnee
					+ point1.ordonnee;

			double u5 = u1 - u2;
			a += u3 * u5;
			b += u5;
			c += u4 * u5;
			d += u5;
		}

		// The sums b and d each equal twice the signed area, so a / (3b) is the usual centroid sum
		// divided by 6 times the area. A polygon with zero area gives NaN or an infinite result.
		return new Point2D(a / (3 * b), c / (3 * d));
	}

	/**
	 * Return true if the point2D is inside the polygon false in other case
	 * 
	 * @param p
	 *            input point2D, we want to know if this point is inside the
	 *            polygon
	 * @return true if the point2D is inside the polygon false in other case
	 */
	private boolean insidePolygon(Point2D p) {
		List<Point2D> l = list.makePointsList();

		int[] listx = new int[l.size()], listy = new int[l.size()];

		int i = 0;
		for (Point2D p2 : l) {
			// Coordinates are scaled by 1000 and truncated to int because java.awt.Polygon works
			// on integers. For example, 1.2345 becomes 1234, which resolves positions to 0.001.
			// Values beyond about ±2,147,483 saturate at the int limits.
			listx[i] = (int) (p2.abscisse * 1000);
			listy[i++] = (int) (p2.ordonnee * 1000);
		}

		Polygon polygon = new Polygon(listx, listy, i);
		return polygon.contains(new Point((int) (p.abscisse * 1000),
				(int) (p.ordonnee * 1000)));
	}

	/**
	 * Function after return the intersection between the polygon and the curve
	 * 
	 * @param curve
	 *            input curve
	 * 
	 * @return the intersection between the polygon and the curve
	 */
	private List<Point2D> inter(IsCurve curve, boolean segment) {
		List<Point2D> l = new ArrayList<Point2D>();

		for (IsLine e : list) {
			List<Point2D> l2 = e.intersection(curve, segment);
			addAll(l2, l);
		}

		return l;
	}

	/**
	 * build the polygon which form the closed line with its real segments
	 * 
	 * @return new polygon
	 */
	private CloseLineElements2D makePolygonReal() {
		CloseLineElements2D result = new CloseLineElements2D();
		IsExtremityLine last = null;

		for (int i = 0; i < list.size(); i++) {
			IsExtremityLine l1 = list.get(i);

			boolean b2 = true;

			if (list.size() > 1) {
				// if we have a line begins at the end of another line
				if (last == null)
					b2 = list.get(0).getSecondPoint()
							.equals(list.get(1).getFirstPoint());
				else
					b2 = l1.getFirstPoint().equals(last.getSecondPoint());
			}
			List<Segment2D> l2 = l1.getRealSegmentList(b2);
			result.list.addAll(l2);

			last = l2.get(l2.size() - 1);
		}

		return result;
	}

	/**
	 * Return the perimetre of the polygon
	 * 
	 * @return the perimetre of the polygon
	 */
	private double perimetre() {
		double p = 0.0;

		for (IsExtremityLine l : list)
			p += l.getLength();

		return p;
	}

	/**
	 * remove all elements of this closed line from the list
	 * 
	 * @param l
	 */
	private void removeElement(List<IsExtremityLine> l) {
		for (IsLine line : getList())
			l.remove(line);
	}

	/**
	 * Return the surface of the polygon
	 * 
	 * @return the surface of the polygon
	 */
	private double surfacePolygon() {
		double s = 0.0;

		// With two or fewer elements the surface is 0.
		if (getList().size() > 2) {
			List<Point2D> l = list.makePointsList();

			for (int i = 0; i < l.size(); i++) {
				Point2D point0 = l.get(i);

				int index = i + 1;
				if (index == (l.size()))
					index = 0;

				Point2D point1 = l.get(index);

				// This is the shoelace formula. For the unit square (0,0),(1,0),(1,1),(0,1), the
				// terms are 0, 1, 1, 0, which sum to 2, and halving gives 1. Math.abs makes the
				// result independent of winding direction.
				s += (point0.abscisse) * (point1.ordonnee)
						- (point1.abscisse) * (point0.ordonnee);
			}

			s = s / 2;
		}

		return Math.abs(s);
	}
}
