package fr.zalrolor.circle;

import fr.zalrolor.IsTechnicalTransform;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

/**
 * Object transformation.
 * 
 * @see AbstractObjTechnicalCut
 * @see IsTechnicalTransform
 */
final class ObjTransformCircle2D extends AbstractObjTechnicalCut<Circle2D> implements IsTechnicalTransform<Circle2D> {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 7710249499124394275L;

    /**
     */
    public ObjTransformCircle2D() {
	super();
    }

    /**
     * @param point
     *            invariant point
     * @param ratio
     *            scale factor
     * @return scaled circle, or a copy if ratio is zero
     * @see IsTechnicalTransform#homothety(Point2D, double)
     */
    @Override
    public Circle2D homothety(final Point2D point, final double ratio) {
	try {
	    Circle2D circle = null;
	    // A zero ratio would give radius zero, which the constructor rejects, so an unchanged copy
	    // is returned.
	    if (Double.compare(ratio, 0.) != 0) {
		final Point2D circleCentre = getObj().getCenter().homothety(point, ratio);
		// The absolute value keeps the radius positive for negative ratios. Radius 2 with ratio -3
		// gives 6.
		final double radius = getObj().getRadius() * Math.abs(ratio);
		circle = new Circle2D(circleCentre, radius);
	    } else {
		circle = new Circle2D(getObj().center, getObj().radius);
	    }
	    return circle;
	} catch (final NotPossibleException exception) {
	    // The radius is positive here, so the constructor check cannot fail.
	    throw new NeverHappendException(exception);
	}
    }

    /**
     * @param point
     *            barycentre of rotation
     * @param alpha
     *            angle value
     * @return rotated shape
     * @see IsTechnicalTransform#rotate(Point2D, double)
     */
    @Override
    public Circle2D rotate(final Point2D point, final double alpha) {
	try {
	    Point2D circleCentre = getObj().getCenter();
	    circleCentre = circleCentre.rotate(point, alpha);
	    // Rotation keeps the radius, which is already positive, so construction cannot fail.
	    return new Circle2D(circleCentre, getObj().getRadius());
	} catch (final NotPossibleException exception) {
	    throw new NeverHappendException(exception);
	}
    }

    /**
     * @param line
     *            straight line
     * @return symetry between this object and line
     * @see IsTechnicalTransform#symetry(StraightLine2D)
     */
    @Override
    public Circle2D symetry(final StraightLine2D line) {
	// The line performs the reflection.
	return line.symetry(getObj());
    }

    /**
     * @param x
     *            new x part of translation
     * @param y
     *            new y part of translation
     * @return translated shape
     * @see IsTechnicalTransform#translation(double, double)
     */
    @Override
    public Circle2D translation(final double x, final double y) {
	try {
	    Point2D circleCentre = getObj().getCenter();
	    circleCentre = circleCentre.translation(x, y);
	    // Translation keeps the radius, so construction cannot fail.
	    return new Circle2D(circleCentre, getObj().getRadius());
	} catch (final NotPossibleException exception) {
	    throw new NeverHappendException(exception);
	}
    }

}
