/*
 * Supplies the shared inside and outside tests for closed curves. A line with extremities counts
 * as inside, or outside, only when both its end points and its middle point pass the point test,
 * which subclasses provide through inside(Point2D) and outside(Point2D). The two list filters run
 * these tests through getObj(), the closed line this helper is attached to, and collect the
 * matching lines into fresh lists. The perimetre and surface fields are protected state for
 * subclasses, and init resets both to zero.
 */
package fr.zalrolor.familly;

import fr.zalrolor.IsTechnicalClose;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

/**
 * This class implements close curve.
 *
 */
public abstract class AbstractObjClose<T extends AbstractCloseLine<T>>
		extends AbstractObjTechnicalCut<T> implements IsTechnicalClose<T> {

	/** The serial version identifier. */
	private static final long serialVersionUID = -6609775421882405003L;

	/** The perimetre. */
	protected double perimetre;
	/** The surface. */
	protected double surface;

	/** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public IsExtremityLineList<AbstractExtremityLine<?>> getElementInside(
			final IsExtremityLineList<AbstractExtremityLine<?>> list) {
		// A new list is built, so the input list is left unchanged; an empty input gives an empty
		// result.
		final IsExtremityLineList inside = new IsExtremityLineList();
		for (final AbstractExtremityLine ligne : list) {
			// The test runs on the attached closed line, so getObj() must already be set before
			// any filter is called.
			if (getObj().inside(ligne)) {
				inside.add(ligne);
			}
		}
		return inside;
	}

	/** {@inheritDoc} */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public IsExtremityLineList<AbstractExtremityLine<?>> getElementOutside(
			final IsExtremityLineList<AbstractExtremityLine<?>> list) {
		final IsExtremityLineList outside = new IsExtremityLineList();
		for (final AbstractExtremityLine ligne : list) {
			if (getObj().outside(ligne)) {
				outside.add(ligne);
			}
		}
		return outside;
	}

	public void init() {
		perimetre = 0;
		surface = 0;
	}

	/** {@inheritDoc} */
	@Override
	public final boolean inside(final AbstractExtremityLine<?> line) {
		final Point2D firstPoint = line.getFirstPoint();
		final Point2D secondPoint = line.getSecondPoint();
		final Point2D middlePoint = line.getMiddlePoint();
		// Both end points are tested first. The middle point is checked only when both ends pass,
		// which rejects some lines whose ends are inside but whose body leaves the curve.
		final boolean first = inside(firstPoint);
		final boolean second = inside(secondPoint);
		if (first && second) {
			return inside(middlePoint);
		} else {
			return false;
		}
	}

	/** {@inheritDoc} */
	@Override
	public final boolean outside(final AbstractExtremityLine<?> line) {
		final Point2D firstPoint = line.getFirstPoint();
		final Point2D secondPoint = line.getSecondPoint();
		final Point2D middlePoint = line.getMiddlePoint();
		// A line whose points fall on both sides fails this test and the inside test, so it lands
		// in neither filtered list.
		final boolean first = outside(firstPoint);
		final boolean second = outside(secondPoint);
		if (first && second) {
			return outside(middlePoint);
		} else {
			return false;
		}
	}
}
