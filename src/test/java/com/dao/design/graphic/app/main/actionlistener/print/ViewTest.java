/*
 * Checks the screen and zoom toolbar commands against the visualization parameters of a fresh
 * document. The helpers read the zoom and the window rectangle anew after each click. The single
 * test runs zoom in and out, full page, scale one, a dragged zoom box, centring and the point
 * toggle in one sequence, each step starting from the state the previous one left.
 */
package com.dao.design.graphic.app.main.actionlistener.print;

import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.DrawSteps.drag;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The view commands of the screen and zoom toolbars. */
class ViewTest {

	private static double zoom() {
		return compute(() -> data().getVisuParam().getZoomValue());
	}

	private static RectangleClipping2D window() {
		return compute(() -> data().getVisuParam().getWindowDefinition().getRectangleDefinition());
	}

	@Test
	void zoomCentreScaleOneFullPageAndPoints() {
		final ClientDocumentPanel panel = newDocument("view");
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		// Picked by type alone, the zoom field shows the zoom as a truncated percentage, e.g. a
		// zoom of 1.25 reads "125".
		final JTextField zoomField = compute(() -> find(s.getZoomToolBar(), JTextField.class, f -> true));
		final double start = zoom();
		// Zoom plus multiplies the zoom by 1.25 and zoom minus divides it back, so the pair
		// returns to the start within 1e-9.
		clickAndWait(tip(s.getZoomToolBar(), "Zoom plus"));
		assertEquals(start * 1.25, zoom(), 1e-9);
		assertEquals(String.valueOf((int) (zoom() * 100)), zoomField.getText());
		clickAndWait(tip(s.getZoomToolBar(), "Zoom moins"));
		assertEquals(start, zoom(), 1e-9);
		clickAndWait(tip(s.getScreenToolBar(), "Pleine page"));
		final VisualizationParameters visu = data().getVisuParam();
		assertTrue(window().inside(visu.getDocumentDefinition().getRectangleDefinition()), "the whole page is shown");
		assertTrue(zoom() < start);
		clickAndWait(tip(s.getScreenToolBar(), "Echelle 1"));
		assertEquals(1.0, zoom(), 1e-9);
		assertEquals("100", zoomField.getText());
		// The zoom tool: a dragged box becomes the window, centred on the box.
		clickAndWait(tip(s.getScreenToolBar(), "Zoom"));
		// The tool reads the box from its last painting: the panel paints between the drag steps.
		drag(panel, 10, 20, 30, 0);
		// The box runs from (10,20) to (30,0), so its centre is (20,10), checked to 1 mm.
		assertTrue(zoom() > 1.0);
		assertEquals(20, window().getCenter().abscisse, 1);
		assertEquals(10, window().getCenter().ordonnee, 1);
		clickAndWait(tip(s.getScreenToolBar(), "Centrer le document"));
		// Centring puts the window centre on the page origin.
		assertEquals(0, window().getCenter().abscisse, 1e-6);
		assertEquals(0, window().getCenter().ordonnee, 1e-6);
		// The point flag is saved so the toggle is checked whatever its starting value.
		final boolean points = data().isDrawPoint();
		clickAndWait(tip(s.getScreenToolBar(), "Afficher les points"));
		assertNotEquals(points, data().isDrawPoint());
	}
}
