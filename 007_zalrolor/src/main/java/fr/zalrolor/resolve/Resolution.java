/*
 * Numerically solves geometric problems on a curve that yields a point for each parameter value
 * between getValueStart and getValueEnd: the smallest distance to a point, the top, bottom, left
 * or right extreme, and crossing or touching points with another curve. Each search first samples
 * the parameter range evenly and picks candidate sub-ranges: a local minimum of distance, the best
 * sample for a side, or a chord that crosses the other curve. It then refines each candidate. Some
 * searches repeatedly narrow the parameter window around the best sample. Others replace the arc
 * between two samples with a circle through its ends and midpoint and intersect that circle. The
 * class is stateless; calls share only the constants.
 */
package fr.zalrolor.resolve;

import fr.zalrolor.IsFinish;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NeverHappendException;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCurve;
import fr.zalrolor.makers.Circle2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolve computation
 * 
 */
public final class Resolution {
    /** resolution */
    public static final double RESOLUTION = 0.001;
    /** initial discretisation */
    private static final int CT_40 = 40;
    /** initial subdivision */
    private static final int CT_300 = 300;
    /** subdivision */
    private static final int CT_5 = 5;
    /**
     * Sub-steps per refinement pass in getPointOptimum after the first 40-step pass, so each later
     * pass samples 5 points.
     */
    private static final int CT_4 = 4;
    /**
     * Plane distance between the two bracketing samples below which getPointOptimum stops
     * narrowing.
     */
    private static final double CT_0_1 = 0.1;
    /**
     * Side codes passed to getPointOptimum and matched by the switch in getOptimum; only their
     * distinctness matters.
     */
    private static final int TOP = 1;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 2;

    /**
     * private constructor
     */
    private Resolution() {
	// Only static methods are offered, so no instance is ever built.
	super();
    }

    /**
     * distance initial
     * 
     * @param num
     *            numeric
     * @param pPoint
     *            point
     * @return distance
     */
    public static double getDistance(final IsNumeric num, final Point2D pPoint) {
	double dist = 0.;
	final double valStart = num.getValueStart();
	final double valEnd = num.getValueEnd();
	// Samples the whole range in 300 steps. The result is the smallest distance found at either
	// end, in the two-step windows next to each end, and at each interior local minimum.
	dist = getDist(num, pPoint, valStart, valEnd, CT_300);
	return dist;
    }

    /**
     * point bottom
     * 
     * @param num
     *            numeric
     * @return point
     */
    public static Point2D getPointBottom(final IsNumeric num) {
	// Bottom means the smallest ordonnee among the samples.
	return getPointOptimum(num, BOTTOM);
    }

    /**
     * point left
     * 
     * @param num
     *            numeric
     * @return point
     */
    public static Point2D getPointLeft(final IsNumeric num) {
	// Left means the smallest abscisse among the samples.
	return getPointOptimum(num, LEFT);
    }

    /**
     * point right
     * 
     * @param num
     *            numeric
     * @return point
     */
    public static Point2D getPointRight(final IsNumeric num) {
	// Right means the largest abscisse among the samples.
	return getPointOptimum(num, RIGHT);
    }

    /**
     * point top
     * 
     * @param num
     *            numeric
     * @return point
     */
    public static Point2D getPointTop(final IsNumeric num) {
	// Top means the largest ordonnee among the samples.
	return getPointOptimum(num, TOP);
    }

    /**
     * intersection
     * 
     * @param num
     *            numeric
     * @param pCurve
     *            courbe
     * @param pTangent
     *            tangent
     * @return liste
     */
    @SuppressWarnings("rawtypes")
    public static List<Point2D> intersection(final IsNumeric num, final AbstractCurve<?> pCurve, final boolean pTangent) {
	List<Point2D> listPoints = new ArrayList<Point2D>();
	final RectangleClipping2D rect1 = num.getClipping();
	// Only curves implementing IsFinish have their clipping compared; any other curve is treated
	// as possibly overlapping.
	boolean toDraw = true;
	if (pCurve instanceof IsFinish) {
	    toDraw = rect1.isDraw(((IsFinish) pCurve).getClipping());
	}
	final boolean impossible = impossible(num, pCurve);
	// The search is skipped and an empty list is returned when the curve equals num, when the
	// clipping rectangles do not overlap, or when the pair is an Ellipse2D and ArcEllipse2D with
	// identical center, radii and alpha.
	final boolean pass = num.equals(pCurve) || !toDraw || impossible;
	if (!pass) {
	    // pTangent switches to the search for touching points, driven by distance minima, instead
	    // of crossing points.
	    if (pTangent) {
		listPoints = getPointsTangent(num, pCurve);
	    } else {
		// When both are IsNumeric, both curves are sampled into chords. Otherwise pCurve's own
		// intersection is tested against the chords of num.
		if (pCurve instanceof IsNumeric) {
		    listPoints = resolutionFullNum(num, (IsNumeric) pCurve);
		} else {
		    listPoints = resolution(num, pCurve);
		}
	    }
	}
	return listPoints;
    }

