/*
 * Connects the inherited around-border array action to the user interface. printAction writes its
 * action code into a label, and log sends each message and its color to a styled text pane.
 */
package com.dao.design.graphic.app.main.actionlistener.array;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayBorderAroundBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class ArrayBorderAroundActionListener
	extends ArrayBorderAroundBaseActionListener
{
	/*
	 * ATTRIBUTS.
	 */
	private JLabel				stateBarLabel	= null;

	private JStyleTextScrollPane	stateWatchPane	= null;

	/*
	 * CONSTRUCTEUR.
	 */

	public ArrayBorderAroundActionListener(	JLabel labelSB, JStyleTextScrollPane labelSH,
			ClientDocumentPanel myClientDoc, DocumentData documentData )
	{
		// The base class receives the panel and document data. The label and pane are stored
		// unchecked, so a null passed here only fails later, when log or printAction dereferences
		// it.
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
		// setText replaces the label's text, so only the latest action code stays visible.
		stateBarLabel.setText(actionCode);
	}
}
