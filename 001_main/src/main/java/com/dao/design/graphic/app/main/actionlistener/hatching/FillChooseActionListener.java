package com.dao.design.graphic.app.main.actionlistener.hatching;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.hatching.FillChooseBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JLabel;

/**
 * <b>FillChooseActionListener</b> permet la sélection d'une zone fermé.<br>
 */
public class FillChooseActionListener extends FillChooseBaseActionListener {

	/** Label de bas de fenètre. */
	private JLabel stateBarLabel = null;

	/** The state watch pane. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * constructeur par défaut de l'objet <code>FillChooseActionListener</code>.
	 * 
	 * @param label
	 *            label pour indiquer la demande de l'action à faire
	 * @param scrollPane
	 *            liste les mesures des objets construits
	 * @param panel
	 *            panel de dessin pour sélectionner des objets
	 * @param data
	 *            zone de données
	 */
	public FillChooseActionListener(final JLabel label,
			final JStyleTextScrollPane scrollPane,
			final ClientDocumentPanel panel, final DocumentData data) {
		// The base class receives the panel and data; this class keeps only the two output widgets
		// that log and printAction write to.
		super(panel, data);
		stateBarLabel = label;
		stateWatchPane = scrollPane;
	}

	/** {@inheritDoc} */
	public void log(final String message, final String style) {
		// Each message becomes a new styled line, so earlier messages stay visible.
		stateWatchPane.appendStyledLineText(message, style);
	}

	/** {@inheritDoc} */
	public void printAction(final String message) {
		// Replaces the status bar text, so only the latest prompt is shown.
		stateBarLabel.setText(message);
	}
}
