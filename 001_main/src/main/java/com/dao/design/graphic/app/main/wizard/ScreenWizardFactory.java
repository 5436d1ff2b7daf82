/*
 * Chooses each next wizard page from the number already shown: counts 0, 1 and 2 give pages one,
 * two and three, except that at count 1 the manual page is returned when the first page has manual
 * setup selected. The three standard pages are static, so all factories share them and their
 * selections, while each factory has its own manual page.
 */
package com.dao.design.graphic.app.main.wizard;

import com.lorlatec.graphic.design.wizard.cjwizard.PageFactory;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.util.List;

/**
 * Creates the pages of the screen calibration wizard.
 */
public class ScreenWizardFactory implements PageFactory {

	private static final ScreenWizardPageOne SCREEN_WIZARD_PAGE_ONE = new ScreenWizardPageOne();
	private static final ScreenWizardPageThree SCREEN_WIZARD_PAGE_THREE = new ScreenWizardPageThree();
	private static final ScreenWizardPageTwo SCREEN_WIZARD_PAGE_TWO = new ScreenWizardPageTwo();
	
	private final WizardPage pageManual = new ScreenWizardPageManual();
	private final WizardPage[] pages = {SCREEN_WIZARD_PAGE_ONE, SCREEN_WIZARD_PAGE_TWO, SCREEN_WIZARD_PAGE_THREE};

	/**
	 * Default Constructor
	 */
	public ScreenWizardFactory() {
		super();
	}

	public WizardPage createPage(List<WizardPage> pageList, WizardSettings settings) {
		WizardPage page = null;

		if ((pageList.size() != 1) || (!SCREEN_WIZARD_PAGE_ONE.getConfigurationManuelle())) {
			page = pages[pageList.size()];
		} else {
			page = pageManual;
		}

		return page;
	}
}
