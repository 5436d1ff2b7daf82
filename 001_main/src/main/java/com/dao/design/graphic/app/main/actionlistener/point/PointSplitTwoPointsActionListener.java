package com.dao.design.graphic.app.main.actionlistener.point;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.simple.SplitTwoPointsDialog;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.point.PointSplitTwoPointsBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import java.awt.Frame;

import javax.swing.JLabel;

/**
 * <b>PointSplitTwoPointsActionListener</b> permet de construire 1 ou plusieurs nouveaux point entre 2 autres points.<br>
 * Un dialogue s'ouvre, l'utilisateur indique le nombre de parties.<br>
 */
public class PointSplitTwoPointsActionListener extends
		PointSplitTwoPointsBaseActionListener {

	/** check done for this treatment !. */
	private boolean bCheck = false;

	/** Parent frame. */
	private Frame frame = null;

	/** Label de bas de fenètre. */
	private JLabel stateBarLabel = null;

	/** Panneau pour suivre les actions menées. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Constructueur par défaut de la classe <code>PointSplitTwoPointsActionListener</code>.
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
	public PointSplitTwoPointsActionListener(final Frame framePrincipal,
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
		// Each new start clears the flag, so the number of parts is asked again.
		bCheck = false;
		super.start();
	}

	/** {@inheritDoc} */
	@Override
	public void treat() {
		try {
			if (!bCheck) {
				// While bCheck is false the dialog asks for the number of parts. Once its check is
				// set, later calls reuse the stored count.
				SplitTwoPointsDialog dialog = new SplitTwoPointsDialog(frame,
						getDocumentData());
				dialog.setVisible(true);
				if (dialog.isOK()) {
					final int value = dialog.getValue();
					
					bCheck = dialog.getCheck();
					// The count must be set before super.treat() creates the points between the
					// two selected points.
					setNbrParts(value);
					super.treat();
				} else {
					// A cancelled dialog only shows a message, and the finally block still calls
					// init().
					cancelMessage();
				}
			} else {
				super.treat();
			}
		} catch (NotPossibleException e) {
			// Identical points make the split impossible, and that is reported as an error line.
			log(TranslationGeneric.getInstance().translation(
					"Les deux points sont identiques."), "Error");
			return;
		} finally {
			// This runs after a success, a cancel or a failure, so the listener always waits for a
			// new pair of points.
			init();
		}
	}
}
