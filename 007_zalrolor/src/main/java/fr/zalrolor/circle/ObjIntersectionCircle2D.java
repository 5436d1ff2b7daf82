package fr.zalrolor.circle;

import fr.zalrolor.HasIntersection;
import fr.zalrolor.IsTechnicalIntersection;
import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCurve;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.Resolution;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;
import fr.zalrolor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Intersection calculator between circle and another shape
 * 
 * @see AbstractObjTechnicalCut
 * @see IsTechnicalIntersection
 */
final class ObjIntersectionCircle2D extends AbstractObjTechnicalCut<Circle2D> implements IsTechnicalIntersection<Circle2D> {

    /**
     * Equation.
     */
    private static final int EQUATION = 4;

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 7391354619764462633L;

    /**
     * 
     */
    public ObjIntersectionCircle2D() {
	super();
    }

    /**
     * @param a
     *            A
     * @param b
     *            B
     * @param c
     *            C
     * @return list of real number equation solutions
     */
    private static List<Double> resolutionEquationSecondDegrees(final double a, final double b, final double c) {
	final List<Double> list = new ArrayList<Double>();
	// Discriminant b² - 4ac. Callers always pass a coefficient a of at least 1, so dividing by 2a
	// is defined.
	double delta = b * b - EQUATION * a * c;
	delta = Utils.floor(delta, (int) Math.pow(10, 2));
	// Turns -0.0 into 0.0. Otherwise Double.compare would rank it below zero and a tangent would
	// return no root.
	if (Math.abs(delta) == 0) {
	    delta = 0.;
	}
	// Returns 0, 1 or 2 roots, with the +sqrt root first. For 1, -2, -3: delta = 16, roots 3 and
	// -1.
	if (Double.compare(delta, 0.) > 0) {
	    final double x1 = (-b + Math.sqrt(delta)) / (2 * a);
	    final double x2 = (-b - Math.sqrt(delta)) / (2 * a);
	    list.add(x1);
	    list.add(x2);
	} else if (Double.compare(delta, 0.) == 0) {
	    final double x1 = -b / (2 * a);
	    list.add(x1);
	}
	return list;
    }

    /**
     * @param arc
     *            arc circle
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between circle and circleArc
     */
    @Override
    public List<Point2D> intersection(final ArcCircle2D arc, final boolean strict) {
	// The other shape computes the result, with this circle as its argument.
	return arc.intersection(getObj(), strict);
    }

    /**
     * @param arc
     *            arc ellipse
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between circle and ellipse arc
     */
    @Override
    public List<Point2D> intersection(final ArcEllipse2D arc, final boolean strict) {
	return arc.intersection(getObj(), strict);
    }

    /**
     * @param circle
     *            circle
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between this circle and other circle
     */
    @Override
    public List<Point2D> intersection(final Circle2D circle, final boolean strict) {
	final List<Point2D> list = new ArrayList<Point2D>();
	final double xC1 = getObj().center.abscisse;
	final double yC1 = getObj().center.ordonnee;
	final double radius1 = getObj().radius;
	final double xC2 = circle.center.abscisse;
	final double yC2 = circle.center.ordonnee;
	final double radius2 = circle.radius;
	// radical line a.x + b.y + c = 0
	final double a = 2 * (xC2 - xC1);
	final double b = 2 * (yC2 - yC1);
	final double c = xC1 * xC1 - xC2 * xC2 + yC1 * yC1 - yC2 * yC2 + radius2 * radius2 - radius1 * radius1;
	// If b is non-zero, substitute y = -(a·x + c)/b into the first circle and solve in x.
	if (Double.compare(Utils.floor(b), 0.) != 0) {
	    final List<Double> freeArray = resolutionEquationSecondDegrees(1 + a * a / (b * b), -2 * xC1 + 2 * yC1 * a / b
			+ 2 * a * c / (b * b), xC1 * xC1 + yC1 * yC1 + c * c / (b * b) - radius1 * radius1 + 2 * yC1 * c / b);
	    for (final double val : freeArray) {
		final Point2D point_i = new Point2D(val, -a * val / b - c / b);
		list.add(point_i);
	    }
	} else if (Double.compare(Utils.floor(a), 0.) != 0) {
	    final List<Double> freeArray = resolutionEquationSecondDegrees(1, -2 * yC1, xC1 * xC1 + yC1 * yC1 + c * c / (a * a)
			+ 2 * xC1 * c / a - radius1 * radius1);
	    final double xProjected = -c / a;
	    for (final double val : freeArray) {
		final Point2D point_i = new Point2D(xProjected, val);
		list.add(point_i);
	    }
	}
	// Equal or concentric centers leave both a and b zero, so the list is empty.
	return list;
    }

