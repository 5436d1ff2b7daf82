/*
 * Asks for the options of an angle dimension: which value to show (tolerance, adjustment or
 * nominal) and whether the direction is inverted. createClientPanel fills one radio group and a
 * check box, with tolerance preselected, and getSens and getValue turn the current selections into
 * Sens and Value constants for the caller to read.
 */
package com.gui.library.standard.dialog.specific;

import com.gui.library.standard.dialog.base.DialogBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dialog, permet la selection des parametres d'un cotation d'angle
 *
 */
public class SelectDimensionAngleDialog extends DialogBase {

	private static final long serialVersionUID = 1L;
	/**
	 * Makes the three value radio buttons mutually exclusive.
	 */
	private final ButtonGroup buttonGroupValue = new ButtonGroup();
	private final JCheckBox sensCheckBox = new JCheckBox();
	private final JRadioButton valueAdjust = new JRadioButton();
	private final JRadioButton valueAlone = new JRadioButton();
	private final JRadioButton valueTolerence = new JRadioButton();

	/**
	 * Constructor
	 */
	public SelectDimensionAngleDialog(Frame frame, DocumentData data) {
		super(frame, data, TranslationGeneric.getInstance().translation("Cotation d'angle"));
		// Runs after the field initialisers, which Java executes only once super(...) returns, so
		// the buttons already exist here.
		init();
	}

	/**
	 * Gets the Dimension Sens.
	 * 
	 * @return Sens
	 */
	public Sens getSens() {
		// Unchecked means NORMAL, checked means INVERS.
		Sens sens = Sens.NORMAL;
		if (sensCheckBox.isSelected()) {
			sens = Sens.INVERS;
		}
		return sens;
	}

	/**
	 * Gets the value of tolerence. TOLERENCE, NOMINAL, ...
	 * 
	 * @return Value
	 */
	public Value getValue() {
		// TOLERENCE is also the fallback when no button is selected; since the group starts with
		// tolerance selected, the result normally follows the user's last choice.
		Value localValue = Value.TOLERENCE;
		if (valueTolerence.isSelected()) {
			localValue = Value.TOLERENCE;
		} else if (valueAdjust.isSelected()) {
			localValue = Value.ADJUST;
		} else if (valueAlone.isSelected()) {
			localValue = Value.NOMINAL;
		}
		return localValue;
	}

	/**
	 * Cree le panel client
	 * 
	 * @param data
	 *            Data
	 * @return Panel client
	 */
	@Override
	protected JPanel createClientPanel(DocumentData data) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Radio button dimension "Tolerance, Ajustement, Nominale"
		valueTolerence.setText(TranslationGeneric.getInstance().translation("Tolérence"));
		valueAdjust.setText(TranslationGeneric.getInstance().translation("Ajustement"));
		valueAlone.setText(TranslationGeneric.getInstance().translation("Cote nominale"));

		buttonGroupValue.add(valueTolerence);
		buttonGroupValue.add(valueAdjust);
		buttonGroupValue.add(valueAlone);
		// The dialog opens with tolerance selected.
		buttonGroupValue.setSelected(valueTolerence.getModel(), true);

		// Check Box dimension "Sens, direct et inverse"
		sensCheckBox.setText(TranslationGeneric.getInstance().translation("Sens inverse"));

		// Choix de la valeur
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new GridBagLayout());

		// Rows start at 3; GridBagLayout gives empty rows no height, so these still appear from
		// the top, and the 20-pixel insets set the check box apart from the radio buttons.
		typePanel.add(valueTolerence, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(20, 15, 0, 0), 0, 0));

		typePanel.add(valueAdjust, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0, 0));

		typePanel.add(valueAlone, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0, 0));

		// Cb Sens inverse
		typePanel.add(sensCheckBox, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(20, 15, 20, 0), 0, 0));

		panel.add(typePanel);
		return panel;
	}
}
