/*
 * Runs a modal screen calibration dialog around a wizard container whose pages come from
 * ScreenWizardFactory, and turns the answers into a screen resolution. On finish, the listener
 * checks the first page: for type-based setup it combines the aspect type from page two and the
 * diagonal size from page three with the screen's pixel dimensions, and for manual setup it takes
 * the value tuned on the manual page. On cancel it falls back to the toolkit's reported
 * resolution. Callers show the dialog, then read isoK() and getScreenResolution().
 */
package com.dao.design.graphic.app.main.wizard;

import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardContainer;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardListener;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;
import com.lorlatec.graphic.design.wizard.cjwizard.pagetemplates.TitledPageTemplate;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The wizard dedicated to the calibration of the computer screen.
 */
public class ScreenWizard extends JDialog {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set only when the wizard finishes; it stays false after a cancel.
	 */
	private boolean oK = false;

	private double screenResolution = 0.0;

	public ScreenWizard(final JFrame mainFrame) {
		super(mainFrame, true);

		WizardContainer wizardContainer = new WizardContainer(new ScreenWizardFactory(), new TitledPageTemplate());

		wizardContainer.addWizardListener(new WizardListener() {
			@Override
			public void onPageChanged(WizardPage newPage, List<WizardPage> pageList) {
					
			}

			@Override
			public void onFinished(List<WizardPage> pageList, WizardSettings settings) {
				ScreenWizard.this.dispose();
				oK = true;

				// Page positions follow the factory: index 0 is always page one, and index 1 is
				// the manual page exactly when manual setup was chosen, so each cast matches the
				// branch taken.
				ScreenWizardPageOne pageOne = (ScreenWizardPageOne) pageList.get(0);
				if (!pageOne.getConfigurationManuelle()) {
					WizardPage pageTwo = pageList.get(1);
					WizardPage pageThree = pageList.get(2);

					ScreenWizardPageTwo pageTT = (ScreenWizardPageTwo) pageTwo;
					ScreenWizardPageThree pageFF = (ScreenWizardPageThree) pageThree;

					int type = pageTT.getScreenType();
					int size = pageFF.getScreenSize();
					// Calculate the resolution
					screenResolution = calculResolution(type, size);

				} else {
					ScreenWizardPageManual pageManual = (ScreenWizardPageManual) pageList.get(1);
					screenResolution = pageManual.getResolution();
				}

			}

			@Override
			public void onCanceled(List<WizardPage> pageList, WizardSettings settings) {
				ScreenWizard.this.dispose();
				// Get the current resolution
				screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
			}

			// Returns pixels per unit of the entered size; a type matching no case leaves 0.
			private double calculResolution(int type, int size) {
				// Picks up the resolution of the screen
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				Dimension dim = toolkit.getScreenSize();

				double resolution = 0;
				switch (type) {
				case ScreenWizardPageTwo.SCREEN_4_3: {
					resolution = calculResolution_4_3(dim, size);
					break;
				}
				case ScreenWizardPageTwo.SCREEN_3_2: {
					resolution = calculResolution_3_2(dim, size);
					break;
				}
				case ScreenWizardPageTwo.SCREEN_16_9: {
					resolution = calculResolution_16_9(dim, size);
					break;
				}
				case ScreenWizardPageTwo.SCREEN_16_10: {
					resolution = calculResolution_16_10(dim, size);
					break;
				}
				}
				return resolution;
			}

			// Recovers the pixel diagonal from width and height: when 3·width equals 4·height the
			// root is 3·width and 5·3·width/12 is the diagonal. Example 1024x768 with size 15:
			// 5·3072/180 ≈ 85.33. A size of 0 gives infinity.
			private double calculResolution_4_3(Dimension d, int diag) {
				return 5.0 * Math.sqrt((Math.pow(3.0 * d.width, 2.0) + Math.pow(4.0 * d.height, 2.0)) / 2.0)
						/ (12.0 * diag);
			}

			// 3:2 case: the diagonal is width·√13/3, recovered when 2·width equals 3·height.
			private double calculResolution_3_2(Dimension d, int diag) {
				return 1.0 * Math.sqrt((13.0 * (Math.pow(2.0 * d.width, 2.0) + Math.pow(3.0 * d.height, 2.0)))
						/ 2.0) / (6.0 * diag);
			}

			// 16:9 case: the diagonal is width·√337/16, recovered when 9·width equals 16·height.
			private double calculResolution_16_9(Dimension d, int diag) {
				return 1.0 * Math
						.sqrt((337.0 * (Math.pow(9.0 * d.width, 2.0) + Math.pow(16.0 * d.height, 2.0))) / 2.0)
						/ (144 * diag);
			}

			// 16:10 case: the diagonal is width·√89/8, recovered when 5·width equals 8·height.
			private double calculResolution_16_10(Dimension d, int diag) {
				double res = 1.0 * Math
						.sqrt((89.0 * (Math.pow(5.0 * d.width, 2.0) + Math.pow(8.0 * d.height, 2.0))) / 2.0)
						/ (40 * diag);
				return res;
			}

		});

		// The title bar close box is ignored, so the dialog closes through the listener's dispose
		// calls.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().add(wizardContainer);
		setResizable(false);
		setPreferredSize(new Dimension(450, 400));
		setTitle(TranslationGeneric.getInstance().translation("Etalonnage de l'écran"));
		pack();
		setLocationRelativeTo(null);
	}

	public double getScreenResolution() {
		return screenResolution;
	}

	public boolean isoK() {
		return oK;
	}
}
