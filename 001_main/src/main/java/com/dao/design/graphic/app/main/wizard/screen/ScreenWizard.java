package com.dao.design.graphic.app.main.wizard.screen;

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
 * This class is used in order to create a screen calibration wizard
 *
 */
public class ScreenWizard extends JDialog {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays 0 until the wizard is finished or cancelled. An undefined screen type also gives 0.
	 */
	private double screenResolution = 0;
	
	/**
	 * Constructor 
	 * @param mainFrame
	 */
	public ScreenWizard(final JFrame mainFrame) {
		// The dialog is modal, so a caller's setVisible(true) blocks until one of the listener
		// callbacks below disposes it.
		super(mainFrame, true);
		
		WizardContainer container = new WizardContainer(new ScreenWizardFactory(), new TitledPageTemplate());
		
		container.addWizardListener(new WizardListener() {
			
			/** Computes the screen resolution from the pages
			 * @see com.lorlatec.graphic.design.wizard.cjwizard.WizardListener#onFinished(java.util.List, com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings)
			 */
			public void onFinished(List<WizardPage> path, WizardSettings settings) {
				
				ScreenWizard.this.dispose();
				
				// The path indexes follow the factory's order. Page one is at 0, then either pages
				// two and three at 1 and 2, or the manual page at 1. These casts depend on that
				// order.
				if (!((ScreenWizardPageOne)path.get(0)).getConfigurationManuelle()) {
					ScreenWizardPageTwo screenWizardPageTwo = (ScreenWizardPageTwo)path.get(1);
					ScreenWizardPageThree screenWizardPageThree = (ScreenWizardPageThree)path.get(2);
					
					int type = screenWizardPageTwo.getScreenType();
					int size = screenWizardPageThree.getScreenSize();
					
					ScreenWizard.this.screenResolution = this.calculResolution(type, size);
				} else {
					ScreenWizardPageManual screenWizardPageManual = (ScreenWizardPageManual)path.get(1);
					
					ScreenWizard.this.screenResolution = screenWizardPageManual.getResolution();
				}
			}
			
			/** On cancel operation 
			 * @see com.lorlatec.graphic.design.wizard.cjwizard.WizardListener#onCanceled(java.util.List, com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings)
			 */
			public void onCanceled(List<WizardPage> path, WizardSettings settings) {
				
				ScreenWizard.this.dispose();
				
				// When no calibration is made, falls back to the DPI the platform reports.
				ScreenWizard.this.screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
			}
			
			/** On page changed operation
			 * @see com.lorlatec.graphic.design.wizard.cjwizard.WizardListener#onPageChanged(com.lorlatec.graphic.design.wizard.cjwizard.WizardPage, java.util.List)
			 */
			public void onPageChanged(WizardPage newPage, List<WizardPage> path) {
				// Do nothing
			}
			
			/** Returns the resolution in function of parameters 
			 * @param typeScreen
			 * @param sizeScreen
			 * @return a double
			 */
			private double calculResolution(final int typeScreen, final int sizeScreen) {
				// Pixel size of the default screen, which may not be the screen the dialog is on.
				Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();
				
				double screenResolution = 0;
				
				// Each branch returns the root mean square of the horizontal and vertical pixels
				// per unit of diagonal. The aspect ratio fixes the screen's width and height from
				// its diagonal.
				switch (typeScreen) {
					case ScreenWizardPageTwo.SCREEN_4_3 :
						screenResolution = this.calculResolution_4_3(resolution, sizeScreen);
					break;
					
					case ScreenWizardPageTwo.SCREEN_3_2 :
						screenResolution = this.calculResolution_3_2(resolution, sizeScreen);
					break;
					
					case ScreenWizardPageTwo.SCREEN_16_9 :
						screenResolution = this.calculResolution_16_9(resolution, sizeScreen);
					break;
					
					case ScreenWizardPageTwo.SCREEN_16_10 :
						screenResolution = this.calculResolution_16_10(resolution, sizeScreen);
					break;
					
					// Unknown types yield 0 rather than failing.
					case ScreenWizardPageTwo.NOT_DEFINED :
					default :
						screenResolution = 0;
					break;
				}
				
				// A diagonal of 0 gives Infinity rather than an exception, because the numerator
				// is a double.
				return screenResolution;
			}
			
			/** Returns the resolution for a 16:10 screen
			 * @param resolution
			 * @param sizeScreen
			 * @return a double
			 */
			private double calculResolution_16_10(final Dimension resolution, final int sizeScreen) {
				double s1 = Math.pow(5*resolution.width, 2);
				double s2 = Math.pow(8 * resolution.height, 2);
				double sf = s1 + s2;
				sf = sf * 89;
				sf = sf / 2;
				sf = Math.sqrt(sf);
				
				return ((1*sf)/(40*sizeScreen));
			}
			
			/** Returns the resolution for a 16:9 screen
			 * @param resolution
			 * @param sizeScreen
			 * @return a double
			 */
			private double calculResolution_16_9(final Dimension resolution, final int sizeScreen) {
				// For diagonal d the width is 16d/√337 and the height is 9d/√337. For example,
				// 1920x1080 with a diagonal of 24 gives 91.79, the pixel diagonal 2202.9 divided
				// by 24.
				double s1 = Math.pow(9*resolution.width, 2);
				double s2 = Math.pow(16 * resolution.height, 2);
				double sf = s1 + s2;
				sf = sf * 337;
				sf = sf / 2;
				sf = Math.sqrt(sf);
				
				return ((1*sf)/(144*sizeScreen));
			}
			
			/** Returns the resolution for a 3:2 screen
			 * @param resolution
			 * @param sizeScreen
			 * @return a double
			 */
			private double calculResolution_3_2(final Dimension resolution, final int sizeScreen) {
				// For diagonal d the width is 3d/√13 and the height is 2d/√13. The 13/2 and 6 =
				// 2·3 come from averaging the squares of W√13/3d and H√13/2d.
				double s1 = Math.pow(2*resolution.width, 2);
				double s2 = Math.pow(3 * resolution.height, 2);
				double sf = s1 + s2;
				sf = sf * 13;
				sf = sf / 2;
				sf = Math.sqrt(sf);
				
				return ((1*sf)/(6*sizeScreen));
			}
			
			/** Returns the resolution for a 4:3 screen
             * @param resolution
             * @param sizeScreen
             * @return a double
             */
			private double calculResolution_4_3(final Dimension resolution, final int sizeScreen) {
				// For diagonal d the width is 4d/5 and the height is 3d/5. For example, 1024x768
				// with a diagonal of 15 gives 3072*5/180 = 85.33, which is 1024 pixels over a
				// width of 12.
				double s1 = Math.pow(3*resolution.width, 2);
				double s2 = Math.pow(4 * resolution.height, 2);
				double sf = s1 + s2;
				sf = sf / 2;
				sf = Math.sqrt(sf);
				sf = sf * 5;
				
				return ((1*sf)/(12*sizeScreen));
			}
		});
		
		// Closing from the title bar does nothing, so the dialog only goes away through the
		// wizard's finish or cancel callbacks.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.getContentPane().add(container);
		this.setResizable(false);
		this.setPreferredSize(new Dimension(450, 400));
		this.setTitle(TranslationGeneric.getInstance().translation("Etalonnage de l'écran"));
		// Packing first lets the centring use the final size. A null argument centres the dialog
		// on the screen.
		this.pack();
		this.setLocationRelativeTo(null);
	}
	
	/** Returns the screen resolution
	 * @return a double
	 */
	public double getScreenResolution() {
		return this.screenResolution;
	}
}
