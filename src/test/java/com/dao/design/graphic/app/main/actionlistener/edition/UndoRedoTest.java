package com.dao.design.graphic.app.main.actionlistener.edition;

import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.mouse;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

/** Job 6: undo (Annuler) and redo (Restaurer) from the edit toolbar. */
class UndoRedoTest {

	/** The button under root that has that tooltip. */
	private static AbstractButton tip(final Component root, final String tooltip) {
		final AbstractButton b = compute(() -> find(root, AbstractButton.class, x -> tooltip.equals(x.getToolTipText())));
		assertNotNull(b, tooltip);
		return b;
	}

	/** Draws a segment with the quick-objects segment tool: press, drag, release. */
	private static void segment(final ClientDocumentPanel panel, final double x1, final double y1, final double x2, final double y2) {
		clickAndWait(tip(ZalroLorSingleton.getInstance().getSpeedObjectToolBar(), "Créer un segment"));
		mouse(panel, MouseEvent.MOUSE_MOVED, x1, y1, MouseEvent.NOBUTTON);
		mouse(panel, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1);
		idle();
	}

	private static int count() {
		return compute(() -> data().getDocument().getElementList().size());
	}

	private static void edit(final String tooltip) {
		clickAndWait(tip(ZalroLorSingleton.getInstance().getEditToolBar(), tooltip));
	}

	@Test
	void undoRemovesTheDrawingAndRedoBringsItBack() {
		final ClientDocumentPanel panel = newDocument("undo");
		segment(panel, 20, 20, 60, 40);
		assertEquals(1, count());
		final IsAbstractElementDesign drawn = data().getDocument().getElementList().get(0);
		edit("Annuler");
		assertEquals(0, count());
		edit("Restaurer");
		assertEquals(1, count());
		assertSame(drawn, data().getDocument().getElementList().get(0));
	}

	@Test
	void aNewActionAfterUndoDropsTheRedoAndUndoStopsAtTheStart() {
		final ClientDocumentPanel panel = newDocument("undo-rules");
		final JTextPane log = compute(() -> find(ZalroLorSingleton.getInstance().getWatchPaneText(), JTextPane.class, t -> true));
		segment(panel, 20, 20, 60, 40);
		segment(panel, -20, -20, -60, -40);
		edit("Annuler");
		segment(panel, 20, -20, 60, -40);
		assertEquals(2, count());
		edit("Restaurer");
		assertEquals(2, count(), "the undone segment can no longer be restored");
		edit("Annuler");
		edit("Annuler");
		assertEquals(0, count());
		final int before = compute(() -> log.getDocument().getLength());
		edit("Annuler");
		assertEquals(0, count());
		final String added = compute(() -> log.getDocument().getText(before, log.getDocument().getLength() - before));
		assertTrue(added.contains("Impossible de restaurer davantage d'actions."), added);
	}

	@Test
	void undoOfARectangleKeepsTheSegmentOneOfItsSidesMatched() {
		final ClientDocumentPanel panel = DrawSteps.document("undo-rectangle");
		segment(panel, 10, 10, 50, 10);
		DrawSteps.rectangle(panel, 10, 10, 50, 40);
		assertEquals(4, count(), "the side equal to the segment is not added again");
		edit("Annuler");
		assertEquals(1, count());
	}

	@Test
	void clickingTheSelectionAgainDraggingTheAxesOrDeletingNothingAddsNoStep() {
		final ClientDocumentPanel panel = newDocument("undo-no-step");
		segment(panel, 20, 20, 60, 40);
		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Selection"));
		clickAt(panel, 40, 30);
		clickAt(panel, 40, 30);
		clickAndWait(tip(ZalroLorSingleton.getInstance().getRepereToolBar(), "Selection du repère"));
		mouse(panel, MouseEvent.MOUSE_PRESSED, 0, 0, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 10, 5, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, 10, 5, MouseEvent.BUTTON1);
		edit("Annuler");
		assertEquals(0, count());
		// Delete with nothing selected, the selection tool active: the redo is kept
		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Selection"));
		onEdt(() -> panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
		edit("Restaurer");
		assertEquals(1, count());
	}
}