    /**
     * points have same coordinates
     * 
     * @param pListPoints
     *            list points
     * @param pPoint
     *            point to be inserted
     * @return value
     */
    private static boolean contains(final List<Point2D> pListPoints, final Point2D pPoint) {
	// Uses the tolerance test in equals rather than List.contains, so nearly equal solutions from
	// neighbouring interval pairs are kept once.
	boolean contains = false;
	for (Point2D point : pListPoints) {
	    if (equals(point, pPoint)) {
		contains = true;
		break;
	    }
	}
	return contains;
    }

    /**
     * initialise
     * 
     * @param numeric
     *            numeric
     * @param p1
     *            point
     * @param valEnd
     *            double
     * @param beg
     *            double
     * @return distance
     */
    private static double distanceEnd(final IsNumeric numeric, final Point2D p1, final double valEnd, final double beg) {
	double res = beg;
	final double end = initializeDistance(numeric, p1, valEnd);
	res = end;
	// Keeps the smaller of the two distances; for example beg 3 and end 2 give 2.
	if (beg < end) {
	    res = beg;
	}
	return res;
    }

    /**
     * two points have the same coordinates
     * 
     * @param p1
     *            point
     * @param p2
     *            point
     * @return value
     */
    private static boolean equals(final Point2D p1, final Point2D p2) {
	final double dx = p1.abscisse - p2.abscisse;
	final double dy = p1.ordonnee - p2.ordonnee;
	// Compares the squared distance with RESOLUTION itself, so points closer than about 0.0316
	// match; for example dx 0.02 and dy 0.02 give 0.0008, which is below 0.001.
	return dx * dx + dy * dy < RESOLUTION;
    }

    /**
     * extremity
     * 
     * @param numeric
     *            numeric
     * @param pCurve
     *            curv
     * @param pListPoints
     *            list points
     * @param value
     *            value
     */
    private static void extremityPoint(final IsNumeric numeric, final AbstractCurve<?> pCurve,
	    final List<Point2D> pListPoints, final double value) {
	final Point2D point = numeric.makePoint(value);
	final double dist = pCurve.distance(point);
	// The endpoint is accepted only if it lies within RESOLUTION of pCurve. Duplicates are
	// filtered by List.contains, that is by Point2D.equals, not by the tolerance test.
	if (dist < RESOLUTION && !pListPoints.contains(point)) {
	    pListPoints.add(point);
	}
    }

    /**
     * extreme end
     * 
     * @param numeric
     *            numeric
     * @param pCurve
     *            courbe
     * @param pListPoints
     *            liste
     * @param valEnd
     *            double
     * @param deltaX
     *            double
     */
    private static void extremityRankEnd(final IsNumeric numeric, final AbstractCurve<?> pCurve,
	    final List<Point2D> pListPoints, final double valEnd, final double deltaX) {
	final double end = valEnd;
	// The window is the last two steps before valEnd. The interior scan in getPointsTangent needs
	// a fall and then a rise, so it cannot detect a minimum at the range end.
	final double start = end - 2. * deltaX;
	Point2D point = null;
	point = getPointTangent(numeric, pCurve, start, end);
	if (point != null && !pListPoints.contains(point)) {
	    pListPoints.add(point);
	}
    }

    /**
     * extreme start
     * 
     * @param numeric
     *            numeric
     * @param pCurve
     *            courbe
     * @param pListPoints
     *            liste
     * @param valStart
     *            double
     * @param deltaX
     *            double
     */
    private static void extremityRankStart(final IsNumeric numeric, final AbstractCurve<?> pCurve,
	    final List<Point2D> pListPoints, final double valStart, final double deltaX) {
	final double start = valStart;
	// The window is the first two steps after valStart, for the same reason as extremityRankEnd.
	final double end = start + 2. * deltaX;
	Point2D point = null;
	point = getPointTangent(numeric, pCurve, start, end);
	if (point != null && !pListPoints.contains(point)) {
	    pListPoints.add(point);
	}
    }

