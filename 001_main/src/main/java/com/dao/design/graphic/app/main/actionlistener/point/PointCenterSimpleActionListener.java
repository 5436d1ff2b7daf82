package com.dao.design.graphic.app.main.actionlistener.point;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.wait.WaitHatching;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.listener.base.point.PointCenterSimpleBaseActionListener;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * <b>PointCenterSimpleActionListener</b> permet de construire un nouveau point qui est le centre d'une surface.<br>
 * Le calcul est fait dans un thread séparé, puis l'outil de sélection est relancé.<br>
 */
public class PointCenterSimpleActionListener extends
		PointCenterSimpleBaseActionListener {

	/** the frame. */
	private final JFrame frame;

	/** Label de bas de fenètre. */
	private JLabel stateBarLabel = null;

	/** The state watch pane. */
	private JStyleTextScrollPane stateWatchPane = null;

	/**
	 * Permet le suivi de la fenetre en cours. L'affichage du processus de construction est affiché dans cette fenetre.
	 */
	private WaitHatching waitDial;

	/**
	 * Thread qui exécute le calcul.
	 */
	private Thread work;

	/**
	 * Default constructor for PointCenterSimpleActionListener.
	 * 
	 * @param framePrincipal
	 *            main frame
	 * @param label
	 *            label for information
	 * @param scrollPane
	 *            report for construction
	 * @param docPanel
	 *            drawing area
	 * @param docData
	 *            zone de données
	 */
	public PointCenterSimpleActionListener(final JFrame framePrincipal,
			final JLabel label, final JStyleTextScrollPane scrollPane,
			final ClientDocumentPanel docPanel, final DocumentData docData) {
		// The frame is passed to the base class and also kept here as the owner of the wait
		// dialog.
		super(framePrincipal, docPanel, docData);
		frame = framePrincipal;
		stateBarLabel = label;
		stateWatchPane = scrollPane;
	}

	/** {@inheritDoc} */
	public void abort() {
		// Only valid after treat() has created the worker thread. If the interrupt arrives during
		// the join, the task ends without starting the selection tool or stopping the dialog.
		work.interrupt();
	}

	/** {@inheritDoc} */
	public void endWork() {
		waitDial.stop();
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
	public void progressWork(final double percent) {
		waitDial.progress(percent);
	}

	/** {@inheritDoc} */
	public void step() {
		waitDial.step();
	}

	/** {@inheritDoc} */
	@Override
	public void treat() {
		// The wait dialog must exist before the worker starts, because progressWork, step and
		// endWork call it from that thread.
		final ZalroLorSingleton instance = ZalroLorSingleton.getInstance();
		final WaitTaskPanel taskPanel = instance.getRightArea().getTaskPanel();
		waitDial = new WaitHatching(taskPanel, this, frame);

		/** computation run outside the calling thread. */
		Runnable task = new Runnable() {

			/** {@inheritDoc} */
			@Override
			public void run() {
				try {
					treatBase();
					// The selection tool is restarted only after waitThread has finished, and the
					// dialog is stopped last.
					waitThread.join();
					// It reuses this listener's status label, watch pane, panel and data, so its
					// messages go to the same widgets.
					SelectionActionListener select = new SelectionActionListener(
							stateBarLabel, stateWatchPane,
							((ClientDocumentPanel) getClientDoc()),
							getDocumentData());
					startAction(select);
					endWork();
				} catch (NotPossibleException e) {
					/** error in construction, no objects created. */
					log(TranslationGeneric.getInstance()
							.translation("Pas de surface trouvée."), "Normal");
					startAction(new SelectionActionListener(
							stateBarLabel, stateWatchPane,
							((ClientDocumentPanel) getClientDoc()),
							getDocumentData()));
					endWork();
				} catch (InterruptedException e) {
				}
			}
		};

		// The thread is stored before it starts so that abort() can interrupt it.
		work = new Thread(task);
		work.start();
	}
}
