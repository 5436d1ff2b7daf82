/*
 * Checks undo and redo from the edit toolbar against the current document's element count. Drawing
 * is undone and redone with the same object coming back, a new action after an undo drops the
 * pending redo, and an undo past the first step only writes a message to the log. Some actions,
 * such as clicking the selection again, dragging the axes or deleting with nothing selected, must
 * record no step. Each test opens its own document, and its counts assume that document's history
 * holds only the steps drawn in the test.
 */
package com.dao.design.graphic.app.main.actionlistener.edition;

import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.DrawSteps.drag;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.segment;
import static com.dao.design.graphic.app.main.DrawSteps.selectAt;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.edit;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/** Undo (Annuler) and redo (Restaurer) from the edit toolbar. */
class UndoRedoTest {

	private static int count() {
		return compute(() -> data().getDocument().getElementList().size());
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
		// assertSame: redo brings back the very object that was drawn, not a rebuilt one.
		assertSame(drawn, data().getDocument().getElementList().get(0));
	}

	@Test
	void aNewActionAfterUndoDropsTheRedoAndUndoStopsAtTheStart() {
		final ClientDocumentPanel panel = newDocument("undo-rules");
		segment(panel, 20, 20, 60, 40);
		segment(panel, -20, -20, -60, -40);
		// The second segment is undone, then a third is drawn; that new action must clear the
		// redo, so Restaurer leaves the count at 2.
		edit("Annuler");
		segment(panel, 20, -20, 60, -40);
		assertEquals(2, count());
		edit("Restaurer");
		assertEquals(2, count(), "the undone segment can no longer be restored");
		// Two undos remove the third and then the first segment, leaving the document empty.
		edit("Annuler");
		edit("Annuler");
		assertEquals(0, count());
		// The log length is remembered so the check reads only the text the extra undo writes; an
		// older message cannot satisfy it.
		final int before = log().length();
		edit("Annuler");
		assertEquals(0, count());
		final String added = log().substring(before);
		assertTrue(added.contains("Impossible de restaurer davantage d'actions."), added);
	}

	@Test
	void undoOfARectangleKeepsTheSegmentOneOfItsSidesMatched() {
		final ClientDocumentPanel panel = newDocument("undo-rectangle");
		segment(panel, 10, 10, 50, 10);
		rectangle(panel, 10, 10, 50, 40);
		// The rectangle's side (10, 10)-(50, 10) equals the existing segment, so only three new
		// sides are added, giving 4; one undo removes those three and leaves 1.
		assertEquals(4, count(), "the side equal to the segment is not added again");
		edit("Annuler");
		assertEquals(1, count());
	}

	@Test
	void clickingTheSelectionAgainDraggingTheAxesOrDeletingNothingAddsNoStep() {
		final ClientDocumentPanel panel = newDocument("undo-no-step");
		segment(panel, 20, 20, 60, 40);
		selectAt(panel, 40, 30);
		// Clicking the selected segment again, switching to the axes selection tool and dragging
		// from (0, 0) by (10, 5) must add no step, so the single undo that follows removes the
		// drawn segment itself.
		clickAt(panel, 40, 30);
		clickAndWait(tip(ZalroLorSingleton.getInstance().getRepereToolBar(), "Selection du repère"));
		drag(panel, 0, 0, 10, 5);
		edit("Annuler");
		assertEquals(0, count());
		// Delete with nothing selected, the selection tool active: the redo is kept
		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Selection"));
		// The Delete key press goes straight to the panel; if it recorded a step, the redo of the
		// segment would be dropped and the count would stay at 0.
		onEdt(() -> panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
		edit("Restaurer");
		assertEquals(1, count());
	}
}
