/*
 * Builds a labelled integer input row (optionally bold label, IntegerField, unit label) whose
 * three parts ParametersPanel places in its grid.
 */
package com.gui.library.standard.dialog.panel;

import java.awt.Font;

import javax.swing.JLabel;

public class IntegerParameterPanel extends ParamBasePanel{
	
	private static final long serialVersionUID = 1L;
	
	public IntegerParameterPanel(final String labelTxt, final int defaultValue, final String unit, final boolean isBold, final boolean initValue){
		label = new JLabel();
		if (isBold){
			Font font = label.getFont();
			Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
			label.setFont(newFont);
		}
		label.setText(labelTxt);
		value = new IntegerField(defaultValue, initValue);
		labelUnit = new JLabel(unit);
	}
}
