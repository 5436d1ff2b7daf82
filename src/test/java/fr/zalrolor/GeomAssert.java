package fr.zalrolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.zalrolor.point.Point2D;

import java.util.List;

/**
 * Order-free comparison of computed points with hand-worked ones.
 */
final class GeomAssert {

	static final double EPS = 1e-6;

	private GeomAssert() {
	}

	static Point2D p(final double x, final double y) {
		return new Point2D(x, y);
	}

	/**
	 * @param actual the computed points
	 * @param xy the expected points as x0, y0, x1, y1...
	 */
	static void assertPoints(final List<Point2D> actual, final double... xy) {
		assertEquals(xy.length / 2, actual.size(), () -> "points: " + actual);
		for (int i = 0; i < xy.length; i += 2) {
			final double x = xy[i];
			final double y = xy[i + 1];
			assertTrue(actual.stream().anyMatch(p -> Math.abs(p.abscisse - x) < EPS && Math.abs(p.ordonnee - y) < EPS),
					() -> "(" + x + ", " + y + ") not in " + actual);
		}
	}
}
