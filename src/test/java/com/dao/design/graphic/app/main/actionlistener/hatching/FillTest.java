/*
 * Exercises fills through the UI: the fill wizard run page by page, a texture renamed in its
 * options, the hatch action on a closed rectangle with the fill toolbar's current choice, cloning
 * a stock hatching, and stopping a wait thread after its task row was cancelled. Widgets that have
 * no public getter are reached by field name through DrawSteps.field. UI changes go through onEdt
 * followed by idle or waitFor before the tests assert anything. Results are checked on the
 * document data: new hatching, new texture, current fill and the layer's hatching list.
 */
package com.dao.design.graphic.app.main.actionlistener.hatching;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.start;
import static com.dao.design.graphic.app.main.AppFixture.type;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.AppFixture.waitWindowWith;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.field;
import static com.dao.design.graphic.app.main.DrawSteps.hatch;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.segment;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.wizard.fill.FillWizard;
import com.dao.design.graphic.app.main.wizard.fill.FillWizardPageHatching;
import com.dao.design.graphic.app.main.wizard.fill.FillWizardPageTexture;
import com.gui.library.standard.combobox.ComboBoxFill;
import com.gui.library.standard.dialog.base.DialogBase;
import com.gui.library.standard.dialog.wait.WaitDialog;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.dialog.wait.WaitThread;
import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.NewTexture;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillTexture;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardContainer;

import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The fill wizard, the current fill of the fill toolbar, and the hatch action. */
class FillTest {

	/** Selects the fill of that name in a fill combo box (its items are positions in the list). */
	private static void chooseFill(final ComboBoxFill combo, final String name) {
		// The combo's items are positions in its ListFill, so the name is turned into its index in
		// getFillNameList; an unknown name gives -1, which JComboBox.setSelectedIndex treats as
		// clearing the selection.
		final ListFill list = field(combo, "listFill");
		onEdt(() -> combo.setSelectedIndex(list.getFillNameList().indexOf(name)));
		// Lets the listeners fired by the selection run before the caller goes on.
		idle();
	}