    /**
     * @param numeric
     *            numeric
     * @param curve
     *            curve
     * @param start
     *            init
     * @param end
     *            init
     * @param n
     *            number
     * @return discrete values
     */
    private static List<DiscretMin> getDiscDistance(final IsNumeric numeric, final AbstractCurve<?> curve,
	    final double start, final double end, final int n) {
	final List<DiscretMin> listDistance = new ArrayList<DiscretMin>();
	// Samples start inclusive and end exclusive. For example, start 0, end 1 and n 6 give values
	// 0, 1/6 up to 5/6. The list is empty when n is 2 or less.
	final double dx = (end - start) / n;
	Point2D point = null;
	double dist = 0;
	for (int i = 0; i < n && n > 2; i++) {
	    final double value = start + i * dx;
	    point = numeric.makePoint(value);
	    dist = curve.distance(point);
	    final DiscretMin discret = new DiscretMin();
	    discret.setPoint(point);
	    discret.setValue(value);
	    discret.setDist(dist);
	    listDistance.add(discret);
	}
	return listDistance;
    }

    /**
     * @param numeric
     *            numeric
     * @param point
     *            point
     * @param start
     *            double
     * @param end
     *            double
     * @param n
     *            int
     * @return discret dist
     */
    private static List<DiscretMin> getDiscDistance(final IsNumeric numeric, final Point2D point, final double start,
	    final double end, final int n) {
	final List<DiscretMin> listDistance = new ArrayList<DiscretMin>();
	// Same sampling as the curve overload, but each distance is measured to the fixed point.
	final double dx = (end - start) / n;
	Point2D p1 = null;
	double dist = 0;
	for (int i = 0; i < n && n > 2; i++) {
	    final double value = start + i * dx;
	    p1 = numeric.makePoint(value);
	    dist = point.distance(p1);
	    final DiscretMin discret = new DiscretMin();
	    discret.setPoint(p1);
	    discret.setValue(value);
	    discret.setDist(dist);
	    listDistance.add(discret);
	}
	return listDistance;
    }

    /**
     * discretisation
     * 
     * @param numeric
     *            numeric
     * @param valStart
     *            initial
     * @param valEnd
     *            end
     * @param instantInit
     *            param
     * @return list discret
     */
    private static List<Discret> getDiscretisation(final IsNumeric numeric, final double valStart, final double valEnd,
	    final int instantInit) {
	final List<Discret> listDiscret = new ArrayList<Discret>();
	final double dx = (valEnd - valStart) / instantInit;
	Point2D point = null;
	double value = 0;
	// Unlike getDiscDistance, this includes the end value, so 40 steps give 41 samples and 40
	// chords. The list is empty when instantInit is 2 or less.
	for (int i = 0; i <= instantInit && instantInit > 2; i++) {
	    value = valStart + i * dx;
	    point = numeric.makePoint(value);
	    final Discret discret = new Discret();
	    discret.setPoint(point);
	    discret.setValue(value);
	    listDiscret.add(discret);
	}
	return listDiscret;
    }

    /**
     * @param numeric
     *            numeric
     * @param pPoint
     *            p1
     * @param pValStart
     *            double
     * @param pValEnd
     *            double
     * @param init
     *            int
     * @return distance
     */
    private static double getDist(final IsNumeric numeric, final Point2D pPoint, final double pValStart,
	    final double pValEnd, final int init) {
	double dist = 0.;
	double max = pValEnd;
	double min = pValStart;
	final double beg = initializeDistance(numeric, pPoint, min);
	// Starts from the smaller of the distances at the two range ends.
	dist = distanceEnd(numeric, pPoint, max, beg);
	final double dx = (pValEnd - pValStart) / init;
	// The windows next to each end are refined separately, because the interior scan below only
	// reacts to minima with samples on both sides.
	dist = rankBegin(numeric, pPoint, min, dx, dist);
	dist = rankEnd(numeric, pPoint, max, dx, dist);
	boolean prem = true;
	// max is reused to hold the previous sample's distance. The reset value is never compared,
	// because prem skips the first sample.
	max = 0.;
	boolean decrease = false;
	boolean increase = false;
	double min1 = 0.;
	double max1 = 0.;
	final List<DiscretMin> listD = getDiscDistance(numeric, pPoint, pValStart, pValEnd, init);
	for (int i = 0; i < listD.size(); i++) {
	    final DiscretMin discret = listD.get(i);
	    final double distance = discret.getDist();
	    if (prem) {
		prem = false;
	    } else {
		// decrease is true when the distance did not grow since the previous sample. increase
		// holds the decrease of the step before.
		decrease = max >= distance;
		// A fall followed by a rise marks a minimum at the previous sample. For distances 5, 3, 4,
		// this fires at the third sample and searches from two steps back to it, centred on the
		// sample with 3.
		if (!decrease && increase) {
		    max1 = discret.getValue();
		    min1 = max1 - 2. * dx;
		    if (min1 < pValStart) {
			min1 = pValStart;
		    }
		    if (max1 > pValEnd) {
			max1 = pValEnd;
		    }
		    // The window is refined with 10 samples in the first pass. Only a better result
		    // replaces dist.
		    final double distPrecision = getDistancePrecision(numeric, pPoint, min1, max1, 10);
		    if (distPrecision < dist) {
			dist = distPrecision;
		    }
		}
	    }
	    max = distance;
	    increase = decrease;
	}
	return dist;
    }

