/*
 * Opens the parameters dialog from the edit toolbar and checks where its settings end up. The
 * settings covered are the screen calibration wizard's resolution, the scale denominator, the
 * hatching mode kept when a bad scale is refused and the dialog is cancelled, and the colour
 * list's add button. The density helper repeats the wizard's formula so that the expected
 * resolution fits the test machine's screen size. Lengths of drawn segments and of straight
 * dimensions are summed and compared with their values halved by a scale of 2.
 */
package com.dao.design.graphic.app.main.parameters;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.clickAndWait;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.field;
import static com.dao.design.graphic.app.main.DrawSteps.rectangle;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.wizard.screen.ScreenWizard;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.process.DimensionProcess;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import fr.zalrolor.point.Point2D;

import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/** The parameters dialog, with the screen calibration wizard run to its end. */
class ParametersTest {

	/** Pixels per inch of this screen if its diagonal is that many inches at that aspect ratio. */
	private static double density(final double diagonal, final double ratioW, final double ratioH) {
		// The expected value uses the real screen size in pixels, so the test holds on any
		// display.
		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The diagonal is split by the aspect ratio: 24 in at 16:10 gives 24·16/√356 ≈ 20.35 in
		// wide and 24·10/√356 ≈ 12.72 in high.
		final double width = diagonal * ratioW / Math.hypot(ratioW, ratioH);
		final double height = diagonal * ratioH / Math.hypot(ratioW, ratioH);
		// the mean of the squares of the two densities, as the wizard computes it
		return Math.sqrt((Math.pow(screen.width / width, 2) + Math.pow(screen.height / height, 2)) / 2);
	}

	@Test
	void calibratedResolutionAndScaleGoWhereTheDialogSendsThem() {
		final ClientDocumentPanel panel = newDocument("paramètres");
		rectangle(panel, 10, 10, 50, 40);
		click(tip(ZalroLorSingleton.getInstance().getEditToolBar(), "Paramètres"));
		final ParametersDialog parameters = waitWindow(ParametersDialog.class);
		click(button(parameters, "Résolution de l'écran"));
		final ScreenWizard wizard = waitWindow(ScreenWizard.class);
		click(button(wizard, "Suivant >"));
		click(button(wizard, "Ecran 16/10"));
		click(button(wizard, "Suivant >"));
		// The first showing formatted field on this page is taken as the diagonal input.
		final JFormattedTextField diagonal = waitFor(() -> find(wizard, JFormattedTextField.class, Component::isShowing),
				"diagonal page");
		onEdt(() -> diagonal.setValue(24));
		click(button(wizard, "Terminer"));
		waitFor(() -> !wizard.isShowing(), "wizard closed");
		// The value 2 in jValueScale2 becomes the scale denominator that is checked below.
		onEdt(() -> ((JFormattedTextField) field(parameters, "jValueScale2")).setValue(2));
		close(parameters, "OK");

		// The wizard's result is compared with the same formula at 24 in and 16:10.
		assertEquals(density(24, 16, 10), ZalroLorSingleton.getInstance().getScreenResolutionToSave(), 1e-9);
		assertEquals(2, data().getScaleDeno());
		double perimeter = 0;
		for (final IsAbstractElementDesign side : data().getDocument().getElementList()) {
			perimeter += ((Segment2DDesign) side).getFirstPoint().distance(((Segment2DDesign) side).getSecondPoint());
		}
		// The rectangle from (10,10) to (50,40) has a perimeter of 2·(40+30) = 140, and a scale of
		// 1:2 halves it to 70.
		assertEquals(70, perimeter, 0.5);

		// a later OK without a calibration keeps the one waiting to be saved
		click(tip(ZalroLorSingleton.getInstance().getEditToolBar(), "Paramètres"));
		final ParametersDialog again = waitWindow(ParametersDialog.class);
		close(again, "OK");
		// The resolution set by the earlier calibration stays pending after the second OK.
		assertEquals(density(24, 16, 10), ZalroLorSingleton.getInstance().getScreenResolutionToSave(), 1e-9);
	}

	@Test
	void refusedScaleThenCancelKeepsTheHatchingMode() {
		newDocument("paramètres-annuler");
		final int mode = data().getHatchingAdapter();
		click(tip(ZalroLorSingleton.getInstance().getEditToolBar(), "Paramètres"));
		final ParametersDialog parameters = waitWindow(ParametersDialog.class);
		// Selects the radio button of the hatching mode that is not current, so that a lost cancel
		// would show as a changed mode. It also sets jValueScale1 to 0, which OK refuses with a
		// message.
		onEdt(() -> {
			((JRadioButton) field(parameters, mode == 0 ? "hatchingSupp" : "hatchingNormal")).doClick();
			((JFormattedTextField) field(parameters, "jValueScale1")).setValue(0);
		});
		click(button(parameters, "OK"));
		final MessageDialog refused = waitWindow(MessageDialog.class);
		click(button(refused, "OK"));
		waitFor(() -> !refused.isShowing(), "message closed");
		close(parameters, "Annuler");
		// After "Annuler", the hatching mode is the one read before the dialog opened.
		assertEquals(mode, data().getHatchingAdapter());
	}

	@Test
	void addWithNoLineChosenAddsNothingAndOkStillCloses() {
		newDocument("paramètres-sans-trait");
		// The current line is not in the line list, so the line combo boxes show no line.
		onEdt(() -> data().getNewLines().setSelectedLineName("Trait inconnu"));
		// The colour list size before the add is the baseline for the check after OK.
		final int before = data().getAroundColor().size();
		click(tip(ZalroLorSingleton.getInstance().getEditToolBar(), "Paramètres"));
		final ParametersDialog parameters = waitWindow(ParametersDialog.class);
		// With no line shown in the combo boxes, the add button has nothing to add.
		clickAndWait(field(field(parameters, "color"), "jAddButton"));
		close(parameters, "OK");
		assertEquals(before, data().getAroundColor().size());
	}

	@Test
	void halvingTheScaleKeepsEveryStraightDimension() {
		newDocument("paramètres-cotes");
		final DocumentData data = data();
		onEdt(() -> {
			try {
				final DimensionProcess process = new DimensionProcess();
				// Dimension i runs from x = -90 to x = -80 + 4i, so its length is 10 + 4i. The ten
				// lengths total 10·10 + 4·(0+…+9) = 280.
				for (int i = 0; i < 10; i++) {
					process.treatAdd(new DimensionStraight(data, new Point2D(-90, 150 - 12 * i),
							new Point2D(-80 + 4 * i, 150 - 12 * i), 0.0, Value.NOMINAL, Sens.NORMAL), data);
				}
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		});
		click(tip(ZalroLorSingleton.getInstance().getEditToolBar(), "Paramètres"));
		final ParametersDialog parameters = waitWindow(ParametersDialog.class);
		onEdt(() -> ((JFormattedTextField) field(parameters, "jValueScale2")).setValue(2));
		close(parameters, "OK");
		// The dimensions are rebuilt after OK, so the test waits until all ten are back.
		waitFor(() -> data.getDocument().getDimensionList().size() == 10, "ten dimensions");
		double lengths = 0;
		for (final com.lorlatec.graphic.design.dimension.Dimension d : data.getDocument().getDimensionList()) {
			lengths += ((DimensionStraight) d).distance();
		}
		// With the scale halved, the total of 280 becomes 140.
		assertEquals((10 * 10 + 4 * 45) / 2.0, lengths, 1e-9);
	}
}
