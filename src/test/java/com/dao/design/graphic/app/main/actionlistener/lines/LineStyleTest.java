/*
 * Makes plain and double lines through the tools toolbar dialogs, puts them on a selected
 * rectangle through the line toolbar combo, and checks both the segments and the document's
 * current line. Helpers find dialogs by title, fill in the make sub-dialog, and turn a line name
 * into a combo index. That index counts the plain lines first and the double lines after them.
 * Further tests cover a line type on lines bounding a hatching, a combo given a line none of its
 * lists holds, and painting the double-line dialogs' cells without changing their data's zoom.
 */
package com.dao.design.graphic.app.main.actionlistener.lines;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.type;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.field;
import static com.dao.design.graphic.app.main.DrawSteps.hatch;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.select;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.combobox.ComboBoxLines;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

/** Lines made in the line and double-line dialogs, then put on the selection from the line toolbar. */
class LineStyleTest {

	/** The showing dialog with that title, other than the one given. */
	private static Dialog dialog(final String title, final Dialog other) {
		// Polls every window until a showing Dialog with exactly this title appears; returning
		// null means not yet, so waitFor tries again. The other argument skips a parent dialog
		// that has the same title.
		return waitFor(() -> {
			for (final Window window : Window.getWindows()) {
				if (window instanceof Dialog && window != other && window.isShowing()
						&& title.equals(((Dialog) window).getTitle())) {
					return (Dialog) window;
				}
			}
			return null;
		}, "dialog " + title);
	}

