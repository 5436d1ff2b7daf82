/*
 * Draws and edits elements with the quick-object toolbar through mouse clicks and drags, checking
 * the elements each step adds against coordinates worked out by hand. page opens a document and
 * sets the toolbar and the tolerance that near and hasSegment use, so every test calls it first.
 * Each action is wrapped in step, which returns the elements of one class that the action added.
 * assertRefused pairs an action with the message it must log. A dialog is answered with answer
 * after the click that raises it is sent with clickLater.
 */
package com.dao.design.graphic.app.main.actionlistener.speed;

import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.DrawSteps.drag;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.added;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.answer;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.assertRefused;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.circle;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.clickLater;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.edit;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.elements;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.pixels;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.points;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.segment;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.showing;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.step;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.tool;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.DecalerDialog;
import com.gui.library.standard.dialog.simple.RaccorderDialog;
import com.gui.library.standard.toolbar.JSpeedToolBar;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import fr.zalrolor.point.Point2D;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The quick objects of the Objets rapides toolbar, drawn with the mouse (a click, or a
 * press, drag and release) and checked against the values worked out by hand, to the mouse's
 * precision; then the quick edits (delete, offset, extend, join, connect, stretch) on segments of
 * the page.
 */
class SpeedObjectsTest {

	/**
	 * Both fields are set by page: bar is the toolbar every tool lookup goes through, and tol is
	 * the tolerance taken from pixels().
	 */
	private JSpeedToolBar bar;
	private double tol;

	private ClientDocumentPanel page(final String name) {
		final ClientDocumentPanel panel = newDocument(name);
		bar = ZalroLorSingleton.getInstance().getSpeedObjectToolBar();
		tol = pixels();
		return panel;
	}

	/**
	 * A strict test on each axis: both coordinates must differ by less than tol. Before page runs,
	 * tol is 0, so no point counts as near.
	 */
	private boolean near(final Point2D p, final double x, final double y) {
		return Math.abs(p.abscisse - x) < tol && Math.abs(p.ordonnee - y) < tol;
	}

	/** Whether the segments hold one from (x1,y1) to (x2,y2), either way round. */
	private boolean hasSegment(final List<Segment2DDesign> segments, final double x1, final double y1, final double x2, final double y2) {
		// Segments have no set direction, so both orders of the end points are tried.
		return segments.stream().anyMatch(s -> near(s.getFirstPoint(), x1, y1) && near(s.getSecondPoint(), x2, y2)
				|| near(s.getFirstPoint(), x2, y2) && near(s.getSecondPoint(), x1, y1));
	}

	private static double d(final StraightLine2DDesign line, final double x, final double y) {
		// This is the distance to the infinite line, so any two points on the line can check it.
		return line.getStraightLine().distance(new Point2D(x, y));
	}

