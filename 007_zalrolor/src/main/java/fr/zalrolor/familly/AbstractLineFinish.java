package fr.zalrolor.familly;

import fr.zalrolor.IsFinish;
import fr.zalrolor.IsTechnical;
import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.IsTechnicalFinish;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * This class implements the child class.
 *
 * @param <T> The type of line.
 */
public abstract class AbstractLineFinish<T extends AbstractLineFinish<T>> extends AbstractLine<T> implements IsFinish {

	private static final long serialVersionUID = -6545073788050026536L;
	/** Finish part. */
	private final IsTechnicalFinish<T> objFinish;

	/**
	 * Create a AbstractLine.
	 * @param objDistance The object management of the distance.
	 * @param objTransformTechnical The object management of the transformation.
	 * @param objPersistanceTechnical The object management of the persistence.
	 * @param objFinish The object management of the finish feature.
	 * @param objIntersectionTechnical The object management of the intersection.
	 * @param objOperationTechnical Object operation.
	 */
	public AbstractLineFinish(final IsTechnicalDistance<T> objDistance, final IsTechnicalTransform<T> objTransformTechnical,
			final IsTechnicalPersistance<T> objPersistanceTechnical, final IsTechnicalFinish<T> objFinish,
			final IsTechnicalIntersection<T> objIntersectionTechnical, final IsTechnicalOperation<T> objOperationTechnical) {
		// The finish object is not passed to AbstractLine, so it is kept in its own field here.
		super(objDistance, objTransformTechnical, objPersistanceTechnical, objIntersectionTechnical, objOperationTechnical);
		this.objFinish = objFinish;
	}

	/** {@inheritDoc} */
	@Override
	public final RectangleClipping2D getClipping() {
		// All clipping and corner accessors forward to objFinish, so this line holds no clipping
		// state of its own and the values reflect whatever objFinish currently has.
		return objFinish.getClipping();
	}
	/**
	 * Getter
	 * @return The object management of the finish feature.
	 */
	public final IsTechnical<T> getObjFinishTechnical() {
		// The finish object is exposed with the wider IsTechnical type, not as IsTechnicalFinish.
		return objFinish;
	}
	/** {@inheritDoc} */
	@Override
	public final Point2D getPointBottomLeft() {
		return objFinish.getPointBottomLeft();
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getPointBottomRight() {
		return objFinish.getPointBottomRight();
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getPointTopLeft() {
		return objFinish.getPointTopLeft();
	}

	/** {@inheritDoc} */
	@Override
	public final Point2D getPointTopRight() {
		return objFinish.getPointTopRight();
	}

	/** {@inheritDoc} */
	@Override
	public final RectangleClipping2D makeClipping() {
		// Whether the new clipping is also stored is decided by objFinish.
		return objFinish.makeClipping();
	}

	/** {@inheritDoc} */
	@Override
	public final void setClipping(final RectangleClipping2D clipping) {
		// Replaces the clipping that the four corner getters read from.
		objFinish.setClipping(clipping);
	}

}
