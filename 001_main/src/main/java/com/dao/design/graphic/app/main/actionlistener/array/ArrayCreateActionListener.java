/*
 * Creates a new array after asking the user for its size, then switches to the selection listener.
 * treat reads two sizes from a creation dialog, sets them as the element counts, and runs the
 * inherited creation. It then starts a SelectionActionListener built from the same label, text
 * pane, panel and document data, and falls back to cancelMessage if the dialog is not confirmed.
 */
package com.dao.design.graphic.app.main.actionlistener.array;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.ArrayCreationDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.array.ArrayCreateBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

public class ArrayCreateActionListener
	extends ArrayCreateBaseActionListener
{
	/*
	 * ATTRIBUTS.
	 */
	private Frame				frame			= null;

	private ClientDocumentPanel	myClientDoc		= null;

	private JLabel				stateBarLabel	= null;

	private JStyleTextScrollPane	stateWatchPane	= null;

	/*
	 * CONSTRUCTEUR.
	 */

	public ArrayCreateActionListener(	Frame myFrame, JLabel labelSB, JStyleTextScrollPane labelSH,
			ClientDocumentPanel myClientDoc, DocumentData documentData )
	{
		// The panel is given to the base class and also kept locally at the end, because treat
		// needs it to build the follow-up selection listener.
		super(myClientDoc, documentData);

		frame = myFrame;

		stateBarLabel = labelSB;
		stateWatchPane = labelSH;

		this.myClientDoc = myClientDoc;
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
	* REDEFINITION DE LA METHODE treat() reservee au redevoloppeurs.
	*/
	@Override
	public void treat()
	{
		// The frame is the dialog's owner, and the document data is passed with it.
		ArrayCreationDialog arrayCreationDialog = new ArrayCreationDialog(frame, getDocumentData());
		arrayCreationDialog.setVisible(true);
		if (arrayCreationDialog.isOK())
		{
			// The two dialog values go to setNbrElements in x then y order. This must precede
			// super.treat so the inherited creation uses these sizes.
			setNbrElements(arrayCreationDialog.getjValueNbrx(), arrayCreationDialog.getjValueNbry());

			super.treat();

			// The follow-up selection listener is started only after a confirmed creation, and it
			// shares this listener's widgets and data.
			startAction(new SelectionActionListener(stateBarLabel, stateWatchPane, myClientDoc, getDocumentData()));
		}
		else
		{
			cancelMessage();
		}
	}
}
