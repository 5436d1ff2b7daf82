/*
 * Base for closed lines that can decide whether line elements lie inside or outside them. Each
 * element test rests on the abstract point test inside(Point2D) or outside(Point2D), applied to
 * the element's two ends and its middle point. The list filters and the whole-chain test build on
 * the single-element tests. An element that crosses the boundary passes neither test, so
 * getElementInside and getElementOutside together can drop some elements.
 */
package com.library.graphic.towdim.familly;

import com.library.graphic.towdim.CloseLineElements2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.interfaces.IsClose;
import com.library.graphic.towdim.list.IsExtremityLineList;

import java.util.Iterator;
import java.util.List;

public abstract class IsCloseLine extends IsLine implements IsClose
{
	private static final long serialVersionUID = -1360777058335692825L;

	public abstract Point2D getBarycentre();

	@Override
	public IsExtremityLineList<IsExtremityLine> getElementInside(final IsExtremityLineList<? extends IsExtremityLine> list)
	{
		// The input list is left untouched; matches are gathered into a fresh list in their
		// original order.
		final IsExtremityLineList<IsExtremityLine> result = new IsExtremityLineList<IsExtremityLine>();

		for (final IsExtremityLine elt : list) {
			if (inside(elt)) {
				result.add(elt);
			}
		}
		return result;
	}

	@Override
	public IsExtremityLineList<IsExtremityLine> getElementOutside(final IsExtremityLineList<? extends IsExtremityLine> list)
	{
		// Uses outside rather than !inside, so an element that straddles the boundary is in
		// neither result.
		final IsExtremityLineList<IsExtremityLine> result = new IsExtremityLineList<IsExtremityLine>();

		for (final IsExtremityLine elt : list) {
			if (outside(elt)) {
				result.add(elt);
			}
		}
		return result;
	}

	public abstract List<Point2D> getPoints();

	@Override
	public abstract IsCloseLine homothety(Point2D center, double ratio);

	@Override
	public boolean inside(final CloseLineElements2D element)
	{
		// Starts at true, so a chain with no elements counts as inside; the loop stops at the
		// first element found not inside.
		boolean result = true;
		final Iterator<IsExtremityLine> itr = element.getList().iterator();

		while (itr.hasNext() && result) {
			result = inside(itr.next());
		}

		return result;
	}

	@Override
	public boolean inside(final IsExtremityLine element)
	{
		boolean result = false;
		int second = 0;
		final Point2D p1 = element.getFirstPoint();
		final Point2D p2 = element.getSecondPoint();
		final Point2D p3 = element.getMiddlePoint();
		// An element counts as inside only if both ends and the middle point are inside, which
		// catches a chord whose ends sit inside a concave shape but whose middle leaves it.
		result = inside(p1);
		if (result == false) { return false; }
		result = inside(p2);
		if (result == false) { return false; }
		if (result) {

			result = inside(p3);

		}

		return result;
	}

	@Override
	public boolean outside(final IsExtremityLine element)
	{
		boolean result = false;
		int second = 0;
		final Point2D p1 = element.getFirstPoint();
		final Point2D p2 = element.getSecondPoint();
		final Point2D p3 = element.getMiddlePoint();
		// Same three-point rule as inside: any of the ends or the middle failing outside makes the
		// whole element not outside.
		result = outside(p1);
		if (result == false) { return false; }
		result = outside(p2);
		if (result == false) { return false; }
		if (result) result = outside(p3);
		return result;
	}

	@Override
	public abstract IsCloseLine rotate(Point2D center, double angle);

	@Override
	public abstract IsCloseLine symetry(StraightLine2D s);

	@Override
	public abstract IsCloseLine translation(Vector2D v);
}
