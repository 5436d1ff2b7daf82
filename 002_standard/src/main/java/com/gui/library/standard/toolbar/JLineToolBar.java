/*
 * Wraps a ComboBoxLines in a horizontal toolbar so the user can pick a line definition drawn from
 * a list of single lines and a list of double lines. The constructor builds the combo from both
 * lists plus a default line. The initComboBox overloads later swap in new lists and reselect a
 * default, and getDefinitionLineSelected reads back the current choice.
 */
package com.gui.library.standard.toolbar;

import com.gui.library.standard.combobox.ComboBoxLines;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.ListLineDouble;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;

public class JLineToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;
	private ComboBoxLines jComboBox_LineChoose = null;

	public JLineToolBar(NewLine newLine, NewLineDouble newLineDouble, DefinitionLine defaultLine, DocumentData documentData) {		
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);		
		
		ListLine listLine = newLine.getListLine();
		ListLineDouble listLineDouble = newLineDouble.getListLineDouble();		
		
		// Fixed 150 by 32 size, wider than the 100 by 32 format combo.
		jComboBox_LineChoose = new ComboBoxLines(listLine, listLineDouble, defaultLine, documentData, new Dimension(150, 32));
		add(jComboBox_LineChoose);
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Traits"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Traits"));		
	}

	public DefinitionLine getDefinitionLineSelected() {
		return jComboBox_LineChoose.getDefinitionLineSelected();
	}

	public void initComboBox(DocumentData documentData) {
		NewLine newLine = documentData.getNewLines();
		NewLineDouble newLineDouble = documentData.getNewLinesDouble();
		DefinitionLine defaultLine = documentData.getCurrentDefinitionLine();
		// Both lists are set before initComboBox(defaultLine), so the reselect runs after the
		// combo has been handed the document's current lists.
		jComboBox_LineChoose.setListLine(newLine.getListLine());
		jComboBox_LineChoose.setListLineDouble(newLineDouble.getListLineDouble());
		jComboBox_LineChoose.initComboBox(defaultLine);
	}
	
	public void initComboBox(NewLine newLine, DefinitionLine defaultLine) {
		// setListLineDouble is not called here, so this overload hands the combo only a new
		// single-line list before reselecting.
		jComboBox_LineChoose.setListLine(newLine.getListLine());
		jComboBox_LineChoose.initComboBox(defaultLine);		
	}

	public void initComboBox(NewLineDouble newLineDouble, DefinitionLine defaultLine) {		
		// Mirror of the previous overload: only setListLineDouble is called before reselecting.
		jComboBox_LineChoose.setListLineDouble(newLineDouble.getListLineDouble());
		jComboBox_LineChoose.initComboBox(defaultLine);		
	}
	
	public void setLineActionListener(ActionListener acitionListener) {		
		jComboBox_LineChoose.setActionListener(acitionListener);
	}

}
