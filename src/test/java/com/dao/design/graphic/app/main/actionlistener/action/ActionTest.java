/*
 * Drives the Action toolbar through the running application, one fresh document per test. Each
 * test draws with the DrawSteps helpers, presses a button looked up by field name through action,
 * then sends the panel clicks, presses or mouse moves and fills any dialog that opens. pickAndType
 * covers a tool that needs one point and one typed value, and gridOfSegment covers the two grid
 * dialogs, which act on a selected segment. Results are read back from the document and matched by
 * endpoints with assertHasSegment, within EPS and in either direction. Where the work runs on a
 * worker thread, the test waits for it before asserting.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.segment;
import static com.dao.design.graphic.app.main.DrawSteps.segments;
import static com.dao.design.graphic.app.main.DrawSteps.selectAt;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.edit;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.elements;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.pressLater;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.ArroundDialog;
import com.gui.library.standard.dialog.simple.CornerDialog;
import com.gui.library.standard.dialog.simple.ReseauCartesienDialog;
import com.gui.library.standard.dialog.simple.ReseauPolaireDialog;
import com.gui.library.standard.dialog.simple.SegmentCrossDialog;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;

import fr.zalrolor.point.Point2D;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * The buttons of the Action toolbar (split, chamfer, fillet, cross, element information,
 * surface information, Cartesian and polar grids), on segments drawn with the quick tools; the
 * results are checked against hand-worked coordinates.
 */
class ActionTest {

	/** The default view shows the top-left corner of the A4 page, whose axes are at its centre. */
	private static final double X = -90, Y = 125;

	/**
	 * Tolerance used by near and by the fillet radius check; the expected coordinates are read
	 * from the drawn elements and then shifted by typed distances, so the results are compared
	 * with a margin rather than exactly.
	 */
	private static final double EPS = 1e-9;

	/**
	 * Reads the button held in the named field of the singleton's Action toolbar, so the tests
	 * depend on those field names and not on labels or tooltips.
	 */
	static JButton action(String field) throws Exception {
		return DrawSteps.field(ZalroLorSingleton.getInstance().getActionToolBar(), field);
	}

	/** Picks a point, types the dialog's first value and presses OK. */
	static void pickAndType(ClientDocumentPanel panel, String button, Class<? extends Window> type, double x, double y,
			String value) throws Exception {
		// The tool is armed first. The press is queued with pressLater so this thread can go on to
		// wait for the dialog that the press opens.
		clickAndWait(action(button));
		pressLater(panel, x, y);
		Window dialog = waitWindow(type);
		// Only field 0 is typed; any other field of the dialog keeps what it already holds.
		type(dialog, 0, value);
		close(dialog, "OK");
	}

	/** The list holds a segment between these two points, in either direction. */
	static void assertHasSegment(List<Segment2DDesign> list, double x1, double y1, double x2, double y2) {
		// Returns at the first match. The second clause accepts the reversed order, so a segment
		// stored as (10,0)-(0,0) matches a call with 0, 0, 10, 0.
		for (Segment2DDesign s : list) {
			Point2D p = s.getFirstPoint(), q = s.getSecondPoint();
			if (near(p, x1, y1) && near(q, x2, y2) || near(p, x2, y2) && near(q, x1, y1)) {
				return;
			}
		}
		// Reached only when no segment matched; the whole list is printed to show what the action
		// produced.
		fail("no segment (" + x1 + ", " + y1 + ") (" + x2 + ", " + y2 + ") in " + list);
	}

	/**
	 * Both axes must be strictly within EPS, so a difference of exactly EPS counts as a miss.
	 */
	static boolean near(Point2D p, double x, double y) {
		return Math.abs(p.abscisse - x) < EPS && Math.abs(p.ordonnee - y) < EPS;
	}

	@Test
	void splitCutsTwoCrossingSegmentsAtTheirIntersection() throws Exception {
		ClientDocumentPanel panel = newDocument("t6-split");
		// A horizontal segment 20 long and a vertical one 20 long, crossing at X + 10 on the
		// horizontal one.
		Segment2DDesign h = segment(panel, X, Y, X + 20, Y);
		Segment2DDesign v = segment(panel, X + 10, Y - 10, X + 10, Y + 10);
		// The endpoints are taken from the drawn segments, so the expectations follow wherever the
		// panel actually put them.
		double ax = h.getFirstPoint().abscisse, bx = h.getSecondPoint().abscisse, y = h.getFirstPoint().ordonnee;
		double x = v.getFirstPoint().abscisse, vy1 = v.getFirstPoint().ordonnee, vy2 = v.getSecondPoint().ordonnee;
		// Split is given one click on each segment, both away from the crossing; each is cut at
		// (x, y), so 2 segments become 4.
		clickAndWait(action("jAction_Split_Button"));
		clickAt(panel, X + 5, Y);
		clickAt(panel, X + 10, Y + 5);
		List<Segment2DDesign> result = segments();
		assertEquals(4, result.size());
		assertHasSegment(result, ax, y, x, y);
		assertHasSegment(result, x, y, bx, y);
		assertHasSegment(result, x, vy1, x, y);
		assertHasSegment(result, x, y, x, vy2);
	}

