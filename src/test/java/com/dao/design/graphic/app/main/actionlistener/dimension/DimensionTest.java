package com.dao.design.graphic.app.main.actionlistener.dimension;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.edit;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.segment;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.tool;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectDimensionAngleDialog;
import com.gui.library.standard.dialog.specific.SelectDimensionTypeDialog;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.element.Text2DDesign;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Dialog;

import javax.swing.AbstractButton;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

/**
 * The two buttons of the Cotation toolbar, each asking its settings, then dimensioning
 * the two ends of a segment; the dimension shows the measured value.
 */
class DimensionTest {

	/** The value the dimension shows. */
	private static String shown(final DimensionStraight dimension) {
		final Text2DDesign value = DrawSteps.field(dimension.getDimensionValue(), "value");
		return compute(() -> value.getText().getText());
	}

	/** Clicks the toolbar button kept in that field: it opens its settings dialog, where the choices are clicked, then OK. */
	private static void start(final String field, final Class<? extends Dialog> settings, final String... choices) {
		click(DrawSteps.field(ZalroLorSingleton.getInstance().getDimensionToolBar(), field));
		final Dialog dialog = waitWindow(settings);
		for (final String choice : choices) {
			click(button(dialog, choice));
		}
		click(button(dialog, "OK"));
		waitFor(() -> !dialog.isShowing(), "settings closed");
	}

	/** The dimension of the current document that is not the one given, once it exists. */
	private static DimensionStraight dimensionOtherThan(final DimensionStraight known) {
		return waitFor(() -> {
			for (final Object dimension : data().getDocument().getDimensionList()) {
				if (dimension != known) {
					return (DimensionStraight) dimension;
				}
			}
			return null;
		}, "dimension " + log());
	}

	/** The horizontal dimension of the current document. */
	private static DimensionStraight horizontal() {
		return compute(() -> {
			for (final Object dimension : data().getDocument().getDimensionList()) {
				if (((DimensionStraight) dimension).getAngle() == 0.0) {
					return (DimensionStraight) dimension;
				}
			}
			return null;
		});
	}

	/** The item of the context menu opened by right-clicks on the dimension line, a quarter along it. */
	private static AbstractButton item(final ClientDocumentPanel panel, final DimensionStraight dimension, final String text) {
		final Point2D p1 = dimension.getBaseLine().getP1();
		final Point2D p2 = dimension.getBaseLine().getP2();
		return DrawSteps.item(panel, (3 * p1.abscisse + p2.abscisse) / 4, (3 * p1.ordonnee + p2.ordonnee) / 4, text);
	}

	/** The number of dimensions of the current document. */
	private static int dimensions() {
		return compute(() -> data().getDocument().getDimensionList().size());
	}

	@Test
	void straightAndAngleDimensions() {
		final ClientDocumentPanel panel = newDocument("cotes");
		segment(-30, 20, 30, 50);

		// Horizontal, the dialog's first choice: 60 mm between the ends.
		start("jAction_dimension_Button", SelectDimensionTypeDialog.class);
		clickAt(panel, -30, 20);
		clickAt(panel, 30, 50);
		final DimensionStraight straight = dimensionOtherThan(null);
		assertEquals(0.0, straight.getAngle(), 1e-9);
		assertEquals("60", shown(straight));

		// Across a horizontal line: the dimension measures square to it, 30 mm.
		tool(ZalroLorSingleton.getInstance().getSpeedObjectToolBar(), "jSpeed_Straight_Line_Horizontal_Button");
		clickAt(panel, 0, -40);
		start("jAction_dimension_angle_Button", SelectDimensionAngleDialog.class);
		clickAt(panel, -30, 20);
		clickAt(panel, 30, 50);
		clickAt(panel, 60, -40);
		final DimensionStraight angle = dimensionOtherThan(straight);
		assertEquals(-Math.PI / 2, angle.getAngle(), 1e-9);
		assertEquals("30", shown(angle));
	}

