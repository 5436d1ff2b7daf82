/*
 * Asks for the options of a straight-line dimension: orientation (horizontal, vertical or
 * oblique), which value to show (tolerance, adjustment or nominal) and whether the direction is
 * inverted. createClientPanel builds two separate radio groups and a check box in a single GridBag
 * column, preselecting horizontal and tolerance. getDimensionType, getValue and getSens map the
 * current selections to enum constants for the caller to read.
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
 * Dialog, permet la selection
 *
 */
public class SelectDimensionTypeDialog extends DialogBase {

	private static final long serialVersionUID = 1L;
	/**
	 * Orientation group, separate from buttonGroupValue so one orientation and one value can be
	 * selected at the same time.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private final ButtonGroup buttonGroupValue = new ButtonGroup();
	private final JCheckBox sensCheckBox = new JCheckBox();
	private final JRadioButton typeHor = new JRadioButton();
	private final JRadioButton typeOblic = new JRadioButton();
	private final JRadioButton typeVer = new JRadioButton();
	private final JRadioButton valueAdjust = new JRadioButton();
	private final JRadioButton valueAlone = new JRadioButton();
	private final JRadioButton valueTolerence = new JRadioButton();

	/**
	 * Creates the dialog with the specified owner frame.
	 *
	 * @param frame Owner frame
	 * @param data Document data
	 */
	public SelectDimensionTypeDialog(Frame frame, DocumentData data) {
		super(frame, data, TranslationGeneric.getInstance().translation("Cotation rectiligne"));
		// Runs after the field initialisers, which Java executes only once super(...) returns, so
		// the buttons and groups already exist here.
		init();
	}

	/**
	 * Gets the Dimension Sens.
	 *
	 * @return Sens
	 */
	public Sens getSens() {
		// NORMAL unless the inverse box is checked.
		Sens sens = Sens.NORMAL;
		if (sensCheckBox.isSelected()) {
			sens = Sens.INVERS;
		}
		return sens;
	}

	/**
	 * Gets the Dimension Type.
	 *
	 * @return TYPE
	 */
	public com.lorlatec.graphic.design.dimension.enumeration.Type getDimensionType() {
		// UNDEFINED is returned only when no orientation button is selected; within one
		// ButtonGroup at most one button is selected, so the order of the tests does not change
		// the result.
		com.lorlatec.graphic.design.dimension.enumeration.Type type = com.lorlatec.graphic.design.dimension.enumeration.Type.UNDEFINED;
		if (typeOblic.isSelected()) {
			type = com.lorlatec.graphic.design.dimension.enumeration.Type.OBLIC;
		} else if (typeVer.isSelected()) {
			type = com.lorlatec.graphic.design.dimension.enumeration.Type.VERTICALE;
		} else if (typeHor.isSelected()) {
			type = com.lorlatec.graphic.design.dimension.enumeration.Type.HORIZONTALE;
		}
		return type;
	}

	/**
	 * Gets the Dimension Value.
	 *
	 * @return Value
	 */
	public Value getValue() {
		// Falls back to TOLERENCE when no value button is selected, the same choice the group
		// starts with.
		Value value = Value.TOLERENCE;
		if (valueTolerence.isSelected()) {
			value = Value.TOLERENCE;
		} else if (valueAdjust.isSelected()) {
			value = Value.ADJUST;
		} else if (valueAlone.isSelected()) {
			value = Value.NOMINAL;
		}
		return value;
	}

	/**
	 * Creates the client panel.
	 *
	 * @param data Data
	 * @return the panel client
	 */
	@Override
	protected JPanel createClientPanel(DocumentData data) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Radio button dimension type
		typeOblic.setText(TranslationGeneric.getInstance().translation("Cotation oblique"));
		typeHor.setText(TranslationGeneric.getInstance().translation("Cotation horizontale"));
		typeVer.setText(TranslationGeneric.getInstance().translation("Cotation verticale"));

		buttonGroup.add(typeHor);
		buttonGroup.add(typeVer);
		buttonGroup.add(typeOblic);
		// Horizontal is preselected so getDimensionType has a defined answer even if the user changes
		// nothing.
		buttonGroup.setSelected(typeHor.getModel(), true);

		// Radio button dimension value
		valueTolerence.setText(TranslationGeneric.getInstance().translation("Tolérence"));
		valueAdjust.setText(TranslationGeneric.getInstance().translation("Ajustement"));
		valueAlone.setText(TranslationGeneric.getInstance().translation("Cote nominale"));

		buttonGroupValue.add(valueTolerence);
		buttonGroupValue.add(valueAdjust);
		buttonGroupValue.add(valueAlone);
		// Tolerance is preselected in the value group, independently of the orientation group.
		buttonGroupValue.setSelected(valueTolerence.getModel(), true);

		// Check Box dimension "Sens, direct et inverse"
		sensCheckBox.setText(TranslationGeneric.getInstance().translation("Sens inverse"));

		// Choix du type
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new GridBagLayout());

		// Rows 0 to 2 hold the orientation buttons, rows 3 to 5 the value buttons and row 6 the
		// check box; the 20-pixel top insets on rows 0, 3 and 6 separate the three sections.
		typePanel.add(typeHor, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(20, 15, 0, 0), 0, 0));

		typePanel.add(typeVer, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0, 0));

		typePanel.add(typeOblic, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0, 0));

		// Choix de la valeur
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
