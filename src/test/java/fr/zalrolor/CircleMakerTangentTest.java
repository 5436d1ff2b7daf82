package fr.zalrolor;

import static fr.zalrolor.GeomAssert.EPS;
import static fr.zalrolor.GeomAssert.p;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.curveparallel.EllipseCurveParallel;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.makers.Circle2DMaker;
import fr.zalrolor.makers.Segment2DMaker;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Circle makers: one tangent to a circle, two tangents (a line and a circle) with a radius;
 * tangent segments of two arcs.
 */
class CircleMakerTangentTest {

	/** Centers of the circles as x0, y0, x1, y1..., all of the given radius. */
	private static void assertCircles(final List<Circle2D> circles, final double radius, final double... xy) {
		final List<Point2D> centers = new ArrayList<>();
		for (final Circle2D circle : circles) {
			assertEquals(radius, circle.getRadius(), EPS);
			centers.add(circle.getCenter());
		}
		GeomAssert.assertPoints(centers, xy);
	}

	@Test
	void circleThroughPointTangentToCircle() throws Exception {
		// Center line y = 0 meets r 1 at (1, 0) and (-1, 0): circles at (3, 0) of radius 2 and 4.
		final List<Circle2D> circles = Circle2DMaker.makeCircleOneTangent(new Circle2D(p(0, 0), 1), p(3, 0));
		assertEquals(2, circles.size());
		circles.sort((c1, c2) -> Double.compare(c1.getRadius(), c2.getRadius()));
		assertCircles(circles.subList(0, 1), 2, 3, 0);
		assertCircles(circles.subList(1, 2), 4, 3, 0);
	}

	@Test
	void circleTangentToLineAndCircle() throws Exception {
		// Line y = 3 and circle (0, 0) r 2, radius 1: offsets y = 2, 4 and circles r 3, 1.
		// y = 2 on r 3: x² = 9 - 4, x = ±√5; the other pairs do not meet.
		final StraightLine2D line = StraightLine2DMaker.makeStraightLineHorizontal(p(0, 3));
		final List<Circle2D> circles = Circle2DMaker.makeCircleTwoTangent(line, new Circle2D(p(0, 0), 2), 1);
		assertCircles(circles, 1, Math.sqrt(5), 2, -Math.sqrt(5), 2);
	}

	@Test
	void parallelCurveOfEllipseHoldsItsOwnPoints() throws Exception {
		// Ellipse (0, 0) radii 4 and 2, curve 1 outside it: the curve's point of parameter π/4
		// belongs to it, the ellipse's own point of that parameter (1 away) does not.
		final Ellipse2D ellipse = new Ellipse2D(p(0, 0), 4, 2, 0);
		final EllipseCurveParallel curve = ellipse.makeParallelForTangent(1).get(0);
		assertTrue(curve.belongs(curve.makePoint(Math.PI / 4)));
		assertFalse(curve.belongs(ellipse.makePoint(Math.PI / 4)));
	}

	@Test
	void tangentSegmentsOfTwoTouchingArcs() throws Exception {
		// Upper halves r 1 at (0, 0) and (2, 0) touch at (1, 0): y = 1 gives the segment
		// (0, 1)-(2, 1); the common tangent x = 1 meets both arcs at (1, 0) and gives no segment.
		final List<Segment2D> segments = Segment2DMaker.makeTangentTwoCircleSegment(
				new ArcCircle2D(p(0, 0), 1, 0, Math.PI), new ArcCircle2D(p(2, 0), 1, 0, Math.PI));
		assertEquals(1, segments.size());
		GeomAssert.assertPoints(List.of(segments.get(0).getFirstPoint(), segments.get(0).getSecondPoint()), 0, 1, 2, 1);
	}
}
