package fr.zalrolor.curveparallel;

import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.familly.AbstractLineFinish;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.IsNumeric;
import fr.zalrolor.resolve.IsTechnicalNumeric;
import fr.zalrolor.resolve.Resolution;

/**
 * Curve parallel to an ellipse.
 */
public final class EllipseCurveParallel extends
		AbstractLineFinish<EllipseCurveParallel> implements IsNumeric {

	private static final long serialVersionUID = 2535157567771804434L;
	/** Reference ellipse. */
	final Ellipse2D ellipse;
	/** Radius parallel curve. */
	final double radius;
	/** Object. */
	private final IsTechnicalNumeric<EllipseCurveParallel> objNumeric;

	/**
	 * Constructor.
	 * 
	 * @param theEllipse
	 *            reference ellipse
	 * @param theRadius
	 *            parallel radius
	 */
	public EllipseCurveParallel(final Ellipse2D theEllipse,
			final double theRadius) {
		// The two null slots mean this curve gets no transform object and no persistence object.
		// The remaining helpers are wired back to this instance below.
		super(new ObjDistanceEllipseCurveParallel(), null, null,
				new ObjFinishEllipseCurveParallel(),
				new ObjIntersectionEllipseCurveParallel(),
				new ObjOperationEllipseCurveParallel());
		getObjTechnicalDistance().setObj(this);
		getObjFinishTechnical().setObj(this);
		getObjIntersectionTechnical().setObj(this);
		getObjOperationTechnical().setObj(this);
		objNumeric = new ObjNumericEllipseCurveParallel();
		objNumeric.setObj(this);
		// Both fields must be set before line 47. The clipping box is built from this curve's
		// extreme points, which depend on the ellipse and the radius.
		ellipse = theEllipse;
		radius = theRadius;
		this.setClipping(this.makeClipping());
	}

	/**
	 * The parameter range and the points come from the numeric helper, so they run over the
	 * ellipse parameter from 0 to 2π.
	 */
	@Override
	public double getValueEnd() {
		return objNumeric.getValueEnd();
	}

	@Override
	public double getValueStart() {
		return objNumeric.getValueStart();
	}

	@Override
	public Point2D makePoint(final double alphaLocal) {
		return objNumeric.makePoint(alphaLocal);
	}

	/** Returns the lowest point. */
	Point2D getPointBottom() {
		return Resolution.getPointBottom(this);
	}

	/** Returns the most left point. */
	Point2D getPointLeft() {
		return Resolution.getPointLeft(this);
	}

	/** Returns the most right point. */
	Point2D getPointRight() {
		return Resolution.getPointRight(this);
	}

	/** Returns the most top point. */
	Point2D getPointTop() {
		return Resolution.getPointTop(this);
	}
}
