/*
 * Integer text field whose document admits digits and a minus at the start; getValue parses the
 * text, or the default when the text is empty.
 */
package com.gui.library.standard.dialog.panel;

public class IntegerField extends ParamField {

	private static final long serialVersionUID = 1L;
	 
	private static final String NUMERIC = "0123456789";
	
	public IntegerField(final int defaultValue, final boolean initValue){
		FilterString filter = new FilterString(NUMERIC);
		filter.setNegativeAccepted(true);
		setDocument(filter);
		this.defaultValue = Integer.toString(defaultValue);
		if (initValue)
			setText(this.defaultValue);
	}
	
	public int getValue(){
		String value = getText();
		if (value.isEmpty())
			value = defaultValue;
		// A lone "-", or a number beyond int range, throws NumberFormatException here.
		return Integer.parseInt(value);
	}
}
