package com.dao.design.graphic.app.main.actionlistener.circle;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.CircleCenterRadiusDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.circle.CircleCenterRadiusBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Draws a circle from a centre and a radius asked in a dialog. When the dialog's check is set,
 * later treats reuse that radius without asking again, until start clears the flag.
 */
public class CircleCenterRadiusActionListener extends CircleCenterRadiusBaseActionListener {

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
	public CircleCenterRadiusActionListener(final Frame frameParameter, final JLabel stateBarLabelParameter,
			final JStyleTextScrollPane stateWatchPaneParameter, final ClientDocumentPanel clientDocumentPanelParameter, final DocumentData documentDataParameter) {
		super(clientDocumentPanelParameter, documentDataParameter);
		frame = frameParameter;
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
	public void start() {
		// Cleared before super.start so each new run of the action shows the radius dialog again.
		bCheck = false;
		super.start();
	}

	@Override
	public void treat() {
		try {
			if (!bCheck) {
				// demande les paramètres
				final CircleCenterRadiusDialog dialog = new CircleCenterRadiusDialog(frame, getDocumentData());
				dialog.setVisible(true);
				if (dialog.isOK()) {
					double radius = dialog.getValue();
					// Decides whether the next treat skips the dialog and keeps the radius set
					// just below.
					bCheck = dialog.getCheck();
					setRadius(radius);
					super.treat();
				} else {
					cancelMessage();
				}
			} else {
				super.treat();
			}
		} catch (NotPossibleException e) {
			// Every NotPossibleException is reported with the zero-radius text, whatever its
			// cause.
			log(TranslationGeneric.getInstance().translation("Le rayon ne peut pas prendre la valeur 0."), "Error");
			return;
		} finally {
			// Runs on success, cancel and error alike, including after the return above, so the
			// action is reset after every attempt.
			init();
		}
	}

}
