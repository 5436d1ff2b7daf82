/*
 * Represents a closed outline built from connected extremity lines, kept in an ordered list. Its
 * geometry work is split across seven helper objects from this package, and the constructor gives
 * each one a back-reference to this outline. Adding an element recomputes the clipping rectangle
 * from the list. Point sequences and two polygon approximations are built by walking the list and
 * picking a direction for each element from how it joins its neighbour. The polygons are cached
 * until init() clears them, and ObjCloseAround2D reads them for surfaces, perimeter, barycentre
 * and inside tests.
 */
package fr.zalrolor.around;

import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

public class CloseLine2D extends AbstractCloseLine<CloseLine2D> {
	private static final long serialVersionUID = 435156387804486137L;

	/**
	 * Multiplier applied to perimeter times surface in hashCode before the product is truncated to
	 * int.
	 */
	private static final int HASH_CODE = 1000;

	/**
	 * Ordered sides of the outline; makePointsList, makePolygon and makePolygonReal all walk them
	 * in this index order.
	 */
	final IsExtremityLineList<AbstractExtremityLine<?>> list;
	
	/**
	 * Lazy caches: polygon comes from getPolygon, sampled at a precision, and polygonReal from
	 * getPolygonReal; both stay null until first use and are reset by init().
	 */
	private CloseLine2D polygon;
	private CloseLine2D polygonReal;

	public CloseLine2D() {
		super(new ObjDistanceAround2D(), new ObjTransformAround2D(), 
				new ObjPersistanceAround2D(), new ObjFinishAround2D(), new ObjIntersectionAround2D(), new ObjOperationAround2D(), new ObjCloseAround2D());
		// Each helper is created in the super call before this instance can be passed, so the
		// back-reference is set here and lets the helper reach the list, clipping and caches.
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjPersistanceTechnical().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjCloseTechnical().setObj(this);
		// No clipping is computed here; it is first set by add.
		list = new IsExtremityLineList<AbstractExtremityLine<?>>();
	}

	public CloseLine2D(final IsExtremityLineList<AbstractExtremityLine<?>> pList) {
		super(new ObjDistanceAround2D(), new ObjTransformAround2D(), 
				new ObjPersistanceAround2D(), new ObjFinishAround2D(), new ObjIntersectionAround2D(), new ObjOperationAround2D(), new ObjCloseAround2D());
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjPersistanceTechnical().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		getObjCloseTechnical().setObj(this);
		// The given list is stored by reference, not copied, so the caller and this outline share
		// it.
		list = pList;
		setClipping(list.makeClipping());
	}

	public final void add(final AbstractExtremityLine<?> pElement) {
		UtilsList.add(list, pElement);
		// The clipping is rebuilt from the whole list after each addition, so inside and outside
		// tests use bounds that cover the new element.
		setClipping(list.makeClipping());
	}

	@Override
	public final boolean equals(final Object pObj) {
		boolean result = true;
		if (this == pObj) {
			result = true;
		} else if (!(pObj instanceof CloseLine2D)) {
			result = false;
		} else {
			final CloseLine2D other = (CloseLine2D) pObj;
			// Equality depends only on the element lists; the helpers and caches play no part.
			result = list.equals(other.list);
		}
		return result;
	}

	/**
	 * ex : segment, arc de cercle et arc d'ellipse si on a inclus dans un cerclage, un segment, un arc de cercle et un arc d'ellipse
	 * @return la liste des éléments contenue dans cet objet
	 */
	@Override
	public List<AbstractLine<?>> getElements() {
		// A new list is returned, so adding or removing entries in it leaves this outline
		// unchanged; the elements themselves are shared.
		List<AbstractLine<?>> result = new ArrayList<AbstractLine<?>>();
		result.addAll(list);
		return result;
	}

	public final IsExtremityLineList<AbstractExtremityLine<?>> getList() {
		return list;
	}

	@Override
	public List<Point2D> getPointListMiddleElem() {
		final List<Point2D> result = new ArrayList<Point2D>();
		// One midpoint per element, in list order, skipping any midpoint already present by
		// equals.
		for (AbstractExtremityLine<?> curE : list) {
			final Point2D middle = curE.getMiddlePoint();
			if (!result.contains(middle)) {
				result.add(middle);
			}
		}
		return result;
	}

	/**
	 * c'est un produit de type : surface * perimètre * constante
	 */
	@Override
	public final int hashCode() {
		// Example: a unit square has perimeter 4 and surface 1, giving 4 * 1 * 1000 = 4000; the
		// cast truncates the product toward zero.
		return (int) (getPerimetre() * getSurface() * HASH_CODE);
	}

