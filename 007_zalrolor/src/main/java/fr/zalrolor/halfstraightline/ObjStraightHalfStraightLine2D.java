/*
 * Tests the attached half line for parallelism with other straight figures by comparing its
 * direction v with the other figure's direction vector.
 */
package fr.zalrolor.halfstraightline;

import fr.zalrolor.IsTechnicalStraight;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * This class implements the straight feature.
 * 
 *
 */
class ObjStraightHalfStraightLine2D
	extends AbstractObjTechnicalCut<HalfStraightLine2D>
	implements IsTechnicalStraight<HalfStraightLine2D> {

	/** The serial version identifier. */
	private static final long serialVersionUID = -1188705894980735722L;

	/** Constructor. */
	public ObjStraightHalfStraightLine2D() {
	}

	/** {@inheritDoc} */
	@Override
	public boolean isParallel(final HalfStraightLine2D hs) {
		return getObj().v.isParallel(hs.v);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isParallel(final Segment2D s) {
		boolean parallel;
		try {
			// A segment stores no direction, so one is built from its first point to its second.
			// Equal end points would give a zero vector, which is treated as impossible through
			// NeverHappendException.
			final Vector2D vector2D = new Vector2D(s.getFirstPoint(), s.getSecondPoint());
			parallel = getObj().v.isParallel(vector2D);
		} catch (final NullVector2DException e) {
			throw new NeverHappendException(e);
		}
		return parallel;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isParallel(final StraightLine2D d) {
		return getObj().v.isParallel(d.getDirectorVector());
	}
}