    /**
     * @param arc
     *            ellipse
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between circle and ellipse
     */
    @Override
    public List<Point2D> intersection(final Ellipse2D arc, final boolean strict) {
	return arc.intersection(getObj(), strict);
    }

    /**
     * @param arc
     *            ellipse parallel curve
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between circle and ellipse parallel curve
     */
    @Override
    public List<Point2D> intersection(final EllipseCurveParallel arc, final boolean strict) {
	// Handled by the general curve resolver, not a closed form.
	return Resolution.intersection(arc, (AbstractCurve) getObj(), strict);
    }

    /**
     * @param line
     *            half straight line
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between circle and line
     * @see IsTechnicalIntersection#intersection(HalfStraightLine2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final HalfStraightLine2D line, final boolean strict) {
	final List<Point2D> list = new ArrayList<Point2D>();
	final StraightLine2D straightLine = new StraightLine2D(line.getPoint(), line.getDirectorVector());
	// Intersect the full line first, then keep only the points lying on the half line.
	final List<Point2D> points = intersection(straightLine, false);
	for (final Point2D point : points) {
	    if (line.belongs(point)) {
		list.add(point);
	    }
	}
	return list;
    }

    /**
     * @param shape
     *            other shape
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between circle and other shape
     */
    @Override
    public List<Point2D> intersection(final HasIntersection shape, final boolean strict) {
	return shape.intersection(getObj(), strict);
    }

    /**
     * @param rectangle
     *            rectangle
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between rectangle and circle
     */
    @Override
    public List<Point2D> intersection(final Rectangle2D rectangle, final boolean strict) {
	return rectangle.intersection(getObj(), strict);
    }

    /**
     * @param segment
     *            segment
     * @param strict
     *            if must test segment
     * @return intersection between segment and circle
     */
    @Override
    public List<Point2D> intersection(final Segment2D segment, final boolean strict) {
	try {
	    final List<Point2D> list = new ArrayList<Point2D>();
	    final StraightLine2D straightLine = new StraightLine2D(segment.getFirstPoint(), segment.getSecondPoint());
	    // Intersect the full line first, then keep points on both the circle and the segment.
	    final List<Point2D> points = intersection(straightLine, false);
	    for (final Point2D point : points) {
		if ((getObj().belongs(point)) && (segment.belongs(point))) {
		    list.add(point);
		}
	    }
	    return list;
	} catch (final NullVector2DException exception) {
	    // Building a line from the segment endpoints is treated as never failing.
	    throw new NeverHappendException(exception);
	}
    }

    /**
     * @param line
     *            line
     * @param strict
     *            true if intersection point is not inside boundaries
     * @return intersection between circle and line
     * @see IsTechnicalIntersection#intersection(StraightLine2D, boolean)
     */
    @Override
    public List<Point2D> intersection(final StraightLine2D line, final boolean strict) {
	final List<Point2D> list = new ArrayList<Point2D>();
	// line equation y = a.x + c (or x = xP if vertical) substituted in
	// circle equation (x-xC1)2+(y-yC1)2 = radius2
	final double dX = line.getDirectorVector().abscisse;
	final double dY = line.getDirectorVector().ordonnee;
	final double xC1 = getObj().center.abscisse;
	final double yC1 = getObj().center.ordonnee;
	final double xP = line.getPoint().abscisse;
	final double yP = line.getPoint().ordonnee;
	// If the direction is not vertical, use y = a·x + c. For center (0,0), radius 5 and the line y
	// = 3, x = ±4 gives (4,3) and (-4,3).
	if (Double.compare(Utils.floor(dX), 0.) != 0) {
	    final double a = dY / dX;
	    final double c = yP - a * xP;
	    final List<Double> freeArray = resolutionEquationSecondDegrees(1 + a * a, 2 * a * c - 2 * xC1 - 2 * a * yC1, xC1 * xC1
			+ yC1 * yC1 - 2 * c * yC1 + c * c - getObj().radius * getObj().radius);
	    for (final double val : freeArray) {
		final Point2D point_i = new Point2D(val, a * val + c);
		list.add(point_i);
	    }
	} else {
	    // For a vertical direction, x = xP is fixed and the equation is solved in y.
	    final List<Double> freeArray = resolutionEquationSecondDegrees(1, -2 * yC1, xC1 * xC1 + yC1 * yC1 + xP * xP
			- getObj().radius * getObj().radius - 2 * xC1 * xP);
	    for (final double val : freeArray) {
		final Point2D point_i = new Point2D(xP, val);
		list.add(point_i);
	    }
	}
	return list;
    }
}
