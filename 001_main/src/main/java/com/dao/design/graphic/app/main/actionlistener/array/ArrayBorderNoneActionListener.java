/*
 * Lets the inherited no-border array action report to the window. Action codes replace the label's
 * text, and log messages with their color are passed on to a styled text pane.
 */
package com.dao.design.graphic.app.main.actionlistener.array;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayBorderNoneBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class ArrayBorderNoneActionListener
	extends ArrayBorderNoneBaseActionListener
{
	/*
	 * ATTRIBUTS.
	 */
	private JLabel				stateBarLabel	= null;

	private JStyleTextScrollPane	stateWatchPane	= null;

	/*
	 * CONSTRUCTEUR.
	 */

	public ArrayBorderNoneActionListener( JLabel labelSB, JStyleTextScrollPane labelSH,
			ClientDocumentPanel myClientDoc, DocumentData documentData )
	{
		// The base class takes the panel and document data. The two widgets stored next are used
		// as given, so passing null makes log or printAction throw later.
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
		// Each call replaces the label text with the new action code.
		stateBarLabel.setText(actionCode);
	}
}
