/*
 * First calibration page: an image above two mutually exclusive radio buttons that choose between
 * manual setup and configuration by screen type, with the type choice preselected. The factory
 * reads getConfigurationManuelle to pick the second page and the wizard reads it again on finish,
 * so this selection decides both the page sequence and how the resolution is computed.
 */
package com.dao.design.graphic.app.main.wizard;

import com.gui.library.standard.component.ImagPanel;
import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.awt.Dimension;
import java.awt.Image;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

/**
 * The first panel in the wizard dedicated to the calibration of the computer screen 
 * indicating the initial steps. For example, the choice of configuration.
 */
public class ScreenWizardPageOne extends WizardPage {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/* Radio button * */
	private final JRadioButton Configuration_Auto = new JRadioButton();
	private final JRadioButton Configuration_Manuelle = new JRadioButton();
	private final ButtonGroup group = new ButtonGroup();

	private final ImagPanel screenPanel = new ImagPanel();
	
	/**
	 * Default Constructor
	 */
	public ScreenWizardPageOne() {

		super("", TranslationGeneric.getInstance().translation("Choix de la méthode d'étalonnage"));

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// ImageIcon loads the image before returning, so its width and height are known here; the
		// x offset centres it within 450 pixels, the dialog's preferred width.
		Image image = new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/imag/screen.gif")).getImage();
		int w = image.getWidth(null);
		int h = image.getHeight(null);
		screenPanel.setImage(image);
		screenPanel.setPreferredSize(new Dimension(w, h));
		screenPanel.setPosX((450 - w) / 2);
		screenPanel.setPosY(10);
		Configuration_Auto.setText(TranslationGeneric.getInstance().translation("Configuration du type d'écran"));
		Configuration_Manuelle.setText(TranslationGeneric.getInstance().translation("Configuration manuelle"));
		Configuration_Auto.setSelected(true);
		group.add(Configuration_Auto);
		group.add(Configuration_Manuelle);

		add(screenPanel);
		add(Configuration_Manuelle);
		add(Configuration_Auto);
	}
	
	/**
	 * True only when the manual radio button is selected, which is false by default.
	 */
	public boolean getConfigurationManuelle() {
		return Configuration_Manuelle.isSelected();
	}

	/**
	 * Only Next is enabled here, so the user must continue to a second page.
	 */
	public void rendering(List<WizardPage> pageList, WizardSettings settings) {
		this.setCancelEnabled(false);
		this.setFinishEnabled(false);
		this.setNextEnabled(true);
	}

	@Override
	public void updateSettings(WizardSettings settings) {
		super.updateSettings(settings);
	}
}