	@Test
	void quickObjects() {
		final ClientDocumentPanel panel = page("objets rapides");

		tool(bar, "jSpeed_Straight_Line_Horizontal_Button");
		List<StraightLine2DDesign> lines = step(StraightLine2DDesign.class, () -> clickAt(panel, -80, 135));
		assertEquals(1, lines.size(), log());
		// A single click at (-80,135) gives the horizontal line y=135, confirmed by two points far
		// apart on it.
		assertTrue(d(lines.get(0), -100, 135) < tol && d(lines.get(0), 100, 135) < tol, "y=135");

		tool(bar, "jSpeed_Straight_Line_Vertical_Button");
		lines = step(StraightLine2DDesign.class, () -> clickAt(panel, 75, 120));
		assertEquals(1, lines.size(), log());
		assertTrue(d(lines.get(0), 75, -100) < tol && d(lines.get(0), 75, 100) < tol, "x=75");

		// Dragged 40 mm at 30° from (-90,100): the angle is taken to the degree.
		tool(bar, "jSpeed_Straight_Line_Button");
		// The drag vector is (20√3, 20): its length is 40 and its angle is atan(20/(20√3)) = 30°.
		// The checked point (-90+50√3, 150) lies on the same ray, 100 mm from the start.
		lines = step(StraightLine2DDesign.class, () -> drag(panel, -90, 100, -90 + 20 * Math.sqrt(3), 120));
		assertEquals(1, lines.size(), log());
		assertTrue(d(lines.get(0), -90, 100) < tol && d(lines.get(0), -90 + 50 * Math.sqrt(3), 150) < tol, "30° line");

		tool(bar, "jSpeed_Segment_Button");
		List<Segment2DDesign> segments = step(Segment2DDesign.class, () -> drag(panel, -90, 60, -30, 60));
		assertEquals(1, segments.size(), log());
		assertTrue(hasSegment(segments, -90, 60, -30, 60), log());

		tool(bar, "jSpeed_Circle_Button");
		// The press is at the centre and the release on the circle, so a 20 mm drag gives radius
		// 20.
		final List<Circle2DDesign> circles = step(Circle2DDesign.class, () -> drag(panel, 0, 80, 20, 80));
		assertEquals(1, circles.size(), log());
		assertTrue(near(circles.get(0).getCircle().getCenter(), 0, 80) && Math.abs(circles.get(0).getCircle().getRadius() - 20) < tol);

		tool(bar, "jSpeed_Rectangle_Button");
		// One dragged diagonal from (30,20) to (60,50) gives four segments, one for each side of
		// the box.
		segments = step(Segment2DDesign.class, () -> drag(panel, 30, 20, 60, 50));
		assertEquals(4, segments.size(), log());
		assertTrue(hasSegment(segments, 30, 20, 60, 20) && hasSegment(segments, 60, 20, 60, 50)
				&& hasSegment(segments, 60, 50, 30, 50) && hasSegment(segments, 30, 50, 30, 20));

		// The dragged box (-90,0)-(-50,20) holds the ellipse of centre (-70,10) and radii 20 and 10.
		tool(bar, "jSpeed_Ellipse_Button");
		final List<Ellipse2DDesign> ellipses = step(Ellipse2DDesign.class, () -> drag(panel, -90, 0, -50, 20));
		assertEquals(1, ellipses.size(), log());
		assertTrue(near(ellipses.get(0).getEllipse().getCenter(), -70, 10) && Math.abs(ellipses.get(0).getEllipse().getRadius1() - 20) < tol
				&& Math.abs(ellipses.get(0).getEllipse().getRadius2() - 10) < tol);

		// Tangent segments of the circle above and of (50,80) r20: the upper one is kept.
		circle(50, 80, 20);
		tool(bar, "jSpeed_Segment_Tangent_Button");
		// The first click picks the circle (0,80) r20 at its left, and the second picks the other
		// circle at its top. The third click chooses among the tangents, and the upper one touches
		// at (0,100) and (50,100).
		segments = step(Segment2DDesign.class, () -> {
			clickAt(panel, -20, 80);
			clickAt(panel, 50, 100);
			clickAt(panel, 25, 100);
		});
		assertEquals(1, segments.size(), log());
		assertTrue(hasSegment(segments, 0, 100, 50, 100), log());
	}

