package fr.zalrolor;

import static fr.zalrolor.GeomAssert.assertPoints;
import static fr.zalrolor.GeomAssert.p;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.segment.Segment2D;

import org.junit.jupiter.api.Test;

/**
 * Intersections segment/circle and circle/circle against hand-worked points.
 */
class IntersectionTest {

	@Test
	void segmentCircleKeepsPointsOnTheSegmentAndFindsTangent() throws Exception {
		final Circle2D circle = new Circle2D(p(0, 0), 5);
		// y = 3 in x² + y² = 25 gives x = ±4; only (4, 3) lies on the segment from x = 0 to 10.
		assertPoints(circle.intersection(new Segment2D(p(0, 3), p(10, 3)), true), 4, 3);
		// x + y = 5√2 is at distance 5√2 / √2 = 5 from the center: tangent at (5/√2, 5/√2).
		final double k = 5 * Math.sqrt(2);
		final double t = 5 / Math.sqrt(2);
		assertPoints(new Segment2D(p(0, k), p(k, 0)).intersection(circle, true), t, t);
	}

	@Test
	void circleCircleTwoPoints() throws Exception {
		// (3, 4) and (4, -3) are at distance 5 from (0, 0) and from (7, 1): (-4, 3) and (-3, -4).
		final Circle2D c1 = new Circle2D(p(0, 0), 5);
		assertPoints(c1.intersection(new Circle2D(p(7, 1), 5), true), 3, 4, 4, -3);
	}

	@Test
	void circleCircleTangentsAndNone() throws Exception {
		// Outer tangency: centers 4 apart, radii 2 + 2: one point halfway, (2, 0).
		assertPoints(new Circle2D(p(0, 0), 2).intersection(new Circle2D(p(4, 0), 2), true), 2, 0);
		// Inner tangency: centers 2 apart, radii 5 - 3: the point (5, 0) on the far side.
		assertPoints(new Circle2D(p(0, 0), 5).intersection(new Circle2D(p(2, 0), 3), true), 5, 0);
		// Centers 5 apart on the y axis, radii 1 + 1 < 5: no point.
		assertPoints(new Circle2D(p(0, 0), 1).intersection(new Circle2D(p(0, 5), 1), true));
		// (1, 0) r 1 lies inside (0, 0) r 5 (1 + 1 < 5): no point.
		assertPoints(new Circle2D(p(0, 0), 5).intersection(new Circle2D(p(1, 0), 1), true));
	}
}
