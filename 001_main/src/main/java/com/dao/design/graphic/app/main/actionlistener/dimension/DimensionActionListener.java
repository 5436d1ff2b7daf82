package com.dao.design.graphic.app.main.actionlistener.dimension;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectDimensionTypeDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.dimension.DimensionBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Type;
import com.lorlatec.graphic.design.dimension.enumeration.Value;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Dimension action whose type, value and sense come from a dialog shown on init. Once accepted,
 * they are kept for later inits until start clears bCheck.
 */
public class DimensionActionListener  extends DimensionBaseActionListener {

	/** boolean memorizing the keypad values */
	private boolean bCheck = false;
	/** The owner frame. */
	private Frame frame = null;
	/** State label. */
	private JLabel stateBarLabel = null;
	/** The text area displaying the actions. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Constructeur.
	 * @param frameParameter the owner frame.
	 * @param stateBarLabelParameter the state label.
	 * @param stateWatchPaneParameter the text area displaying the actions.
	 * @param clientDocumentPanelParameter the client document panel.
	 * @param documentDataGenParameter the document data.
	 */
	public DimensionActionListener(final Frame frameParameter, final JLabel stateBarLabelParameter,
			final JStyleTextScrollPane stateWatchPaneParameter, final ClientDocumentPanel clientDocumentPanelParameter,
			final DocumentData documentDataGenParameter) {
		super(clientDocumentPanelParameter, documentDataGenParameter);
		frame = frameParameter;
		stateBarLabel = stateBarLabelParameter;
		stateWatchPane = stateWatchPaneParameter;
	}

	@Override
	public void init() {
		super.init();
		// Runs after super.init, so every reset asks again until the user accepts the dialog once.
		if (!bCheck) {
			// demande les paramètres
			final SelectDimensionTypeDialog dialog = new SelectDimensionTypeDialog(frame, getDocumentData());
			dialog.setVisible(true);
			if (dialog.isOK()) {
				Type type = dialog.getDimensionType();
				Value value = dialog.getValue();
				Sens sens = dialog.getSens();
				// Set on any accepted dialog; cancelling leaves it false, so the next init shows
				// the dialog again.
				bCheck = true;
				setType(type);
				setValue(value);
				setSens(sens);
			}
		}
	}
	
	public void log(final String message, final String style) {
		stateWatchPane.appendStyledLineText(message, style);
	}

	public void printAction(final String action) {
		stateBarLabel.setText(action);
	}
	
	@Override
	public void start() {
		// Cleared before super.start so a new run of the action asks for the dimension settings
		// again.
		bCheck = false;
		super.start();
	}

}
