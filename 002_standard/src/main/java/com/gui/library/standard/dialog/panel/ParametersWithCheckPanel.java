/*
 * Stacks a ParametersPanel above a check box with a two-line caption, both placed in a single
 * GridBagLayout column anchored west. The constructor creates the check box before
 * createPanelCheck, which places that same instance, so check must exist first. Callers read the
 * choice through getCheckValue.
 */
package com.gui.library.standard.dialog.panel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ParametersWithCheckPanel extends JPanel{

	private static final long serialVersionUID = 1L;
	
	private final JCheckBox check;
	
	private final ParametersPanel mainPanel;
	
	
	
	public ParametersWithCheckPanel(String textCheck1, String textCheck2, boolean isBold, ParamBasePanel[] params, int alignComp){
		super();
		
		this.mainPanel = new ParametersPanel(params, alignComp);
		this.check = new JCheckBox();
		JPanel panelCheck = createPanelCheck(textCheck1, textCheck2, isBold);
		
		
		this.setLayout(new GridBagLayout());
		this.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0,0,0,0),0,0));
		this.add(panelCheck, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0,0,0,0),0,0));
		
	}
	
	/**
	 * Reads the current selection on each call; the primitive result is boxed, so it is never
	 * null.
	 */
	public Boolean getCheckValue(){
		return check.isSelected();
	}
	
	private JPanel createPanelCheck(String textCheck1, String textCheck2, boolean isBold){
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		
		JLabel label1 = new JLabel(textCheck1);
		JLabel label2 = new JLabel(textCheck2);
		
		// isBold makes both caption lines bold, keeping the font's name and size.
		if (isBold){
			Font font = label1.getFont();
			Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
			label1.setFont(newFont);
		}
		if (isBold){
			Font font = label2.getFont();
			Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
			label2.setFont(newFont);
		}
		
		// The check box spans both caption rows at column 0, while the two labels stack in column
		// 1 and take the spare width.
		p.add(check, new GridBagConstraints(0, 0, 1, 2, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
		p.add(label1, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
		p.add(label2, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
		
		p.setBorder(new EmptyBorder(10, 20, 10, 20));
		
		return p;
	}
}