	/** Opens the dialog of the tools toolbar button, makes a line in its sub-dialog and closes both with OK. */
	private static void makeLine(final String toolTip, final String title, final String make, final String name,
			final double size) {
		click(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), toolTip));
		final Dialog lines = dialog(title, null);
		click(button(lines, make));
		// The sub-dialog's title equals the button's text, so make serves for both; lines is
		// excluded because for double lines the parent has that title too.
		final Dialog sub = dialog(make, lines);
		// The first text field takes the name, and the first JFormattedTextField takes the size:
		// thickness for a plain line, space for a double one.
		type(sub, 0, name);
		onEdt(() -> find(sub, JFormattedTextField.class, f -> true).setValue(size));
		click(button(sub, "OK"));
		waitFor(() -> !sub.isShowing(), "sub-dialog closed");
		// The sub-dialog is waited out before the parent's OK is clicked, so the parent closes
		// with the new line already made.
		click(button(lines, "OK"));
		waitFor(() -> !lines.isShowing(), "dialog closed");
	}

	/** Picks the line of that name in the line toolbar's combo box. */
	private static void chooseLine(final String name) {
		final JComboBox<?> combo = field(ZalroLorSingleton.getInstance().getLineToolBar(), "jComboBox_LineChoose");
		final int plain = data().getNewLines().getListLine().size();
		final int index = data().getNewLines().getListLine().getLineNameList().indexOf(name);
		// The combo lists the plain lines first and then the double lines: with 5 plain lines, the
		// double line at position 1 is item 6.
		final int at = index >= 0 ? index : plain + data().getNewLinesDouble().getListLineDouble().getLineDoubleNameList().indexOf(name);
		onEdt(() -> combo.setSelectedIndex(at));
		// Lets the combo's listener put the line on the selection before the assertions run.
		idle();
	}

	private static void assertSelectionDrawnWith(final DefinitionLine line) {
		final int[] count = { 0 };
		for (final IsAbstractElementDesign element : data().getDocument().getElementList()) {
			// Each element must be a Segment2DDesign holding the very same line object; the cast
			// fails for any other element.
			assertSame(line, ((Segment2DDesign) element).getDefinitionLine());
			count[0]++;
		}
		// The rectangle gives exactly four segments, all inside the selection box.
		assertEquals(4, count[0]);
		assertSame(line, data().getCurrentDefinitionLine());
	}

	@Test
	void lineMadeInTheLineDialogGoesOnTheSelection() {
		final ClientDocumentPanel panel = newDocument("traits");
		rectangle(panel, 40, 40, 100, 80);
		// The box from (30, 90) to (110, 30) encloses the rectangle spanning x 40..100 and y
		// 40..80.
		select(panel, 30, 90, 110, 30);
		makeLine("Création d'un trait", "Création d'un trait", "Création d'un trait continu", "Trait essai", 0.5);

		final DefinitionLine line = data().getNewLines().getListLine().getLine("Trait essai");
		assertEquals(0.5, line.getThickness());
		chooseLine("Trait essai");
		assertSelectionDrawnWith(line);
	}

	@Test
	void doubleLineMadeInTheDoubleLineDialogGoesOnTheSelection() {
		final ClientDocumentPanel panel = newDocument("traits doubles");
		rectangle(panel, 40, 40, 100, 80);
		select(panel, 30, 90, 110, 30);
		makeLine("Création d'un trait double", "Création d'un trait double", "Création d'un trait double", "Double essai", 1.5);

		final DefinitionLine_Double line = data().getNewLinesDouble().getListLineDouble().getLineDouble("Double essai");
		assertEquals(1.5, line.getSpace());
		chooseLine("Double essai");
		assertSelectionDrawnWith(line);
	}

	@Test
	void lineTypeGoesOnLinesBoundingASelectedHatching() {
		final ClientDocumentPanel panel = newDocument("trait et hachure");
		rectangle(panel, 40, 40, 100, 80);
		// The hatch adds a fifth element; the loop checks only the segments, and the total of 5
		// shows the hatching stays in the list.
		hatch(panel, 70, 60);
		select(panel, 30, 90, 110, 30);
		chooseLine("Coupe partielle");

		int lines = 0;
		for (final IsAbstractElementDesign element : data().getDocument().getElementList()) {
			if (element instanceof Segment2DDesign) {
				assertEquals("Coupe partielle", ((Segment2DDesign) element).getDefinitionLine().getName());
				lines++;
			}
		}
		assertEquals(4, lines);
		assertEquals(5, data().getDocument().getElementList().size());
	}

	@Test
	void lineComboSelectsNothingForALineMissingFromItsLists() {
		newDocument("trait absent");
		final ComboBoxLines combo = field(ZalroLorSingleton.getInstance().getLineToolBar(), "jComboBox_LineChoose");
		// A clone of the current line, renamed so that no list holds it; initComboBox with it must
		// leave no item selected, and painting the combo in that state must not fail.
		final DefinitionLine missing = (DefinitionLine) data().getCurrentDefinitionLine().clone();
		missing.setName("Trait absent");
		onEdt(() -> {
			combo.initComboBox(missing);
			combo.setSize(combo.getPreferredSize());
			combo.paint(new BufferedImage(combo.getWidth(), combo.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		});
		assertEquals(-1, (int) compute(combo::getSelectedIndex));
		// Puts the combo back on the current line.
		onEdt(() -> combo.initComboBox(data().getCurrentDefinitionLine()));
	}

	/** Paints the combo box, hence its current cell, into an image. */
	private static void paint(final JComboBox<?> combo) {
		// The combo must already have a size: BufferedImage throws on a zero width or height.
		combo.paint(new BufferedImage(combo.getWidth(), combo.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	void lineCellsOfTheDoubleLineDialogsKeepTheZoomOfTheirData() {
		newDocument("zoom des cellules");
		click(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Création d'un trait double"));
		final Dialog lines = dialog("Création d'un trait double", null);
		// The dialog's own DocumentData; its zoom is set to 2.0, then the line cells of the
		// dialog's combo and of the sub-dialog's combo are painted, and the zoom must still read
		// 2.0 after each.
		final DocumentData example = field(lines, "data");
		onEdt(() -> example.getVisuParam().setZoom(null, 2.0));
		onEdt(() -> paint(field(lines, "jChoiceLineDoubleComboBox")));
		assertEquals(2.0, (double) compute(() -> example.getVisuParam().getZoomValue()));

		click(button(lines, "Création d'un trait double"));
		final Dialog sub = dialog("Création d'un trait double", lines);
		onEdt(() -> paint(field(sub, "jChoiceLineOneComboBox")));
		assertEquals(2.0, (double) compute(() -> example.getVisuParam().getZoomValue()));
		// Both dialogs close with Annuler, the sub-dialog first, so no line is made.
		close(sub, "Annuler");
		close(lines, "Annuler");
	}
}
