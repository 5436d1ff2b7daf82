package fr.zalrolor.resolve;

import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;

import java.util.List;

/**
 * Structure use by polygone creation and polygone cleaning.
 *
 */
public class DataStruct {

	/** The list of elements. */
	protected final IsExtremityLineList<AbstractExtremityLine<?>> elements = new IsExtremityLineList<AbstractExtremityLine<?>>();

	/** The list of points. */
	protected ListMapSearch<Point2D, DataPoint> points = new ListMapSearch<Point2D, DataPoint>();

	/**
	 * Contructs a polygone construction.
	 */
	public DataStruct() {
	}

	/**
	 * Contructs a polygone construction and fill the list with elements.
	 *
	 * @param list The list of segment to add.
	 */
	public DataStruct(final IsExtremityLineList<? extends AbstractExtremityLine<?>> list) {
		fillDataStruct(list);
	}

	/**
	 * Add an element.
	 *
	 * @param lineArg        the element to add.
	 * @param listeLocalRef  the list reference.
	 * @param pointsLocalRef points list reference.
	 * @return the number of point created.
	 */
	protected static final int addElt(final AbstractExtremityLine<?> lineArg,
			final IsExtremityLineList<AbstractExtremityLine<?>> listeLocalRef, final ListMapSearch<Point2D, DataPoint> pointsLocalRef) {
		DataPoint ptLocal1;
		DataPoint ptLocal2;
		Point2D point1;
		Point2D point2;
		int result = 0;
		Point2D pt10 = lineArg.getFirstPoint();
		ptLocal1 = new DataPoint(pt10);
		// Each end is looked up among the stored points using DataPoint tolerance. A null result
		// means no match.
		pt10 = pointsLocalRef.getFieldTwo(ptLocal1);
		Point2D pt20 = lineArg.getSecondPoint();
		ptLocal2 = new DataPoint(pt20);
		pt20 = pointsLocalRef.getFieldTwo(ptLocal2);
		// When both ends resolve to the same stored point, the line is skipped: nothing is added
		// and 0 is returned.
		if ((pt10 != null) && (pt10 == pt20)) {
			return result;
		}
		if (pt10 == null) {
			result++;
			point1 = lineArg.getFirstPoint();
			ptLocal1 = new DataPoint(point1);
			ptLocal1.addElement(lineArg);
			pointsLocalRef.add(point1, ptLocal1);
		} else {
			point1 = pt10;
			ptLocal1 = pointsLocalRef.getFieldOne(point1);
			ptLocal1.addElement(lineArg);
			// The line's end is snapped to the stored instance, so connected lines share one
			// Point2D object.
			lineArg.setFirstPoint(point1);
		}
		if (pt20 == null) {
			result++;
			point2 = lineArg.getSecondPoint();
			ptLocal2 = new DataPoint(point2);
			ptLocal2.addElement(lineArg);
			pointsLocalRef.add(point2, ptLocal2);
		} else {
			point2 = pt20;
			ptLocal2 = pointsLocalRef.getFieldOne(point2);
			ptLocal2.addElement(lineArg);
			lineArg.setSecondPoint(point2);
		}
		listeLocalRef.add(lineArg);
		// Returns the count of new points, 0 to 2.
		return result;
	}

	/**
	 * Delete the last element in buffer clean.
	 * 
	 * @param elementsDel The list of segments.
	 * @param pointsDel   List of points.
	 */
	protected static final void deleteLastElement(final IsExtremityLineList<AbstractExtremityLine<?>> elementsDel,
			final ListMapSearch<Point2D, DataPoint> pointsDel) {
		// The list must not be empty. A point record is dropped once no element refers to it.
		final AbstractExtremityLine<?> element = elementsDel.remove(elementsDel.size() - 1);
		final Point2D first = element.getFirstPoint();
		DataPoint intermediaire = pointsDel.getFieldOne(first);
		intermediaire.removeElement(element);
		if (intermediaire.getElementList().size() == 0) {
			pointsDel.removeFieldOne(first);
		}
		final Point2D second = element.getSecondPoint();
		intermediaire = pointsDel.getFieldOne(second);
		intermediaire.removeElement(element);
		if (intermediaire.getElementList().size() == 0) {
			pointsDel.removeFieldOne(second);
		}
	}

