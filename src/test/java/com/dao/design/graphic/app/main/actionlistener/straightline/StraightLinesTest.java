package com.dao.design.graphic.app.main.actionlistener.straightline;

import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.menuItem;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.answer;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.assertRefused;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.circle;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.clickLater;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.points;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.segment;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.showing;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.tool;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.DrawTestSupport;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.StraightLineAngleDialog;
import com.gui.library.standard.dialog.simple.StraightLineDistanceDialog;
import com.gui.library.standard.toolbar.JStraightLine2DToolBar;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;

import fr.zalrolor.point.Point2D;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The nine construction lines of the Droite toolbar, drawn with the mouse on points and
 * lines of the page, each checked against the line worked out by hand.
 */
class StraightLinesTest {

	private static final double E = 1e-6;

	/** Clicks the tool, runs the clicks, and returns the one straight line the step added. */
	private static StraightLine2DDesign step(final Runnable clicks) {
		final List<StraightLine2DDesign> lines = DrawTestSupport.step(StraightLine2DDesign.class, clicks);
		assertEquals(1, lines.size(), log());
		return lines.get(0);
	}

	private static double d(final StraightLine2DDesign line, final double x, final double y) {
		return line.getStraightLine().distance(new Point2D(x, y));
	}

	@Test
	void nineConstructionLines() {
		final ClientDocumentPanel panel = newDocument("droites");
		final JStraightLine2DToolBar bar = ZalroLorSingleton.getInstance().getStraightLineToolBar();
		// Page coordinates: origin at the page centre, y upwards.
		// A(-60,0) B(40,0) C(-10,50) D(-70,70) E(-40,80); circles K1 (-40,110) r15, K2 (30,110) r15.
		points(-60, 0, 40, 0, -10, 50, -70, 70, -40, 80);
		circle(-40, 110, 15);
		circle(30, 110, 15);

		tool(bar, "jStraight_line_two_points_Button");
		final StraightLine2DDesign ab = step(() -> {
			clickAt(panel, -60, 0);
			clickAt(panel, 40, 0);
		});
		assertTrue(d(ab, -60, 0) < E && d(ab, 40, 0) < E);

		// The Droite menu's item of the same name starts the same tool.
		clickAndWait(menuItem("Droite", "Droite passant par deux points"));
		StraightLine2DDesign line = step(() -> {
			clickAt(panel, -60, 0);
			clickAt(panel, -10, 50);
		});
		assertTrue(d(line, -60, 0) < E && d(line, -10, 50) < E, "AC");

		tool(bar, "jStraight_line_angle_Button");
		line = step(() -> {
			clickLater(panel, -10, 50);
			answer(StraightLineAngleDialog.class, "30", true);
		});
		assertTrue(d(line, -10, 50) < E && d(line, -10 + Math.sqrt(3) * 10, 60) < E, "through C at 30°");

		// Parallels at 20 mm of AB are y=-20 and y=20; the one clicked next is kept.
		tool(bar, "jStraight_line_distance_Button");
		line = step(() -> {
			clickLater(panel, 20, 0);
			answer(StraightLineDistanceDialog.class, "20", true);
			clickAt(panel, 20, 20);
		});
		assertTrue(d(line, -100, 20) < E && d(line, 100, 20) < E, "y=20");

		tool(bar, "jStraight_line_parallele_Button");
		line = step(() -> {
			clickAt(panel, 30, 0);
			clickAt(panel, -70, 70);
		});
		assertTrue(d(line, -100, 70) < E && d(line, 100, 70) < E, "y=70");

		tool(bar, "jStraight_line_orthogonal_Button");
		line = step(() -> {
			clickAt(panel, 30, 0);
			clickAt(panel, -10, 50);
		});
		assertTrue(d(line, -10, -100) < E && d(line, -10, 100) < E, "x=-10");

		// Mediator of A and C: through (-35,25), direction (-1,1).
		tool(bar, "jStraight_line_mediator_two_points_Button");
		line = step(() -> {
			clickAt(panel, -60, 0);
			clickAt(panel, -10, 50);
		});
		assertTrue(d(line, -35, 25) < E && d(line, -85, 75) < E, "mediator of AC");

		// Bisector of the segments S1 (10,-30)-(70,-30) and S2 (10,-30)-(10,30): through (10,-30) at 45°.
		segment(10, -30, 70, -30);
		segment(10, -30, 10, 30);
		tool(bar, "jStraight_line_bisector_Button");
		line = step(() -> {
			clickAt(panel, 50, -30);
			clickAt(panel, 10, 10);
		});
		assertTrue(d(line, 10, -30) < E && d(line, 20, -20) < E, "bisector");

		// Tangents from E to K1 make 30° with EK1: the one through (-35, 80+5√3) is kept.
		tool(bar, "jStraight_line_tangent_Button");
		line = step(() -> {
			clickAt(panel, -55, 110);
			clickAt(panel, -40, 80);
			clickAt(panel, -35, 80 + 5 * Math.sqrt(3));
		});
		assertTrue(d(line, -40, 80) < E && Math.abs(d(line, -40, 110) - 15) < E && d(line, -35, 80 + 5 * Math.sqrt(3)) < E);

		// The outer tangent of K1 and K2 below them is y=95.
		tool(bar, "jStraight_line_tangent_circle_Button");
		line = step(() -> {
			clickAt(panel, -55, 110);
			clickAt(panel, 45, 110);
			clickAt(panel, -5, 95);
		});
		assertTrue(d(line, -100, 95) < E && d(line, 100, 95) < E, "y=95");
	}

	@Test
	void refusedLines() {
		final ClientDocumentPanel panel = newDocument("droites refusées");
		final JStraightLine2DToolBar bar = ZalroLorSingleton.getInstance().getStraightLineToolBar();
		points(-60, 0);
		segment(-40, 40, 40, 40);

		tool(bar, "jStraight_line_two_points_Button");
		assertRefused(StraightLine2DDesign.class, "Les deux points sont identiques.", () -> {
			clickAt(panel, -60, 0);
			clickAt(panel, -60, 0);
		});

		tool(bar, "jStraight_line_bisector_Button");
		assertRefused(StraightLine2DDesign.class, "Les deux éléments sont identiques.", () -> {
			clickAt(panel, -20, 40);
			clickAt(panel, 20, 40);
		});

		// A distance of 0 is refused, and the tool asks for a line again (not for a line to keep).
		tool(bar, "jStraight_line_distance_Button");
		assertRefused(StraightLine2DDesign.class, "La distance ne peut pas être égale à 0.", () -> {
			clickLater(panel, 0, 40);
			answer(StraightLineDistanceDialog.class, "0", true);
		});
		clickLater(panel, 0, 40);
		assertTrue(showing(StraightLineDistanceDialog.class), log());
		answer(StraightLineDistanceDialog.class, "", false);
	}
}
