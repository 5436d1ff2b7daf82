package fr.zalrolor.familly;

import fr.zalrolor.HasTransform;
import fr.zalrolor.IsGraphic;
import fr.zalrolor.IsTechnical;
import fr.zalrolor.IsTechnicalDistance;
import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * This class is used to manage all the different 2D graphic object on the projet. First of all, all
 * graphics have the same distance and transformation operations. Moreover, all graphics objects must
 * define the way to compute the distance with all 2D objects of the projet. So, they have a
 * specific object to manager that.
 *
 * @param T the graphic choosen to define
 */
public abstract class AbstractGraphicObj2D<T> implements IsGraphic, HasTransform<T> {

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = -3720070184202540637L;

	/**
	 * Technical part to compute the distance of point.
	 */
	private final IsTechnicalDistance<T> objDist;

	/**
	 * Technical part to do the geometrical transformations.
	 */
	private final IsTechnicalTransform<T> objTrans;

	/**
	 * Build a graphic object with the different parts. It can calculate the distance and do the transformations.
	 *
	 * @param objDistance the technical part to do the distance
	 * @param objTransform the technical part to do the transformations
	 */
	public AbstractGraphicObj2D(final IsTechnicalDistance<T> objDistance,
			final IsTechnicalTransform<T> objTransform) {
		// Neither part is checked; a null one only fails, with a NullPointerException, at its
		// first use.
		this.objDist = objDistance;
		this.objTrans = objTransform;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final double distance(final Point2D point2D) {
		// The distance and transform methods are final, so subclasses change behaviour only
		// through the parts they pass in.
		return objDist.distance(point2D);
	}

	/**
	 * Return the technical part to manage the distance.
	 *
	 * @return the technical part
	 */
	public final IsTechnical<T> getObjTechnicalDistance() {
		return objDist;
	}

	/**
	 * Return the technical part to manage the transform.
	 *
	 * @return the technical part
	 */
	public final IsTechnical<T> getObjTechnicalTransform() {
		return objTrans;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final T homothety(final Point2D center, final double homothetyRatio) {
		return objTrans.homothety(center, homothetyRatio);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final T rotate(final Point2D center, final double angle) {
		return objTrans.rotate(center, angle);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final T symetry(final StraightLine2D straightLine) {
		return objTrans.symetry(straightLine);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final T translation(final double deltaX, final double deltaY) {
		return objTrans.translation(deltaX, deltaY);
	}

	/**
	 * Do a translation of the line with the vector.
	 *
	 * @param vector the vector to translate the line
	 * @return a new objet with the translation
	 */
	public final T translation(final Vector2D vector) {
		// This goes through translation(double, double), so both forms always give the same
		// result.
		return translation(vector.abscisse, vector.ordonnee);
	}
}
