/*
 * Hooks the inherited left-border array action up to a status label and a styled text pane.
 * printAction overwrites the label with the action code, and log hands the message and color to
 * the pane.
 */
package com.dao.design.graphic.app.main.actionlistener.array;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayBorderLeftBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class ArrayBorderLeftActionListener
	extends ArrayBorderLeftBaseActionListener
{
	/*
	 * ATTRIBUTS.
	 */
	private JLabel				stateBarLabel	= null;

	private JStyleTextScrollPane	stateWatchPane	= null;

	/*
	 * CONSTRUCTEUR.
	 */

	public ArrayBorderLeftActionListener( JLabel labelSB, JStyleTextScrollPane labelSH,
			ClientDocumentPanel myClientDoc, DocumentData documentData )
	{
		// The panel and document data belong to the base class. The label and pane are kept for
		// the two overrides, which call them with no null guard.
		super(myClientDoc, documentData);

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
		// setText discards any previous label text, so only the current action code is shown.
		stateBarLabel.setText(actionCode);
	}
}
