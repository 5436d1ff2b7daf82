package com.dao.design.graphic.app.main.actionlistener.circle;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.circle.CircleTwoPointsBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * Two-point circle action that logs failures to the watch pane and resets after each attempt.
 */
public class CircleTwoPointsActionListener extends CircleTwoPointsBaseActionListener {

	/** State label. */
	private JLabel stateBarLabel = null;
	/** The text area displaying the actions. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Default constructor.
	 * @param stateBarLabelParameter the state label.
	 * @param stateWatchPaneParameter the text area displaying the actions.
	 * @param clientDocumentPanelParameter the client document panel.
	 * @param documentDataParameter the document data.
	 */
	public CircleTwoPointsActionListener(final JLabel stateBarLabelParameter, final JStyleTextScrollPane stateWatchPaneParameter,
			final ClientDocumentPanel clientDocumentPanelParameter, final DocumentData documentDataParameter) {
		super(clientDocumentPanelParameter, documentDataParameter);
		stateBarLabel = stateBarLabelParameter;
		stateWatchPane = stateWatchPaneParameter;
	}

	public void log(final String message, final String style) {
		stateWatchPane.appendStyledLineText(message, style);
	}

	public void printAction(final String action) {
		stateBarLabel.setText(action);
	}

	@Override
	public void treat() {
		try {
			// trace le cercle
			super.treat();
		} catch (NotPossibleException e) {
			// Any NotPossibleException is reported as two identical points, whatever its actual
			// cause.
			log(TranslationGeneric.getInstance().translation("Les deux points sont identiques."), "Error");
			return;
		} finally {
			// Runs after success and failure alike; the return above does not skip it.
			init();
		}
	}
	
}
