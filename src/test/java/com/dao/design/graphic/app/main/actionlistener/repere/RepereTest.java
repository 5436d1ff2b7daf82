/*
 * Exercises the axes commands of the repère toolbar on a fresh document and reads the axes back
 * from the document. Buttons are found by tooltip; the offset helper opens RepereMoveDialog, types
 * into its first two fields and then confirms or cancels. One test moves, recentres, hides, shows
 * and drags the axes. The other checks that a zero or cancelled offset keeps the same axes object
 * and logs the refusal.
 */
package com.dao.design.graphic.app.main.actionlistener.repere;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.type;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.DrawSteps.drag;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.RepereMoveDialog;
import com.lorlatec.graphic.design.element.Repere2DDesign;

import fr.zalrolor.point.Point2D;

import org.junit.jupiter.api.Test;

/** The axes (repère) from the repère toolbar: select and drag, offset, centre, hide. */
class RepereTest {

	private static void repere(final String tooltip) {
		clickAndWait(tip(ZalroLorSingleton.getInstance().getRepereToolBar(), tooltip));
	}

	private static Point2D centre() {
		// Read anew on each call, so the value after a command is current.
		return compute(() -> data().getDocument().getRepere().getCenter());
	}

	/** Offsets the axes through the offset dialog; ok false cancels it. */
	private static void offset(final String x, final String y, final boolean ok) {
		click(tip(ZalroLorSingleton.getInstance().getRepereToolBar(), "Décaler le repère"));
		final RepereMoveDialog dialog = waitWindow(RepereMoveDialog.class);
		// Field 0 takes the x offset and field 1 the y offset.
		type(dialog, 0, x);
		type(dialog, 1, y);
		clickAndWait(button(dialog, ok ? "OK" : "Annuler"));
	}

	@Test
	void offsetCentreHideAndDrag() {
		final ClientDocumentPanel panel = newDocument("repere");
		assertEquals(0, centre().abscisse, 1e-9);
		// An offset of (10,5) from the origin puts the centre at (10,5); recentring then brings it
		// back to (0,0).
		offset("10", "5", true);
		assertEquals(10, centre().abscisse, 1e-9);
		assertEquals(5, centre().ordonnee, 1e-9);
		repere("centrer le repère");
		assertEquals(0, centre().abscisse, 1e-9);
		assertEquals(0, centre().ordonnee, 1e-9);
		assertTrue(data().getDocument().isRepereVisible());
		// The same tooltip hides and shows the axes, so two clicks restore their visibility.
		repere("Masquer le repère");
		assertFalse(data().getDocument().isRepereVisible());
		repere("Masquer le repère");
		assertTrue(data().getDocument().isRepereVisible());
		// Selection picks the axes at once; a drag from their centre moves them.
		repere("Selection du repère");
		// Selection marks the axes as selected (1) without any click on the page.
		assertEquals(1, data().getDocument().getRepere().getSelected());
		// A drag from the centre at (0,0) to (20,10) moves the centre there, within 0.5 mm.
		drag(panel, 0, 0, 20, 10);
		assertEquals(20, centre().abscisse, 0.5);
		assertEquals(10, centre().ordonnee, 0.5);
	}

	@Test
	void aNullOrCancelledOffsetLeavesTheAxes() {
		newDocument("repere rules");
		final Repere2DDesign axes = data().getDocument().getRepere();
		// The log length is saved so only the messages written by this offset are searched.
		final int before = log().length();
		offset("0", "0", true);
		// assertSame: the document holds the very same axes object after the refused offset, and
		// again after the cancelled one.
		assertSame(axes, data().getDocument().getRepere());
		final String added = log().substring(before);
		assertTrue(added.contains("Le décalage du repère ne peut pas être de valeur nulle."), added);
		offset("10", "5", false);
		assertSame(axes, data().getDocument().getRepere());
	}
}
