package com.lorlatec.graphic.design.wizard.cjwizard;

import java.util.List;

/**
 * Gives the pages of a wizard, one after the other.
 */
public interface PageFactory {

	/**
	 * Returns the page that follows the pages already shown.
	 * 
	 * @param path
	 *            Pages shown so far, the current page last (empty for the first page)
	 * @param settings
	 *            Settings of the wizard
	 * @return The next page, or null if there is none
	 */
	WizardPage createPage(List<WizardPage> path, WizardSettings settings);
}
