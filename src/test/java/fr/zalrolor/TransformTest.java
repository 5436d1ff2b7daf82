package fr.zalrolor;

import static fr.zalrolor.GeomAssert.EPS;
import static fr.zalrolor.GeomAssert.assertPoints;
import static fr.zalrolor.GeomAssert.p;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Symmetry of circles, arcs and rectangles, homothety of a half-line.
 */
class TransformTest {

	@Test
	void symmetryOfCircleInSlantedLine() throws Exception {
		// In y = x + 1 the image of (x, y) is (y - 1, x + 1): center (3, 0) -> (-1, 4), radius kept.
		final StraightLine2D axis = StraightLine2DMaker.makeStraightLine(p(0, 1), p(1, 2));
		final Circle2D image = new Circle2D(p(3, 0), 2).symetry(axis);
		assertPoints(List.of(image.getCenter()), -1, 4);
		assertEquals(2, image.getRadius(), EPS);
	}

	@Test
	void symmetryOfArcInVerticalLineKeepsItsSide() throws Exception {
		// Arc center (2, 0) r 1 from 0 to π/2: ends (3, 0), (2, 1), middle (2 + √2/2, √2/2).
		// In x = 0 the image runs counterclockwise from (-2, 1) to (-3, 0), middle (-2 - √2/2, √2/2).
		final double h = Math.sqrt(2) / 2;
		final ArcCircle2D image = new ArcCircle2D(p(2, 0), 1, 0, Math.PI / 2)
				.symetry(StraightLine2DMaker.makeStraightLineVertical(p(0, 0)));
		assertPoints(List.of(image.getFirstPoint()), -2, 1);
		assertPoints(List.of(image.getSecondPoint()), -3, 0);
		assertPoints(List.of(image.getMiddlePoint()), -2 - h, h);
		assertEquals(Math.PI / 2, image.length(), EPS);
	}

	@Test
	void symmetryOfRectangleInSlantedLineKeepsItsParallels() throws Exception {
		// A 4 x 2 rectangle reflected in the line through (0, 0) at π/6 is tilted by π/3; its
		// parallel at 1 outside is 6 x 4.
		final Rectangle2D image = new Rectangle2D(0, 2, 4, 2).symetry(StraightLine2DMaker.makeStraightLine(p(0, 0), Math.PI / 6));
		final Rectangle2D parallel = image.makeParallel(1).get(0);
		assertEquals(6, parallel.getWidth(), EPS);
		assertEquals(4, parallel.getHeight(), EPS);
	}

	@Test
	void homothetyWithNegativeRatioTurnsAHalfLineRound() throws Exception {
		// Ratio -1 about (0, 0): the half-line from (1, 0) towards +x becomes the one from (-1, 0)
		// towards -x.
		final HalfStraightLine2D image = new HalfStraightLine2D(p(1, 0), new Vector2D(1, 0)).homothety(p(0, 0), -1);
		assertPoints(List.of(image.getPoint()), -1, 0);
		assertEquals(-1, image.getDirectorVector().abscisse, EPS);
		assertEquals(0, image.getDirectorVector().ordonnee, EPS);
	}
}
