/*
 * Builds a labelled decimal input row (label, DoubleField, unit label) for ParametersPanel to lay
 * out. It reads the entered number either as typed or converted to millimetres through
 * UnitMeasure, using the document's unit and scale.
 */
package com.gui.library.standard.dialog.panel;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.unit.UnitMeasure;

import java.awt.Font;

import javax.swing.JLabel;

public class DoubleParameterPanel extends ParamBasePanel{
	
	private static final long serialVersionUID = 1L;

	public DoubleParameterPanel(final String labelTxt, final double defaultValue, final String unit, final boolean isBold, final boolean initValue){
		label = new JLabel();
		if (isBold){
			Font font = label.getFont();
			Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
			label.setFont(newFont);
		}
		label.setText(labelTxt);
		value = new DoubleField(defaultValue, initValue);
		labelUnit = new JLabel(unit);
	}
	
	public double getDoubleValue(){
		return ((DoubleField)value).getValue();
	}
	
	/**
	 * The unit and the scale numerator and denominator come from the given DocumentData; the
	 * conversion itself is left to UnitMeasure.
	 */
	public double getValueMillimeters(final DocumentData documentData) {
		final double val = ((DoubleField)value).getValue();
		final String unit = documentData.getUnit();
		final int scaleNum = documentData.getScaleNum();
		final int scaleDeno = documentData.getScaleDeno();
		return UnitMeasure.getInstance().getValueMillimeters(unit, scaleNum, scaleDeno, val);
	}
}