	@Test
	void chamferCutsTheCornerAtTheTypedDistance() throws Exception {
		ClientDocumentPanel panel = newDocument("t6-chamfer");
		// c is the shared corner; the second segment starts at the same clicked point.
		Point2D c = segment(panel, X, Y, X + 20, Y).getFirstPoint();
		segment(panel, X, Y, X, Y + 20);
		// Distance 5 trims each side by 5 from c and adds a joining segment from (c.x + 5, c.y) to
		// (c.x, c.y + 5): 2 trimmed segments plus 1 gives 3.
		pickAndType(panel, "jAction_corner_Button", CornerDialog.class, X, Y, "5");
		List<Segment2DDesign> result = segments();
		assertEquals(3, result.size());
		assertHasSegment(result, c.abscisse + 5, c.ordonnee, c.abscisse + 20, c.ordonnee);
		assertHasSegment(result, c.abscisse, c.ordonnee + 5, c.abscisse, c.ordonnee + 20);
		assertHasSegment(result, c.abscisse + 5, c.ordonnee, c.abscisse, c.ordonnee + 5);
	}

	@Test
	void filletRoundsTheCornerWithAnArcOfTheTypedRadius() throws Exception {
		ClientDocumentPanel panel = newDocument("t6-fillet");
		Point2D c = segment(panel, X, Y, X + 20, Y).getFirstPoint();
		segment(panel, X, Y, X, Y + 20);
		// Radius 5 trims both sides by 5 and adds an arc. The arc is not a segment, so segments()
		// counts 2 and the arc is found in elements().
		pickAndType(panel, "jAction_around_Button", ArroundDialog.class, X, Y, "5");
		List<Segment2DDesign> result = segments();
		assertEquals(2, result.size());
		assertHasSegment(result, c.abscisse + 5, c.ordonnee, c.abscisse + 20, c.ordonnee);
		assertHasSegment(result, c.abscisse, c.ordonnee + 5, c.abscisse, c.ordonnee + 20);
		ArcCircle2DDesign arc = (ArcCircle2DDesign) elements().stream().filter(e -> e instanceof ArcCircle2DDesign)
				.findFirst().orElseThrow();
		assertEquals(5, arc.getArcCircle().getRadius(), EPS);
		// The centre lies 5 from both lines, at (c.x + 5, c.y + 5).
		assertTrue(near(arc.getArcCircle().getCenter(), c.abscisse + 5, c.ordonnee + 5));
	}

	@Test
	void crossDrawsTwoSegmentsCentredOnThePickedPoint() throws Exception {
		ClientDocumentPanel panel = newDocument("t6-cross");
		// p is the right end of the segment. Lengths 10 and 6 give arms reaching 5 and 3 from p,
		// and 1 + 2 gives 3 segments.
		Point2D p = segment(panel, X, Y, X + 20, Y).getSecondPoint();
		clickAndWait(action("jAction_cross_Button"));
		pressLater(panel, X + 20, Y);
		SegmentCrossDialog dialog = waitWindow(SegmentCrossDialog.class);
		type(dialog, 0, "10");
		type(dialog, 1, "6");
		close(dialog, "OK");
		List<Segment2DDesign> result = segments();
		assertEquals(3, result.size());
		assertHasSegment(result, p.abscisse - 5, p.ordonnee, p.abscisse + 5, p.ordonnee);
		assertHasSegment(result, p.abscisse, p.ordonnee - 3, p.abscisse, p.ordonnee + 3);
	}

	@Test
	void informationShowsTheLengthAndAngleOfTheSegmentUnderTheMouse() throws Exception {
		ClientDocumentPanel panel = newDocument("t6-info");
		segment(panel, X, Y, X + 20, Y);
		clickAndWait(action("jAction_information_Button"));
		// Only a move is sent, with no button; compute reads the resulting tooltip.
		mouse(panel, MouseEvent.MOUSE_MOVED, X + 10, Y, MouseEvent.NOBUTTON);
		String tip = compute(panel::getToolTipText);
		assertTrue(tip.contains("Longueur : </b>20.0 mm"), tip);
		assertTrue(tip.contains("Angle : </b>0.0°"), tip);
	}

	@Test
	void surfaceShowsThePerimeterAndAreaOfTheShapeUnderTheMouse() throws Exception {
		ClientDocumentPanel panel = newDocument("t6-surface");
		// A 20 by 10 rectangle has perimeter 2 × (20 + 10) = 60 and area 20 × 10 = 200. The mouse
		// goes to its centre, (X + 10, Y + 5).
		rectangle(panel, X, Y, X + 20, Y + 10);
		clickAndWait(action("jAction_surface_Button"));
		mouse(panel, MouseEvent.MOUSE_MOVED, X + 10, Y + 5, MouseEvent.NOBUTTON);
		// the surface is looked for on a thread, 250 ms after the mouse stops
		String tip = waitFor(() -> panel.getToolTipText().contains("Périmètre") ? panel.getToolTipText() : null,
				"surface tooltip");
		assertTrue(tip.contains("Périmètre : </b>60.0 mm"), tip);
		assertTrue(tip.contains("Surface : </b>200.0 mm²"), tip);
		// a click shows the same and adds no step: Annuler undoes the rectangle
		clickAt(panel, X + 10, Y + 5);
		// The listener's thread is read from its work field and awaited, so Annuler runs only
		// after the click has been handled.
		Thread work = DrawSteps.field(data().getCurrentActionListener(), "work");
		waitFor(() -> !work.isAlive(), "surface treated");
		edit("Annuler");
		assertEquals(0, segments().size());
	}

