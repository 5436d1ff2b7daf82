package com.dao.design.graphic.app.main.actionlistener.point;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.point.PointMiddleTwoPointsBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JLabel;

/**
 * <b>PointMiddleTwoPointsActionListener</b> permet de construire un nouveau point au milieu de 2 points.<br>
 */
public class PointMiddleTwoPointsActionListener extends
		PointMiddleTwoPointsBaseActionListener {

	/** Label de bas de fenètre. */
	private JLabel stateBarLabel = null;

	/** The state watch pane. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Default constructor for PointMiddleTwoPointsActionListener.
	 * 
	 * @param label
	 *            label for information
	 * @param scrollPane
	 *            report for construction
	 * @param docPanel
	 *            drawing area
	 * @param docData
	 *            zone de données
	 */
	public PointMiddleTwoPointsActionListener(final JLabel label,
			final JStyleTextScrollPane scrollPane,
			final ClientDocumentPanel docPanel, final DocumentData docData) {
		super(docPanel, docData);
		stateBarLabel = label;
		stateWatchPane = scrollPane;
	}

	/** {@inheritDoc} */
	public void log(final String message, final String style) {
		stateWatchPane.appendStyledLineText(message, style);
	}

	/** {@inheritDoc} */
	public void printAction(final String message) {
		stateBarLabel.setText(message);
	}

	/** {@inheritDoc} */
	@Override
	public void treat() {
		// Two identical points make the base computation throw, and that is reported as an error
		// line.
		try {
			super.treat();
		} catch (NotPossibleException e) {
			log(TranslationGeneric.getInstance().translation(
					"Les deux points sont identiques."), "Error");
			// The finally block still runs, so init() resets the listener after a success or a
			// failure and the user can pick a new pair.
			return;
		} finally {
			init();
		}
	}
}
