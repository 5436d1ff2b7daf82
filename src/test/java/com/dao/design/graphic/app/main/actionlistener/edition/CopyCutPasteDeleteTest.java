/*
 * Drives the edit toolbar's cut, copy, paste and delete through the running app, then checks the
 * current document's element, selection and dimension lists and the system clipboard after each
 * step. Helpers draw and select a segment, count elements and read the clipboard. Each test opens
 * its own document, and data() then answers for the document opened last, as the count of 0 right
 * after the second newDocument shows. Cut and copy act only on a selection, so every test selects
 * before it uses them.
 */
package com.dao.design.graphic.app.main.actionlistener.edition;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.edit;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.segment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectDimensionTypeDialog;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;

import org.junit.jupiter.api.Test;

/** Copy, cut, paste and delete from the edit toolbar. */
class CopyCutPasteDeleteTest {

	/** Draws a segment, then selects it with the selection tool. */
	private static void segmentSelected(final ClientDocumentPanel panel) {
		// The segment runs from (20, 20) to (60, 40), so (40, 30) is its midpoint; clicking there
		// with the selection tool hits it, and the assertion makes sure exactly one element is
		// selected before any edit action.
		DrawSteps.segment(panel, 20, 20, 60, 40);
		DrawSteps.selectAt(panel, 40, 30);
		assertEquals(1, data().getDocument().getSelectedList().size());
	}

	private static int count() {
		// Element count of whichever document data() currently exposes, taken before and after an
		// action to see whether it removed or added elements.
		return compute(() -> data().getDocument().getElementList().size());
	}

	private static Transferable clipboard() {
		// The second test compares this object by identity, so the clipboard's own Transferable is
		// what the tests need here.
		return compute(() -> Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null));
	}

	@Test
	void cutPasteCopyToAnotherDocumentAndDelete() throws Exception {
		final ClientDocumentPanel panel = newDocument("cut");
		segmentSelected(panel);
		// Kept so the clipboard entry and the later pasted elements can be compared with it
		// through equals.
		final IsAbstractElementDesign segment = data().getDocument().getElementList().get(0);
		edit("Couper");
		assertEquals(0, count());
		// The content is read in the selection-list flavor and cast to that list type; its first
		// entry must equal the cut segment.
		final Object cut = clipboard().getTransferData(IsSelectedLineDesignList.getFlavor());
		assertEquals(segment, ((IsSelectedLineDesignList<?>) cut).get(0));
		// Pasting into the same, now empty, document puts one element back and leaves it selected,
		// which the next copy relies on.
		edit("Coller");
		assertEquals(1, count());
		assertEquals(1, data().getDocument().getSelectedList().size());
		edit("Copier");
		final ClientDocumentPanel other = newDocument("paste");
		assertEquals(0, count());
		edit("Coller");
		assertEquals(1, count());
		assertEquals(segment, data().getDocument().getElementList().get(0));
		// Delete is chosen first and the segment's midpoint is clicked afterwards; the count
		// dropping to 0 shows the delete acts on the element clicked.
		edit("Supprimer");
		clickAt(other, 40, 30);
		assertEquals(0, count());
	}

	@Test
	void emptySelectionCopiesNothingAndUndoBringsBackACut() {
		final ClientDocumentPanel panel = newDocument("cut-rules");
		segmentSelected(panel);
		edit("Copier");
		// Kept so a later check can tell whether anything replaced the clipboard contents.
		final Transferable copied = clipboard();
		// (-80, -120) is far from the segment, so this click clears the selection, as the next
		// assertion checks.
		clickAt(panel, -80, -120);
		assertEquals(0, data().getDocument().getSelectedList().size());
		edit("Copier");
		edit("Couper");
		// assertSame, not assertEquals: copy and cut with nothing selected must leave the very
		// same Transferable in place.
		assertSame(copied, clipboard(), "an empty selection leaves the clipboard as it was");
		assertEquals(1, count());
		edit("Coller");
		assertEquals(1, count(), "an element equal to one in the document is not pasted again");
		// The segment is selected again so the cut has something to remove; the undo must then
		// take the count from 0 back to 1.
		clickAt(panel, 40, 30);
		edit("Couper");
		assertEquals(0, count());
		edit("Annuler");
		assertEquals(1, count());
	}

	@Test
	void cutLeavesTheDimensionsItCannotCopy() {
		final ClientDocumentPanel panel = newDocument("cut-dimension");
		// Segment from (-30, 20) to (30, 50); the dimension tool is then clicked on exactly those
		// two ends.
		segment(-30, 20, 30, 50);
		click(DrawSteps.field(ZalroLorSingleton.getInstance().getDimensionToolBar(), "jAction_dimension_Button"));
		// The dimension tool first opens a type dialog; OK keeps the default type, and waiting
		// until it has closed makes sure the next clicks reach the panel.
		final Dialog dialog = waitWindow(SelectDimensionTypeDialog.class);
		click(button(dialog, "OK"));
		waitFor(() -> !dialog.isShowing(), "settings closed");
		clickAt(panel, -30, 20);
		clickAt(panel, 30, 50);
		// The box from (-60, -100) to (60, 100) covers both the segment and its dimension, giving
		// two selected items.
		DrawSteps.select(panel, -60, -100, 60, 100);
		assertEquals(2, data().getDocument().getSelectedList().size());
		edit("Couper");
		assertEquals(1, compute(() -> data().getDocument().getDimensionList().size()), "the dimension is not copied, so it stays");
	}
}
