package fr.zalrolor.resolve;

import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.point.Point2D;

import java.util.List;

/**
 * BufferClean.
 *
 */
public class BufferClean extends DataStruct {

	/** The list of elements. */
	private final IsExtremityLineList<AbstractExtremityLine<?>> elementsCP = new IsExtremityLineList<AbstractExtremityLine<?>>();

	/** The list of points. */
	private final ListMapSearch<Point2D, DataPoint> pointsCP = new ListMapSearch<Point2D, DataPoint>();

	/**
	 * Put the buffercopy in points clean.
	 *
	 * @param pointsCleanArg Buffer copy.
	 * @return the list of points by copy.
	 */
	private static ListMapSearch<Point2D, DataPoint> copy(final ListMapSearch<Point2D, DataPoint> pointsCleanArg) {
		// Each DataPoint is cloned so that cleaning the working structure never changes the
		// element lists kept in the copy. The Point2D keys are shared.
		final ListMapSearch<Point2D, DataPoint> result = new ListMapSearch<Point2D, DataPoint>();
		final List<DataPoint> listPoint = pointsCleanArg.getListFieldTwo();
		for (final DataPoint dp : listPoint) {
			final DataPoint value = dp.clone();
			result.add(dp.point, value);
		}
		return result;
	}

	/**
	 * Gets the new buffer clean : last is move to structure.
	 *
	 * @param lastArg the last segment.
	 * @return the list of segment.
	 */
	public final IsExtremityLineList<AbstractExtremityLine<?>> getBufferClean(final AbstractExtremityLine<?> lastArg) {
		// The working structure is rebuilt from the kept copy, then lastArg is added to both.
		elements.clear();
		elements.addAll(elementsCP);
		points = copy(pointsCP);
		final int code = addElement(lastArg);
		DataStruct.addElt(lastArg, elementsCP, pointsCP);
		// 0 means no new point was created, so both ends joined existing points (or the line
		// collapsed onto one) and pruning runs. Otherwise the working structure is emptied.
		if (code == 0) {
			cleanPoint();
		} else {
			elements.clear();
			points.clear();
		}
		return getElements();
	}

	/**
	 * Gets the copy of the elements treated.
	 *
	 * @return the copy list of elements.
	 */
	public final IsExtremityLineList<AbstractExtremityLine<?>> getElementsCopy() {
		return elementsCP;
	}

	/**
	 * get the number of element treat.
	 *
	 * @return the number.
	 */
	public final int getNbrElementTreat() {
		return elementsCP.size();
	}

	/**
	 * Remove the last element treated and clear the structure.
	 */
	public final void removeLastElement() {
		// This undoes the last addition to the kept copy. The copy must not be empty.
		DataStruct.deleteLastElement(elementsCP, pointsCP);
		getElements().clear();
		getPoints().clear();
	}
}
