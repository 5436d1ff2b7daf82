/*
 * Runs the point-symmetry transform: it asks the user in a yes/no dialog whether to duplicate the
 * selected objects, stores the answer as the duplicate flag, and lets the base listener apply the
 * transform. It then initialises a new selection listener. The frame, status bar, watch pane and
 * panel are kept only for the dialog, for messages and for that new listener.
 */
package com.dao.design.graphic.app.main.actionlistener.transform;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.transform.SymetryPointBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

public class SymetryPointActionListener extends SymetryPointBaseActionListener {
	/* Frame for adding component */
	private Frame frame = null;
	
	/* Main client document */
	private ClientDocumentPanel myClientDoc = null;
	
	/* State bar */
	private JLabel stateBarLabel = null;
	
	/* State Watch Pane */
	private JStyleTextScrollPane stateWatchPane = null;
	
	/*############## Constructor ################*/
	public SymetryPointActionListener(
			Frame frame,
			JLabel stateBarLabel,
			JStyleTextScrollPane stateWatchPane,
			ClientDocumentPanel currentClientDoc,
			DocumentData documentData) {
		// The base listener receives the client document and document data, and getDocumentData()
		// later reads the data back from it.
		super(
			currentClientDoc,
			documentData
		);
		this.frame = frame;
		this.stateBarLabel = stateBarLabel;
		this.stateWatchPane = stateWatchPane;
		// The panel is kept here as well because treat() passes it to the selection listener it
		// builds.
		this.myClientDoc = currentClientDoc;
		
		/* Valorize Class Not And Must Be Finalyze Before */
		this.getListNotFinalyzeActionBefore().add(SelectionActionListener.class);
	}

	/*############## Methods to Print message in state watch window ################*/
	public void log(String message, String style) {
		// Adds a styled line to the watch pane, while printAction below replaces the status bar's
		// single text.
		stateWatchPane.appendStyledLineText(message, style);
	}
	public void printAction(String message) {
		stateBarLabel.setText(message);
	}
	
	/*############## Management message ################*/
	@Override
	public void treat() {
		/* Choose Duplicate flag */
		String title = TranslationGeneric.getInstance().translation("Symétrie par rapport à un point");
		// Each text goes through TranslationGeneric before it is shown, and the two message lines
		// become separate entries in the dialog.
		String message1 = TranslationGeneric.getInstance().translation("Souhaitez-vous dupliquer");
		String message2 = TranslationGeneric.getInstance().translation("l'ensemble des objets selectionnés?");
		List<String> messageList = new ArrayList<String>();
		messageList.add(message1);
		messageList.add(message2);
		
		MessageDialog messageDialog = new MessageDialog(
			frame, 
			title, 
			messageList,
			MessageDialog.YES_NO_OPTION, 
			MessageDialog.QUESTION_ICON);
		// isOK() is read right after the dialog is shown, and the flag is set before
		// super.treat(), so the base transform sees the choice.
		messageDialog.setVisible(true);
		
		/* Valorize duplicate flag */
		this.setDuplicate(messageDialog.isOK());
		
		/* Treat */
		super.treat();
		
		/* Create action Listener */
		SelectionActionListener actionListener = new SelectionActionListener(
			this.stateBarLabel, 
			this.stateWatchPane,
			this.myClientDoc,
			this.getDocumentData());
		// The selection listener is built from the same status bar, watch pane, panel and document
		// data, is initialised at once and is not kept.
		actionListener.init();
	}
}
