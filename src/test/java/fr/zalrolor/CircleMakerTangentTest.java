package fr.zalrolor;

import static fr.zalrolor.GeomAssert.EPS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Circle2DMaker;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Circle makers (three points, one tangent, two tangents with a radius) and tangent lines.
 */
class CircleMakerTangentTest {

	private static Point2D p(final double x, final double y) {
		return new Point2D(x, y);
	}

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
	void circleThroughThreePoints() throws Exception {
		// The angle at (0, 0) is right, so (4, 0)-(0, 2) is a diameter: center (2, 1), r = √(4 + 1).
		final Circle2D circle = Circle2DMaker.makeCircleThreePoints(p(0, 0), p(4, 0), p(0, 2));
		assertCircles(List.of(circle), Math.sqrt(5), 2, 1);
		// Aligned points: parallel bisectors, no circle.
		assertThrows(NotPossibleException.class, () -> Circle2DMaker.makeCircleThreePoints(p(0, 0), p(1, 1), p(2, 2)));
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
	void filletBetweenTwoSegments() throws Exception {
		// Corner (0,0)-(4,0) / (0,0)-(0,4), radius 1: the offsets y = ±1 and x = ±1 (each kept
		// within 0..4) meet only at (1, 1).
		final List<Circle2D> circles = Circle2DMaker.makeCircleTwoTangent(new Segment2D(p(0, 0), p(4, 0)),
				new Segment2D(p(0, 0), p(0, 4)), 1);
		assertCircles(circles, 1, 1, 1);
		assertThrows(NotPossibleException.class, () -> Circle2DMaker.makeCircleTwoTangent(
				new Segment2D(p(0, 0), p(4, 0)), new Segment2D(p(0, 0), p(0, 4)), 0));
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
	void tangentsFromPointToCircle() throws Exception {
		// From (2, 0) to r 1 at the origin: cos θ = 1/2 at the touch points (1/2, ±√3/2), one line
		// through each, both through (2, 0).
		final List<StraightLine2D> lines = StraightLine2DMaker.makeTangentCircleStraightLine(p(2, 0),
				new Circle2D(p(0, 0), 1));
		assertEquals(2, lines.size());
		final double h = Math.sqrt(3) / 2;
		for (final StraightLine2D line : lines) {
			assertEquals(0, line.distance(p(2, 0)), EPS);
		}
		assertEquals(0, Math.min(lines.get(0).distance(p(0.5, h)), lines.get(1).distance(p(0.5, h))), EPS);
		assertEquals(0, Math.min(lines.get(0).distance(p(0.5, -h)), lines.get(1).distance(p(0.5, -h))), EPS);
		// From (0.2, 0), inside the circle, there is no tangent.
		assertThrows(NotPossibleException.class,
				() -> StraightLine2DMaker.makeTangentCircleStraightLine(p(0.2, 0), new Circle2D(p(0, 0), 1)));
	}

	@Test
	void tangentsToTwoCircles() throws Exception {
		// r 1 at (0, 0) and r 2 at (6, 0). Outer tangents meet at (-6, 0) (6 / (2 - 1) past the
		// small circle), inner ones at (2, 0) (6 * 1 / (1 + 2) from it). Each of the four lines is
		// at distance 1 from the first center and 2 from the second (up to the solver's rounding
		// of its discriminant to 0.01, which moves the touch points by about 1e-4).
		final List<StraightLine2D> lines = StraightLine2DMaker.makeTangentTwoCircleStraightLine(
				new Circle2D(p(0, 0), 1), new Circle2D(p(6, 0), 2));
		assertEquals(4, lines.size());
		int outer = 0;
		for (final StraightLine2D line : lines) {
			assertEquals(1, line.distance(p(0, 0)), 1e-3);
			assertEquals(2, line.distance(p(6, 0)), 1e-3);
			outer += line.distance(p(-6, 0)) < 1e-3 ? 1 : 0;
		}
		assertEquals(2, outer);
	}
}
