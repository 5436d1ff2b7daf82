/*
 * Builds transformed copies of the attached half line; each method returns a new
 * HalfStraightLine2D and leaves the original unchanged. The origin is mapped as a point in every
 * case. The direction is kept or reversed for homothety, rotated for rotation, and rebuilt from
 * two mirrored points for symmetry.
 */
package fr.zalrolor.halfstraightline;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * This class implements the transform.
 * 
 *
 */
final class ObjTransformHalfStraightLine2D
		extends AbstractObjTechnicalCut<HalfStraightLine2D>
		implements IsTechnicalTransform<HalfStraightLine2D> {

	/** The serial version identifier. */
	private static final long serialVersionUID = -2736313894020210787L;

	/** Constructor. */
	public ObjTransformHalfStraightLine2D() {
	}

	/** {@inheritDoc} */
	@Override
	public HalfStraightLine2D homothety(final Point2D h, final double ratio) {
		HalfStraightLine2D result = null;
		// A zero ratio returns null. Otherwise only the origin is scaled and the director vector
		// is kept, reversed for a negative ratio.
		if (Double.compare(ratio, 0) != 0) {
			final Point2D p = getObj().getPoint().homothety(h, ratio);
			Vector2D v = getObj().getDirectorVector();
			if (ratio < 0) {
				try {
					final Point2D o = getObj().getPoint();
					// v is reversed by taking the vector from origin+v back to the origin. For
					// origin (1,1) and v=(2,0), origin+v is (3,1), and the new vector is (-2,0).
					// Only a zero v could make this vector null.
					v = new Vector2D(o.translation(v), o);
				} catch (final NullVector2DException e) {
					throw new NeverHappendException(e);
				}
			}
			result = new HalfStraightLine2D(p, v);
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public HalfStraightLine2D rotate(final Point2D center, final double angle) {
		// The origin and the direction are rotated with the same center and angle, each by its own
		// type's rotate.
		final Point2D p = getObj().getPoint().rotate(center, angle);
		final Vector2D v = getObj().getDirectorVector().rotate(center, angle);
		return new HalfStraightLine2D(p, v);
	}

	/** {@inheritDoc} */
	@Override
	public HalfStraightLine2D symetry(final StraightLine2D axis) {
		HalfStraightLine2D s = null;
		try {
			final Point2D p1 = getObj().getPoint();
			// The direction is mirrored by also mirroring the point one step along v and taking
			// the vector between the two images. For origin (0,1), v=(1,0) and the x-axis as axis,
			// the images are (0,-1) and (1,-1), which gives direction (1,0).
			final Point2D p2 = p1.translation(getObj().getDirectorVector());
			final Point2D p3 = p1.symetry(axis);
			final Point2D p4 = p2.symetry(axis);
			final Vector2D vector2D = new Vector2D(p3, p4);
			s = new HalfStraightLine2D(p3, vector2D);
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		}
		return s;
	}

	/** {@inheritDoc} */
	@Override
	public HalfStraightLine2D translation(final double x, final double y) {
		// The same x and y offsets are passed to the origin's translation and to the vector's
		// translation.
		final Point2D p = getObj().getPoint().translation(x, y);
		final Vector2D v = getObj().getDirectorVector().translation(x, y);
		return new HalfStraightLine2D(p, v);
	}
}
