/*
 * These tests drive the running application through the AppFixture and DrawSteps helpers. Each one
 * opens a new document and draws rectangles with the mouse. It then presses a toolbar button,
 * found either by its tooltip or by its field name, and inspects the elements of the first layer,
 * the document's selected list or, by reflection, the points held by the current action. Each
 * drawn rectangle ends up as four segments, as the counts after ungrouping assert.
 */
package com.dao.design.graphic.app.main.actionlistener.tools;

import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.DrawSteps.drag;
import static com.dao.design.graphic.app.main.DrawSteps.field;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.select;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.action.ActionDragged;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import fr.zalrolor.point.Point2D;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Selection by a box, grouping and ungrouping, and moving a point with select-magic. */
class SelectionGroupTest {

	/**
	 * The elements are copied into a new list, so the test holds the state at the time of the
	 * call. Later grouping or moving does not change what it iterates.
	 */
	private static List<IsAbstractElementDesign> elements() {
		return new ArrayList<>(data().getDocument().getLayerList().get(0).getElementList());
	}

	@Test
	void selectedElementsAreGroupedIntoOneElementThenUngrouped() {
		final ClientDocumentPanel panel = newDocument("groupes");
		rectangle(panel, 10, 10, 50, 40);
		rectangle(panel, 60, 10, 90, 40);
		// The box from (0, 50) to (55, 0) encloses the first rectangle (10..50 by 10..40) but
		// stops before the second, which starts at x = 60. Only the first rectangle's four sides
		// are selected.
		select(panel, 0, 50, 55, 0);
		assertEquals(4, data().getDocument().getSelectedList().size());

		// The Group button is looked up by its tooltip text on the tools toolbar.
		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Grouper"));
		final List<IsAbstractElementDesign> grouped = elements();
		// The five elements are the second rectangle's four untouched sides plus the single group
		// that replaced the first rectangle's sides.
		assertEquals(5, grouped.size());
		final GroupElement2DDesign group = (GroupElement2DDesign) grouped.stream()
				.filter(e -> e instanceof GroupElement2DDesign).findFirst().get();
		final List<Object> members = new ArrayList<>();
		// The group is iterable, and each member it yields is collected so the members can be
		// counted.
		group.forEach(members::add);
		assertEquals(4, members.size());
		assertEquals(1, data().getDocument().getSelectedList().size());
		assertTrue(data().getDocument().getSelectedList().contains(group));

		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Dégrouper"));
		final List<IsAbstractElementDesign> ungrouped = elements();
		// After ungrouping, the four sides come back beside the four untouched ones, giving 8, and
		// no group element is left.
		assertEquals(8, ungrouped.size());
		assertTrue(ungrouped.stream().allMatch(e -> e instanceof Segment2DDesign));
		assertEquals(4, data().getDocument().getSelectedList().size());
	}

	@Test
	void selectMagicMovesTheChosenCornerWithItsTwoSides() {
		final ClientDocumentPanel panel = newDocument("sélection magique");
		rectangle(panel, 40, 40, 100, 80);
		// The box from (30, 90) to (110, 30) encloses the whole rectangle 40..100 by 40..80, so
		// all four sides are selected.
		select(panel, 30, 90, 110, 30);
		// The corner is the first point of the first side, read before the drags.
		final Point2D corner = ((Segment2DDesign) elements().get(0)).getFirstPoint();
		clickAndWait(field(ZalroLorSingleton.getInstance().getSpeedObjectToolBar(), "jSpeed_Select_Magic_Button"));
		// The first drag is a band ten units square around the corner and picks the corner. The
		// second drag starts on the corner and moves it by (-10, -10).
		drag(panel, corner.abscisse - 5, corner.ordonnee + 5, corner.abscisse + 5, corner.ordonnee - 5);
		drag(panel, corner.abscisse, corner.ordonnee, corner.abscisse - 10, corner.ordonnee - 10);

		final Point2D target = new Point2D(corner.abscisse - 10, corner.ordonnee - 10);
		int moved = 0;
		for (final IsAbstractElementDesign element : elements()) {
			final Point2D p1 = ((Segment2DDesign) element).getFirstPoint();
			final Point2D p2 = ((Segment2DDesign) element).getSecondPoint();
			// No end is left at the old corner, because every side that met there moved with it.
			assertTrue(!p1.equals(corner) && !p2.equals(corner));
			// the mouse lands on whole pixels, a quarter of a millimetre apart
			moved += p1.distance(target) < 0.5 || p2.distance(target) < 0.5 ? 1 : 0;
		}
		// Exactly the two sides that shared the corner now have an end within half a unit of the
		// target.
		assertEquals(2, moved);
		// the selection follows the moved sides
		assertEquals(4, data().getDocument().getSelectedList().size());
		// Every selected element is one of the layer's current elements.
		assertTrue(elements().containsAll(data().getDocument().getSelectedList().getElementList()));
	}

