/*
 * Drives the page commands through the real toolbars and dialogs and checks the document data they
 * change. Each test opens its own document with newDocument, clicks toolbar buttons found by
 * tooltip, answers the dialogs they open and reads the results back through data(). The grid tests
 * open GridDialog, toggle its check boxes and commit a step value. The layout tests switch the
 * title block, orientation and paper format, then compare the sheet rectangle in millimetres.
 */
package com.dao.design.graphic.app.main.actionlistener.print;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.specific.GridDialog;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

/** The page, from the display and format toolbars: grid, title block, orientation, paper format. */
class PageTest {

	/**
	 * Read anew on each call, so a value taken after an orientation or format change gives the new
	 * page, e.g. 297 wide by 210 high once landscape is chosen below.
	 */
	private static RectangleClipping2D sheet() {
		return compute(() -> data().getVisuParam().getDocumentDefinition().getRectangleDefinition());
	}

	/** Chooses a paper format by its name in the format toolbar's combo. */
	private static void format(final String name) {
		// The predicate matches any JComboBox, so the toolbar's combo is picked by its type alone.
		final JComboBox<?> combo = compute(() -> find(ZalroLorSingleton.getInstance().getFormatToolBar(), JComboBox.class, c -> true));
		// The index is the name's position in the document's list of format names, so the combo
		// and that list must share one order; an unknown name gives -1, which JComboBox takes as
		// clearing the selection.
		onEdt(() -> combo.setSelectedIndex(data().getListFormatDocument().getListFormatName().indexOf(name)));
		idle();
	}

	@Test
	void gridTitleBlockOrientationAndFormat() {
		newDocument("page");
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		final Grid grid = data().getGrid();
		// The grid flag is saved first, so the check below only has to show that it flipped,
		// whatever its default.
		final boolean active = grid.isActive();
		click(tip(s.getDisplayToolBar(), "Grille"));
		final GridDialog dialog = waitWindow(GridDialog.class);
		// doClick toggles the box as a user click would, run through onEdt.
		onEdt(() -> find(dialog, JCheckBox.class, c -> "Grille activée".equals(c.getText())).doClick());
		// After clickAndWait on OK, the dialog must be gone and the flag changed.
		clickAndWait(button(dialog, "OK"));
		assertNotEquals(active, grid.isActive());
		assertFalse(dialog.isShowing());
		// The title block: frame 2 is the frame with its cartridge, 1 the frame alone.
		assertEquals(2, data().getFormat().getFrame());
		// The same tooltip toggles the cartridge both ways: frame 2 becomes 1, and a second click
		// brings back 2.
		clickAndWait(tip(s.getDisplayToolBar(), "Masquer le cartouche"));
		assertEquals(1, data().getFormat().getFrame());
		clickAndWait(tip(s.getDisplayToolBar(), "Masquer le cartouche"));
		assertEquals(2, data().getFormat().getFrame());
		// Orientation 2 is landscape: the sheet becomes 297 mm wide and 210 mm high.
		clickAndWait(tip(s.getDisplayToolBar(), "Paysage"));
		assertEquals(2, data().getFormat().getOrientation());
		assertEquals(297, sheet().getWidth(), 1e-9);
		assertEquals(210, sheet().getHeight(), 1e-9);
		// Back in portrait (orientation 1), the width returns to 210.
		clickAndWait(tip(s.getDisplayToolBar(), "Portrait"));
		assertEquals(1, data().getFormat().getOrientation());
		assertEquals(210, sheet().getWidth(), 1e-9);
		// A3 keeps the portrait orientation, so the sheet reads 297 by 420.
		format("A3");
		assertEquals("A3", data().getFormat().getSelectedFormat().getName());
		assertEquals(297, sheet().getWidth(), 1e-9);
		assertEquals(420, sheet().getHeight(), 1e-9);
	}

