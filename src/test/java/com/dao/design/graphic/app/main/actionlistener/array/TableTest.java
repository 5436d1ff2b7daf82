package com.dao.design.graphic.app.main.actionlistener.array;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.type;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.points;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.pressLater;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.simple.ArrayCreationDialog;
import com.gui.library.standard.dialog.simple.ArrayIntegerDialog;
import com.gui.library.standard.dialog.simple.RotationDialog;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayLineAddBaseActionListener;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayLineDeleteBaseActionListener;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.ArrayCell2DDesign;

import fr.zalrolor.point.Point2D;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

/**
 * The Tableau toolbar. A table is drawn and sized in its dialog; a line and a column are
 * added then deleted again; a cell gets all its borders; two cells are merged; a rotation keeps the table.
 */
class TableTest {

	private static JButton tool(final String field) {
		return DrawSteps.field(ZalroLorSingleton.getInstance().getArrayToolBar(), field);
	}

	/** The one table of the current document. */
	private static Array2DDesign table() {
		final Array2DDesign table = compute(() -> data().getDocument().getArrayList().size() == 1
				? data().getDocument().getArrayList().get(0) : null);
		assertNotNull(table, log());
		return table;
	}

	/** Clicks a button that asks for a line or column number, and answers it. */
	private static void numbered(final String field, final int number) {
		click(tool(field));
		final ArrayIntegerDialog dialog = waitWindow(ArrayIntegerDialog.class);
		onEdt(() -> find(dialog, JFormattedTextField.class, f -> true).setValue(number));
		close(dialog, "OK");
	}

	private static ArrayCell2DDesign cell(final double x, final double y) {
		final Array2DDesign table = table();
		return compute(() -> table.getCellInside(new Point2D(x, y)));
	}

	private static void key(final ClientDocumentPanel panel, final int id) {
		onEdt(() -> panel.dispatchEvent(new KeyEvent(panel, id, System.currentTimeMillis(),
				id == KeyEvent.KEY_PRESSED ? InputEvent.CTRL_DOWN_MASK : 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
	}

	/** The box (-60,100)-(30,40) is dragged; its release asks for the counts: 3 columns, 2 lines. */
	private static void drawTable(final ClientDocumentPanel panel) {
		clickAndWait(tool("jArray_Button"));
		DrawSteps.drag(panel, -60, 100, 30, 40);
		final ArrayCreationDialog creation = waitWindow(ArrayCreationDialog.class);
		type(creation, 0, "3");
		type(creation, 1, "2");
		close(creation, "OK");
	}

	@Test
	void createSizeBorderAndMerge() {
		final ClientDocumentPanel panel = newDocument("tableau");

		drawTable(panel);
		assertEquals(3, table().getNbrColumn());
		assertEquals(2, table().getNbrLine());

		// An empty number is out of the interval: the dialog says so and stays open.
		click(tool("jArray_line_add_Button"));
		final ArrayIntegerDialog empty = waitWindow(ArrayIntegerDialog.class);
		click(button(empty, "OK"));
		final MessageDialog message = waitWindow(MessageDialog.class);
		click(button(message, "OK"));
		waitFor(() -> !message.isShowing(), "message closed");
		click(button(empty, "Annuler"));
		waitFor(() -> !empty.isShowing(), "number dialog closed");
		assertEquals(2, table().getNbrLine());

		numbered("jArray_line_add_Button", 2);
		assertEquals(3, table().getNbrLine());
		numbered("jArray_column_add_Button", 1);
		assertEquals(4, table().getNbrColumn());
		numbered("jArray_line_delete_Button", 3);
		assertEquals(2, table().getNbrLine());
		numbered("jArray_column_delete_Button", 4);
		assertEquals(3, table().getNbrColumn());

		// The top left cell, clicked in the selected table, gets its four borders.
		clickAt(panel, -55, 95);
		clickAndWait(tool("jArray_border_all_Button"));
		for (final String border : new String[] { "borderTop", "borderRight", "borderBottom", "borderLeft" }) {
			assertNotNull(DrawSteps.field(cell(-55, 95), border), border);
		}
		assertTrue(cell(-25, 95) != cell(-55, 95));

		// With the next cell added under Ctrl, both merge into one.
		key(panel, KeyEvent.KEY_PRESSED);
		clickAt(panel, -25, 95);
		key(panel, KeyEvent.KEY_RELEASED);
		clickAndWait(tool("jArray_cell_fusion_Button"));
		final Array2DDesign merged = table();
		assertTrue(cell(-55, 95).isCellFusion(), log());
		assertSame(cell(-55, 95), cell(-25, 95));
		assertTrue(cell(-55, 65) != cell(-55, 95));

		// A table does not turn: the Transformations toolbar's rotation about a point leaves it as it is.
		points(-80, 100);
		clickAndWait(DrawSteps.field(ZalroLorSingleton.getInstance().getTransformToolBar(), "jTransform_Rotation_Button"));
		pressLater(panel, -80, 100);
		final RotationDialog rotation = waitWindow(RotationDialog.class);
		type(rotation, 0, "90");
		close(rotation, "OK");
		assertSame(merged, table(), log());
	}

	@Test
	void aLineAddedOrDeletedAtARankSetBeforeStartUsesThatRank() {
		final ClientDocumentPanel panel = newDocument("tableau rang");
		drawTable(panel);
		table();

		// The rank reaching process is recorded; the table itself is left as it is.
		final List<Integer> ranks = new ArrayList<>();
		onEdt(() -> {
			final ArrayLineAddBaseActionListener add = new ArrayLineAddBaseActionListener(panel, data()) {
				@Override public void log(final String message, final String style) { }
				@Override public void printAction(final String actionKey) { }
				@Override public void process(final Array2DDesign theArray) { ranks.add(nRank); }
			};
			add.setRank(1);
			add.start();
			final ArrayLineDeleteBaseActionListener delete = new ArrayLineDeleteBaseActionListener(panel, data()) {
				@Override public void log(final String message, final String style) { }
				@Override public void printAction(final String actionKey) { }
				@Override public void process(final Array2DDesign theArray) { ranks.add(DrawSteps.field(this, "nRank")); }
			};
			delete.setRank(1);
			delete.start();
		});
		assertEquals(List.of(1, 1), ranks, log());
	}
}
