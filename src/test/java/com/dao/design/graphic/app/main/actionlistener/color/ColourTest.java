/*
 * Tests the colour toolbar against the document model. chooseColour opens the chooser by its
 * tooltip, sets a colour on the JColorChooser on the EDT and closes it with a named button. The
 * apply, inside and fill buttons then put the current colour on the selected outlines, on selected
 * table cells or hatchings, or on a new fill. The results are read from the element list, and
 * private fields are read with DrawSteps.field. Ranks from the front and back buttons are checked,
 * and one test saves and reopens a hatching through an XML file to check that its colour is kept.
 */
package com.dao.design.graphic.app.main.actionlistener.color;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.clickAt;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.type;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.AppFixture.waitWindowWith;
import static com.dao.design.graphic.app.main.DrawSteps.drag;
import static com.dao.design.graphic.app.main.DrawSteps.element;
import static com.dao.design.graphic.app.main.DrawSteps.field;
import static com.dao.design.graphic.app.main.DrawSteps.hatch;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.select;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.chooseFile;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.logAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.FileFilterXml;
import com.gui.library.standard.dialog.simple.ArrayCreationDialog;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillColorSolid;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.element.ArrayCell2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import java.awt.Color;
import java.awt.Dialog;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JSlider;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The current colour on outlines and insides, the colour fill tool, transparency and the drawing order. */
class ColourTest {

	/**
	 * JUnit gives each test its own temporary directory, and the saved file goes there.
	 */
	@TempDir
	Path dir;

	/** Picks a colour in the chooser the colour toolbar opens, and leaves it with that button. */
	private static void chooseColour(final Color color, final String closeWith) {
		click(tip(ZalroLorSingleton.getInstance().getColorToolBar(), "Choix de la couleur"));
		// Waits for a Dialog that contains a JColorChooser, because the chooser has no dialog
		// class of its own to wait for.
		final Dialog chooser = waitWindowWith(Dialog.class, JColorChooser.class);
		// The colour is set on the EDT, where Swing components must be changed.
		onEdt(() -> find(chooser, JColorChooser.class, c -> true).setColor(color));
		click(button(chooser, closeWith));
		// Waiting for the chooser to close lets the next step see the current colour it left.
		waitFor(() -> !chooser.isShowing(), "chooser closed");
	}

	@Test
	void chosenColourGoesOnTheSelectedOutlinesWhichComeToTheFront() {
		final ClientDocumentPanel panel = newDocument("couleurs");
		rectangle(panel, 40, 40, 100, 80);
		rectangle(panel, 60, 60, 120, 100);
		// The box (30,90)-(110,30) encloses the first rectangle (40..100 by 40..80) but not the
		// second, which reaches 120 and 100, so only the first rectangle's 4 segments are
		// selected.
		select(panel, 30, 90, 110, 30);
		chooseColour(Color.RED, "OK");
		clickAndWait(field(ZalroLorSingleton.getInstance().getColorToolBar(), "jColor_Apply_Button"));
		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Mise au premier plan"));

		assertEquals(Color.RED, data().getCurrentColor());
		int red = 0;
		// The cast holds because the document here holds only the 8 segments of the two
		// rectangles.
		for (final IsAbstractElementDesign element : data().getDocument().getElementList()) {
			final Segment2DDesign segment = (Segment2DDesign) element;
			final boolean selected = data().getDocument().getSelectedList().contains(segment);
			assertEquals(selected ? Color.RED : null, segment.getColor());
			assertEquals(selected ? 1 : 0, segment.getRank());
			red += selected ? 1 : 0;
		}
		// 4 red segments, one for each side of the first rectangle.
		assertEquals(4, red);

		// sent to the back, then brought to the front again: above the others, not tied with them
		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Mise en arrière plan"));
		clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Mise au premier plan"));
		for (final IsAbstractElementDesign element : data().getDocument().getElementList()) {
			// After back then front, the selection sits at rank 2 and the others at 1: one level
			// above them, not sharing their rank.
			assertEquals(data().getDocument().getSelectedList().contains((Segment2DDesign) element) ? 2 : 1, element.getRank());
		}
	}

	@Test
	void cancelledChooserKeepsTheCurrentColour() {
		newDocument("couleur annulée");
		chooseColour(Color.GREEN, "OK");
		// The cancel label comes from UIManager, so the button is found whatever the look and
		// feel's text is.
		chooseColour(Color.BLUE, UIManager.getString("ColorChooser.cancelText"));
		assertEquals(Color.GREEN, data().getCurrentColor());
	}

