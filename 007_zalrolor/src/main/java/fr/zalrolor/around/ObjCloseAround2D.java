/*
 * Supplies the closed-shape computations of a CloseLine2D: surface, exact surface, perimeter,
 * barycentre, containment of points, circles and ellipses, and the filtering of lines lying inside
 * or outside. All of them work on the owner's polygon approximations: getPolygon(10) gives the
 * sampled one and getPolygonReal the exact-segment one. Results are cached in fields where 0 means
 * not yet computed. init() clears surfaceReal after the parent reset, and CloseLine2D.init() calls
 * it while also clearing its polygon caches.
 */
package fr.zalrolor.around;

import fr.zalrolor.IsClose;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.familly.AbstractObjClose;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;

import java.awt.Point;
import java.awt.Polygon;
import java.util.Iterator;
import java.util.List;

class ObjCloseAround2D extends AbstractObjClose<CloseLine2D> {

	private static final long serialVersionUID = -7150916114442214335L;

	/**
	 * constante pour convertir les données des calculs en polygone
	 */
	private static final int CST_INSIDE = 1000;
	
	/**
	 * constante pour la surface
	 */
	private static final double CST_SURFACE = 0.5d;
	
	/**
	 * constante pour le barycentre
	 */
	private static final int CST_BARYCENTRE = 3;
		
	/**
	 * la surface réelle de cet objet
	 */
	private double surfaceReal;

	public ObjCloseAround2D() {
		super();
	}

	/**
	 * calcul du barycentre du polygone
	 * @param pPolygon le polygone
	 * @return le barycentre du polygone
	 */
	private static Point2D barycentrePolygon(final CloseLine2D pPolygon) {
		// Shoelace centroid: each edge contributes c = x1*y2 - x2*y1, and the centroid is
		// sum((x1+x2)*c) / (3 * sum(c)); since sum(c) is twice the signed area, this is the usual
		// division by six times the area. surfPoly and surfLine accumulate the same sum.
		double xG = 0d;
		double surfPoly = 0d;
		double yG = 0d;
		double surfLine = 0d;
		final List<Point2D> closeLine2D = pPolygon.getList().makePointsList();
		for (int i = 0; i < closeLine2D.size(); i++) {
			final int indexI = i + 1;
			final Point2D p1 = closeLine2D.get(i);
			// The index wraps to 0, so the last vertex closes onto the first.
			final Point2D p2 =closeLine2D.get(indexI == closeLine2D.size() ? 0 : indexI);
			xG += (p1.abscisse + p2.abscisse) * (p1.abscisse * p2.ordonnee - p2.abscisse * p1.ordonnee);
			surfPoly += p1.abscisse * p2.ordonnee - p2.abscisse * p1.ordonnee;
			yG += (p1.ordonnee + p2.ordonnee) * (p1.abscisse * p2.ordonnee - p2.abscisse * p1.ordonnee);
			surfLine += p1.abscisse * p2.ordonnee - p2.abscisse * p1.ordonnee;
		}
		// Example, unit square (0,0),(1,0),(1,1),(0,1): the cross terms are 0, 1, 1, 0, summing to
		// 2, and the x numerator is 3, so x = 3 / (3*2) = 0.5; y is 0.5 likewise. Reversing the
		// orientation flips numerator and denominator together, and a zero sum gives NaN or
		// infinity from double division.
		return new Point2D(xG / (CST_BARYCENTRE * surfPoly), yG / (CST_BARYCENTRE * surfLine));
	}

	/**
	 * détermine le point est à l'intérieur du polygone
	 * @param pPolygon le polygone
	 * @param pPoint point à tester
	 * @return oui si le point est à l'interieur du polygone
	 */
	private static boolean insidePolygon(final CloseLine2D pPolygon, final Point2D pPoint) {
		final List<Point2D> closeLine2D = pPolygon.getList().makePointsList();
		final int[] px = new int[closeLine2D.size()];
		final int[] py = new int[closeLine2D.size()];
		int i = 0;
		for (Point2D cur : closeLine2D) {
			// Coordinates are scaled by CST_INSIDE and truncated to int for java.awt.Polygon,
			// keeping three decimals: (1.2345, -0.5) becomes (1234, -500).
			px[i] = (int) (CST_INSIDE * cur.abscisse);
			py[i] = (int) (CST_INSIDE * cur.ordonnee);
			i++;
		}
		final Polygon polygon = new Polygon(px, py, i);		
		// The tested point is scaled the same way before Polygon.contains, which uses the even-odd
		// rule.
		return polygon.contains(new Point((int) (CST_INSIDE * pPoint.abscisse), (int) (CST_INSIDE * pPoint.ordonnee)));
	}

	/**
	 * calcul du perimetre d'un polygone
	 * @param pCloseLine2D le polygone
	 * @return le perimetre du polygone
	 */
	private static double perimetre(final CloseLine2D pCloseLine2D) {
		double result = 0d;
		for (AbstractExtremityLine<?> cur : pCloseLine2D.getList()) {
			// Sum of element lengths; on the exact polygon these are the sides' real segments.
			result += cur.length();
		}
		return result;
	}

	/**
	 * calcul de la surface d'une ligne fermée à partir d'un polygone
	 * @param pCloseLine2D le polygone
	 * @return la surface d'une ligne fermée
	 */
	private static double surfacePolygon(final CloseLine2D pCloseLine2D) {
		double result = 0d;
		// With two or fewer elements the surface is 0.
		if (pCloseLine2D.getList().size() > 2) {
			final List<Point2D> closeLine2D = pCloseLine2D.getList().makePointsList();
			for (int i = 0; i < closeLine2D.size(); i++) {
				final Point2D p1 = closeLine2D.get(i);
				final int indexI = i + 1;
				final Point2D p2 =closeLine2D.get(indexI == closeLine2D.size() ? 0 : indexI);
				result += p1.abscisse * p2.ordonnee - p2.abscisse * p1.ordonnee;
			}
			// Half the shoelace sum is the signed area; abs removes the orientation, so the unit
			// square traced in either direction gives 1.
			result = CST_SURFACE * result;
		}
		return Math.abs(result);
	}