	@Test
	void quickEdits() {
		final ClientDocumentPanel panel = page("retouches rapides");
		// Ten segments are laid out, each group set up for one edit below. The points at (10,20)
		// and (50,20) sit on the ends of the segment stretched last.
		segment(-90, 120, -30, 120);
		segment(-60, 100, -60, 140);
		segment(0, 120, 60, 120);
		segment(-90, 80, -70, 80);
		segment(-40, 60, -40, 100);
		segment(0, 80, 20, 80);
		segment(40, 60, 40, 70);
		segment(-90, 20, -70, 20);
		segment(-50, 40, -50, 50);
		segment(10, 20, 50, 20);
		points(10, 20, 50, 20);

		// The part of (-90,120)-(-30,120) left of the crossing at x=-60 is deleted.
		tool(bar, "jSpeed_Delete_Magic_Button");
		// Cutting at x=-60 returns the piece (-60,120)-(-30,120); the next check confirms the
		// whole original segment is gone.
		List<Segment2DDesign> segments = step(Segment2DDesign.class, () -> clickAt(panel, -80, 120));
		assertTrue(hasSegment(segments, -60, 120, -30, 120), log());
		assertFalse(hasSegment(added(List.of(), Segment2DDesign.class), -90, 120, -30, 120));

		tool(bar, "jSpeed_Decaler_Button");
		segments = step(Segment2DDesign.class, () -> {
			// The click at (30,120) on the segment raises the offset dialog, answered with 10. The
			// click at (30,130) then picks the side above, giving (0,130)-(60,130).
			clickLater(panel, 30, 120);
			answer(DecalerDialog.class, "10", true);
			clickAt(panel, 30, 130);
		});
		assertEquals(1, segments.size(), log());
		assertTrue(hasSegment(segments, 0, 130, 60, 130), log());

		tool(bar, "jSpeed_Prolonger_Button");
		segments = step(Segment2DDesign.class, () -> {
			// The segment on y=80 from -90 to -70 is extended to the vertical x=-40, clicked at
			// (-40,70), so it now ends at (-40,80).
			clickAt(panel, -80, 80);
			clickAt(panel, -40, 70);
		});
		assertEquals(1, segments.size(), log());
		assertTrue(hasSegment(segments, -90, 80, -40, 80), log());

		tool(bar, "jSpeed_Joindre_Button");
		// Both segments are extended to meet at (40,80): the horizontal one from x=20 to 40, and
		// the vertical one from y=70 to 80. That is why two segments come back.
		segments = step(Segment2DDesign.class, () -> {
			clickAt(panel, 10, 80);
			clickAt(panel, 40, 65);
		});
		assertEquals(2, segments.size(), log());
		assertTrue(hasSegment(segments, 0, 80, 40, 80) && hasSegment(segments, 40, 60, 40, 80), log());

		// Extended to their corner (-50,20), then rounded with radius 10: arc of centre (-60,30).
		tool(bar, "jSpeed_Raccorder_Button");
		// The elements are listed first so that added can single out the arc this step creates.
		final List<IsAbstractElementDesign> before = elements();
		segments = step(Segment2DDesign.class, () -> {
			clickAt(panel, -80, 20);
			clickLater(panel, -50, 45);
			answer(RaccorderDialog.class, "10", true);
		});
		final List<ArcCircle2DDesign> arcs = added(before, ArcCircle2DDesign.class);
		assertEquals(1, arcs.size(), log());
		assertTrue(near(arcs.get(0).getArcCircle().getCenter(), -60, 30) && Math.abs(arcs.get(0).getArcCircle().getRadius() - 10) < tol);
		// The fillet trims both segments back to where the arc touches them, 10 mm from the
		// corner, at (-60,20) and (-50,30).
		assertTrue(hasSegment(segments, -90, 20, -60, 20) && hasSegment(segments, -50, 30, -50, 50), log());

		// Stretch along (10,20)-(50,20): its end point, boxed then dragged 15 mm, takes the segment to (65,20).
		tool(bar, "jSpeed_Etirer_Button");
		segments = step(Segment2DDesign.class, () -> {
			// The first click picks the segment. The box from (45,10) to (55,30) encloses only its
			// end (50,20), so (10,20) stays fixed.
			clickAt(panel, 30, 20);
			drag(panel, 45, 10, 55, 30);
			drag(panel, 50, 20, 65, 20);
		});
		assertTrue(hasSegment(segments, 10, 20, 65, 20), log());
	}

	@Test
	void refusedQuickObjects() {
		final ClientDocumentPanel panel = page("objets rapides refusés");
		segment(-90, 80, -70, 80);
		segment(-90, 60, -40, 60);

		tool(bar, "jSpeed_Rectangle_Button");
		// A drag with no height, from (0,100) to (40,100), is refused as a rectangle.
		assertRefused(Segment2DDesign.class, "Le rectangle n'a pas été créé.", () -> drag(panel, 0, 100, 40, 100));

		// Parallel segments never meet.
		tool(bar, "jSpeed_Prolonger_Button");
		assertRefused(Segment2DDesign.class, "Le prolongement de l'élément est impossible.", () -> {
			clickAt(panel, -80, 80);
			// The clicks pick the parallel segments on y=80 and y=60.
			clickAt(panel, -60, 60);
		});

		tool(bar, "jSpeed_Raccorder_Button");
		// The same parallel pair is refused for a fillet too, even after radius 10 is given.
		assertRefused(Segment2DDesign.class, "Le raccordement des deux éléments est impossible.", () -> {
			clickAt(panel, -80, 80);
			clickLater(panel, -60, 60);
			answer(RaccorderDialog.class, "10", true);
		});

		// An offset of 0 is refused, and the tool asks for an element again.
		tool(bar, "jSpeed_Decaler_Button");
		assertRefused(Segment2DDesign.class, "Le décalage de l'élément est impossible.", () -> {
			clickLater(panel, -80, 80);
			answer(DecalerDialog.class, "0", true);
		});
		// A second click on the same segment must raise the dialog again. It is then cancelled so
		// no dialog stays open.
		clickLater(panel, -80, 80);
		assertTrue(showing(DecalerDialog.class), log());
		answer(DecalerDialog.class, "", false);
	}

