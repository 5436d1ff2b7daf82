/*
 * Ordered rows of one section, built by ParametersPanel.analyse and laid out by getPanel.
 */
package com.gui.library.standard.dialog.panel;

import java.util.ArrayList;

public class SectionParameters extends ArrayList<ParamBasePanel>{
	
	private static final long serialVersionUID = 1L;

}