	@Test
	void fillToolFillsTheClosedZoneUnderTheMouseWithTheCurrentColour() {
		final ClientDocumentPanel panel = newDocument("remplissage couleur");
		rectangle(panel, 40, 40, 100, 80);
		chooseColour(Color.ORANGE, "OK");
		final AbstractButton fill = field(ZalroLorSingleton.getInstance().getColorToolBar(), "jColor_Fill_Button");
		clickAndWait(fill);
		// (70,60) is the centre of the 40..100 by 40..80 rectangle.
		clickAt(panel, 70, 60);
		// The fill appears later, so the element list is polled until a Fill2DDesign shows up.
		final Fill2DDesign filled = waitFor(() -> {
			for (final IsAbstractElementDesign element : data().getDocument().getElementList()) {
				if (element instanceof Fill2DDesign) {
					return (Fill2DDesign) element;
				}
			}
			return null;
		}, "colour fill");
		assertEquals(Color.ORANGE, ((FillColorSolid) filled.getFill()).getColor());
		assertTrue(filled.getClipping().inside(new fr.zalrolor.point.Point2D(70, 60)));
		// (110,60) lies right of the side at x = 100, so it falls outside the clip.
		assertFalse(filled.getClipping().inside(new fr.zalrolor.point.Point2D(110, 60)));
	}

	@Test
	void transparencyAndInsideColourGoOnTheSelectedCellOfATable() {
		final ClientDocumentPanel panel = newDocument("tableau en couleur");
		clickAndWait(tip(ZalroLorSingleton.getInstance().getArrayToolBar(), "Création d'un tableau"));
		// The drag spans 50 by 30, sized as 2 columns by 2 lines in the dialog.
		drag(panel, 10, 50, 60, 20);
		final ArrayCreationDialog size = waitWindow(ArrayCreationDialog.class);
		type(size, 0, "2");
		type(size, 1, "2");
		click(button(size, "OK"));
		waitFor(() -> !size.isShowing(), "table created");
		clickAt(panel, 20, 40);
		final JSlider transparency = field(ZalroLorSingleton.getInstance().getColorToolBar(), "jSliderTransparency");
		// A slider value of 5 is expected to give a cell transparency of 0.5f; cells not selected
		// stay at 1f.
		onEdt(() -> transparency.setValue(5));
		chooseColour(Color.CYAN, "OK");
		clickAndWait(field(ZalroLorSingleton.getInstance().getColorToolBar(), "jColor_Apply_Inside_Button"));

		// The table is the document's first element, and its cell grid is read from the private
		// field tab.
		final ArrayCell2DDesign[][] cells = field(data().getDocument().getElementList().get(0), "tab");
		for (final ArrayCell2DDesign[] row : cells) {
			for (final ArrayCell2DDesign cell : row) {
				final boolean chosen = cell.isSelected();
				assertEquals(chosen ? 0.5f : 1f, (float) field(cell, "transparencyBackGround"));
				assertEquals(chosen ? Color.CYAN : null, field(cell, "colorBackGround"));
			}
		}
		// Exactly one cell was selected, so exactly one got the colour and the transparency.
		assertEquals(1, Arrays.stream(cells).flatMap(Arrays::stream).filter(ArrayCell2DDesign::isSelected).count());
	}

	@Test
	void outlineAndInsideColoursGoOnASelectedHatching() {
		final ClientDocumentPanel panel = newDocument("couleur et hachure");
		rectangle(panel, 40, 40, 100, 80);
		hatch(panel, 70, 60);
		select(panel, 30, 90, 110, 30);
		chooseColour(Color.MAGENTA, "OK");
		clickAndWait(field(ZalroLorSingleton.getInstance().getColorToolBar(), "jColor_Apply_Button"));

		int lines = 0;
		for (final IsAbstractElementDesign element : data().getDocument().getElementList()) {
			if (element instanceof Segment2DDesign) {
				assertEquals(Color.MAGENTA, ((Segment2DDesign) element).getColor());
				lines++;
			}
		}
		assertEquals(4, lines);
		// 4 outline segments plus the hatching make 5 elements.
		assertEquals(5, data().getDocument().getElementList().size());

		// Appliquer à l'intérieur: the hatching's lines are drawn in the colour chosen, and keep it after Save and Open.
		select(panel, 30, 90, 110, 30);
		chooseColour(Color.BLUE, "OK");
		clickAndWait(field(ZalroLorSingleton.getInstance().getColorToolBar(), "jColor_Apply_Inside_Button"));
		hatchingDrawnIn(Color.BLUE);
		final File file = dir.resolve("hachure.xml").toFile();
		// logAfter waits for the success line in the log before the file is opened again.
		logAfter("L'enregistrement du fichier [hachure.xml] est un succès.", () -> chooseFile("Enregistrer sous ...", file, FileFilterXml.class));
		logAfter("L'ouverture du fichier [hachure.xml] est un succés.", () -> chooseFile("Ouvrir ...", file, FileFilterXml.class));
		// The lines drawn from the reopened file are still blue, so the inside colour survived the
		// save.
		hatchingDrawnIn(Color.BLUE);
	}

	/** Waits until the hatching of the current document is drawn with all its lines in that colour. */
	private static void hatchingDrawnIn(final Color color) {
		// The list must not be empty, because allMatch on an empty list is true and would pass
		// before any line is drawn.
		waitFor(() -> {
			final List<Segment2DDesign> lines = field(element(FillHatching2DDesign.class), "hatchingLines");
			return !lines.isEmpty() && lines.stream().allMatch(line -> color.equals(line.getColor()));
		}, "hatching drawn in " + color);
	}
}