	/** A refused connection closes its undo step: the next undo takes back the segment drawn before it. */
	@Test
	void refusedConnectionThenUndoTakesBackTheLastSegment() {
		final ClientDocumentPanel panel = page("raccord refusé puis annuler");
		segment(-90, 60, -40, 60);
		// This segment is drawn with the mouse through DrawSteps, so it is the drawing the later
		// undo is expected to take back.
		DrawSteps.segment(panel, -90, 80, -70, 80);
		tool(bar, "jSpeed_Raccorder_Button");
		assertRefused(Segment2DDesign.class, "Le raccordement des deux éléments est impossible.", () -> {
			clickAt(panel, -80, 80);
			clickLater(panel, -60, 60);
			answer(RaccorderDialog.class, "10", true);
		});
		edit("Annuler");
		// One element is left: only the segment laid with segment before the mouse drawing
		// remains.
		assertEquals(1, elements().size(), log());
	}

	/** Offset by more than its radius, a circle has no inner circle: the outer one is still offered, in one undo step. */
	@Test
	void offsetWiderThanTheCircle() {
		final ClientDocumentPanel panel = page("décalage du cercle");
		circle(0, 80, 10);
		tool(bar, "jSpeed_Decaler_Button");
		final int start = log().length();
		final List<Circle2DDesign> circles = step(Circle2DDesign.class, () -> {
			// An offset of 12 on radius 10 leaves no inner circle (10 - 12 is negative), which
			// logs the refusal. The click at (22,80) still picks the outer circle, of radius 22.
			clickLater(panel, 10, 80);
			answer(DecalerDialog.class, "12", true);
			assertTrue(log().substring(start).contains("Le décalage de l'élément est impossible."), log());
			clickAt(panel, 22, 80);
		});
		assertEquals(1, circles.size(), log());
		assertEquals(22, circles.get(0).getCircle().getRadius(), tol);
		// Two undos take back the kept circle, then the first one.
		edit("Annuler");
		edit("Annuler");
		assertEquals(0, elements().size(), log());
	}

	/** With its box ticked, the offset's value serves the next offsets without asking again. */
	@Test
	void offsetKeepsItsValue() {
		final ClientDocumentPanel panel = page("décalage conservé");
		segment(0, 120, 60, 120);
		segment(0, 80, 60, 80);
		tool(bar, "jSpeed_Decaler_Button");
		List<Segment2DDesign> segments = step(Segment2DDesign.class, () -> {
			clickLater(panel, 30, 120);
			// The extra true ticks the dialog's box, so the value 10 is kept for the offsets that
			// follow.
			answer(DecalerDialog.class, "10", true, true);
			clickAt(panel, 30, 130);
		});
		assertTrue(hasSegment(segments, 0, 130, 60, 130), log());

		segments = step(Segment2DDesign.class, () -> {
			clickLater(panel, 30, 80);
			final boolean asked = showing(DecalerDialog.class);
			// A dialog that shows in spite of the kept value is cancelled first, so the failing
			// assertion leaves no dialog open.
			if (asked) {
				answer(DecalerDialog.class, "", false);
			}
			assertFalse(asked, "the kept value is asked again");
			// With the kept 10, a click at (30,90) above y=80 gives (0,90)-(60,90).
			clickAt(panel, 30, 90);
		});
		assertTrue(hasSegment(segments, 0, 90, 60, 90), log());
	}
}