    /**
     * 
     * @param numeric
     *            numeric
     * @param pPoint
     *            point
     * @param pValStart
     *            double
     * @param pValEnd
     *            double
     * @param init
     *            int
     * @return double
     */
    private static double getDistancePrecision(final IsNumeric numeric, final Point2D pPoint, final double pValStart,
	    final double pValEnd, final int init) {
	double dist = 0.;
	double dx = 0.;
	double min = 0.;
	double max = 0.;
	double min1 = pValStart;
	double max1 = pValEnd;
	int in = init;
	do {
	    // The first pass uses init samples and later passes use 5. For example, window [0, 1] with
	    // init 10 has a step of 0.1. A minimum at 0.3 gives a next window of [0.2, 0.4], stepped
	    // by 0.04.
	    final List<DiscretMin> listDiscret = getDiscDistance(numeric, pPoint, min1, max1, in);
	    final DiscretMin discret = getMinDistance(listDiscret);
	    dist = discret.getDist();
	    final double value = discret.getValue();
	    // dx is the width of the window just sampled. The loop ends once a pass runs on a window
	    // whose width is not positive.
	    dx = max1 - min1;
	    min = value - dx / in;
	    max = value + dx / in;
	    min1 = min;
	    // The narrowed window is clamped to the caller's bounds, so the search never leaves
	    // [pValStart, pValEnd].
	    if (min < pValStart) {
		min1 = pValStart;
	    }
	    max1 = max;
	    if (max > pValEnd) {
		max1 = pValEnd;
	    }
	    in = CT_5;
	} while (dx > 0.);
	return dist;
    }

    /**
     * @param list
     *            list discret
     * @return minimal discret
     */
    private static DiscretMin getMinDistance(final List<DiscretMin> list) {
	// Returns the first sample with the smallest distance, keeping the earliest on ties. Returns
	// null for an empty list.
	DiscretMin min = null;
	boolean prem = true;
	for (DiscretMin discret : list) {
	    if (prem) {
		prem = false;
		min = discret;
	    } else {
		if (discret.getDist() < min.getDist()) {
		    min = discret;
		}
	    }
	}
	return min;
    }

    /**
     * dichotomy research
     * 
     * @param liste
     *            list
     * @param pSide
     *            side
     * @return interval
     */
    private static Interval getOptimum(final List<Discret> liste, final int pSide) {
	Interval interval = new Interval();
	Discret extremity = null;
	final int sz = liste.size();
	// Returns an Interval with nothing set when the list has 2 or fewer samples.
	for (int i = 0; i < sz && sz > 2; i++) {
	    final int prec = i - 1;
	    final int next = i + 1;
	    // The first sample is the initial best, bracketed by samples 0 and 1.
	    if (i == 0) {
		extremity = liste.get(i);
		interval.setSolution(extremity.getPoint());
		interval.setDiscretOne(liste.get(i));
		interval.setDiscretTwo(liste.get(next));
	    } else {
		boolean better = false;
		final Point2D p1 = liste.get(i).getPoint();
		// Comparisons are strict, so ties keep the earliest sample. An unknown side code never
		// improves on the first sample.
		switch (pSide) {
		case TOP:
		    if (p1.ordonnee > extremity.getPoint().ordonnee) {
			better = true;
		    }
		    break;
		case BOTTOM:
		    if (p1.ordonnee < extremity.getPoint().ordonnee) {
			better = true;
		    }
		    break;
		case LEFT:
		    if (p1.abscisse < extremity.getPoint().abscisse) {
			better = true;
		    }
		    break;
		case RIGHT:
		    if (p1.abscisse > extremity.getPoint().abscisse) {
			better = true;
		    }
		    break;
		default:
		    break;
		}
		if (better) {
		    extremity = liste.get(i);
		    interval.setSolution(extremity.getPoint());
		    interval.setDiscretOne(liste.get(prec));
		    // The last sample has no successor, so it closes its own bracket.
		    interval.setDiscretTwo(next < sz ? liste.get(next) : liste.get(i));
		}
	    }
	}
	return interval;
    }

