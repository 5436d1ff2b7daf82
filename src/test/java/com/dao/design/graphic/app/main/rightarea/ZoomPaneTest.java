/*
 * Drives the right area's zoom pane on a new document: the singleton gives the pane, clicks go
 * through clickAndWait or onEdt, and results are read back from the pane's DocumentData. One test
 * walks its slider, buttons and hiding; the other checks that pane buttons leave the main view's
 * window alone.
 */
package com.dao.design.graphic.app.main.rightarea;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.menuItem;
import static com.dao.design.graphic.app.main.AppFixture.mouse;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.DrawSteps.segment;
import static com.dao.design.graphic.app.main.DrawSteps.selectAt;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.ZoomDocumentPanel;
import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

/** The zoom pane of the right area, its controls, and showing or hiding it. */
class ZoomPaneTest {

	/**
	 * Window rectangle of a view in document coordinates, read through compute.
	 */
	private static RectangleClipping2D window(final DocumentData data) {
		return compute(() -> data.getVisuParam().getWindowDefinition().getRectangleDefinition());
	}

	@Test
	void zoomPaneControlsAndShowHide() {
		final ClientDocumentPanel panel = newDocument("zoom pane");
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		final ZoomDocumentPanel pane = s.getZoomDocumentPanel();
		final DocumentData zoom = pane.getDocumentData();
		// The pane has its own DocumentData but the same document object, so it shows what the
		// main view draws.
		assertSame(data().getDocument(), zoom.getDocument());
		final JSlider slider = compute(() -> find(pane, JSlider.class, x -> true));
		onEdt(() -> slider.setValue(200));
		// The slider works in percent: 200 gives a factor of 2.0, which the view parameters' zoom
		// value also holds.
		assertEquals(2.0, zoom.getZoomPanelFact(), 1e-9);
		assertEquals(2.0, zoom.getVisuParam().getZoomValue(), 1e-9);
		clickAndWait(tip(pane, "Echelle 1"));
		// Scale 1 works the other way: the factor goes back to 1.0 and sets the slider back to
		// 100.
		assertEquals(1.0, zoom.getZoomPanelFact(), 1e-9);
		assertEquals(100, slider.getValue());
		clickAndWait(tip(pane, "Pleine page"));
		// Full page fits the window inside the page, and the slider shows the new factor in
		// rounded percent, so 0.437 gives 44.
		assertTrue(window(zoom).inside(zoom.getVisuParam().getDocumentDefinition().getRectangleDefinition()));
		assertEquals(Math.round(zoom.getZoomPanelFact() * 100), slider.getValue());
		// Unlocked, the pane follows the cursor over the page; "Centrer" brings it back.
		final boolean locked = zoom.isLockZoomPanel();
		clickAndWait(tip(pane, "Verrouiller l'affichage"));
		assertNotEquals(locked, zoom.isLockZoomPanel());
		// Whatever the starting state, this leaves the pane unlocked before the cursor moves.
		if (zoom.isLockZoomPanel()) {
			clickAndWait(tip(pane, "Verrouiller l'affichage"));
		}
		// A move at (40, 30) over the main panel recentres the pane's window there, within one
		// unit.
		mouse(panel, MouseEvent.MOUSE_MOVED, 40, 30, MouseEvent.NOBUTTON);
		assertEquals(40, window(zoom).getCenter().abscisse, 1);
		assertEquals(30, window(zoom).getCenter().ordonnee, 1);
		clickAndWait(tip(pane, "Centrer le document"));
		assertEquals(0, window(zoom).getCenter().abscisse, 1e-6);
		final boolean points = zoom.isDrawPointZoomPanel();
		clickAndWait(tip(pane, "Afficher les points"));
		assertNotEquals(points, zoom.isDrawPointZoomPanel());
		// Showing and hiding: the display menu item toggles the pane, the right area's button folds it.
		clickAndWait(menuItem("Affichage", "Volet de zoom"));
		assertFalse(pane.isVisible());
		clickAndWait(menuItem("Affichage", "Volet de zoom"));
		assertTrue(pane.isVisible());
		final AbstractButton fold = button(s.getRightArea(), ">>");
		clickAndWait(fold);
		assertEquals("<<", fold.getText());
		// The fold button's text flips between >> and <<; while folded the pane is off screen,
		// which isShowing tells.
		assertFalse(pane.isShowing());
		clickAndWait(fold);
		assertEquals(">>", fold.getText());
		assertTrue(pane.isShowing());
	}

	@Test
	void zoomPaneButtonsLeaveTheMainViewAsItIs() {
		final ClientDocumentPanel panel = newDocument("zoom pane main");
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		final ZoomDocumentPanel pane = s.getZoomDocumentPanel();
		// A segment near the top left corner of the main view, far from the zoom pane's centre.
		final RectangleClipping2D main = window(data());
		// The top left corner has the largest ordinate, so 5 right and 5 down lies inside the main
		// view; the segment's midpoint is (x + 5, y - 2.5).
		final double x = main.getPointTopLeft().abscisse + 5;
		final double y = main.getPointTopLeft().ordonnee - 5;
		segment(panel, x, y, x + 10, y - 5);
		clickAndWait(tip(pane, "Echelle 1"));
		clickAndWait(tip(pane, "Centrer le document"));
		// Scale 1 and centring move the pane's window away from that corner, so the segment's
		// midpoint is outside what the pane shows.
		assertFalse(window(pane.getDocumentData()).inside(new fr.zalrolor.point.Point2D(x + 5, y - 2.5)));
		selectAt(panel, x + 5, y - 2.5);
		// Selecting at that midpoint in the main panel still finds the segment, so the pane's
		// buttons did not move the main view's window.
		assertEquals(1, data().getDocument().getSelectedList().size(), "the segment shown in the main view can be selected");
	}
}
