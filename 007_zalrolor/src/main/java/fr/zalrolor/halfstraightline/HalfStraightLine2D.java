package fr.zalrolor.halfstraightline;

import fr.zalrolor.IsStraight;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * This class represents a half-straight line define with one point and vector.
 * The point is the origin of the half-straight line.
 * 
 *
 */
public class HalfStraightLine2D extends AbstractLine<HalfStraightLine2D> implements IsStraight {

	/** The serial version identifier. */
	private static final long serialVersionUID = -2599768876384036732L;
	/** The origin point of the half-straight line. */
	Point2D p;
	/** The director vector of the half-straight line. */
	Vector2D v;
	/** Object straight management. */
	private ObjStraightHalfStraightLine2D objStraight;

	/**
	 * Create half-straight line 2D.
	 *
	 * @param p The origin point of the half-straight line.
	 * @param v The director vector of the half-straight line.
	 */
	public HalfStraightLine2D(final Point2D p, final Vector2D v) {
		// Each instance gets its own fresh set of technical objects.
		super(new ObjDistanceHalfStraightLine2D(), new ObjTransformHalfStraightLine2D(),
				new ObjPersistanceHalfStraightLine2D(), new ObjIntersectionHalfStraightLine2D(),
				new ObjOperationHalfStraightLine2D());
		// The owner can only be wired after super returns, because this cannot be used in the
		// arguments of the super call.
		getObjTechnicalDistance().setObj(this);
		getObjTechnicalTransform().setObj(this);
		getObjPersistanceTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		// AbstractLine does not manage the straight feature, so it is created and wired here.
		objStraight = new ObjStraightHalfStraightLine2D();
		objStraight.setObj(this);
		// The point and vector are stored as given, not copied.
		this.p = p;
		this.v = v;
	}

	@Override
	public HalfStraightLine2D clone() {
		try {
			// super.clone is shallow. The origin and vector are cloned so the copy does not share
			// them with this line.
			final HalfStraightLine2D copy = (HalfStraightLine2D) super.clone();
			copy.p = p.clone();
			copy.v = v.clone();
			copy.objStraight = new ObjStraightHalfStraightLine2D();
			copy.objStraight.setObj(copy);
			return copy;
		} catch (final CloneNotSupportedException e) {
			throw new NeverHappendException(e);
		}
	}

	@Override
	public final boolean equals(final Object o) {
		boolean result = true;
		if (this != o) {
			if (o instanceof HalfStraightLine2D) {
				final HalfStraightLine2D slh = (HalfStraightLine2D) o;
				// The directors are compared with isTheSameDirection, not equals, so vectors of
				// different length can still make two half-lines equal.
				result = p.equals(slh.p) && v.isTheSameDirection(slh.v);
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * The angle comes from the director vector alone.
	 */
	public final double getAngle() {
		return v.getAngle();
	}

	/**
	 * Getter
	 * @return The director vector of the half-straight line.
	 */
	public final Vector2D getDirectorVector() {
		return v;
	}

	/**
	 * Getter
	 * @return The origin point of the half-straight line.
	 */
	public final Point2D getPoint() {
		return p;
	}

	@Override
	public final int hashCode() {
		return p.hashCode();
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isParallel(final HalfStraightLine2D d) {
		// All parallel tests are delegated to objStraight.
		return objStraight.isParallel(d);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isParallel(final Segment2D d) {
		return objStraight.isParallel(d);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isParallel(final StraightLine2D d) {
		return objStraight.isParallel(d);
	}
}