    /**
     * point extreme
     * 
     * @param num
     *            numeric
     * @param dimension
     *            side
     * @return point
     */
    private static Point2D getPointOptimum(final IsNumeric num, final int dimension) {
	Point2D solution = null;
	Point2D point2D = null;
	double valStart = num.getValueStart();
	double valEnd = num.getValueEnd();
	List<Discret> listDiscret = null;
	boolean load = false;
	int inst = CT_40;
	Interval interval = null;
	do {
	    // The first pass uses 41 samples over the whole range. Later passes resample the bracket
	    // of the best sample with 5 points. For example, a best sample 10 on range [0, 40] gives a
	    // next range of [9, 11] with a step of 0.5.
	    listDiscret = getDiscretisation(num, valStart, valEnd, inst);
	    interval = getOptimum(listDiscret, dimension);
	    valStart = interval.getDiscretOne().getValue();
	    valEnd = interval.getDiscretTwo().getValue();
	    final Point2D p1 = interval.getDiscretOne().getPoint();
	    final Point2D p2 = interval.getDiscretTwo().getPoint();
	    point2D = p1;
	    inst = CT_4;
	    final double dist = point2D.distance(p2);
	    // The stop test uses the plane distance between the bracket ends, not the parameter width.
	    if (dist > CT_0_1) {
		load = true;
	    } else {
		load = false;
	    }
	} while (load);
	// The result is the best sample of the last pass, not a value between samples.
	solution = interval.getSolution();
	return solution;
    }

    /**
     * discretisation
     * 
     * @param num
     *            numeric
     * @param pCurve
     *            courbe
     * @return liste
     */
    private static List<Point2D> getPointsTangent(final IsNumeric num, final AbstractCurve<?> pCurve) {
	final List<Point2D> listPoints = new ArrayList<Point2D>();
	double max1 = 0.;
	double min1 = 0.;
	final double valStart = num.getValueStart();
	final double valEnd = num.getValueEnd();
	// Endpoints of num are kept only when they lie on pCurve.
	extremityPoint(num, pCurve, listPoints, valStart);
	extremityPoint(num, pCurve, listPoints, valEnd);
	// Step of the 300-sample scan; windows passed to getPointTangent span two steps.
	final double deltaX = (valEnd - valStart) / CT_300;
	extremityRankStart(num, pCurve, listPoints, valStart, deltaX);
	extremityRankEnd(num, pCurve, listPoints, valEnd, deltaX);
	double max = 0.;
	boolean prem = true;
	boolean decrease = false;
	boolean increase = false;
	final List<DiscretMin> listD = getDiscDistance(num, pCurve, valStart, valEnd, CT_300);
	for (int i = 0; i < listD.size(); i++) {
	    final DiscretMin discret = listD.get(i);
	    final double distance = discret.getDist();
	    if (prem) {
		prem = false;
	    } else {
		// Same fall-then-rise test as in getDist, here on the distance to pCurve.
		decrease = max >= distance;
		if (!decrease && increase) {
		    max1 = discret.getValue();
		    min1 = max1 - 2. * deltaX;
		    if (min1 < valStart) {
			min1 = valStart;
		    }
		    if (max1 > valEnd) {
			max1 = valEnd;
		    }
		    // The refined candidate is kept only if getPointTangent confirms contact; a null
		    // result is skipped.
		    final Point2D point = getPointTangent(num, pCurve, min1, max1);
		    if (point != null && !listPoints.contains(point)) {
			listPoints.add(point);
		    }
		}
	    }
	    max = distance;
	    increase = decrease;
	}
	return listPoints;
    }

    /**
     * dichotomy research
     * 
     * @param num
     *            numeric
     * @param curve
     *            curve
     * @param valStart
     *            double
     * @param valEnd
     *            double
     * @return tangent
     */
    private static Point2D getPointTangent(final IsNumeric num, final AbstractCurve<?> curve, final double valStart,
	    final double valEnd) {
	double dx = 0.;
	double min = 0.;
	double max = 0.;
	double min2 = valStart;
	double max2 = valEnd;
	// Six samples per pass, so each pass narrows the window to at most two sixths of its width.
	final int n = 6;
	DiscretMin discret = null;
	double distance = 0.;
	Point2D point = null;
	do {
	    final List<DiscretMin> listDiscret = getDiscDistance(num, curve, min2, max2, n);
	    discret = getMinDistance(listDiscret);
	    distance = discret.getDist();
	    final double value = discret.getValue();
	    dx = max2 - min2;
	    min = value - dx / n;
	    max = value + dx / n;
	    min2 = min;
	    if (min < valStart) {
		min2 = valStart;
	    }
	    max2 = max;
	    if (max > valEnd) {
		max2 = valEnd;
	    }
	    // Tracks the best sample of the latest pass, which is the point returned.
	    point = discret.getPoint();
	} while (dx > 0.);

	// Rejects a candidate whose best distance reaches 2 * RESOLUTION, so callers receive null for
	// a near miss.
	if (distance >= 2 * RESOLUTION) {
	    point = null;
	}
	return point;
    }

