/*
 * Lays out a sequence of parameter rows and separators in a GridBagLayout, either as one shared
 * grid or as one sub-grid per section. The constructor first runs analyse, which splits the array
 * into separator panels and runs of rows between them, then picks the layout from alignComp. Any
 * other alignComp value leaves the panel without children. With ALIGN_ALL, columns line up across
 * the whole panel; with ALIGN_SECTION, they line up only inside each section.
 */
package com.gui.library.standard.dialog.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ParametersPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private final ParamBasePanel[] params;
	
	private final List<SectionParameters> sections = new ArrayList<>();
	
	private final List<SeparatorPanel> separators = new ArrayList<>();
	
	private final int alignComp;
	
	public static final int ALIGN_ALL = 1;
	
	public static final int ALIGN_SECTION = 2;

	
	
	public ParametersPanel(ParamBasePanel[] params, int alignComp){
		super();
		this.params = params;
		this.alignComp = alignComp;
		
		analyse();
		
		this.setLayout(new GridBagLayout());
		this.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		switch(this.alignComp){
			case ALIGN_ALL:
				alignAll();
				break;
			case ALIGN_SECTION:
				alignSection();
				break;
			default:
				break;
		}
	}
	 
	/**
	 * Each array entry takes its own row i. A separator spans all three columns with a 10-pixel
	 * top gap unless it is the first row. A row whose unit text is empty lets its field span
	 * columns 1 and 2.
	 */
	private void alignAll(){	
		int i=0;
		for(ParamBasePanel p : params){
			if(p instanceof SeparatorPanel){
				SeparatorPanel sep = (SeparatorPanel)p;
				int top = 0;
				if (i>0)
					top = 10;
				this.add(sep, new GridBagConstraints(0, i, 3, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(top,0,0,0),0,0));
			}else{
				JLabel label = p.getLabel();
				ParamField value = p.getValue();
				JLabel unitLabel = p.getLabelUnit();
				
				if (unitLabel.getText().isEmpty()){
					this.add(label, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,5),0,0));
					this.add(value, new GridBagConstraints(1, i, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,5),0,0));
				}
				else{
					this.add(label, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,5),0,0));
					this.add(value, new GridBagConstraints(1, i, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,5),0,0));
					this.add(unitLabel, new GridBagConstraints(2, i, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,5),0,0));
				}
			}
			i++;
		}
	}
	
	private void alignSection(){
		int i=0;
		int ite=0, top;
		
		// The array must hold at least one entry, since params[0] is read. When it starts with a
		// separator, each section follows its separator: [SepA, p1, SepB, p2] gives SepA row 0,
		// section 1 row 1, SepB row 2, section 2 row 3. Otherwise each separator follows its
		// section.
		if (params[0] instanceof SeparatorPanel){
			for(SectionParameters sec : sections){
				if (ite < separators.size()){
					top = 0;
					if (ite>0)
						top = 10;
					this.add(separators.get(ite), new GridBagConstraints(0, i, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(top,0,0,0),0,0));
					ite++;
				}
				i++;
				this.add(getPanel(sec), new GridBagConstraints(0, i, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,5,0,5),0,0));
				i++;
			}
		}
		else{
			for(SectionParameters sec : sections){
				this.add(getPanel(sec), new GridBagConstraints(0, i, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,5,0,5),0,0));
				i++;
				if (ite < separators.size()){
					this.add(separators.get(ite), new GridBagConstraints(0, i, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0),0,0));
					ite++;
				}
				i++;
			}
		}
	}
	
	/**
	 * Collects every separator in order and groups the rows between them into sections. An empty
	 * run is not stored, except the last run, which is always added. Example: [p1, SepA, SepB, p2]
	 * gives sections [p1] and [p2] and separators SepA and SepB.
	 */
	private void analyse(){
		SectionParameters sec = new SectionParameters();
		for(ParamBasePanel p : params){
			if(p instanceof SeparatorPanel){
				SeparatorPanel sep = (SeparatorPanel)p;
				separators.add(sep);
				
				if (sec.size() != 0){
					sections.add(sec);
					sec = new SectionParameters();
				}
			}else{
				sec.add(p);
			}
		}
		sections.add(sec);
	}
	
	private JPanel getPanel(SectionParameters sec){
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		
		int i=0;
		for (ParamBasePanel comp : sec){
			JLabel label = comp.getLabel();
			ParamField value = comp.getValue();
			JLabel unitLabel = comp.getLabelUnit();
			// Unlike alignAll, this sub-grid detects a row without a unit label by a null label
			// rather than empty text, and every cell gets horizontal weight 1.
			if (unitLabel == null){
				p.add(label, new GridBagConstraints(0, i, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,5,0,5),0,0));
				p.add(value, new GridBagConstraints(1, i, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,5,0,5),0,0));
			}
			else{
				p.add(label, new GridBagConstraints(0, i, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,5,0,5),0,0));
				p.add(value, new GridBagConstraints(1, i, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,5,0,5),0,0));
				p.add(unitLabel, new GridBagConstraints(2, i, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,5,0,5),0,0));
			}
			i++;
		}
		
		
		return p;
	}
	
}
