/*
 * Routes the feedback of the inherited text-creation action to two widgets. printAction puts the
 * action code in a label, and log passes each message with its color to a styled text pane.
 */
package com.dao.design.graphic.app.main.actionlistener.action;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.action.TextCreationBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class TextActionListener
	extends TextCreationBaseActionListener
{
	/*
	 * ATTRIBUTS.
	 */
	private JLabel				stateBarLabel	= null;

	private JStyleTextScrollPane	stateWatchPane	= null;

	/*
	 * CONSTRUCTEUR.
	 */

	public TextActionListener(	JLabel labelSB, JStyleTextScrollPane labelSH, ClientDocumentPanel myClientDoc,
			DocumentData documentData )
	{
		// The base class gets the client document panel and the document data. Only the two
		// display widgets are stored here, and neither is null-checked, so both must be set before
		// log or printAction runs.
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
		// setText replaces the label's whole text, so the label only ever shows the most recent
		// action code.
		stateBarLabel.setText(actionCode);
	}
}
