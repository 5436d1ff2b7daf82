/*
 * Decimal-number text field whose filtered document allows digits, a leading minus and one
 * separator; getValue parses the text, or the stored default when the text is empty.
 */
package com.gui.library.standard.dialog.panel;

public class DoubleField extends ParamField {
	
	private static final long serialVersionUID = 1L;
	 
	private static final String NUMERIC = "0123456789";
	
	public DoubleField(){
		defaultValue = "";
	}
	
	public DoubleField(final double value, final boolean initValue){
		FilterString filter = new FilterString(NUMERIC);
		setDocument(filter);
		filter.setNegativeAccepted(true);
		filter.setPointAccepted(true);
		defaultValue = Double.toString(value);
		if (initValue)
			setText(defaultValue);
	}
	
	public double getValue(){
		String value = getText();
		if (value.isEmpty())
			value = defaultValue;
		// A comma becomes a point, so either separator parses, e.g. "2,5" gives 2.5.
		return Double.valueOf(value.replace(',','.'));
	}
}