	public final void init() {
		((ObjCloseAround2D) getObjCloseTechnical()).init();
		polygon = null;
		polygonReal = null;
	}

	public final List<Point2D> makePointsList(final int pPrecision) {
		final List<Point2D> result = new ArrayList<Point2D>();
		Point2D before = null;
		for (int i = 0; i < list.size(); i++) {
			final AbstractExtremityLine<?> cur = list.get(i);
			// Direction flag for element i; with a single element it stays true.
			boolean reverse = true;
			if (list.size() > 1) {
				if (before == null) {
					// For the first element the flag is true when its second point meets either
					// end of element 1.
					reverse = list.get(0).getSecondPoint().equals(list.get(1).getFirstPoint()) || list.get(0).getSecondPoint().equals(list.get(1).getSecondPoint());
				} else {
					// Each later element gets true when its first point equals the last point
					// added so far.
					reverse = cur.getFirstPoint().equals(before);
				}
			}
			final List<Point2D> curCloseLine2D = cur.getPointList(pPrecision, reverse);
			// The first point of each piece is dropped, so a joint shared by two consecutive
			// elements is listed once.
			curCloseLine2D.remove(0);
			result.addAll(curCloseLine2D);
			// This last point is the reference for the next element's direction.
			before = curCloseLine2D.get(curCloseLine2D.size() - 1);	
		}
		return result;
	}

	final CloseLine2D getPolygon(final int pPrecision) {
		// The precision of the first call after construction or init() fixes the cached polygon;
		// later calls with another precision return that same polygon.
		if (polygon == null) {
			polygon = makePolygon(pPrecision);
		}
		return polygon;
	}

	final CloseLine2D getPolygonReal() {
		// Built once per init() cycle from the exact segment lists of the elements.
		if (polygonReal == null) {
			polygonReal = makePolygonReal();
		}
		return polygonReal;
	}

	/**
	 * supression de tous les côtés dans la liste pList
	 * @param pList
	 */
	void removeElement(final IsExtremityLineList<AbstractExtremityLine<?>> pList) {
		// pList is changed in place; entries of pList that are not sides of this outline stay.
		for (AbstractExtremityLine<?> cur : list) {
			pList.remove(cur);
		}
	}

	/**
	 * création d'un polygone à partir du CloseLine2D
	 * @param pPrecision
	 * @return
	 */
	private CloseLine2D makePolygon(final int pPrecision) {
		// Segments go straight into result.list, bypassing add, so the result gets no clipping;
		// ObjCloseAround2D only reads its list.
		final CloseLine2D result = new CloseLine2D();
		AbstractExtremityLine<?> before = null;
		for (int i = 0; i < list.size(); i++) {
			final AbstractExtremityLine<?> cur = list.get(i);
			boolean reverse = true;
			if (list.size() > 1) {
				if (before == null) {
					reverse = list.get(0).getSecondPoint().equals(list.get(1).getFirstPoint()) || list.get(0).getSecondPoint().equals(list.get(1).getSecondPoint());
				} else {
					// Here before is the last segment produced, so its second point is compared
					// with the start of the current element.
					reverse = cur.getFirstPoint().equals(before.getSecondPoint());
				}
			}
			// Each element is split into segments at the given precision, in the chosen direction.
			final List<Segment2D> curCloseLine2D = cur.getSegmentList(pPrecision, reverse);
			result.list.addAll(curCloseLine2D);
			before = curCloseLine2D.get(curCloseLine2D.size() - 1);	
		}
		return result;
	}

	private CloseLine2D makePolygonReal() {
		final CloseLine2D result = new CloseLine2D();
		AbstractExtremityLine<?> before = null;
		for (int i = 0; i < list.size(); i++) {
			final AbstractExtremityLine<?> cur = list.get(i);
			boolean reverse = true;
			if (list.size() > 1) {
				if (before == null) {
					reverse = list.get(0).getSecondPoint().equals(list.get(1).getFirstPoint()) || list.get(0).getSecondPoint().equals(list.get(1).getSecondPoint());
				} else {
					reverse = cur.getFirstPoint().equals(before.getSecondPoint());
				}
			}
			// Same walk as makePolygon, but each element supplies its exact segment list and no
			// precision is used.
			final List<Segment2D> curCloseLine2D = cur.getRealSegmentList(reverse);
			result.list.addAll(curCloseLine2D);
			before = curCloseLine2D.get(curCloseLine2D.size() - 1);	
		}
		return result;
	}
}