	@Test
	void selectMagicCtrlClickStillAddsAPointAfterAnotherKeyIsPressedWithCtrlHeld() {
		final ClientDocumentPanel panel = newDocument("sélection magique ctrl");
		rectangle(panel, 40, 40, 100, 80);
		final Segment2DDesign side = (Segment2DDesign) elements().get(0);
		clickAndWait(field(ZalroLorSingleton.getInstance().getSpeedObjectToolBar(), "jSpeed_Select_Magic_Button"));
		// Ctrl is pressed and held; Shift is pressed and released meanwhile
		final int ctrl = InputEvent.CTRL_DOWN_MASK;
		// Each row holds an event id, its modifiers and its key code. Shift's release still
		// carries CTRL_DOWN_MASK, so Ctrl stays held throughout.
		final int[][] keys = { { KeyEvent.KEY_PRESSED, ctrl, KeyEvent.VK_CONTROL },
				{ KeyEvent.KEY_PRESSED, ctrl | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT }, { KeyEvent.KEY_RELEASED, ctrl, KeyEvent.VK_SHIFT } };
		for (final int[] key : keys) {
			// The key events are dispatched straight to the panel on the event thread, as a real
			// keyboard would send them.
			onEdt(() -> panel.dispatchEvent(new KeyEvent(panel, key[0], System.currentTimeMillis(), key[1], key[2], KeyEvent.CHAR_UNDEFINED)));
		}
		// The two clicks land on both ends of the same side. With Ctrl held, the second click adds
		// a point, so two are held.
		clickAt(panel, side.getFirstPoint().abscisse, side.getFirstPoint().ordonnee);
		clickAt(panel, side.getSecondPoint().abscisse, side.getSecondPoint().ordonnee);
		assertEquals(2, ((List<?>) field(data().getCurrentAction(), "listPointSelected")).size());
	}

	@Test
	void selectMagicShortBandIsClosedAndTakenAsAClick() {
		final ClientDocumentPanel panel = newDocument("sélection magique courte");
		rectangle(panel, 40, 40, 100, 80);
		final Segment2DDesign side = (Segment2DDesign) elements().get(0);
		clickAndWait(field(ZalroLorSingleton.getInstance().getSpeedObjectToolBar(), "jSpeed_Select_Magic_Button"));
		// A single click on a corner holds one point.
		clickAt(panel, side.getFirstPoint().abscisse, side.getFirstPoint().ordonnee);
		assertEquals(1, ((List<?>) field(data().getCurrentAction(), "listPointSelected")).size());
		// a band of about six pixels, away from the drawing: like a click there, it clears the selection
		drag(panel, 10, 10, 11.5, 8.5);
		// The short band is not treated as a band selection; it is handled as a click on empty
		// paper.
		assertFalse(((ActionDragged) data().getCurrentAction()).isTreat());
		assertEquals(0, ((List<?>) field(data().getCurrentAction(), "listPointSelected")).size());
	}
}
