package fr.zalrolor;

import static fr.zalrolor.GeomAssert.EPS;
import static fr.zalrolor.GeomAssert.assertPoints;
import static fr.zalrolor.GeomAssert.p;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.segment.Segment2D;

import org.junit.jupiter.api.Test;

/**
 * Surface and perimeter of closed outlines.
 */
class CloseLine2DTest {

	@Test
	void triangleChained() throws Exception {
		// Right triangle 4 x 3: surface 4 * 3 / 2 = 6, perimeter 4 + 3 + 5 = 12.
		final CloseLine2D triangle = new CloseLine2D();
		triangle.add(new Segment2D(p(0, 0), p(4, 0)));
		triangle.add(new Segment2D(p(4, 0), p(4, 3)));
		triangle.add(new Segment2D(p(4, 3), p(0, 0)));
		assertEquals(6, triangle.getSurface(), EPS);
		assertEquals(6, triangle.getSurfaceReal(), EPS);
		assertEquals(12, triangle.getPerimetre(), EPS);
	}

	@Test
	void triangleWithSidesDrawnEitherWay() throws Exception {
		// Same triangle, its second side drawn from (4, 3) down to (4, 0): the first side must stay
		// (0, 0)->(4, 0) since its end touches the second side, so the outline is (4, 0), (4, 3),
		// (0, 0) and the surface still 6.
		final CloseLine2D triangle = new CloseLine2D();
		triangle.add(new Segment2D(p(0, 0), p(4, 0)));
		triangle.add(new Segment2D(p(4, 3), p(4, 0)));
		triangle.add(new Segment2D(p(4, 3), p(0, 0)));
		assertPoints(triangle.makePointsList(60), 4, 0, 4, 3, 0, 0);
		assertEquals(6, triangle.getSurface(), EPS);
		assertEquals(6, triangle.getSurfaceReal(), EPS);
	}

	@Test
	void halfDiskOnItsPolygon() throws Exception {
		// Diameter (-1, 0)-(1, 0) and arc r 1 from 0 to π. The real polygon cuts the arc into
		// (int) (10 * 1 * π) = 31 chords of angle π/31: surface 31 * sin(π/31) / 2, perimeter
		// 2 + 31 * 2 sin(π/62). The drawn one (10 chords) has surface 10 * sin(π/10) / 2.
		final CloseLine2D half = new CloseLine2D();
		half.add(new Segment2D(p(-1, 0), p(1, 0)));
		half.add(new ArcCircle2D(p(0, 0), 1, 0, Math.PI));
		assertEquals(31 * Math.sin(Math.PI / 31) / 2, half.getSurfaceReal(), EPS);
		assertEquals(2 + 62 * Math.sin(Math.PI / 62), half.getPerimetre(), EPS);
		assertEquals(5 * Math.sin(Math.PI / 10), half.getSurface(), EPS);
	}
}
