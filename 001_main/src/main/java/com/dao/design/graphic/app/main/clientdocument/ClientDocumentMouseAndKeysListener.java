/*
 * Routes keyboard, mouse and wheel input from the document panel to the drawing actions held in
 * its document data. A selection action is built once and registered as the document's selected
 * action. The left button goes to the current action, and also to the cartridge for press and
 * click; the right button goes to the selection action. The button, press, drag and click fields
 * link press, drag, release and click, so a release without a drag gives one click and a press of
 * the other button while one is held is ignored. Wheel units are handed to a background thread in
 * batches.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.lorlatec.graphic.design.action.Action;
import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JLabel;

/**
 * document keys and mouse listener.
 * 
 */
class ClientDocumentMouseAndKeysListener implements KeyListener, MouseListener, MouseMotionListener, MouseWheelListener {

	/**
	 * Set once a click has been sent and cleared by the next press, so the toolkit's own click
	 * that follows a release which already called mouseClicked is dropped.
	 */
	private boolean bClicked = false;

	/**
	 * Set by any drag, whatever the button, and cleared on release; a release without a drag sends
	 * the click itself.
	 */
	private boolean bDragged = false;

	/**
	 * True between a sent press and its release; it lets a release with no recorded press replay
	 * mousePressed first.
	 */
	private boolean bPressed = false;

	/**
	 * The button held down, or 0 when none; drag, enter and exit events are forwarded only while
	 * it is BUTTON1 or BUTTON3.
	 */
	private int currentButton = 0; // bouton

	private Action selectAction = null;

	/**
	 * Constructor.
	 * 
	 * @param panel document client panel
	 */
	public ClientDocumentMouseAndKeysListener(final ClientDocumentPanel panel) {
		final JLabel lBarreEtat = ZalroLorSingleton.getInstance().getStateBar();
		final JStyleTextScrollPane watchPaneText = ZalroLorSingleton.getInstance().getWatchPaneText();
		final DocumentData documentData = panel.getDocumentData();
		final SelectionActionListener ecouteurOutilSelection = new SelectionActionListener(lBarreEtat,
				watchPaneText, panel, documentData);
		// The selection listener both supplies the action and receives its notifications, and the
		// document data then holds it as the selected action.
		selectAction = ecouteurOutilSelection.getSelected();
		selectAction.setActionListener(ecouteurOutilSelection);
		documentData.setSelectedAction(selectAction);
	}

	public void keyPressed(final KeyEvent evt) {

		final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();
		final DocumentData documentData = panel.getDocumentData();

		// The selection action sees the key first; only when it returns false does the current
		// action get it. The cartridge is told in every case.
		if (!selectAction.keyPressed(evt, documentData)) {
			final Action actionEnCours = documentData.getCurrentAction();
			if (actionEnCours != null) {
				actionEnCours.keyPressed(evt, documentData);
			}
		}
		documentData.getCartridge().keyPressed(evt, documentData);
	}

	public void keyReleased(final KeyEvent evt) {
		final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();
		final DocumentData documentData = panel.getDocumentData();

		if (!selectAction.keyReleased(evt, documentData)) {
			final Action actionEnCours = documentData.getCurrentAction();
			if (actionEnCours != null) {
				actionEnCours.keyReleased(evt, documentData);
			}
		}
		documentData.getCartridge().keyReleased(evt, documentData);
	}

	public void keyTyped(final KeyEvent evt) {
		final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();

		boolean bActionValide = false;
		final DocumentData documentData = panel.getDocumentData();

		// Typed keys go the other way: the current action comes first, and the selection action is
		// used only when that action is absent or returns false.
		final Action actionEnCours = documentData.getCurrentAction();
		if (actionEnCours != null) {
			bActionValide = actionEnCours.keyTyped(evt, documentData);
		}
		// action par defaut si l'action en cours ne se termine pas
		if (!bActionValide) {
			selectAction.keyTyped(evt, documentData);
		}
		documentData.getCartridge().keyTyped(evt, documentData);
	}

	public void mouseClicked(final MouseEvent evt) {

		if (!bClicked) {
			bClicked = true;
			final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();

			final DocumentData documentData = panel.getDocumentData();

			// The button is taken from the event because a click reached through mouseReleased
			// arrives after currentButton was reset to 0; it is cleared again at the end.
			currentButton = evt.getButton(); // le bouton
			if (currentButton == MouseEvent.BUTTON1) {
				final Action actionEnCours = documentData.getCurrentAction();
				if (actionEnCours != null) {
					actionEnCours.mouseClicked(evt, documentData);
				}
				documentData.getCartridge().mouseClicked(evt, documentData);
			} else if (currentButton == MouseEvent.BUTTON3) {
				selectAction.mouseClicked(evt, documentData);
			}
			currentButton = 0;
		}
	}

