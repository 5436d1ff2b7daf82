package com.lorlatec.graphic.design.wizard.cjwizard.pagetemplates;

import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a wizard page under its description.
 */
public class TitledPageTemplate extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Description of the page
	 */
	private final JLabel title = new JLabel();

	/**
	 * Page shown
	 */
	private WizardPage page = null;

	/**
	 * Constructor
	 */
	public TitledPageTemplate() {
		super(new BorderLayout());
		this.title.setFont(this.title.getFont().deriveFont(Font.BOLD));
		this.title.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.add(this.title, BorderLayout.NORTH);
	}

	/**
	 * Shows a page in place of the previous one
	 * 
	 * @param page
	 *            Page to show
	 */
	public void setPage(WizardPage page) {
		if (this.page != null) {
			this.remove(this.page);
		}
		this.page = page;
		this.title.setText(page.getDescription());
		this.add(page, BorderLayout.CENTER);
		this.revalidate();
		this.repaint();
	}
}