	@Override
	public Point2D getBarycentre() {
		// Uses the exact-segment polygon, which is rebuilt only after init().
		return barycentrePolygon(getObj().getPolygonReal());
	}

	@Override
	public final IsExtremityLineList<AbstractExtremityLine<?>> getElementInside(final IsExtremityLineList<AbstractExtremityLine<?>> pList) {
		final IsExtremityLineList<AbstractExtremityLine<?>> result = new IsExtremityLineList<AbstractExtremityLine<?>>();
		// pList is copied before the outline's own sides are removed, so the caller's list is
		// unchanged and no side is tested against its own outline.
		final IsExtremityLineList<AbstractExtremityLine<?>> list = new IsExtremityLineList<AbstractExtremityLine<?>>();
		list.addAll(pList);
		getObj().removeElement(list);
		for (AbstractExtremityLine<?> cur : list) {
			if (getObj().inside(cur)) {
				result.add(cur);
			}
		}
		return result;
	}

	@Override
	public final IsExtremityLineList<AbstractExtremityLine<?>> getElementOutside(final IsExtremityLineList<AbstractExtremityLine<?>> pList) {
		final IsExtremityLineList<AbstractExtremityLine<?>> result = new IsExtremityLineList<AbstractExtremityLine<?>>();
		// Same filtering as getElementInside, but keeps the lines for which the owner's
		// outside(line) holds.
		final IsExtremityLineList<AbstractExtremityLine<?>> list = new IsExtremityLineList<AbstractExtremityLine<?>>();
		list.addAll(pList);
		getObj().removeElement(list);
		for (AbstractExtremityLine<?> cur : list) {
			if (getObj().outside(cur)) {
				result.add(cur);
			}
		}
		return result;
	}

	@Override
	public double getPerimetre() {
		// The perimetre field is inherited; 0 marks it as not computed, so a zero result is
		// recomputed on each call.
		if (Double.compare(perimetre, 0d) == 0) {
			perimetre = perimetre(getObj().getPolygonReal());
		}
		return perimetre;
	}

	@Override
	public double getSurface() {
		if (Double.compare(surface, 0d) == 0) {
			// Uses the sampled polygon at precision 10; if an earlier getPolygon call after init()
			// used another precision, that cached polygon is used instead.
			surface = surfacePolygon(getObj().getPolygon(10));
		}
		return surface;
	}
	
	@Override
	public double getSurfaceReal() {
		if (Double.compare(surfaceReal, 0d) == 0) {
			// Uses the exact-segment polygon, so curved sides are measured through their real
			// segment lists.
			surfaceReal = surfacePolygon(getObj().getPolygonReal());
		}
		return surfaceReal;
	}

	@Override
	public void init() {
		super.init();
		surfaceReal = 0d;
	}
	
	@Override
	public boolean inside(final Circle2D pCircle) {
		boolean result = true;
		final Iterator<AbstractExtremityLine<?>> it = getObj().getList().iterator();
		while (it.hasNext() && result) {
			final AbstractExtremityLine<?> cur = (AbstractExtremityLine<?>) it.next();
			// The loop stops at the first side that is not outside the circle.
			result = pCircle.outside(cur);
		}
		// The center test always runs, even after a side has failed; the result is true only when
		// every side is outside the circle and its center lies in this outline.
		result &= inside(pCircle.getCenter());
		return result;
	}

	@Override
	public boolean inside(final Ellipse2D pEllipse) {
		boolean result = true;
		final Iterator<AbstractExtremityLine<?>> it = getObj().getList().iterator();
		while (it.hasNext() && result) {
			final AbstractExtremityLine<?> cur = (AbstractExtremityLine<?>) it.next();
			// Same rule as for the circle: every side must be outside the ellipse and its center
			// inside this outline.
			result = pEllipse.outside(cur);
		}
		result &= inside(pEllipse.getCenter());
		return result;
	}

	@Override
	public boolean inside(final Point2D pPoint2D) {
		boolean result = false;
		// The clipping rectangle rejects far points cheaply, before any polygon is built.
		if (getObj().getClipping().inside(pPoint2D)) {
			result = true;
			// A point on a side counts as inside; any other point is decided by the sampled
			// polygon.
			if (!getObj().belongs(pPoint2D)) {
				result = insidePolygon(getObj().getPolygon(10), pPoint2D);
			}
		}
		return result;
	}

	@Override
	public boolean insideTo(final IsClose pLine2D) {
		boolean result = true;
		final Iterator<AbstractExtremityLine<?>> it = getObj().getList().iterator();
		while (it.hasNext() && result) {
			final AbstractExtremityLine<?> cur = (AbstractExtremityLine<?>) it.next();
			// True when every side lies inside pLine2D; an empty outline gives true, and the loop
			// stops at the first failing side.
			result = pLine2D.inside(cur);
		}
		return result;
	}

	@Override
	public boolean outside(final Point2D pPoint2D) {
		boolean result = true;
		// A point outside the clipping, or on a side, gives true, so a point on a side is reported
		// both inside and outside by these two methods.
		if (getObj().getClipping().inside(pPoint2D) && !getObj().belongs(pPoint2D)) {
			result = !insidePolygon(getObj().getPolygon(10), pPoint2D);
		}		
		return result;
	}
}