	public void mouseDragged(final MouseEvent evt) {
		bDragged = true;
		final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();

		final DocumentData documentData = panel.getDocumentData();

		if (currentButton == MouseEvent.BUTTON1) {
			final Action action = documentData.getCurrentAction();
			if (action != null) {
				action.mouseDragged(evt, documentData);
			}
		} else if (currentButton == MouseEvent.BUTTON3) {
			selectAction.mouseDragged(evt, documentData);
		}
	}

	public void mouseEntered(final MouseEvent evt) {
		final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();

		final DocumentData documentData = panel.getDocumentData();

		if (currentButton == MouseEvent.BUTTON1) {
			final Action action = documentData.getCurrentAction();
			if (action != null) {
				action.mouseEntered(evt, documentData);
			}
		} else if (currentButton == MouseEvent.BUTTON3) {
			selectAction.mouseEntered(evt, documentData);
		}
	}

	public void mouseExited(final MouseEvent evt) {
		final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();

		final DocumentData documentData = panel.getDocumentData();

		if (currentButton == MouseEvent.BUTTON1) {
			final Action action = documentData.getCurrentAction();
			if (action != null) {
				action.mouseExited(evt, documentData);
			}
		} else if (currentButton == MouseEvent.BUTTON3) {
			selectAction.mouseExited(evt, documentData);
		}
	}

	public void mouseMoved(final MouseEvent evt) {
		final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();
		final DocumentData documentData = panel.getDocumentData();

		final Action action = documentData.getCurrentAction();
		final ZalroLorSingleton zalroLorSingleton = ZalroLorSingleton.getInstance();

		// On every move the zoom panel is updated with the cursor position converted to document
		// coordinates, whether or not a button is held.
		zalroLorSingleton.getZoomDocumentPanel().update(documentData.getVisuParam().getPoint2D(evt.getPoint()));

		if (action != null) {
			action.mouseMoved(evt, documentData);
		}
		// Both the current action and the selection action receive each move, whereas other events
		// go to only one of them.
		selectAction.mouseMoved(evt, documentData);
	}

	public void mousePressed(final MouseEvent evt) {
		// ignore a press of the other button while one button is held down
		if (currentButton != MouseEvent.BUTTON1 || evt.getButton() != MouseEvent.BUTTON3) {
			if (currentButton != MouseEvent.BUTTON3 || evt.getButton() != MouseEvent.BUTTON1) {
				bPressed = true;
				bClicked = false;
				final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();
				// Focus is requested so that later key events from the panel reach this listener.
				panel.requestFocusInWindow();

				final DocumentData documentData = panel.getDocumentData();

				currentButton = evt.getButton();
				if (currentButton == MouseEvent.BUTTON1) {
					final Action actionEnCours = documentData.getCurrentAction();
					if (actionEnCours != null) {
						actionEnCours.mousePressed(evt, documentData);
					}
					documentData.getCartridge().mousePressed(evt, documentData);
				} else if (currentButton == MouseEvent.BUTTON3) {
					selectAction.mousePressed(evt, documentData);
				}
			}
		}
	}

	public void mouseReleased(final MouseEvent evt) {
		// Releases of any button other than the held one are ignored; with BUTTON1 held, a BUTTON3
		// release does nothing.
		if (evt.getButton() == currentButton) {
			if (!bPressed) {
				// When no press was recorded, one is replayed first so the action sees a press
				// before the release.
				mousePressed(evt);
			}
			bPressed = false;
			final ClientDocumentPanel panel = (ClientDocumentPanel) evt.getSource();
			final DocumentData documentData = panel.getDocumentData();

			if (currentButton == MouseEvent.BUTTON1) {
				final Action actionEnCours = documentData.getCurrentAction();
				if (actionEnCours != null) {
					actionEnCours.mouseReleased(evt, documentData);
				}
			} else if (currentButton == MouseEvent.BUTTON3) {
				selectAction.mouseReleased(evt, documentData);
			}
			currentButton = 0;
			// For example, a press and release without motion leaves bDragged false, so
			// mouseClicked runs here and sets bClicked, and the toolkit's later click is skipped.
			if (!bDragged) {
				mouseClicked(evt);
			}
			bDragged = false;
		}
	}

	/**
	 * Worker started for the last batch of wheel units; while it is alive, new units only
	 * accumulate.
	 */
	private Thread thread;

	private int unitsToScroll;

	public void mouseWheelMoved(final MouseWheelEvent e) {
		// Only unit scrolling is handled; block scroll events are ignored.
		if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
			final int notches = e.getUnitsToScroll();
			if (thread != null && thread.isAlive()) {
				// Units added while the thread runs stay in unitsToScroll and join the next batch;
				// for example, 3 units now and 2 after the thread ends start a new thread with 5.
				unitsToScroll += notches;
			} else {
				unitsToScroll += notches;
				final ClientDocumentPanel panel = (ClientDocumentPanel) e.getSource();
				final MouseWheelMouseThread runnable = new MouseWheelMouseThread(panel, unitsToScroll);
				thread = new Thread(runnable);
				thread.start();
				unitsToScroll = 0;
			}
		}
	}
}
