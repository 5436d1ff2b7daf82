/*
 * Adds a column to an array design after asking the user where to put it. process opens a dialog
 * seeded with the array's current column count and, on confirmation, turns the entered number into
 * a rank before handing off to the inherited processing. log and printAction send feedback to a
 * styled text pane and a label.
 */
package com.dao.design.graphic.app.main.actionlistener.array;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.ArrayIntegerDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayColumnAddBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;

import javax.swing.JLabel;

public class ArrayColumnAddActionListener
	extends ArrayColumnAddBaseActionListener
{
	/*
	 * ATTRIBUTS.
	 */
	private Frame				frame			= null;

	private JLabel				stateBarLabel	= null;

	private JStyleTextScrollPane	stateWatchPane	= null;

	/*
	 * CONSTRUCTEUR.
	 */

	public ArrayColumnAddActionListener(	Frame myFrame, JLabel labelSB, JStyleTextScrollPane labelSH,
			ClientDocumentPanel myClientDoc, DocumentData documentData )
	{
		// The frame is kept only to own the dialog that process opens.
		super(myClientDoc, documentData);

		frame = myFrame;

		stateBarLabel = labelSB;
		stateWatchPane = labelSH;
	}

	/*
	* REDEFINITION DES METHODES ABSTRAITES DE LA CLASSE Logger4Action.
	*/
	@Override
	public void log( String logCode, String color )
	{
		stateWatchPane.appendStyledLineText(logCode, color);
	}

	/*
	* REDEFINITION DES METHODES ABSTRAITES DE LA CLASSE Feedback4Action.
	*/
	@Override
	public void printAction( String actionCode )
	{
		stateBarLabel.setText(actionCode);
	}

	/*
	* REDEFINITION DE LA METHODE process() reservee au redevoloppeurs.
	*/
	@Override
	public void process( Array2DDesign myArray2DDesign )
	{
		// The dialog is titled and labelled with translated strings, and receives the document
		// data and the current column count of this array.
		ArrayIntegerDialog arrayIntegerDialog = new ArrayIntegerDialog(frame, getDocumentData(),
				TranslationGeneric.getInstance().translation("Ajout d'une colonne"),
				TranslationGeneric.getInstance().translation("Numéro de la colonne"), myArray2DDesign.getNbrColumn());
		arrayIntegerDialog.setVisible(true);
		// isOK is read after setVisible returns. A negative answer skips super.process entirely,
		// so the array is left as it was.
		if (arrayIntegerDialog.isOK())
		{
			// The entered number is reduced by one to give the rank, e.g. an entry of 3 gives rank
			// 2. setRank must run before super.process so the rank is set when the inherited step
			// runs.
			setRank(arrayIntegerDialog.getValue() - 1);

			super.process(myArray2DDesign);
		}
		else
		{
			// cancelMessage reports the cancellation in place of any change.
			cancelMessage();
		}
	}
}
