package com.dao.design.graphic.app.main.actionlistener.point;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.PointPolaireDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.point.PointPolaireBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * <b>PointOnePolaireActionListener</b> permet de créer un nouveau point à partir de ses coordonnees polaires. Ces
 * coordonnees sont saisies dans une fenetre.<br>
 */
public class PointOnePolaireActionListener extends
		PointPolaireBaseActionListener {

	/**
	 * check done for this treatment !.
	 */
	private boolean bCheck = false;

	/** Parent frame. */
	private Frame frame = null;

	/** Label de bas de fenètre. */
	private JLabel stateBarLabel = null;

	/** Panneau pour suivre les actions menées. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Constructueur par défaut de la classe <code>PointOnePolaireActionListener</code>.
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
	public PointOnePolaireActionListener(final Frame framePrincipal,
			final JLabel label, final JStyleTextScrollPane scrollPane,
			final ClientDocumentPanel docPanel, final DocumentData docData) {
		super(docPanel, docData);
		frame = framePrincipal;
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
	public void start() {
		// Each new start clears the flag, so the dialog is shown again for the first point.
		bCheck = false;
		super.start();
	}

	/** {@inheritDoc} */
	@Override
	public void treat() {
		/** first time to get datas from dialog. */
		if (!bCheck) {
			// While bCheck is false the dialog asks for values. Once the user sets its check,
			// later calls skip it and reuse the stored angle and radius.
			PointPolaireDialog dialog = new PointPolaireDialog(frame,
					getDocumentData());
			dialog.setVisible(true);
			if (dialog.isOK()) {
				final double valueAngle = dialog.getValueAngle();
				final double valueRadius = dialog.getValueRadius();
				
				bCheck = dialog.getCheck();
				// The angle and radius must be set before super.treat() computes the point.
				setValue(valueAngle, valueRadius);
				super.treat();
			} else {
				// Closing the dialog without OK cancels the action and leaves bCheck false.
				super.cancelAction();
			}
		} else {
			super.treat();
		}
	}
}