	/**
	 * Use by aside algorithm to clean the points.
	 */
	public final void cleanPoint() {
		boolean end;
		do {
			end = true;
			// Passes repeat until a full pass removes nothing.
			int sizeToComprae = points.size();
			int valueInteract = 0;
			for (int i = valueInteract; i < sizeToComprae; i++) {
				final DataPoint pointLocal = points.getFieldTwo(i);
				final boolean endLine = cleanPointFct(pointLocal);
				end = (endLine && end);
				if (!end) {
					// step back by the number of points removed and follow the new size
					final int newSize = points.size();
					// Step back by the number of points removed. For example, at i=5 with size 10,
					// removing 3 points leaves size 7, and the scan resumes at index 3. Once end
					// is false it stays false for the pass, and later steps move back by zero.
					valueInteract = sizeToComprae - newSize;
					valueInteract = (i - valueInteract < 0 ? 0 : i - valueInteract);
					i = valueInteract;
					sizeToComprae = newSize;
				}
			}
		} while (!end);
	}

	/**
	 * Fill the structure.
	 *
	 * @param list the list which contians elements
	 */
	public final void fillDataStruct(final IsExtremityLineList<? extends AbstractExtremityLine<?>> list) {
		for (final AbstractExtremityLine<?> elem : list) {
			// An element already present is not added twice.
			if (!elements.contains(elem)) {
				addElement(elem);
			}
		}
	}

	/**
	 * {@link #elements}.
	 *
	 * @return elements list.
	 */
	public final IsExtremityLineList<AbstractExtremityLine<?>> getElements() {
		return elements;
	}

	/**
	 * {@link #points}.
	 *
	 * @return points list.
	 */
	public final List<DataPoint> getPoints() {
		return points.getListFieldTwo();
	}

	/**
	 * Add an element.
	 *
	 * @param element the element to add.
	 * @return the number of point created.
	 */
	protected final int addElement(final AbstractExtremityLine<?> element) {
		return addElt(element, elements, points);
	}

	/**
	 * Removes, step by step, the elements hanging on a point that has only one
	 * element.
	 *
	 * @param ptLocal point concerns.
	 * @return true if nothing was removed.
	 */
	private boolean cleanPointFct(DataPoint ptLocal) {
		boolean end = true;
		boolean loop = true;
		// A dangling chain is pruned: while the point has exactly one element, that element is
		// removed and the walk moves to its other end. The walk stops at a point with none or
		// several elements.
		while (loop) {
			final List<AbstractExtremityLine<?>> eltsLocal = ptLocal.getElementList();
			if (eltsLocal.size() == 1) {
				end = false;
				final AbstractExtremityLine<?> elem = eltsLocal.get(0);
				ptLocal = delete(elem, ptLocal);
			} else {
				loop = false;
			}
		}
		return end;
	}

	/**
	 * delete a segment which concerns with the point.
	 *
	 * @param element    the segment to delete.
	 * @param pointLocal the point concerns.
	 * @return The dataPonit restant.
	 */
	private DataPoint delete(final AbstractExtremityLine<?> element, final DataPoint pointLocal) {
		DataPoint result = null;
		elements.remove(element);
		// ptLocal has a single element, so its record goes with it.
		points.removeFieldTwo(pointLocal);
		final Point2D pt1 = element.getFirstPoint();
		// The exact Point2D equals is enough here because addElt snapped the ends to the stored
		// instances.
		if (pointLocal.point.equals(pt1)) {
			final Point2D point2 = element.getSecondPoint();
			final DataPoint value2 = points.getFieldOne(point2);
			value2.removeElement(element);
			result = value2;
			if (value2.getElementList().size() == 0) {
				points.removeFieldOne(point2);
			}
		} else {
			final Point2D point1 = element.getFirstPoint();
			final DataPoint valueLocal = points.getFieldOne(point1);
			valueLocal.removeElement(element);
			result = valueLocal;
			if (valueLocal.getElementList().size() == 0) {
				points.removeFieldOne(point1);
			}
		}
		return result;
	}
}
