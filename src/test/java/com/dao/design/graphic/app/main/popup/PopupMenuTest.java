package com.dao.design.graphic.app.main.popup;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.element;
import static com.dao.design.graphic.app.main.DrawSteps.item;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.answer;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.DrawTestSupport;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.simple.ArrayDoubleDialog;
import com.gui.library.standard.dialog.simple.DecalerDialog;
import com.gui.library.standard.dialog.simple.RotationDialog;
import com.gui.library.standard.dialog.simple.StraightLineDistanceDialog;
import com.gui.library.standard.dialog.simple.TranslationDialog;
import com.gui.library.standard.dialog.specific.ColorChooserDialog;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.DecorationType;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

/** The context menus of the elements, opened by a right-click on the document panel. */
class PopupMenuTest {

	private static void add(final IsAbstractElementDesign element) {
		onEdt(() -> data().getDocument().addElement(element, data()));
	}

	@Test
	void menusOfElements() {
		final ClientDocumentPanel panel = newDocument("popup");
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		// A segment drawn, then back to selection.
		DrawSteps.segment(panel, -80, 130, -20, 120);
		clickAndWait(DrawSteps.tip(s.getToolsToolBar(), "Selection"));

		// The segment's menu holds the segment items and the line types; "Couleur ..." recolours it.
		item(panel, -50, 125, "Médiatrice");
		item(panel, -50, 125, "Type de trait");
		click(item(panel, -50, 125, "Couleur ..."));
		final JDialog dialog = waitWindowWith(JDialog.class, JColorChooser.class);
		onEdt(() -> find(dialog, ColorChooserDialog.class, c -> true).setColor(Color.RED));
		click(compute(() -> dialog.getRootPane().getDefaultButton()));
		waitFor(() -> !dialog.isShowing(), "colour dialog closed");
		idle();
		assertEquals(Color.RED, element(Segment2DDesign.class).getColor());

		// A text, a table and a dimension put in the document: each item acts on its own element.
		add(compute(() -> new Text2DDesign(data(), new Rectangle2D(-80, 90, 60, 10), 0, data().getNewAttributeText())));
		clickAndWait(item(panel, -50, 85, "Gras"));
		assertTrue(element(Text2DDesign.class).getText().getDefaultAttributes().isBold());

		add(compute(() -> new Array2DDesign(data(), 2, 2, new Rectangle2D(-80, 60, 60, 20), 0)));
		// Selects the table, then its cell.
		clickAt(panel, -70, 55);
		clickAt(panel, -70, 55);
		clickAndWait(item(panel, -70, 55, "Gras"));
		final Array2DDesign array = element(Array2DDesign.class);
		assertTrue(compute(() -> array.getCellInside(new Point2D(-70, 55)).getText().getDefaultAttributes().isBold()));
		// The cell stays selected: the next right-click opens its menu again.
		clickAndWait(item(panel, -70, 55, "Italique"));
		final Array2DDesign italic = element(Array2DDesign.class);
		assertTrue(compute(() -> italic.getCellInside(new Point2D(-70, 55)).getText().getDefaultAttributes().isItalic()));

		add(compute(() -> new DimensionStraight(data(), new Point2D(-80, 20), new Point2D(-20, 20), DecorationType.FLOW,
				DecorationType.FLOW, Design.CENTER, 0.0, Sens.NORMAL, null, Value.NOMINAL, 10, false, false, false)));
		// Its line stands 10 mm above the measured points.
		clickAndWait(item(panel, -70, 30, "Valeur avec tolérance"));
		assertEquals(Value.TOLERENCE, element(DimensionStraight.class).getValue());
		// Its value has a menu of its own.
		clickAndWait(item(panel, -54, 31.5, "Unité"));
		assertTrue(element(DimensionStraight.class).getVal().isUnit());
	}

	/**
	 * "Décaler ..." on a text, which is no line, or by 0 on a segment, and a parallel at 0 to a segment: the item's own
	 * message only, and no element to keep is asked for.
	 */
	@Test
	void offsetOfATextIsRefused() {
		final ClientDocumentPanel panel = newDocument("popup-décaler");
		add(compute(() -> new Text2DDesign(data(), new Rectangle2D(-80, 90, 60, 10), 0, data().getNewAttributeText())));
		refused(panel, 85, "Décaler ...", DecalerDialog.class, "Cet objet ne peut pas être décalé.");
		DrawTestSupport.segment(-80, 130, -20, 130);
		refused(panel, 130, "Décaler ...", DecalerDialog.class, "La distance ne peut pas être égale à 0.");
		refused(panel, 130, "Droite parallèle à une distance ...", StraightLineDistanceDialog.class, "La distance ne peut pas être égale à 0.");
	}

	/** Answers 0 to the dialog of that item of the menu at (-50, y): the item ends on that message. */
	private static void refused(final ClientDocumentPanel panel, final double y, final String text, final Class<? extends Dialog> dialog,
			final String message) {
		final int start = log().length();
		click(item(panel, -50, y, text));
		answer(dialog, "0", true);
		final String added = log().substring(start);
		assertTrue(added.trim().endsWith(message) && !added.contains("Sélectionnez un élément à garder."), added);
	}

