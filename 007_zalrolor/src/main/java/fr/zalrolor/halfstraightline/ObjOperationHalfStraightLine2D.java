/*
 * Provides membership, point registration and offsetting for the attached half line, reading its
 * origin p and direction v fields directly.
 */
package fr.zalrolor.halfstraightline;

import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Vector2DMaker;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the operation.
 * 
 *
 */
class ObjOperationHalfStraightLine2D
	extends AbstractObjTechnicalCut<HalfStraightLine2D>
	implements IsTechnicalOperation<HalfStraightLine2D> {

	/** The serial version identifier. */
	private static final long serialVersionUID = 50362998874685407L;

	/** Constructor. */
	public ObjOperationHalfStraightLine2D() {
	}

	/** {@inheritDoc} */
	@Override
	public void addPoints(final List<Point2D> listPoint) {
		// Only the origin is passed to UtilsList.addPointIndex, since the direction vector has no
		// point to register.
		UtilsList.addPointIndex(listPoint, getObj().p);
	}

	/** {@inheritDoc} */
	@Override
	public boolean belongs(final Point2D p) {
		boolean result;
		// The origin is tested first because the vector from the origin to itself would be zero.
		// That case is why a NullVector2DException below is treated as impossible.
		if (p.equals(getObj().p)) {
			result = true;
		} else {
			try {
				final Vector2D vector2D = new Vector2D(getObj().p, p);
				// Any other point belongs when the vector from the origin to it points the same
				// way as v. For origin (0,0) and v=(1,1), the point (2,2) belongs and (-1,-1) does
				// not.
				result = getObj().v.isTheSameDirection(vector2D);
			} catch (final NullVector2DException e) {
				throw new NeverHappendException(e);
			}
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public List<HalfStraightLine2D> makeParallel(final double offset) throws NotPossibleException {
		final List<HalfStraightLine2D> result = new ArrayList<>();
		try {
			// The shift is taken along a unit normal, so each copy moves by exactly offset. Two
			// half lines result, one on each side, both keeping direction v. For origin (0,0),
			// v=(1,0) and offset 2, the origins are (0,2) and (0,-2).
			final Vector2D vector2D = Vector2DMaker.makeOrthogonalUnitLengthVector(getObj().v);
			final Vector2D vector2D2 = new Vector2D(vector2D.abscisse * offset, vector2D.ordonnee * offset);
			final Vector2D vector2D3 = new Vector2D(-vector2D.abscisse * offset, -vector2D.ordonnee * offset);
			final Point2D p2 = getObj().p.translation(vector2D2);
			final Point2D p3 = getObj().p.translation(vector2D3);
			final HalfStraightLine2D s2 = new HalfStraightLine2D(p2, getObj().v);
			final HalfStraightLine2D s3 = new HalfStraightLine2D(p3, getObj().v);
			result.add(s2);
			result.add(s3);
			return result;
		} catch (final NullVector2DException e) {
			throw new NotPossibleException(e);
		}
	}
}