    /**
     * not possible
     * 
     * @param num
     *            num
     * @param pCurve
     *            curv
     * @return value
     */
    private static boolean impossible(final IsNumeric num, final AbstractCurve<?> pCurve) {
	boolean impossible = false;
	if (num instanceof Ellipse2D && pCurve instanceof ArcEllipse2D) {
	    final Ellipse2D ellipse = (Ellipse2D) num;
	    final ArcEllipse2D arc = (ArcEllipse2D) pCurve;
	    // Requires exact double equality of radius1, radius2 and alpha, together with equal
	    // centers by getCenter().equals.
	    impossible = ellipse.getCenter().equals(arc.getCenter()) && ellipse.getRadius1() == arc.getRadius1()
		    && ellipse.getRadius2() == arc.getRadius2() && ellipse.getAlpha() == arc.getAlpha();
	} else if (num instanceof ArcEllipse2D && pCurve instanceof Ellipse2D) {
	    final ArcEllipse2D arc = (ArcEllipse2D) num;
	    final Ellipse2D ellipse = (Ellipse2D) pCurve;
	    impossible = arc.getCenter().equals(ellipse.getCenter()) && arc.getRadius1() == ellipse.getRadius1()
		    && arc.getRadius2() == ellipse.getRadius2() && arc.getAlpha() == ellipse.getAlpha();
	}
	return impossible;
    }

    /**
     * compute distance between numeric and point
     * 
     * @param numeric
     *            numeric
     * @param pPoint
     *            p1
     * @param valStart
     *            double
     * @return distance
     */
    private static double initializeDistance(final IsNumeric numeric, final Point2D pPoint, final double valStart) {
	final Point2D point2D = numeric.makePoint(valStart);
	// Distance from the curve point at the given parameter to pPoint.
	return point2D.distance(pPoint);
    }

    /**
     * 
     * @param numeric
     *            numeric
     * @param pPoint
     *            p1
     * @param valStart
     *            double
     * @param deltaX
     *            double
     * @param dist
     *            double
     * @return double
     */
    private static double rankBegin(final IsNumeric numeric, final Point2D pPoint, final double valStart,
	    final double deltaX, final double dist) {
	double res = dist;
	final double min1 = valStart;
	final double max1 = valStart + 2. * deltaX;
	// Refines with 10 samples over the first two steps and returns the smaller of that result and
	// dist.
	final double end = getDistancePrecision(numeric, pPoint, min1, max1, 10);
	res = end;
	if (dist < end) {
	    res = dist;
	}
	return res;
    }

    /**
     * 
     * @param numeric
     *            numeric
     * @param p1
     *            point
     * @param valEnd
     *            double
     * @param deltaX
     *            double
     * @param beg
     *            double
     * @return resolution
     */
    private static double rankEnd(final IsNumeric numeric, final Point2D p1, final double valEnd, final double deltaX,
	    final double beg) {
	double res = beg;
	final double max1 = valEnd;
	final double min1 = valEnd - 2. * deltaX;
	// Refines with 10 samples over the last two steps and returns the smaller of that result and
	// beg.
	final double end = getDistancePrecision(numeric, p1, min1, max1, 10);
	res = end;
	if (beg < end) {
	    res = beg;
	}
	return res;
    }

