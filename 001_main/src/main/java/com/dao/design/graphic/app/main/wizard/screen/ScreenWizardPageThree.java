/*
 * Asks for the screen diagonal in inches in a formatted integer field prefilled with 22.
 * ScreenWizard reads it through getScreenSize when the type-based path finishes and divides by it,
 * together with the aspect ratio from page two, to get the resolution.
 */
package com.dao.design.graphic.app.main.wizard.screen;

import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardPage;
import com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * This class is used in order to choose the diagonal of the screen
 *
 */
public class ScreenWizardPageThree extends WizardPage {
	private static final long serialVersionUID = 1L;
	
	/*
	 * Integer format
	 */
	private final NumberFormat integerFormat = NumberFormat.getIntegerInstance();
	
	/*
	 * The value for the screen size
	 */
	private final JFormattedTextField jValue = new JFormattedTextField(this.integerFormat);
	
	/**
	 * Constructor
	 */
	public ScreenWizardPageThree() {
		super("", TranslationGeneric.getInstance().translation("Diagonale de l'écran"));
		
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		JPanel panelLabel = new JPanel();
		panelLabel.setLayout(new BoxLayout(panelLabel, BoxLayout.Y_AXIS));
		
		JLabel l1 = new JLabel(TranslationGeneric.getInstance().translation("Valeur de la diagonale de l'écran en Pouces"));
		l1.setHorizontalAlignment(SwingConstants.LEFT);
		
		JLabel l2 = new JLabel(TranslationGeneric.getInstance().translation("1 pouce = 25.4 mm"));
		
		l1.setBorder(new EmptyBorder(50, 20, 0, 0));
		l2.setBorder(new EmptyBorder(0, 20, 0, 0));
		
		panelLabel.add(l1);
		panelLabel.add(l2);
		
		JPanel panelValue = new JPanel();
		panelValue.setAlignmentY(JComponent.TOP_ALIGNMENT);
		panelValue.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		
		panelValue.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		
		this.jValue.setHorizontalAlignment(SwingConstants.LEFT);
		this.jValue.setAlignmentY(JComponent.TOP_ALIGNMENT);
		this.jValue.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		
		panelValue.add(this.jValue);
		
		// The default is set as an Integer, while text the user types is parsed by the integer
		// NumberFormat, which yields a Long; getScreenSize reads both through Number.
		this.jValue.setValue(22);
		
		this.jValue.setPreferredSize(new Dimension(50, 22));
		
		panelValue.setBorder(new EmptyBorder(10, 20, 0, 0));
		
		this.add(panelLabel);
		this.add(panelValue);
	}
	
	/** Returns the screen size
	 * @return an integer
	 */
	public int getScreenSize() {
		// JFormattedTextField returns its last committed value, so an edit counts once focus
		// leaves the field or Enter is pressed, and invalid text reverts. Example: a 1024 x 768
		// screen on 4:3 with 22 gives 5 x 3072 / (12 x 22), about 58.2, in ScreenWizard, the
		// 1280-pixel diagonal over 22 inches; a value of 0 makes that divisor zero.
		return ((Number)this.jValue.getValue()).intValue();
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.lorlatec.graphic.design.wizard.cjwizard.WizardPage#rendering(java.util.List, com.lorlatec.graphic.design.wizard.cjwizard.WizardSettings)
	 */
	@Override
	public void rendering(List<WizardPage> path, WizardSettings settings) {
		// Finish on and Next off make this the last page of the type-based branch.
		this.setCancelEnabled(false);
		this.setFinishEnabled(true);
		this.setNextEnabled(false);
	}
}