	/** Draws a segment, selects it and fills the grid dialog opened by the button. */
	static Segment2DDesign gridOfSegment(String button, Class<? extends Window> type, String... values) throws Exception {
		// Every call opens a new document, so each grid test starts with just this segment.
		ClientDocumentPanel panel = newDocument("t6-grid");
		Segment2DDesign s = segment(panel, X, Y, X + 20, Y);
		// The grid buttons act on the selection, so the segment is selected before the button is
		// pressed.
		selectAt(panel, X + 10, Y);
		click(action(button));
		Window dialog = waitWindow(type);
		// The values go into the dialog's fields by position, in the order the caller passes them.
		for (int i = 0; i < values.length; i++) {
			type(dialog, i, values[i]);
		}
		close(dialog, "OK");
		return s;
	}

	@Test
	void cartesianGridCopiesTheSelectionOnColumnsAndRows() throws Exception {
		// 3 columns, 2 rows, 25 mm and 10 mm apart
		Segment2DDesign s = gridOfSegment("jAction_reseau_carthesien_Button", ReseauCartesienDialog.class, "3", "2", "25", "10");
		// the copies are made on a worker thread
		waitFor(() -> data().getDocument().getLayerList().get(0).getElementList().size() == 6, "6 segments");
		// Copy (i, j) is the original shifted by (25 × i, 10 × j); for example i = 2, j = 1 gives
		// (50, 10). The 3 × 2 positions include the original at (0, 0).
		Point2D a = s.getFirstPoint(), b = s.getSecondPoint();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 2; j++) {
				assertHasSegment(segments(), a.abscisse + 25 * i, a.ordonnee + 10 * j, b.abscisse + 25 * i, b.ordonnee + 10 * j);
			}
		}
	}

	@Test
	void polarGridCopiesTheSelectionAlongRaysAroundItsCentre() throws Exception {
		// 2 arcs, 4 rays from 0° every 90°, 10 mm between arcs: one copy 10 mm away on each ray
		Segment2DDesign s = gridOfSegment("jAction_reseau_polaire_Button", ReseauPolaireDialog.class, "2", "4", "0", "90", "10");
		List<Segment2DDesign> result = segments();
		// 1 original plus one copy on each of the 4 rays at 0°, 90°, 180° and 270°, each 10 mm
		// out.
		assertEquals(5, result.size());
		Point2D a = s.getFirstPoint(), b = s.getSecondPoint();
		// The first move is the original. The others follow the rays: 0° gives (+10, 0), 90° gives
		// (0, +10), and so on.
		double[][] moves = { { 0, 0 }, { 10, 0 }, { 0, 10 }, { -10, 0 }, { 0, -10 } };
		for (double[] m : moves) {
			assertHasSegment(result, a.abscisse + m[0], a.ordonnee + m[1], b.abscisse + m[0], b.ordonnee + m[1]);
		}
	}

	// Rules the actions rest on: each action is one step of the undo history.

	@Test
	void undoAfterACartesianGridRemovesTheCopiesOnly() throws Exception {
		// 2 columns, 1 row, 25 apart: exactly one copy.
		Segment2DDesign s = gridOfSegment("jAction_reseau_carthesien_Button", ReseauCartesienDialog.class, "2", "1", "25", "0");
		waitFor(() -> data().getDocument().getLayerList().get(0).getElementList().size() == 2, "2 segments");
		edit("Annuler");
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		// The same object stays, so the undo removed only the copy and left the original
		// untouched.
		assertSame(s, result.get(0));
	}

	@Test
	void undoAfterAnImpossibleChamferOrFilletUndoesTheStepBefore() throws Exception {
		ClientDocumentPanel panel = newDocument("t6-impossible");
		// Two parallel segments 10 apart, which meet nowhere.
		segment(panel, X, Y, X + 20, Y);
		segment(panel, X, Y + 10, X + 20, Y + 10);
		// a free end joins no second line: nothing to cut or round
		pickAndType(panel, "jAction_corner_Button", CornerDialog.class, X + 20, Y + 10, "5");
		// The chamfer at the second segment's free end changed nothing.
		assertEquals(2, segments().size());
		edit("Annuler");
		// Annuler removed the second segment, so the refused chamfer recorded no step.
		assertEquals(1, segments().size());
		pickAndType(panel, "jAction_around_Button", ArroundDialog.class, X + 20, Y, "5");
		assertEquals(1, segments().size());
		edit("Annuler");
		// Likewise, the refused fillet left the first segment as the last step to undo.
		assertEquals(0, segments().size());
	}
}
