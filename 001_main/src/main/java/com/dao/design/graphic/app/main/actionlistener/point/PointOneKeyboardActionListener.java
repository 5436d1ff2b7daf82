package com.dao.design.graphic.app.main.actionlistener.point;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.PointKeyboardDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.point.PointOneKeyboardBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * <b>PointOneKeyboardActionListener</b> permet de créer un nouveau point à partir de ses coordonnees métriques absolues. ces
 * coordonnees sont saisies dans une fenetre.<br>
 */
public class PointOneKeyboardActionListener extends
		PointOneKeyboardBaseActionListener {

	/** frame. */
	private Frame frame = null;

	/** Label de bas de fenètre. */
	private JLabel stateBarLabel = null;

	/** Panneau pour suivre les actions menées. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Constructueur par défaut de la classe <code>PointOneKeyboardActionListener</code>.
	 * 
	 * @param framePrincipal
	 *            fenetre principal de lapplication
	 * @param label
	 *            label pour indiquer la demande de l'action à faire
	 * @param scrollPane
	 *            liste les mesures des objets construits
	 * @param docPanel
	 *            panel de dessin pour sélectionner des objets
	 * @param docData
	 *            zone donnees
	 */
	public PointOneKeyboardActionListener(final Frame framePrincipal,
			final JLabel label, final JStyleTextScrollPane scrollPane,
			final ClientDocumentPanel docPanel, final DocumentData docData) {
		super(docPanel, docData);
		frame = framePrincipal;
		stateBarLabel = label;
		stateWatchPane = scrollPane;
	}

	/** {@inheritDoc} */
	@Override
	public void init() {
		// The base state is reset before the dialog opens, so every init() asks for new
		// coordinates.
		super.init();
		PointKeyboardDialog pOneKeyboard = new PointKeyboardDialog(frame,
				getDocumentData());
		// isOK() is read right after this call, so the dialog has to block until it is closed.
		pOneKeyboard.setVisible(true);
		/** data from dialog. */
		if (pOneKeyboard.isOK()) {
			// Values are stored before super.treat() builds the point. On cancel nothing is
			// created and init() just returns.
			setValue(pOneKeyboard.getValueX(), pOneKeyboard.getValueY());
			super.treat();
		}
	}

	/** {@inheritDoc} */
	public void log(final String message, final String style) {
		stateWatchPane.appendStyledLineText(message, style);
	}

	/** {@inheritDoc} */
	public void printAction(final String message) {
		stateBarLabel.setText(message);
	}
}
