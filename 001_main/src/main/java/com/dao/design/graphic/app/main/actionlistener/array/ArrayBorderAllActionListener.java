/*
 * Gives the inherited all-borders array action its display targets. Action codes from printAction
 * go to a label, and log messages go with their color to a styled text pane.
 */
package com.dao.design.graphic.app.main.actionlistener.array;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayBorderAllBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

public class ArrayBorderAllActionListener
	extends ArrayBorderAllBaseActionListener
{
	/*
	 * ATTRIBUTS.
	 */
	private JLabel				stateBarLabel	= null;

	private JStyleTextScrollPane	stateWatchPane	= null;

	/*
	 * CONSTRUCTEUR.
	 */

	public ArrayBorderAllActionListener(	JLabel labelSB, JStyleTextScrollPane labelSH,
			ClientDocumentPanel myClientDoc, DocumentData documentData )
	{
		// The panel and document data go to the base class. The two widgets are kept for the
		// overrides below and are used without null checks, so they must be real components.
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
		// Each call overwrites the label text, so earlier action codes are not kept there.
		stateBarLabel.setText(actionCode);
	}
}