	/** "Calcul de la cote" lays out again a dimension aligned by hand, among others on the same points. */
	@Test
	void computeDimension() {
		final ClientDocumentPanel panel = newDocument("cotes-calcul");
		segment(-30, 20, 30, 50);
		for (final String type : new String[] { "Cotation horizontale", "Cotation verticale", "Cotation oblique" }) {
			start("jAction_dimension_Button", SelectDimensionTypeDialog.class, type);
			clickAt(panel, -30, 20);
			clickAt(panel, 30, 50);
		}
		waitFor(() -> data().getDocument().getDimensionList().size() == 3, "three dimensions " + log());
		clickAndWait(item(panel, horizontal(), "Alignement à gauche"));
		assertEquals(Design.LEFT, horizontal().getDesign());
		clickAndWait(item(panel, horizontal(), "Calcul de la cote"));
		// The three stay, and the aligned one is automatic again: centred.
		assertEquals(3, compute(() -> data().getDocument().getDimensionList().size()));
		assertEquals(Design.CENTER, horizontal().getDesign());
		assertFalse(horizontal().isManualDesign());
	}

	/**
	 * Annuler takes back one step each, though every step replaces all the dimensions: a second
	 * dimension, then a solve, an alignment, a creation. After the solve, the value text of the
	 * dimension has its own menu.
	 */
	@Test
	void undoDimensions() {
		final ClientDocumentPanel panel = newDocument("cotes-annuler");
		segment(-30, 20, 30, 50);
		start("jAction_dimension_Button", SelectDimensionTypeDialog.class);
		clickAt(panel, -30, 20);
		clickAt(panel, 30, 50);
		dimensionOtherThan(null);
		start("jAction_dimension_Button", SelectDimensionTypeDialog.class, "Cotation verticale");
		clickAt(panel, -30, 20);
		clickAt(panel, 30, 50);
		waitFor(() -> dimensions() == 2, "two dimensions " + log());
		edit("Annuler");
		assertEquals(1, dimensions());

		clickAndWait(item(panel, horizontal(), "Alignement à droite"));
		clickAndWait(item(panel, horizontal(), "Calcul de la cote"));
		// A left click, then right clicks on the value text: the value's menu.
		final Text2DDesign value = DrawSteps.field(horizontal().getDimensionValue(), "value");
		final Point2D centre = compute(() -> value.getClipping().getCenter());
		DrawSteps.selectAt(panel, centre.abscisse, centre.ordonnee);
		DrawSteps.item(panel, centre.abscisse, centre.ordonnee, "Diamètre");
		onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());

		edit("Annuler");
		assertEquals(Design.RIGHT, horizontal().getDesign());
		edit("Annuler");
		assertEquals(Design.CENTER, horizontal().getDesign());
		edit("Annuler");
		assertEquals(0, dimensions());
		assertEquals(1, DrawSteps.segments().size());
	}

	/** The top-middle handle of a selected dimension moves it, in one step of Annuler. */
	@Test
	void dragTopMiddleHandle() {
		final ClientDocumentPanel panel = newDocument("cotes-poignee");
		segment(-30, 20, 30, 50);
		start("jAction_dimension_Button", SelectDimensionTypeDialog.class);
		clickAt(panel, -30, 20);
		clickAt(panel, 30, 50);
		final DimensionStraight dimension = dimensionOtherThan(null);
		final Point2D p1 = dimension.getBaseLine().getP1();
		// The handle is the middle of the frame's side from its first corner (the frame is not turned).
		final Rectangle2D frame = compute(() -> dimension.getRectangle(data()));
		final double x = frame.getP1().abscisse + frame.getWidth() / 2;
		final double y = frame.getP1().ordonnee;
		// The dimension moves by steps of 7 mm: a short drag leaves it in place.
		DrawSteps.selectAt(panel, p1.abscisse + 10, p1.ordonnee);
		DrawSteps.drag(panel, x, y, x, y + 2);
		assertEquals(1, dimensions());
		DrawSteps.selectAt(panel, p1.abscisse + 10, p1.ordonnee);
		DrawSteps.drag(panel, x, y, x, y + 15);
		assertEquals(p1.ordonnee + 14, dimensionOtherThan(null).getBaseLine().getP1().ordonnee, 1e-9);
		// The selection holds no dimension that the drawing no longer has.
		for (final Object selected : compute(() -> data().getDocument().getSelectedList())) {
			assertTrue(compute(() -> data().getDocument().getDimensionList().stream().anyMatch(d -> d == selected)));
		}

		edit("Annuler");
		assertEquals(p1.ordonnee, dimensionOtherThan(null).getBaseLine().getP1().ordonnee, 1e-9);
	}
}
