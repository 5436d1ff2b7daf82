/*
 * Base text field with a 50-pixel preferred width at the default height, holding the default text
 * that subclasses parse when the field is empty.
 */
package com.gui.library.standard.dialog.panel;

import java.awt.Dimension;

import javax.swing.JTextField;

public abstract class ParamField extends JTextField{
	
	private static final long serialVersionUID = 1L;
	
	protected String defaultValue = "";
	
	public ParamField(){
		setPreferredSize(new Dimension(50, getPreferredSize().height));
	}
	
}