	/** The selection list of a new document is made before its menus: it must still get the menu of this document. */
	@Test
	void selectionMenuGroupsInItsDocument() {
		final ClientDocumentPanel panel = newDocument("popup-selection");
		for (final double y : new double[] { 130, 110 }) {
			add(compute(() -> new Segment2DDesign(data(), new Segment2D(new Point2D(-80, y), new Point2D(-20, y)),
					DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK)));
		}
		// A right-button drag around both segments selects them.
		mouse(panel, MouseEvent.MOUSE_PRESSED, -90, 140, MouseEvent.BUTTON3);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, -50, 120, MouseEvent.BUTTON3);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, -10, 100, MouseEvent.BUTTON3);
		mouse(panel, MouseEvent.MOUSE_RELEASED, -10, 100, MouseEvent.BUTTON3);
		clickAndWait(item(panel, -50, 130, "Grouper"));
		element(GroupElement2DDesign.class);
		assertEquals(1, compute(() -> data().getDocument().getElementList().size()));
	}

	/** A rotation and a symmetry from a table's menu leave the table in the drawing. Its line size takes decimals, not an empty field. */
	@Test
	void tableMenu() {
		final ClientDocumentPanel panel = newDocument("popup-table");
		add(compute(() -> new Array2DDesign(data(), 2, 2, new Rectangle2D(-80, 60, 60, 20), 0)));
		click(item(panel, -70, 55, "Rotation ..."));
		answer(RotationDialog.class, "30", true);
		element(Array2DDesign.class);
		clickAndWait(item(panel, -70, 55, "Symétrie horizontale"));
		element(Array2DDesign.class);
		click(item(panel, -70, 55, "Dimension de la ligne ..."));
		final ArrayDoubleDialog dialog = waitWindow(ArrayDoubleDialog.class);
		// An empty size is refused with the dialog's message.
		click(button(dialog, "OK"));
		final MessageDialog message = waitWindow(MessageDialog.class);
		click(button(message, "OK"));
		waitFor(() -> !message.isShowing(), "message closed");
		onEdt(() -> find(dialog, JFormattedTextField.class, f -> true).setValue(12.5));
		close(dialog, "OK");
		assertEquals(12.5, ((double[]) DrawSteps.field(element(Array2DDesign.class), "heights"))[0], 1e-9);
	}

	/** Elements pasted from the clipboard are copies of the copied ones: they open their menus in the new document. */
	@Test
	void pastedElementsOpenTheirMenus() {
		final ClientDocumentPanel copied = newDocument("popup-copy");
		add(compute(() -> new Segment2DDesign(data(), new Segment2D(new Point2D(-80, 130), new Point2D(-20, 130)),
				DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK)));
		add(compute(() -> new Array2DDesign(data(), 2, 2, new Rectangle2D(-80, 60, 60, 20), 0)));
		DrawSteps.select(copied, -90, 140, -10, 30);
		assertEquals(2, compute(() -> data().getDocument().getSelectedList().size()));
		clickAndWait(DrawSteps.tip(ZalroLorSingleton.getInstance().getEditToolBar(), "Copier"));
		final ClientDocumentPanel panel = newDocument("popup-paste");
		clickAndWait(DrawSteps.tip(ZalroLorSingleton.getInstance().getEditToolBar(), "Coller"));
		// A click beside the pasted elements unselects them.
		clickAt(panel, 50, -100);
		clickAt(panel, -70, 55);
		clickAt(panel, -70, 55);
		clickAndWait(item(panel, -70, 55, "Gras"));
		// The segment's menu acts in the document it was pasted in.
		clickAndWait(item(panel, -50, 130, "Médiatrice"));
		assertEquals(3, compute(() -> data().getDocument().getElementList().size()));
	}

	/** A segment drawn from right to left and upward: its orthogonal lines go through its left, then its right point. */
	@Test
	void orthogonalLinesGoThroughTheLeftAndTheRightPoint() {
		final ClientDocumentPanel panel = newDocument("popup-orthogonal");
		add(compute(() -> new Segment2DDesign(data(), new Segment2D(new Point2D(-20, 120), new Point2D(-80, 130)),
				DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK)));
		clickAndWait(item(panel, -50, 125, "Droite orthogonale au point gauche"));
		final Point2D left = new Point2D(-80, 130);
		assertEquals(left, element(StraightLine2DDesign.class).getStraightLine().symetry(left));
		DrawTestSupport.edit("Annuler");
		clickAndWait(item(panel, -50, 125, "Droite orthogonale au point droit"));
		final Point2D right = new Point2D(-20, 120);
		assertEquals(right, element(StraightLine2DDesign.class).getStraightLine().symetry(right));
	}

	/** A thin horizontal segment moved between two pixel rows and kept selected opens its menu at the mouse's precision. */
	@Test
	void movedSegmentOpensItsMenu() {
		final ClientDocumentPanel panel = newDocument("popup-moved");
		// A quarter of a pixel below a pixel's row, then a quarter more: its 0.2 mm high extent ends between two rows.
		final double quarter = DrawTestSupport.pixels() / 8;
		final double y = compute(() -> data().getVisuParam().getPoint2D(data().getVisuParam().getPoint(new Point2D(-50, 130)))).ordonnee - quarter;
		add(compute(() -> new Segment2DDesign(data(), new Segment2D(new Point2D(-80, y), new Point2D(-20, y)),
				DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK)));
		click(item(panel, -50, y, "Translation ..."));
		final TranslationDialog dialog = waitWindow(TranslationDialog.class);
		type(dialog, 0, "0");
		type(dialog, 1, String.valueOf(-quarter));
		close(dialog, "OK");
		item(panel, -50, element(Segment2DDesign.class).getFirstPoint().ordonnee, "Médiatrice");
	}
}
