/*
 * Section divider used inside a parameter array: an optional label on the left, and to its right
 * either a horizontal line or an empty filler panel taking the remaining width. ParametersPanel
 * recognises it by type and never reads its field or unit label, which stay null.
 */
package com.gui.library.standard.dialog.panel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class SeparatorPanel extends ParamBasePanel {

	private static final long serialVersionUID = 1L;
	
	private JSeparator sep;
	
	public SeparatorPanel(final String labelTxt, final boolean isBold, final boolean separator){
		label = null;
		value = null;
		labelUnit = null;
		sep = null; 
				
		this.setLayout( new GridBagLayout());
		
		// labelTxt must not be null. An empty text adds no label and leaves column 0 empty.
		if (!labelTxt.isEmpty()){
			label = new JLabel(labelTxt);
			
			if (isBold){
				Font font = label.getFont();
				Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
				label.setFont(newFont);
			}
			
			this.add(label, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,5),0,0));
		}
		
		if (separator){
			sep = new JSeparator(JSeparator.HORIZONTAL);
			this.add(sep, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0),0,0));
		}
		else{
			this.add(new JPanel(), new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0),0,0));
		}
		
		this.setBorder(new EmptyBorder(10, 5, 10, 5));
	}
}
