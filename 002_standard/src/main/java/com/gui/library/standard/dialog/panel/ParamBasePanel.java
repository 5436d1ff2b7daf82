/*
 * Holds the parts of one parameter row: subclass constructors fill the label, field and unit
 * label, which the layout panels fetch through these getters.
 */
package com.gui.library.standard.dialog.panel;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class ParamBasePanel extends JPanel{
	
	private static final long serialVersionUID = 1L;
	protected JLabel label;
	protected ParamField value;
	protected JLabel labelUnit;
	
	public JLabel getLabel() {
		return label;
	}
	public JLabel getLabelUnit() {
		return labelUnit;
	}
	public ParamField getValue() {
		return value;
	}
	
}
