/*
 * Wraps a single ComboBoxFormat in a horizontal toolbar, so callers can fill it from a format list
 * and a selected size and be told when the user picks another entry. The combo box is built once
 * in the constructor. The initComboBox overloads only refill it, passing a list plus the name of
 * the size to select.
 */
package com.gui.library.standard.toolbar;

import com.gui.library.standard.combobox.ComboBoxFormat;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;

public class JFormatToolBar extends JToolBarBase {

	private static final long serialVersionUID = 1L;
	/**
	 * Assigned in the constructor, so every public method can use it without a null check.
	 */
	private ComboBoxFormat jComboBox_Format = null;

	public JFormatToolBar(ListFormatDocument listFormatDocument, SizeDocument sizeDocumentDefault) {		
		super(SwingConstants.HORIZONTAL, OFFSET_NORMAL);		
		
		// Fixed 100 by 32 size, narrower than the 150 by 32 line combo.
		jComboBox_Format = new ComboBoxFormat(listFormatDocument, sizeDocumentDefault, new Dimension(100, 32));
		add(jComboBox_Format);
		setToolTipText(TranslationGeneric.getInstance().translation("Barre d'outils Affichage"));
		setName(TranslationGeneric.getInstance().translation("Barre d'outils Affichage"));		
	}
	
	public void addFormatActionListener(ActionListener actionListener) {		
		jComboBox_Format.setActionListener(actionListener);
	}	

	public void initComboBox(DocumentData documentData) {		
		NewFormatDocument newFormatDocument = documentData.getFormat();
		ListFormatDocument listFormatDocument = documentData.getListFormatDocument();
		// Throws NullPointerException if the document has no format or no selected size, since
		// both are dereferenced without a check.
		SizeDocument sizeDocument = newFormatDocument.getSelectedFormat();
		jComboBox_Format.initComboBox(listFormatDocument, sizeDocument.getName());
	}	
	
	public void initComboBox(ListFormatDocument listFormatDocument, SizeDocument sizeDocument) {		
		jComboBox_Format.initComboBox(listFormatDocument, sizeDocument.getName());
	}
	
}