	@Test
	void fillWizardDrivenThroughItsContainerEndsWithTheFillItWasGiven() {
		newDocument("assistant remplissage");
		click(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Création d'un remplissage"));
		final FillWizard wizard = waitWindow(FillWizard.class);
		click(button(wizard, "Suivant >"));
		// The wizard swaps pages, so this polls until a hatching page is showing instead of taking
		// the first one found.
		final FillWizardPageHatching page = waitFor(() -> find(wizard, FillWizardPageHatching.class, p -> p.isShowing()),
				"hatching page");
		chooseFill(field(page, "jChoiceHatchingComboBox"), "Classic 30°");
		close(wizard, "Terminer");

		// Terminer must carry the fill picked on the page into the document data's new-hatching
		// choice.
		assertEquals("Classic 30°", data().getNewHatching().getSelectedFillName());
	}

	@Test
	void aTextureRenamedInItsAdvancedOptionsIsKeptUnderItsNewName() {
		newDocument("texture renommée");
		final NewTexture textures = data().getNewTexture();
		onEdt(() -> {
			final ListFill list = textures.getListFill();
			// A 4 x 4 texture named Bois is added to the texture list and made current before the
			// wizard opens, so the wizard starts from it.
			list.addFill(new FillTexture("Bois", true, new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), 10, 10, 0, 0, 0, true));
			textures.setListHatching(list);
			textures.setSelectedHatchingName("Bois");
		});
		click(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Création d'un remplissage"));
		final FillWizard wizard = waitWindow(FillWizard.class);
		// The texture page is taken from the wizard container's page factory instead of from the
		// components on show; its colour button opens the options dialog.
		final FillWizardPageTexture page = field(field(find(wizard, WizardContainer.class, c -> true), "factory"), "FILL_WIZARD_PAGE_TEXTURE");
		click(field(page, "jColorButton"));
		// The options dialog is told apart from other DialogBase windows by its JRadioButton.
		final DialogBase options = waitWindowWith(DialogBase.class, JRadioButton.class);
		onEdt(() -> ((JTextField) field(options, "jNameValue")).setText("Bois clair"));
		close(options, "OK");
		click(button(wizard, "Suivant >"));
		close(wizard, "Terminer");

		// Both the selected name and the list entry must follow the rename; getFill("Bois clair")
		// returning an object with that name shows the entry itself was renamed.
		assertEquals("Bois clair", textures.getSelectedFillName());
		assertEquals("Bois clair", textures.getListFill().getFill("Bois clair").getName());
	}

	@Test
	void hatchActionKeepsToTheBoundingLinesOfTheHatchingMadeInTheWizard() {
		final ClientDocumentPanel panel = newDocument("hachure trait fin");
		// Position of Trait fin in the line list; the same index is used in the hatching dialog's
		// line combo and in the line toolbar combo, so both must list the lines in this order.
		final int fine = data().getNewLines().getListLine().getLineNameList().indexOf("Trait fin");
		click(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Création d'un remplissage"));
		final FillWizard wizard = waitWindow(FillWizard.class);
		click(button(wizard, "Suivant >"));
		final FillWizardPageHatching page = waitFor(() -> find(wizard, FillWizardPageHatching.class, p -> p.isShowing()),
				"hatching page");
		click(field(page, "jHatchingButton"));
		// The hatching creation dialog is told apart by its JList.
		final DialogBase create = waitWindowWith(DialogBase.class, JList.class);
		// Names the hatching Fine, adds one Trait fin definition line, then sets a spacing of 2.0
		// before adding the definition.
		type(create, 0, "Fine");
		onEdt(() -> ((JComboBox<?>) field(create, "jChoiceLineOneComboBox")).setSelectedIndex(fine));
		clickAndWait(field(create, "jAddButton"));
		onEdt(() -> ((JFormattedTextField) field(create, "jSpaceValue")).setValue(2.0));
		clickAndWait(field(create, "jAddDefinitionButton"));
		click(button(create, "OK"));
		waitFor(() -> !create.isShowing(), "dialog closed");
		close(wizard, "Terminer");

		// Fine becomes the current fill and Trait fin the current line, so the rectangle's sides
		// are drawn in Trait fin and act as the hatching's bounding lines.
		chooseFill(field(ZalroLorSingleton.getInstance().getFillToolBar(), "jComboBox_HatchingChoose"), "Fine");
		onEdt(() -> ((JComboBox<?>) field(ZalroLorSingleton.getInstance().getLineToolBar(), "jComboBox_LineChoose")).setSelectedIndex(fine));
		rectangle(panel, 40, 40, 100, 80);
		// Clicks (70, 60), the centre of the rectangle spanning x 40..100 and y 40..80.
		assertEquals("Fine", hatch(panel, 70, 60).getFill().getName());
		// A Trait fin segment across it: the hatching is adapted to the larger part, right of x = 60.
		segment(panel, 60, 30, 60, 90);
		// The segment at x = 60 splits the rectangle into widths 20 (40..60) and 40 (60..100); the
		// hatching keeps the larger part, so its clipping's top-left abscissa becomes 60, checked
		// within 1.
		final double left = compute(() -> data().getDocument().getLayerList().get(0).getHatchingList().get(0).getSurface()
				.getClipping().getPointTopLeft().abscisse);
		assertEquals(60, left, 1);
	}

	@Test
	void hatchActionFillsTheClosedOutlineWithTheCurrentFill() {
		final ClientDocumentPanel panel = newDocument("hachures");
		rectangle(panel, 40, 40, 100, 80);
		// Choosing Classic -60° on the toolbar makes it the document's current fill, which the
		// hatch then uses.
		chooseFill(field(ZalroLorSingleton.getInstance().getFillToolBar(), "jComboBox_HatchingChoose"), "Classic -60°");
		final FillHatching2DDesign hatching = hatch(panel, 70, 60);
		assertEquals("Classic -60°", data().getCurrentFill().getName());
		assertEquals("Classic -60°", hatching.getFill().getName());
	}

	@Test
	void aLineOrElementAddedToACloneLeavesTheOriginalFillAsItWas() {
		final FillHatching original = FillHatching.HATCHING_CLASSIC_45;
		final int lines = original.getDefinitionLines().size();
		final int elements = original.getHatchingElementList().size();
		// The clone needs its own definition-line and element lists: adding to the copy must leave
		// the static HATCHING_CLASSIC_45 unchanged while the copy gains one line.
		final FillHatching copy = (FillHatching) original.clone();
		copy.addDefinitionLine(original.getDefinitionLines().get(0));
		copy.addHatchingElement(original.getHatchingElementList().get(0));
		assertEquals(lines, original.getDefinitionLines().size());
		assertEquals(elements, original.getHatchingElementList().size());
		assertEquals(lines + 1, copy.getDefinitionLines().size());
	}

	@Test
	void waitStoppedAfterItsBackgroundRowWasCancelledEndsQuietly() {
		start();
		final WaitTaskPanel taskPanel = ZalroLorSingleton.getInstance().getRightArea().getTaskPanel();
		final WaitInterface task = new WaitInterface() {
			public void abort() {
			}

			public void endWork() {
			}

			public void progressWork(final double progression) {
			}

			public void step() {
			}
		};
		final WaitThread wait = new WaitThread(taskPanel, task, 0, ZalroLorSingleton.getInstance().getFrame(), "Création d'une hachure",
				"", "", "/com/gui/library/standard/resources/imag/pencil.gif", "/com/gui/library/standard/resources/imag/small/pencil.gif");
		new Thread(wait).start();
		// Answering Oui on the wait dialog and then clicking X in the task panel cancels the
		// task's row before stopWait is called.
		clickAndWait(button(waitWindow(WaitDialog.class), "Oui"));
		clickAndWait(button(taskPanel, "X"));

		final AtomicReference<Throwable> error = new AtomicReference<>();
		final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Uncaught exceptions from threads with no handler of their own are captured here instead
		// of printed; the previous handler is put back in finally so later tests keep it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> error.set(e));
		try {
			wait.stopWait();
			idle();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		// Null means stopping the wait after its row was cancelled threw nothing.
		assertNull(error.get());
	}
}