	@Test
	void newSheetFitsTheViewAndKeepsTheCartridgeInTheFrame() {
		final ClientDocumentPanel panel = newDocument("page rules");
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		clickAndWait(tip(s.getDisplayToolBar(), "Paysage"));
		final VisualizationParameters visu = data().getVisuParam();
		// The window is the panel's size, so the scroll bars span the whole sheet.
		assertEquals(visu.getPointsInMillimeters(panel.getWidth()), visu.getWindowDefinition().getRectangleWidth(), 1e-6);
		assertEquals(visu.getPointsInMillimeters(panel.getHeight()), visu.getWindowDefinition().getRectangleHeight(), 1e-6);
		clickAndWait(tip(s.getScreenToolBar(), "Pleine page"));
		assertTrue(data().getVisuParam().getWindowDefinition().getRectangleDefinition().inside(sheet()));
		// The frame is drawn FRAME_MARGIN inside the sheet; the cartridge sits in its bottom right corner.
		for (final String name : new String[] { "Paysage", "A3" }) {
			// The first pass keeps the landscape chosen above, and the second switches to A3. The
			// cartridge rule is thus checked on two sheet sizes.
			if ("A3".equals(name)) {
				format(name);
			}
			final RectangleClipping2D cartridge = data().getCartridge().getClipping();
			// The cartridge's right edge lies FRAME_MARGIN to the left of the sheet's right edge.
			assertEquals(sheet().getPointBottomRight().abscisse - ClientDocumentPanel.FRAME_MARGIN,
					cartridge.getPointBottomRight().abscisse, 1e-6, name);
			// With y upwards, the sheet's bottom plus FRAME_MARGIN puts the cartridge's bottom
			// edge that far inside the sheet.
			assertEquals(sheet().getPointBottomRight().ordonnee + ClientDocumentPanel.FRAME_MARGIN,
					cartridge.getPointBottomRight().ordonnee, 1e-6, name);
		}
	}

	@Test
	void gridStepMustBePositive() {
		newDocument("grid rules");
		final Grid grid = data().getGrid();
		// Step, active and magnet are saved first, because a refused step must leave all three as
		// they were.
		final double step = grid.getValue();
		final boolean active = grid.isActive();
		final boolean magnet = grid.isMagnet();
		click(tip(ZalroLorSingleton.getInstance().getDisplayToolBar(), "Grille"));
		final GridDialog dialog = waitWindow(GridDialog.class);
		// The grid box is ticked only when it is not already, so the step is tried on an active
		// grid whatever the default.
		if (!compute(() -> find(dialog, JCheckBox.class, c -> "Grille activée".equals(c.getText())).isSelected())) {
			onEdt(() -> find(dialog, JCheckBox.class, c -> "Grille activée".equals(c.getText())).doClick());
		}
		// Magnet is flipped, so a change would show if the refused dialog passed it to the grid.
		onEdt(() -> find(dialog, JCheckBox.class, c -> "Aimantation activée".equals(c.getText())).doClick());
		onEdt(() -> {
			final JFormattedTextField field = find(dialog, JFormattedTextField.class, f -> true);
			// setText changes only the text; commitEdit parses it into the field's value. Its
			// checked ParseException is rethrown unchecked because the lambda cannot throw it.
			field.setText("0");
			try {
				field.commitEdit();
			} catch (final java.text.ParseException e) {
				throw new IllegalStateException(e);
			}
		});
		// A plain click, since OK now raises a message dialog that waitWindow picks up next.
		click(button(dialog, "OK"));
		final MessageDialog message = waitWindow(MessageDialog.class);
		clickAndWait(button(message, "OK"));
		assertEquals(step, grid.getValue(), 1e-9);
		// The refusal leaves the grid dialog open, with the step unchanged.
		assertTrue(dialog.isShowing());
		// Annuler closes the dialog, and waitFor holds until it is hidden before the flags are
		// compared.
		clickAndWait(button(dialog, "Annuler"));
		waitFor(() -> !dialog.isShowing(), "grid dialog closed");
		// a refused step leaves the check boxes out of the grid too
		assertEquals(active, grid.isActive());
		assertEquals(magnet, grid.isMagnet());
	}
}
