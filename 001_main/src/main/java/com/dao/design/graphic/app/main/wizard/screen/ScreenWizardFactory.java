/*
 * Chooses the next wizard page from the length of the path so far: page one, then page two and
 * page three, or the manual page in place of page two when page one has manual calibration
 * selected. ScreenWizard.onFinished casts path entries by these same positions, so this order must
 * stay in step with it.
 */
package com.dao.design.graphic.app.main.wizard.screen;

import com.lorlatec.graphic.design.wizard.cjwizard.PageFactory;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.util.List;

/**
 * This class is used in order to coordinate the pages of the screen wizard
 *
 */
public class ScreenWizardFactory implements PageFactory {
	
	/*
	 * Pages
	 */
	private static final ScreenWizardPageOne SCREEN_WIZARD_PAGE_ONE = new ScreenWizardPageOne();
	/**
	 * The three pages are static, so every factory, and every wizard built on one, shares the same
	 * page instances and their selections; only the manual page is created per factory.
	 */
	private static final ScreenWizardPageThree SCREEN_WIZARD_PAGE_THREE = new ScreenWizardPageThree();
	private static final ScreenWizardPageTwo SCREEN_WIZARD_PAGE_TWO = new ScreenWizardPageTwo();
	
	private final WizardPage pageManual = new ScreenWizardPageManual();
	
	private final WizardPage pages[] = {
			ScreenWizardFactory.SCREEN_WIZARD_PAGE_ONE, 
			ScreenWizardFactory.SCREEN_WIZARD_PAGE_TWO, 
			ScreenWizardFactory.SCREEN_WIZARD_PAGE_THREE
	};
	
	/** Returns the next page to display
	 * @see com.lorlatec.graphic.design.wizard.cjwizard.PageFactory#createPage(java.util.List, com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings)
	 */
	@Override
	public WizardPage createPage(final List<WizardPage> path, final WizardSettings settings) {
		WizardPage page = null;
		
		if ((path.size() == 1) && ScreenWizardFactory.SCREEN_WIZARD_PAGE_ONE.getConfigurationManuelle()) {
			page = this.pageManual;
		} else {
			// Path sizes 0, 1 and 2 map to pages one, two and three; page three turns Next off, so
			// the shown flow asks for no larger index.
			page = this.pages[path.size()];
		}
		
		return page;
	}
	
}