    /**
     * resolution
     * 
     * @param num
     *            numeric
     * @param pCurve
     *            courbe
     * @return liste
     */
    @SuppressWarnings("rawtypes")
    private static List<Point2D> resolution(final IsNumeric num, final AbstractCurve<?> pCurve) {
	final List<Point2D> listPoints = new ArrayList<Point2D>();
	final List<Interval> listIntervals = new ArrayList<Interval>();
	try {
	    // 41 samples give 40 chords, each tested against pCurve.
	    final List<Discret> listDiscret = getDiscretisation(num, num.getValueStart(), num.getValueEnd(), CT_40);
	    for (int i = 0; i < listDiscret.size() - 1; i++) {
		final int j = i + 1;
		final Discret discretOne = listDiscret.get(i);
		final Discret discretTwo = listDiscret.get(j);
		final Point2D p1 = discretOne.getPoint();
		final Point2D p2 = discretTwo.getPoint();
		final Segment2D seg1 = new Segment2D(p1, p2);
		final List<Point2D> list = pCurve.intersection(seg1, false);
		// Only chords with exactly one crossing become candidates. A chord crossing twice, or not
		// at all, is skipped.
		if (list.size() == 1) {
		    final Point2D point = list.get(0);
		    final Interval interval = new Interval();
		    interval.setDiscretOne(discretOne);
		    interval.setDiscretTwo(discretTwo);
		    interval.setSolution(point);
		    listIntervals.add(interval);
		}
	    }
	    for (Interval interval : listIntervals) {
		final Point2D point = resolve(num, pCurve, interval);
		if (point != null) {
		    // Duplicates are filtered by Point2D.equals through List.contains.
		    if (!listPoints.contains(point)) {
			listPoints.add(point);
		    }
		}
	    }
	    return listPoints;
	} catch (final NullVector2DException ex) {
	    // The exception is rethrown wrapped in NeverHappendException, since the method declares no
	    // checked exceptions.
	    throw new NeverHappendException(ex);
	}
    }

    /**
     * intersections numeric & numeric
     * 
     * @param num1
     *            numeric 1
     * @param num2
     *            numeric 2
     * @return liste solutions
     */
    private static List<Point2D> resolutionFullNum(final IsNumeric num1, final IsNumeric num2) {
	final List<Point2D> listPoints = new ArrayList<Point2D>();
	final List<IntervalPair> listIntervals = new ArrayList<IntervalPair>();
	final RectangleClipping2D rect2 = num2.getClipping();
	try {
	    final List<Discret> listDiscret1 = getDiscretisation(num1, num1.getValueStart(), num1.getValueEnd(), CT_40);
	    final List<Discret> listDiscret2 = getDiscretisation(num2, num2.getValueStart(), num2.getValueEnd(), CT_40);
	    for (int i = 0; i < listDiscret1.size() - 1; i++) {
		final int j = i + 1;
		final Discret discretOne1 = listDiscret1.get(i);
		final Discret discretTwo1 = listDiscret1.get(j);
		final Point2D p1 = discretOne1.getPoint();
		final Point2D p2 = discretTwo1.getPoint();
		// The rectangle is built from the chord's two ends and is used to skip chords that cannot
		// meet num2's clipping.
		final RectangleClipping2D rect1 = new RectangleClipping2D(p1, p2, true);
		final boolean inter = rect2.isDraw(rect1);
		if (inter) {
		    final Segment2D seg1 = new Segment2D(p1, p2);
		    // Each kept chord of num1 is tested against all 40 chords of num2, so at most 1600
		    // segment tests are made.
		    for (int i2 = 0; i2 < listDiscret2.size() - 1; i2++) {
			final int j2 = i2 + 1;
			final Discret discretOne2 = listDiscret2.get(i2);
			final Discret discretTwo2 = listDiscret2.get(j2);
			final Point2D point22 = discretOne2.getPoint();
			final Point2D point21 = discretTwo2.getPoint();
			final Segment2D seg2 = new Segment2D(point22, point21);
			final List<Point2D> listPoints2 = seg1.intersection(seg2, false);
			// Only a single crossing is recorded. Its two source intervals are stored together so
			// that both arcs can be refined.
			if (listPoints2.size() == 1) {
			    final Point2D point = listPoints2.get(0);
			    final IntervalPair pair = new IntervalPair();
			    final Interval interval1 = new Interval();
			    final Interval interval2 = new Interval();
			    interval1.setDiscretOne(discretOne1);
			    interval1.setDiscretTwo(discretTwo1);
			    interval1.setSolution(point);
			    interval2.setDiscretOne(discretOne2);
			    interval2.setDiscretTwo(discretTwo2);
			    interval2.setSolution(point);
			    pair.setIntervalOne(interval1);
			    pair.setIntervalTwo(interval2);
			    listIntervals.add(pair);
			}
		    }
		}
	    }
	    for (IntervalPair pair : listIntervals) {
		final Interval interval0 = pair.getIntervalOne();
		final Interval interval1 = pair.getIntervalTwo();
		final Point2D point = resolve(num1, num2, interval0, interval1);
		if (point != null) {
		    // Tolerance-based, so near-identical solutions from adjacent chord pairs are kept
		    // once.
		    if (!contains(listPoints, point)) {
			listPoints.add(point);
		    }
		}
	    }
	    return listPoints;
	} catch (final NullVector2DException ex) {
	    throw new NeverHappendException(ex);
	} catch (final NullRectangle2DException ex) {
	    throw new NeverHappendException(ex);
	}
    }

