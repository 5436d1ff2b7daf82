package fr.zalrolor.familly;

import fr.zalrolor.HasUtility;
import fr.zalrolor.IsExtremity;
import fr.zalrolor.IsTechnical;
import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.IsTechnicalExtremity;
import fr.zalrolor.IsTechnicalFinish;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.IsTechnicalOperation;
import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.IsTechnicalUtility;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.List;

/**
 * This class is used to manage all the different line used to do the projects. All these line have
 * two extremity and this is a specific part. Moreovers, this class is also a utility at
 * other classes. So special access are done to manage that.
 *
 * @param <T> the class choosen by the parent
 */
public abstract class AbstractExtremityLine<T extends AbstractLineFinish<T>> extends
    AbstractLineFinish<T> implements
    IsExtremity, HasUtility {

	/**
	 * Serial number.
	 */
	private static final long serialVersionUID = 3085102631650812220L;

	/**
	 * The extremity 2D manager of all segment line.
	 */
	private final IsTechnicalExtremity<T> objExtremity;

	/**
	 * The access to the utilities. To use only for the line used by utility functions.
	 */
	private final IsTechnicalUtility<T> objUtility;

	/**
	 * Build all the different access to manage the differents operations.
	 *
	 * @param objDistance the part used to do the distance
	 * @param objTransform the part used to do transformation
	 * @param objPersistance the part used to do the save
	 * @param objFinish the part used to do the finish
	 * @param objIntersection the part used to do the intersection
	 * @param objExtremity the part used to do the extremity management
	 * @param objOperation the part used to do the operations
	 * @param objUtility the part used by the different utility managers
	 */
	public AbstractExtremityLine(
	        final IsTechnicalDistance<T> objDistance,
	        final IsTechnicalTransform<T> objTransform,
	        final IsTechnicalPersistance<T> objPersistance,
	        final IsTechnicalFinish<T> objFinish,
	        final IsTechnicalIntersection<T> objIntersection,
	        final IsTechnicalExtremity<T> objExtremity,
	        final IsTechnicalOperation<T> objOperation,
	        final IsTechnicalUtility<T> objUtility) {
		// The argument order differs from AbstractCloseLine: here objExtremity comes before
		// objOperation, so callers must match this order.
		super(objDistance, objTransform, objPersistance, objFinish,
		        objIntersection, objOperation);
		this.objExtremity = objExtremity;
		this.objUtility = objUtility;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Point2D getFirstPoint() {
		// The extremity queries are final and delegate to objExtremity, so both points and the
		// length come from the same part.
		return objExtremity.getFirstPoint();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Point2D getMiddlePoint() {
		return objExtremity.getMiddlePoint();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Point2D getNextPoint(final Point2D point) {
		return objExtremity.getNextPoint(point);
	}

	/**
	 * Return the technical part to manage the extremity part.
	 *
	 * @return the technical part
	 */
	public final IsTechnical<T> getObjTechnicalExtremity() {
		return objExtremity;
	}

	/**
	 * This method is used for object used as utilities at other objects.
	 *
	 * @return the part used to do the utilities.
	 */
	public final IsTechnical<T> getObjTechnicalUtility() {
		return objUtility;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final List<Point2D> getPointList(final int nbPoints,
	        final boolean realObject) {
		// getPointList, getRealSegmentList and getSegmentList all need objUtility. A line built
		// without a usable utility part cannot serve them.
		return objUtility.getPointList(nbPoints, realObject);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final List<Segment2D> getRealSegmentList(final boolean close) {
		return objUtility.getRealSegmentList(close);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Point2D getSecondPoint() {
		return objExtremity.getSecondPoint();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final List<Segment2D> getSegmentList(final int number,
	        final boolean close) {
		return objUtility.getSegmentList(number, close);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final double length() {
		return objExtremity.length();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFirstPoint(final Point2D point) {
		// The setters are not final, unlike the getters, so a subclass may add work when a point
		// changes.
		objExtremity.setFirstPoint(point);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSecondPoint(final Point2D point) {
		objExtremity.setSecondPoint(point);
	}
}
