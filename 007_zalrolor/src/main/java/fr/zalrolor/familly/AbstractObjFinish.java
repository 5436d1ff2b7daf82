/*
 * Stores the clipping rectangle of a finished line and answers the four corner queries by reading
 * them from that rectangle. setClipping must be called before any corner getter, because each
 * getter dereferences the stored clipping.
 */
package fr.zalrolor.familly;

import fr.zalrolor.IsTechnicalFinish;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * This class implements the object of finishfeature.
 *
 */
public abstract class AbstractObjFinish<T extends AbstractLineFinish<T>>
		extends AbstractObjTechnicalCut<T> implements IsTechnicalFinish<T> {

	/** The serial version identifier. */
	private static final long serialVersionUID = 3304590071906745237L;

	/** The clipping of the object. */
	private RectangleClipping2D clipping;

	/** {@inheritDoc} */
	@Override
	public final RectangleClipping2D getClipping() {
		return clipping;
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getPointBottomLeft() {
		// The corner is read from the rectangle on each call, so it always reflects the clipping
		// that was set last.
		return getClipping().getPointBottomLeft();
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getPointBottomRight() {
		return getClipping().getPointBottomRight();
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getPointTopLeft() {
		return getClipping().getPointTopLeft();
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getPointTopRight() {
		return getClipping().getPointTopRight();
	}

	/** {@inheritDoc} */
	@Override
	public final void setClipping(final RectangleClipping2D clipping) {
		this.clipping = clipping;
	}

}
