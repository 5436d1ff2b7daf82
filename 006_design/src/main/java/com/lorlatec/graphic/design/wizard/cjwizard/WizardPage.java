package com.lorlatec.graphic.design.wizard.cjwizard;

import java.util.List;

import javax.swing.JPanel;

/**
 * A page of a wizard. The buttons it enables are those of the container that shows it.
 */
public abstract class WizardPage extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Description shown above the page
	 */
	private final String description;

	/**
	 * Container that shows the page (set each time the page is shown, a page may serve several
	 * wizards)
	 */
	WizardContainer container = null;

	/**
	 * Constructor
	 * 
	 * @param title
	 *            Title of the page (name of the panel)
	 * @param description
	 *            Description shown above the page
	 */
	public WizardPage(String title, String description) {
		super();
		this.setName(title);
		this.description = description;
	}

	/**
	 * Returns the description shown above the page
	 * 
	 * @return Description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Called when the page is shown, after the buttons are reset (Previous if a page comes before,
	 * Next, Cancel; Finish off). Does nothing here.
	 * 
	 * @param path
	 *            Pages shown so far, this page last
	 * @param settings
	 *            Settings of the wizard
	 */
	public void rendering(List<WizardPage> path, WizardSettings settings) {
	}

	/**
	 * Called on Next, before the factory gives the next page. Does nothing here.
	 * 
	 * @param settings
	 *            Settings of the wizard
	 */
	public void updateSettings(WizardSettings settings) {
	}

	/**
	 * @param enabled
	 *            Next button enabled
	 */
	public void setNextEnabled(boolean enabled) {
		this.container.next.setEnabled(enabled);
	}

	/**
	 * @param enabled
	 *            Finish button enabled
	 */
	public void setFinishEnabled(boolean enabled) {
		this.container.finish.setEnabled(enabled);
	}

	/**
	 * @param enabled
	 *            Cancel button enabled
	 */
	public void setCancelEnabled(boolean enabled) {
		this.container.cancel.setEnabled(enabled);
	}
}
