package com.dao.design.graphic.app.main.actionlistener.circle;

import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.answer;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.assertRefused;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.clickLater;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.points;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.segment;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.showing;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.step;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.tool;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.CircleCenterRadiusDialog;
import com.gui.library.standard.dialog.simple.CircleTwoTangentDialog;
import com.gui.library.standard.toolbar.JCircle2DToolBar;
import com.lorlatec.graphic.design.element.Circle2DDesign;

import fr.zalrolor.circle.Circle2D;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The six circles of the Cercle toolbar, drawn on points and lines of the page; then the
 * circles the tools refuse, with the message each gives.
 */
class CirclesTest {

	private static final double E = 1e-6;

	/** Checks that the step added one circle of that centre and radius. */
	private static void assertCircle(final List<Circle2DDesign> circles, final double x, final double y, final double r) {
		assertEquals(1, circles.size(), log());
		final Circle2D circle = circles.get(0).getCircle();
		assertTrue(Math.abs(circle.getCenter().abscisse - x) < E && Math.abs(circle.getCenter().ordonnee - y) < E
				&& Math.abs(circle.getRadius() - r) < E, circle.getCenter() + " r=" + circle.getRadius());
	}

	@Test
	void sixCircles() {
		final ClientDocumentPanel panel = newDocument("cercles");
		final JCircle2DToolBar bar = ZalroLorSingleton.getInstance().getCircleToolBar();
		points(-60, 110, 20, 110, 20, 125, -70, 40, -30, 40, 0, 40, 40, 40, 20, 60, 60, 90);
		segment(40, 75, 80, 75);
		segment(-80, -20, -20, -20);
		segment(-80, -20, -80, 20);

		tool(bar, "jCircle_center_radius_Button");
		assertCircle(step(Circle2DDesign.class, () -> {
			clickLater(panel, -60, 110);
			answer(CircleCenterRadiusDialog.class, "20", true);
		}), -60, 110, 20);

		// "Un pt": a centre, then a point of the circle.
		tool(bar, "jCircle_two_points_Button");
		assertCircle(step(Circle2DDesign.class, () -> {
			clickAt(panel, 20, 110);
			clickAt(panel, 20, 125);
		}), 20, 110, 15);

		// "Deux pts": the ends of a diameter.
		tool(bar, "jCircle_diameter_Button");
		assertCircle(step(Circle2DDesign.class, () -> {
			clickAt(panel, -70, 40);
			clickAt(panel, -30, 40);
		}), -50, 40, 20);

		// (0,40), (40,40) and (20,60) lie on the circle of centre (20,40) and radius 20.
		tool(bar, "jCircle_three_points_Button");
		assertCircle(step(Circle2DDesign.class, () -> {
			clickAt(panel, 0, 40);
			clickAt(panel, 40, 40);
			clickAt(panel, 20, 60);
		}), 20, 40, 20);

		// Centre (60,90), tangent to the segment y=75.
		tool(bar, "jCircle_one_tangent_Button");
		assertCircle(step(Circle2DDesign.class, () -> {
			clickAt(panel, 60, 90);
			clickAt(panel, 70, 75);
		}), 60, 90, 15);

		// Radius 10 in the corner of the segments y=-20 and x=-80: the circle through (-70,0) is kept.
		tool(bar, "jCircle_two_tangent_Button");
		assertCircle(step(Circle2DDesign.class, () -> {
			clickAt(panel, -40, -20);
			clickLater(panel, -80, 10);
			answer(CircleTwoTangentDialog.class, "10", true);
			clickAt(panel, -70, 0);
		}), -70, -10, 10);
	}

	/** With its box ticked, the radius serves the next circles of two tangents without asking again. */
	@Test
	void twoTangentsKeepTheRadius() {
		final ClientDocumentPanel panel = newDocument("rayon conservé");
		final JCircle2DToolBar bar = ZalroLorSingleton.getInstance().getCircleToolBar();
		segment(-80, -20, -20, -20);
		segment(-80, -20, -80, 20);
		segment(0, -20, 60, -20);
		segment(0, -20, 0, 20);
		tool(bar, "jCircle_two_tangent_Button");
		assertCircle(step(Circle2DDesign.class, () -> {
			clickAt(panel, -40, -20);
			clickLater(panel, -80, 10);
			answer(CircleTwoTangentDialog.class, "10", true, true);
			clickAt(panel, -70, 0);
		}), -70, -10, 10);
		assertCircle(step(Circle2DDesign.class, () -> {
			clickAt(panel, 40, -20);
			clickLater(panel, 0, 10);
			final boolean asked = showing(CircleTwoTangentDialog.class);
			if (asked) {
				answer(CircleTwoTangentDialog.class, "", false);
			}
			assertFalse(asked, "the kept radius is asked again");
			clickAt(panel, 10, 0);
		}), 10, -10, 10);
	}

	@Test
	void refusedCircles() {
		final ClientDocumentPanel panel = newDocument("cercles refusés");
		final JCircle2DToolBar bar = ZalroLorSingleton.getInstance().getCircleToolBar();
		points(-60, 110, -20, 110, 20, 110);
		segment(-80, -20, -20, -20);
		segment(-80, -20, -80, 20);

		// The radius field takes digits only: letters leave it empty, read as 0, which is refused.
		tool(bar, "jCircle_center_radius_Button");
		assertRefused(Circle2DDesign.class, "Le rayon ne peut pas prendre la valeur 0.", () -> {
			clickLater(panel, -60, 110);
			answer(CircleCenterRadiusDialog.class, "abc", true);
		});
		assertRefused(Circle2DDesign.class, "L'opération en cours a été annulée.", () -> {
			clickLater(panel, -60, 110);
			answer(CircleCenterRadiusDialog.class, "20", false);
		});

		tool(bar, "jCircle_three_points_Button");
		assertRefused(Circle2DDesign.class, "Les trois points sont alignés.", () -> {
			clickAt(panel, -60, 110);
			clickAt(panel, -20, 110);
			clickAt(panel, 20, 110);
		});

		tool(bar, "jCircle_diameter_Button");
		assertRefused(Circle2DDesign.class, "Les deux points sont identiques.", () -> {
			clickAt(panel, -20, 110);
			clickAt(panel, -20, 110);
		});

		// An empty radius is refused, and the tool asks for the first line again.
		tool(bar, "jCircle_two_tangent_Button");
		assertRefused(Circle2DDesign.class, "Le rayon ne peut pas prendre la valeur 0.", () -> {
			clickAt(panel, -40, -20);
			clickLater(panel, -80, 10);
			answer(CircleTwoTangentDialog.class, "", true);
		});
		clickLater(panel, -40, -20);
		final boolean asked = showing(CircleTwoTangentDialog.class);
		if (asked) {
			answer(CircleTwoTangentDialog.class, "", false);
		}
		assertFalse(asked, "the refused first line is still held");
	}
}
