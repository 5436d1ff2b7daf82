package com.dao.design.graphic.app.main.actionlistener.point;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.segment;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.pressLater;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.combobox.ComboBoxUnit;
import com.gui.library.standard.dialog.base.DialogBase;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.Point2DDesign;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.ListDichotomySearch;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The nine point tools of the Point toolbar (point/*), with the coordinates worked out by hand,
 * then the rules and error paths they rest on. The page origin is the repère centre (0, 0); the
 * points are put in the part of the page the panel shows (x -105..-35, y 100..148).
 */
class PointsTest {

	static JButton tool(String field) throws Exception {
		return DrawSteps.field(ZalroLorSingleton.getInstance().getPointToolBar(), "jPoint_" + field + "_Button");
	}

	/** Every point of the document's layers. */
	@SuppressWarnings("unchecked")
	static List<Point2D> points() {
		return compute(() -> {
			List<Point2D> l = new ArrayList<>();
			for (Layer layer : data().getDocument().getLayerList()) {
				for (Point2DDesign p : ((ListDichotomySearch<Point2DDesign>) DrawSteps.field(layer, "pointList")).getValues()) {
					l.add(p.getPoint());
				}
			}
			return l;
		});
	}

	interface Step {
		void run() throws Exception;
	}

	/** The points a step adds to the document. */
	static List<Point2D> added(Step step) throws Exception {
		List<Point2D> before = points();
		step.run();
		idle();
		List<Point2D> after = points();
		after.removeAll(before);
		return after;
	}

	static void assertPoints(List<Point2D> actual, double tolerance, double... xy) {
		assertEquals(xy.length / 2, actual.size(), "points " + actual);
		for (int i = 0; i < xy.length; i += 2) {
			final int k = i;
			assertTrue(actual.stream().anyMatch(p -> Math.abs(p.abscisse - xy[k]) <= tolerance
					&& Math.abs(p.ordonnee - xy[k + 1]) <= tolerance), "(" + xy[k] + ", " + xy[k + 1] + ") in " + actual);
		}
	}

	/** Fills the fields of the dialog that opens (an empty array leaves them) and clicks OK. */
	static DialogBase dialog(boolean keep, String... values) {
		DialogBase d = waitWindow(DialogBase.class);
		for (int i = 0; i < values.length; i++) {
			type(d, i, values[i]);
		}
		if (keep) {
			onEdt(() -> find(d, JCheckBox.class, c -> true).setSelected(true));
		}
		close(d, "OK");
		return d;
	}

	/** Clicks the tool, then the page where the barycentre is asked, and waits for its worker. */
	static List<Point2D> barycentre(ClientDocumentPanel panel, String tool, double x, double y) throws Exception {
		List<Point2D> before = points();
		String logBefore = log();
		clickAndWait(tool(tool));
		mouse(panel, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
		clickAt(panel, x, y);
		for (long end = System.currentTimeMillis() + 15000; points().size() == before.size()
				&& !log().substring(logBefore.length()).contains("Pas de surface trouvée."); Thread.sleep(50)) {
			assertTrue(System.currentTimeMillis() < end, "barycentre");
		}
		List<Point2D> after = points();
		after.removeAll(before);
		return after;
	}

	@Test
	void pointsFromValuesAndFromOtherPoints() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-points");
		// Keyboard: the repère centre (0, 0) plus the typed x and y. A = (-90, 140), B = (-50, 120).
		assertPoints(added(() -> { click(tool("one_keyboard")); dialog(false, "-90", "140"); }), 0, -90, 140);
		assertPoints(added(() -> { click(tool("one_keyboard")); dialog(false, "-50", "120"); }), 0, -50, 120);
		// Mouse: where the page is clicked, within a pixel.
		assertPoints(added(() -> { clickAndWait(tool("one_mouse")); clickAt(panel, -60, 140); }), 0.3, -60, 140);
		// Middle of A and B: ((-90 - 50) / 2, (140 + 120) / 2).
		assertPoints(added(() -> { clickAndWait(tool("middle")); clickAt(panel, -90, 140); clickAt(panel, -50, 120); }), 0, -70, 130);
		// Relative to A by (10, -5).
		assertPoints(added(() -> { clickAndWait(tool("one_relatif")); pressLater(panel, -90, 140); dialog(false, "10", "-5"); }), 0, -80, 135);
		// Polar from B: radius 10 at 90 degrees, straight up.
		assertPoints(added(() -> { clickAndWait(tool("one_polaire")); pressLater(panel, -50, 120); dialog(false, "10", "90"); }), 1e-9, -50, 130);
		// A to B in 5 equal parts: steps of (40 / 5, -20 / 5) = (8, -4), four points between.
		assertPoints(added(() -> { clickAndWait(tool("split")); clickAt(panel, -90, 140); pressLater(panel, -50, 120); dialog(false, "5"); }),
				1e-9, -82, 136, -74, 132, -66, 128, -58, 124);
	}

	@Test
	void pointsOnElements() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-points-elements");
		// Outer rectangle (-100, 145)-(-40, 105): 60 x 40, centre (-70, 125), area 2400.
		rectangle(panel, -100, 145, -40, 105);
		// Intersection of its top side (y = 145) with a vertical segment x = -45 from 147 to 130.
		segment(panel, -45, 147, -45, 130);
		assertPoints(added(() -> { clickAndWait(tool("intersection")); clickAt(panel, -80, 145); clickAt(panel, -45, 135); }), 0.3, -45, 145);
		// Barycentre of the whole surface: the centre of the rectangle.
		assertPoints(barycentre(panel, "center", -50, 110), 0.3, -70, 125);
		// A square hole (-95, 140)-(-75, 120): area 400, centre (-85, 130). The complex barycentre
		// takes the hole off: ((2400 * -70 - 400 * -85) / 2000, (2400 * 125 - 400 * 130) / 2000).
		rectangle(panel, -95, 140, -75, 120);
		assertPoints(barycentre(panel, "center_complex", -50, 110), 0.3, -67, 124);
		// Error paths: the same segment twice, a click outside any surface.
		assertEquals(List.of(), added(() -> { clickAndWait(tool("intersection")); clickAt(panel, -45, 135); clickAt(panel, -45, 140); }));
		assertTrue(log().contains("Les deux elements sont identiques."), log());
		assertEquals(List.of(), barycentre(panel, "center", -37, 147));
	}

	@Test
	void dialogFieldsAndRefusedPairs() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-points-errors");
		click(tool("one_keyboard"));
		dialog(false, "-90", "140");
		// Letters never reach the field and an empty field counts as 0: no offset, so the point
		// is A itself, which the document refuses with its message.
		List<Point2D> none = added(() -> {
			clickAndWait(tool("one_relatif"));
			pressLater(panel, -90, 140);
			DialogBase d = waitWindow(DialogBase.class);
			type(d, 0, "abc");
			assertEquals("", compute(() -> find(d, JTextComponent.class, f -> true).getText()));
			click(button(d, "OK"));
			waitFor(() -> !d.isShowing(), "dialog closed");
		});
		assertEquals(List.of(), none);
		assertTrue(log().endsWith("Le point existe déjà.\nLe point n'a pas été crée.\nCréation d'un point relatif à un autre point.\nSélectionnez un point.\n"), log());
		// A comma is read as a decimal point.
		assertPoints(added(() -> { clickAndWait(tool("one_relatif")); pressLater(panel, -90, 140); dialog(false, "1,5", "-2"); }), 1e-9, -88.5, 138);
		// The same point twice: no middle and no split, and the message says why.
		assertEquals(List.of(), added(() -> { clickAndWait(tool("middle")); clickAt(panel, -90, 140); clickAt(panel, -90, 140); }));
		assertTrue(log().contains("Les deux points sont identiques."), log());
		// "Keep these values": after A to D = (-60, 110) in 3 parts, steps (10, -10), the next pair
		// D to C = (-88.5, 138) is split in 3 without the dialog, steps (-9.5, 28 / 3).
		click(tool("one_keyboard"));
		dialog(false, "-60", "110");
		assertPoints(added(() -> { clickAndWait(tool("split")); clickAt(panel, -90, 140); pressLater(panel, -60, 110); dialog(true, "3"); }),
				1e-9, -80, 130, -70, 120);
		assertPoints(added(() -> { clickAt(panel, -60, 110); clickAt(panel, -88.5, 138); }), 1e-9, -69.5, 110 + 28 / 3.0, -79, 110 + 56 / 3.0);
	}

	@Test
	void polarPointInTheDocumentUnit() throws Exception {
		// A document in inches: the radius is typed in inches (25.4 mm), the angle in degrees.
		ClientDocumentPanel panel = newDocument("t4-points-inch", nd -> find(nd, ComboBoxUnit.class, c -> true).setSelectedIndex(2));
		assertEquals("po", compute(() -> data().getUnit()));
		click(tool("one_keyboard"));
		dialog(false, "-3.5", "4.5");
		// From (-88.9, 114.3): 1 inch at 90 degrees gives (-88.9, 139.7).
		assertPoints(added(() -> { clickAndWait(tool("one_polaire")); pressLater(panel, -88.9, 114.3); dialog(false, "1", "90"); }),
				1e-9, -88.9, 139.7);
	}
}
