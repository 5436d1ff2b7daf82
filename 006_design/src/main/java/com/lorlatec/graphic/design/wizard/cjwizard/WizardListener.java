package com.lorlatec.graphic.design.wizard.cjwizard;

import java.util.List;

/**
 * Told of the steps of a wizard.
 */
public interface WizardListener {

	/**
	 * A page has been shown.
	 * 
	 * @param newPage
	 *            Page shown
	 * @param path
	 *            Pages shown so far, newPage last
	 */
	void onPageChanged(WizardPage newPage, List<WizardPage> path);

	/**
	 * The Finish button has been pressed.
	 * 
	 * @param path
	 *            Pages shown, the current page last
	 * @param settings
	 *            Settings of the wizard
	 */
	void onFinished(List<WizardPage> path, WizardSettings settings);

	/**
	 * The Cancel button has been pressed.
	 * 
	 * @param path
	 *            Pages shown, the current page last
	 * @param settings
	 *            Settings of the wizard
	 */
	void onCanceled(List<WizardPage> path, WizardSettings settings);
}
