/*
 * First wizard page: two radio buttons choose between calibration by screen type and diagonal, or
 * calibration by hand. The flag from getConfigurationManuelle drives both ScreenWizardFactory,
 * which swaps in the manual page second, and ScreenWizard.onFinished, which decides how to read
 * the rest of the path from it.
 */
package com.dao.design.graphic.app.main.wizard.screen;

import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;
import com.lorlatec.graphic.design.wizard.utilities.WizardPagePanelPicture;

import java.awt.Dimension;
import java.awt.Image;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

/**
 * This class is used in order to choose the calibration method
 *
 */
public class ScreenWizardPageOne extends WizardPage {
	private static final long serialVersionUID = 1L;
	
	/*
	 * Boutons gérants la configuration de l'écran
	 */
	private final JRadioButton Configuration_Auto = new JRadioButton();
	private final JRadioButton Configuration_Manuelle = new JRadioButton();
	
	/*
	 * Group de bouton
	 */
	private final ButtonGroup group = new ButtonGroup();
	
	/*
	 * Picture
	 */
	private final WizardPagePanelPicture screenPanel = new WizardPagePanelPicture();

	/**
	 * Constructor
	 */
	public ScreenWizardPageOne() {
		super("", TranslationGeneric.getInstance().translation("Choix de la méthode d'étalonnage"));
		
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		Image image = new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/imag/screen.gif")).getImage();
		
		this.screenPanel.setImage(image);
		this.screenPanel.setPreferredSize(new Dimension(145, 215));
		this.screenPanel.setPosX(125);
		this.screenPanel.setPosY(5);
		this.screenPanel.setWidth(200);
		this.screenPanel.setHeight(200);
		
		this.Configuration_Auto.setText(TranslationGeneric.getInstance().translation("Configuration du type d'écran"));
		this.Configuration_Manuelle.setText(TranslationGeneric.getInstance().translation("Configuration manuelle"));

		// Type-based configuration is selected by default, so getConfigurationManuelle returns
		// false until the user picks the manual option.
		this.Configuration_Auto.setSelected(true);

		// The ButtonGroup lets only one of the two be selected, so the manual flag alone decides
		// which branch follows.
		this.group.add(this.Configuration_Auto);
		this.group.add(this.Configuration_Manuelle);

		this.add(this.screenPanel);
		// The manual option is added above the automatic one, so the on-screen order is the
		// reverse of the field order.
		this.add(this.Configuration_Manuelle);
		this.add(this.Configuration_Auto);
	}
	
	/** Returns whether the manual configuration is selected
	 * @return a boolean
	 */
	public boolean getConfigurationManuelle() {
		return this.Configuration_Manuelle.isSelected();
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.lorlatec.graphic.design.wizard.cjwizard.WizardPage#rendering(java.util.List, com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings)
	 */
	@Override
	public void rendering(List<WizardPage> path, WizardSettings settings) {
		// Next on and Finish off force the user on to a second page; this page cannot end the
		// wizard.
		this.setCancelEnabled(false);
		this.setFinishEnabled(false);
		this.setNextEnabled(true);
	}
}
