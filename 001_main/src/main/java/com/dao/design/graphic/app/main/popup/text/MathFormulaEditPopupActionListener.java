/*
 * Edits a LaTeX formula from a popup: treat shows a dialog pre-filled with the current formula,
 * validates the user's text by parsing it, and only then stores it and runs the inherited treat.
 */
package com.dao.design.graphic.app.main.popup.text;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectLatexMathFormulaDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.popup.action.text.MathFormulaEditPopupBaseActionListener;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JLabel;

import org.scilab.forge.jlatexmath.ParseException;
import org.scilab.forge.jlatexmath.TeXFormula;

public class MathFormulaEditPopupActionListener extends MathFormulaEditPopupBaseActionListener
{
	private JLabel stateBarLabel = null;
	private JStyleTextScrollPane stateWatchPane = null;
	
	public MathFormulaEditPopupActionListener(JLabel stateBarLabel, JStyleTextScrollPane stateWatchPane, ClientDocumentPanel panelParent, DocumentData dataParent, PopupObject popupObjectParent)
	{
		super(panelParent, dataParent, popupObjectParent);
		
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
	}
	
	@Override
	public void log(String message, String style)
	{
		stateWatchPane.appendStyledLineText(message, style);
	}
	
	@Override
	public void printAction(final String action)
	{
		stateBarLabel.setText(action);
	}
	
	@Override
	public void treat()
	{
		// The dialog is created with no parent window and is given the document data.
		SelectLatexMathFormulaDialog selectLatexMathFormulaDialog = new SelectLatexMathFormulaDialog(null, getDocumentData());
		selectLatexMathFormulaDialog.setText(getFormula());
		selectLatexMathFormulaDialog.setVisible(true);
		
		// When the dialog is not confirmed, nothing is changed or logged.
		if (selectLatexMathFormulaDialog.isOK() == true)
		{
			String textFormula = selectLatexMathFormulaDialog.getText();
			
			try
			{
				// Parsing validates the formula before it is applied
				new TeXFormula(textFormula);
				
				// Reached only when parsing did not throw, so invalid text is never stored or
				// passed to super.treat.
				setText(textFormula);
				
				super.treat();
			}
			catch(ParseException pe)
			{
				// On a parse failure the stored formula is left as it was and two Error-styled
				// lines are logged: a translated summary, then the parser's message.
				log(TranslationGeneric.getInstance().translation("Erreur lors de l'évaluation de l'expression."), "Error");
				log(pe.getMessage(), "Error");
			}
		}
	}
}
