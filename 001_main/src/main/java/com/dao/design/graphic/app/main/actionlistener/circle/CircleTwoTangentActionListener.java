package com.dao.design.graphic.app.main.actionlistener.circle;

import com.dao.design.graphic.app.main.actionlistener.tools.SelectionToKeepActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.CircleTwoTangentDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.circle.CircleTwoTangentBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Draws a circle from two tangents and a radius asked in a dialog, then starts a selection of the
 * elements to keep. A set check keeps the radius for later treats until start.
 */
public class CircleTwoTangentActionListener extends CircleTwoTangentBaseActionListener {

	/** The action selecting the elements to keep. */
	private SelectionToKeepActionListener actionKeep = null;
	/** boolean memorizing the keypad values */
	private boolean bCheck = false;
	/** The owner frame. */
	private Frame frame = null;
	/** State label. */
	private JLabel stateBarLabel = null;
	/** The text area displaying the actions. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Default constructor.
	 * @param frameParameter the owner frame.
	 * @param stateBarLabelParameter the state label.
	 * @param stateWatchPaneParameter the text area displaying the actions.
	 * @param clientDocumentPanelParameter the client document panel.
	 * @param documentDataParameter the document data.
	 */
	public CircleTwoTangentActionListener(final Frame frameParameter, final JLabel stateBarLabelParameter,
			final JStyleTextScrollPane stateWatchPaneParameter, final ClientDocumentPanel clientDocumentPanelParameter, final DocumentData documentDataParameter) {
		super(clientDocumentPanelParameter, documentDataParameter);
		frame = frameParameter;
		stateBarLabel = stateBarLabelParameter;
		stateWatchPane = stateWatchPaneParameter;
		// The keep action gets the same label, pane, panel and document, so its messages and edits
		// land in the same places.
		actionKeep = new SelectionToKeepActionListener(stateBarLabelParameter, stateWatchPaneParameter, clientDocumentPanelParameter, documentDataParameter);
	}

	public void log(final String message, final String style) {
		stateWatchPane.appendStyledLineText(message, style);
	}

	public void printAction(final String action) {
		stateBarLabel.setText(action);
	}
	
	@Override
	public void preStart() {
		// Cleared in preStart, not start (which the keep step calls again), so each new run from
		// the toolbar asks for the radius again.
		bCheck = false;
		super.preStart();
	}
	
	@Override
	public void treat() {
		try {
			if (!bCheck) {
				// demande les paramètres
				final CircleTwoTangentDialog dialog = new CircleTwoTangentDialog(frame, getDocumentData());
				dialog.setVisible(true);
				if (dialog.isOK()) {
					double radius = dialog.getValue();
					bCheck = dialog.getCheck();
					setRadius(radius);
					
					super.treat();
					// Only reached when super.treat returns normally; a NotPossibleException skips
					// the keep selection.
					keep();
				} else {
					// Cancel goes through cancelAction, and this treat has no finally calling
					// init.
					super.cancelAction();
				}
			} else {
				super.treat();
				keep();
			}
			
		} catch (NotPossibleException e) {
			// Logs the exception's own message, not a fixed translated text as the other circle
			// listeners do.
			log(e.getMessage(), "Error");
			// The selection starts again from the first line.
			init();
		}
	}
	
	/**
	 * Starts the selection of the elements to keep.
	 */
	private void keep() {
		// recupere la liste des lignes
		IsLineDesignList isLineList = getIsLineList();
		// demarre l'action de selection
		startAction(actionKeep);
		// lui transmet la liste
		actionKeep.initList(isLineList);
	}

}
