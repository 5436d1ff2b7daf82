/*
 * Second page of the type-based branch: four radio buttons choose the screen's aspect ratio, shown
 * beside a picture of the formats. getScreenType turns the selection into one of the constants
 * below, and ScreenWizard.onFinished switches on that code to pick the formula it combines with
 * the diagonal from page three.
 */
package com.dao.design.graphic.app.main.wizard.screen;

import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;
import com.lorlatec.graphic.design.wizard.utilities.WizardPagePanelPicture;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class is used in order to choose the type of screen
 *
 */
public class ScreenWizardPageTwo extends WizardPage {
	private static final long serialVersionUID = 1L;
	
	/*
	 * Rapport des écrans
	 */
	public static final int NOT_DEFINED = 0;
	public static final int SCREEN_4_3 = 1;
	public static final int SCREEN_3_2 = 2;
	public static final int SCREEN_16_9 = 3;
	public static final int SCREEN_16_10 = 4;
	
	/*
	 * Boutons gérants la configuration de l'écran
	 */
	private final JRadioButton Configuration_4_3 = new JRadioButton();
	private final JRadioButton Configuration_3_2 = new JRadioButton();
	private final JRadioButton Configuration_16_9 = new JRadioButton();
	private final JRadioButton Configuration_16_10 = new JRadioButton();
	
	/*
	 * Group de bouton
	 */
	private final ButtonGroup group = new ButtonGroup();
	
	/*
	 * Panel contenant les boutons
	 */
	private final JPanel panelButton = new JPanel();
	
	/*
	 * Picture
	 */
	private final WizardPagePanelPicture screenPanel = new WizardPagePanelPicture();
	
	/**
	 * Constructor
	 */
	public ScreenWizardPageTwo() {
		super("", TranslationGeneric.getInstance().translation("Configuration du type d'écran"));
		
		// Horizontal layout puts the picture to the left of the column of buttons.
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		Image image = new ImageIcon(GraphicResources.getURLResource("/com/gui/library/standard/resources/imag/screen-format.gif")).getImage();
		
		this.screenPanel.setImage(image);
		this.screenPanel.setPreferredSize(new Dimension(140, 335));
		this.screenPanel.setPosX(75);
		this.screenPanel.setPosY(5);
		this.screenPanel.setWidth(80);
		this.screenPanel.setHeight(210);

		BoxLayout boxLayout = new BoxLayout(this.panelButton, BoxLayout.Y_AXIS);
		
		this.panelButton.setAlignmentY(JComponent.TOP_ALIGNMENT);
		this.panelButton.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		
		this.panelButton.setLayout(boxLayout);
		
		this.Configuration_4_3.setText(TranslationGeneric.getInstance().translation("Ecran 4/3"));
		this.Configuration_3_2.setText(TranslationGeneric.getInstance().translation("Ecran 3/2"));
		this.Configuration_16_9.setText(TranslationGeneric.getInstance().translation("Ecran 16/9"));
		this.Configuration_16_10.setText(TranslationGeneric.getInstance().translation("Ecran 16/10"));
		
		// 4:3 starts selected, and user clicks within the ButtonGroup cannot clear the selection,
		// so getScreenType does not return NOT_DEFINED through the page's own controls.
		this.Configuration_4_3.setSelected(true);
		
		// Top and bottom margins of 15 pixels spread the four buttons down the column.
		this.Configuration_4_3.setMargin(new Insets(15, 0, 15, 0));
		this.Configuration_3_2.setMargin(new Insets(15, 0, 15, 0));
		this.Configuration_16_9.setMargin(new Insets(15, 0, 15, 0));
		this.Configuration_16_10.setMargin(new Insets(15, 0, 15, 0));
		
		this.group.add(this.Configuration_4_3);
		this.group.add(this.Configuration_3_2);
		this.group.add(this.Configuration_16_9);
		this.group.add(this.Configuration_16_10);
		
		this.panelButton.add(this.Configuration_4_3);
		this.panelButton.add(this.Configuration_3_2);
		this.panelButton.add(this.Configuration_16_9);
		this.panelButton.add(this.Configuration_16_10);
		
		// The panel has not been laid out yet, so the height taken from getSize is 0 here; only
		// the 280-pixel width carries a real value.
		this.panelButton.setPreferredSize(new Dimension(280, this.panelButton.getSize().height));
		
		this.add(this.screenPanel);
		this.add(this.panelButton);
	}
	
	/** Returns the type of screen selected
	 * @return an integer
	 */
	public int getScreenType() {
		
		int screenType = ScreenWizardPageTwo.NOT_DEFINED;
		
		// The checks run in order and the later ifs overwrite earlier results, so if more than one
		// button were selected, 16:10 would win over 16:9, and either over 4:3 or 3:2; with the
		// ButtonGroup only one is selected, so the selected ratio is returned.
		if (this.Configuration_4_3.isSelected()) {
			screenType = ScreenWizardPageTwo.SCREEN_4_3;
		} else if (this.Configuration_3_2.isSelected()) {
			screenType = ScreenWizardPageTwo.SCREEN_3_2;
		}
		
		if (this.Configuration_16_9.isSelected()) {
			screenType = ScreenWizardPageTwo.SCREEN_16_9;
		}
		
		if (this.Configuration_16_10.isSelected()) {
			screenType = ScreenWizardPageTwo.SCREEN_16_10;
		}
		
		return screenType;
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.lorlatec.graphic.design.wizard.cjwizard.WizardPage#rendering(java.util.List, com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings)
	 */
	@Override
	public void rendering(List<WizardPage> path, WizardSettings settings) {
		// Only Cancel is set here; Next and Finish are left in whatever state they already have,
		// so this page does not set its own navigation buttons.
		this.setCancelEnabled(false);
	}
}
