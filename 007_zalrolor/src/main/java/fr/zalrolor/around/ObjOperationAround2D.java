/*
 * Implements the point operations of a CloseLine2D by delegating to its sides: addPoints lets each
 * side append to the caller's list in list order, and belongs searches the sides for one
 * containing the point.
 */
package fr.zalrolor.around;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ObjOperationAround2D extends AbstractObjTechnicalCut<CloseLine2D> implements IsTechnicalOperation<CloseLine2D> {

	private static final long serialVersionUID = -8995361119765722418L;

	public ObjOperationAround2D() {

	}

	@Override
	public void addPoints(final List<Point2D> list) {
		for (AbstractExtremityLine<?> cur : getObj().getList()) {
			cur.addPoints(list);
		}
	}

	@Override
	public final boolean belongs(final Point2D pPoint2D) {
		boolean result = false;
		final Iterator<AbstractExtremityLine<?>> it = getObj().getList().iterator();
		// Stops at the first side that contains the point; an empty outline gives false.
		while (it.hasNext() && !result) {
			final AbstractExtremityLine<?> cur = (AbstractExtremityLine<?>) it.next();
			result = cur.belongs(pPoint2D);
		}
		return result;
	}

	@Override
	public List<CloseLine2D> makeParallel(final double pGap) throws NotPossibleException {
		return new ArrayList<CloseLine2D>();
	}
}
