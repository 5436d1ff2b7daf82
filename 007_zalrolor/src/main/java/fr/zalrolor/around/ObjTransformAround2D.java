/*
 * Produces transformed copies of a CloseLine2D: each operation applies the transform to the side
 * list and wraps the returned list in a new CloseLine2D.
 */
package fr.zalrolor.around;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

final class ObjTransformAround2D extends AbstractObjTechnicalCut<CloseLine2D> implements IsTechnicalTransform<CloseLine2D> {

	private static final long serialVersionUID = -6938912009899301343L;

	public ObjTransformAround2D() {

	}

	@Override
	public CloseLine2D homothety(final Point2D pCenter, final double pRate) {
		final IsExtremityLineList<AbstractExtremityLine<?>> list = getObj().getList().homothety(pCenter, pRate);
		// The list constructor stores the list and computes its clipping, and the new outline gets
		// new helpers and null polygon caches, so no cached value is carried over from the source.
		return new CloseLine2D(list);
	}

	@Override
	public CloseLine2D rotate(final Point2D pCenter, final double pAngle) {
		final IsExtremityLineList<AbstractExtremityLine<?>> list = getObj().getList().rotate(pCenter, pAngle);
		return new CloseLine2D(list);
	}

	@Override
	public CloseLine2D symetry(final StraightLine2D pAxis) {
		final IsExtremityLineList<AbstractExtremityLine<?>> list = getObj().getList().symetry(pAxis);
		return new CloseLine2D(list);
	}

	@Override
	public CloseLine2D translation(final double pTx, final double pTy) {
		final IsExtremityLineList<AbstractExtremityLine<?>> list = getObj().getList().translation(pTx, pTy);
		return new CloseLine2D(list);
	}
}