    /**
     * resolution
     * 
     * @param num1
     *            numeric
     * @param pCurve
     *            courbe
     * @param pInterval
     *            interval
     * @return point
     */
    @SuppressWarnings("rawtypes")
    private static Point2D resolve(final IsNumeric num1, final AbstractCurve<?> pCurve, final Interval pInterval) {
	Point2D solution = null;
	try {
	    final double valStart1 = pInterval.getDiscretOne().getValue();
	    final double valEnd1 = pInterval.getDiscretTwo().getValue();
	    final Point2D p11 = num1.makePoint(valStart1);
	    final Point2D p12 = num1.makePoint(valEnd1);
	    final Point2D p13 = num1.makePoint((valStart1 + valEnd1) / 2.);
	    // The arc of num1 between the two samples is replaced by the circle through its ends and
	    // midpoint.
	    final Circle2D circle = Circle2DMaker.makeCircleThreePoints(p11, p12, p13);
	    final Point2D point = pInterval.getSolution();
	    final List<Point2D> listPoints = circle.intersection(pCurve, true);
	    // With one hit, that point is taken. With two, the hit nearest the chord crossing is
	    // taken. With none, or more than two, the result is null.
	    if (listPoints.size() == 1) {
		solution = listPoints.get(0);
	    } else if (listPoints.size() == 2) {
		solution = listPoints.get(0);
		final Point2D solution2 = listPoints.get(1);
		final double dist1 = solution.distance(point);
		final double dist2 = solution2.distance(point);
		// On equal distances the second hit is taken.
		if (dist1 >= dist2) {
		    solution = solution2;
		}
	    }
	} catch (NotPossibleException ex) {
	    // When NotPossibleException is thrown, the curve point at the middle parameter of the
	    // interval is used instead.
	    solution = num1.makePoint((pInterval.getDiscretOne().getValue() + pInterval.getDiscretTwo().getValue()) / 2.);
	}
	return solution;
    }

    /**
     * resolution
     * 
     * @param curve1
     *            curve
     * @param curve2
     *            curve
     * @param interval1
     *            interval
     * @param interval2
     *            interval
     * @return point
     */
    private static Point2D resolve(final IsNumeric curve1, final IsNumeric curve2, final Interval interval1,
	    final Interval interval2) {
	Point2D solution = null;
	try {
	    final double valStart1 = interval1.getDiscretOne().getValue();
	    final double valEnd1 = interval1.getDiscretTwo().getValue();
	    final Point2D p11 = curve1.makePoint(valStart1);
	    final Point2D p12 = curve1.makePoint(valEnd1);
	    final Point2D p13 = curve1.makePoint((valStart1 + valEnd1) / 2.);
	    // Both arcs are replaced by circles through their ends and midpoints, and the two circles
	    // are intersected.
	    final Circle2D circle1 = Circle2DMaker.makeCircleThreePoints(p11, p12, p13);
	    final Point2D point = interval1.getSolution();
	    final double valStart2 = interval2.getDiscretOne().getValue();
	    final double valEnd2 = interval2.getDiscretTwo().getValue();
	    final Point2D p21 = curve2.makePoint(valStart2);
	    final Point2D p22 = curve2.makePoint(valEnd2);
	    final Point2D p23 = curve2.makePoint((valStart2 + valEnd2) / 2.);
	    final Circle2D circle2 = Circle2DMaker.makeCircleThreePoints(p21, p22, p23);
	    final List<Point2D> listPoints = circle1.intersection(circle2, true);
	    if (listPoints.size() == 1) {
		solution = listPoints.get(0);
	    } else if (listPoints.size() == 2) {
		solution = listPoints.get(0);
		final Point2D solution2 = listPoints.get(1);
		final double dist1 = solution.distance(point);
		final double dist2 = solution2.distance(point);
		// Same choice as the single-curve resolve: the hit nearest the chord crossing wins, and
		// ties go to the second hit.
		if (dist1 >= dist2) {
		    solution = solution2;
		}
	    }
	} catch (NotPossibleException ex) {
	    // The fallback uses only curve1's interval, taking its middle parameter.
	    solution = curve1.makePoint((interval1.getDiscretOne().getValue() + interval1.getDiscretTwo().getValue()) / 2.);
	}
	return solution;
    }
}
