package com.lorlatec.graphic.design.wizard.cjwizard;

import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.pagetemplates.TitledPageTemplate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Shows the pages of a wizard in a template, with the Previous, Next, Finish and Cancel buttons.
 */
public class WizardContainer extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/*
	 * Buttons
	 */
	final JButton previous = new JButton();
	final JButton next = new JButton();
	final JButton finish = new JButton();
	final JButton cancel = new JButton();

	/**
	 * Factory of the pages
	 */
	private final PageFactory factory;

	/**
	 * Template showing the current page
	 */
	private final TitledPageTemplate template;

	/**
	 * Pages shown so far, the current page last
	 */
	private final List<WizardPage> path = new ArrayList<WizardPage>();

	/**
	 * Settings of the wizard
	 */
	private final WizardSettings settings = new WizardSettings();

	/**
	 * Listeners
	 */
	private final List<WizardListener> listeners = new ArrayList<WizardListener>();

	/**
	 * Constructor: shows the first page of the factory
	 * 
	 * @param factory
	 *            Factory of the pages
	 * @param template
	 *            Template showing the current page
	 */
	public WizardContainer(PageFactory factory, TitledPageTemplate template) {
		super(new BorderLayout());
		this.factory = factory;
		this.template = template;

		this.previous.setText(TranslationGeneric.getInstance().translation("< Précédent"));
		this.next.setText(TranslationGeneric.getInstance().translation("Suivant >"));
		this.finish.setText(TranslationGeneric.getInstance().translation("Terminer"));
		this.cancel.setText(TranslationGeneric.getInstance().translation("Annuler"));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton button : new JButton[] { this.previous, this.next, this.finish, this.cancel }) {
			button.addActionListener(this);
			buttons.add(button);
		}

		this.add(this.template, BorderLayout.CENTER);
		this.add(buttons, BorderLayout.SOUTH);

		this.next();
	}

	/**
	 * @param listener
	 *            Listener to add
	 */
	public void addWizardListener(WizardListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * On button pressed
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == this.next) {
			this.path.get(this.path.size() - 1).updateSettings(this.settings);
			this.next();
		} else if (source == this.previous) {
			this.path.remove(this.path.size() - 1);
			this.showPage(this.path.get(this.path.size() - 1));
		} else if (source == this.finish) {
			for (WizardListener listener : this.listeners) {
				listener.onFinished(this.path, this.settings);
			}
		} else if (source == this.cancel) {
			for (WizardListener listener : this.listeners) {
				listener.onCanceled(this.path, this.settings);
			}
		}
	}

	/**
	 * Shows the page the factory gives after the current one (none: nothing changes)
	 */
	private void next() {
		WizardPage page = this.factory.createPage(this.path, this.settings);
		if (page != null) {
			this.path.add(page);
			this.showPage(page);
		}
	}

	/**
	 * Shows a page: resets the buttons, lets the page set them, then tells the listeners
	 * 
	 * @param page
	 *            Page to show (last of the path)
	 */
	private void showPage(WizardPage page) {
		page.container = this;
		this.previous.setEnabled(this.path.size() > 1);
		this.next.setEnabled(true);
		this.finish.setEnabled(false);
		this.cancel.setEnabled(true);

		this.template.setPage(page);
		page.rendering(this.path, this.settings);

		for (WizardListener listener : this.listeners) {
			listener.onPageChanged(page, this.path);
		}
	}
}
