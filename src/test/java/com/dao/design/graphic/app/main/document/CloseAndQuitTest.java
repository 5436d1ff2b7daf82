/*
 * Drives the running Swing application through the AppFixture and DrawSteps helpers to check how
 * closing and quitting handle a drawing with unsaved changes. Each test opens a named document and
 * draws in it so that it counts as changed. It then clicks the tab's "x" button or the Fichier >
 * Quitter item and answers the French save question. The question helper scans the showing dialogs
 * and answers "Non" to any that name another document. Checks cover the document list, the tab
 * count, the current client document, the frame's disposal, and a config file that is read back
 * after a restart.
 */
package com.dao.design.graphic.app.main.document;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorApp;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.DrawTestSupport;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.DocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.specific.NewDialog;
import com.lorlatec.graphic.design.file.loader.ConfigLoaderXml;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Closing a document's tab with its close button, and Quit, each asking to save first. */
class CloseAndQuitTest {

	/** Draws a segment, which marks the document as changed. */
	private static void segment(final ClientDocumentPanel panel) {
		DrawSteps.segment(panel, -30, 0, 30, 20);
		// The save question only comes up for a changed document, so every later step that waits
		// for it depends on this flag being true.
		assertTrue(compute(() -> panel.getDocumentData().getDocument().isSave()));
	}

	/** The save question about that document; questions about other documents are answered No. */
	private static MessageDialog question(final String name) {
		final String text = "Le fichier " + name + " a été modifié.";
		// The scan is repeated until it returns a dialog, and text names what is being waited for.
		return waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				if (w instanceof MessageDialog && w.isShowing()) {
					if (find(w, JLabel.class, l -> text.equals(l.getText())) != null) {
						return (MessageDialog) w;
					}
					// Another changed document's question would stay in front, so "Non" is clicked
					// on it to let the next question, possibly this one, show.
					find(w, AbstractButton.class, b -> "Non".equals(b.getText())).doClick();
				}
			}
			// Null means the wanted question has not shown yet, so the wait goes on.
			return null;
		}, text);
	}

	/** The close button of the tab that shows that document. */
	private static AbstractButton closeButton(final DocumentPanel document) {
		final DocumentTabbedPane tabs = ZalroLorSingleton.getInstance().getDocumentTabbedPane();
		// The tab header is the tab's custom component, and its "x" button is the close button.
		final Component header = compute(() -> tabs.getTabComponentAt(tabs.indexOfComponent(document)));
		return button(header, "x");
	}

	@Test
	void closingATabAsksToSaveAndTheTabGoesOnlyOnceAnswered() {
		final ClientDocumentPanel panel = newDocument("fermer");
		segment(panel);
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		final DocumentPanel document = compute(() -> s.getDocument());
		// The tab count before closing is the baseline that every later count is compared with.
		final int tabs = compute(() -> s.getDocumentTabbedPane().getTabCount());

		// Yes, then cancelling the file chooser of Save as: the tab stays.
		click(closeButton(document));
		MessageDialog q = question("fermer");
		// With the question still open, nothing is removed yet.
		assertTrue(compute(() -> s.getDocumentList().contains(document) && s.getDocumentTabbedPane().getTabCount() == tabs));
		click(button(q, "Oui"));
		final JFileChooser chooser = DrawSteps.chooser();
		onEdt(chooser::cancelSelection);
		idle();
		// Cancelling the chooser cancels the close, so the document keeps both its list entry and
		// its tab.
		assertTrue(compute(() -> s.getDocumentList().contains(document) && s.getDocumentTabbedPane().indexOfComponent(document) >= 0));

		// No: the document is closed unsaved.
		click(closeButton(document));
		q = question("fermer");
		assertTrue(compute(() -> s.getDocumentList().contains(document) && s.getDocumentTabbedPane().getTabCount() == tabs));
		click(button(q, "Non"));
		// The tab goes away after "Non" is handled, so its disappearance is waited for rather than
		// asserted at once.
		waitFor(() -> s.getDocumentTabbedPane().getTabCount() == tabs - 1, "tab closed");
		assertFalse(compute(() -> s.getDocumentList().contains(document)));
		assertEquals(-1, compute(() -> s.getDocumentTabbedPane().indexOfComponent(document)));
		// Once its tab is closed, the closed panel is no longer the current document.
		assertNotSame(panel, compute(s::getCurrentClientDocument));
	}

	@Test
	void quitAsksToSaveAChangedDocumentBeforeEnding() throws Exception {
		final ClientDocumentPanel panel = newDocument("quitter");
		segment(panel);
		final ZalroLorApp frame = start();
		// A resolution calibrated in the Parameters dialog is saved for the next start.
		onEdt(() -> ZalroLorSingleton.getInstance().setScreenResolutionToSave(120));
		click(menuItem("Fichier", "Quitter"));
		final MessageDialog q = question("quitter");
		assertTrue(compute(frame::isDisplayable), "the frame stays while the question is open");
		click(button(q, "Non"));
		waitFor(() -> {
			// Other changed documents may still ask, so each poll answers "Non" until the frame is
			// disposed.
			DrawSteps.answerNo();
			return !frame.isDisplayable();
		}, "frame disposed");
		start();
		final ConfigLoaderXml config = new ConfigLoaderXml();
		config.setNewDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(System.getProperty("user.home"), ".drawing2d-config.xml")));
		config.load();
		assertEquals(120, config.getResolution());
	}

	@Test
	void quitStaysOpenWhenTheSaveFails(@TempDir final Path dir) {
		final ClientDocumentPanel panel = newDocument("echec");
		segment(panel);
		final ZalroLorApp frame = start();
		click(menuItem("Fichier", "Quitter"));
		click(button(question("echec"), "Oui"));
		// Save as into a folder that is not there: the write fails.
		final JFileChooser chooser = DrawSteps.chooser();
		final String error = "Erreur d'enregistrement du fichier.";
		// Errors already logged are counted first, so the wait below looks for exactly one more.
		final int errors = DrawTestSupport.logged(error);
		onEdt(() -> {
			// The "absent" folder was never created inside the temp directory, so writing the file
			// fails.
			chooser.setSelectedFile(dir.resolve("absent").resolve("echec").toFile());
			chooser.approveSelection();
		});
		waitFor(() -> {
			DrawSteps.answerNo();
			return DrawTestSupport.logged(error) > errors;
		}, error);
		idle();
		assertTrue(compute(frame::isDisplayable), "the unsaved drawing is not closed");
		// The failed save leaves the drawing marked as changed.
		assertTrue(compute(() -> panel.getDocumentData().getDocument().isSave()));
	}

	@Test
	void closingTheLastDocumentLeavesTheMenusWithoutDocumentAndNewStillWorks() {
		final ZalroLorApp frame = start();
		newDocument("dernier");
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		// Documents are closed one at a time, always the first in the list, with each question
		// answered "Non".
		while (compute(() -> s.getDocumentList().size()) > 0) {
			final DocumentPanel document = compute(() -> s.getDocumentList().get(0));
			click(closeButton(document));
			waitFor(() -> {
				DrawSteps.answerNo();
				return !s.getDocumentList().contains(document);
			}, "document closed");
		}
		idle();
		assertEquals(0, compute(() -> s.getDocumentTabbedPane().getTabCount()));
		assertNull(compute(s::getCurrentClientDocument));
		// Without a document, the menu bar keeps only its two document-free menus.
		assertEquals(2, compute(() -> frame.getJMenuBar().getMenuCount()), "File and Help only");

		// The toolbar's New is attached again.
		click(DrawSteps.tip(s.getDocumentToolBar(), "Nouveau fichier"));
		final NewDialog dialog = waitWindow(NewDialog.class);
		type(dialog, 0, "ensuite");
		click(button(dialog, "OK"));
		waitFor(() -> s.getDocumentList().size() == 1 && s.getCurrentClientDocument() != null, "new document");
		// A new document brings back the document menus beyond those two.
		assertTrue(compute(() -> frame.getJMenuBar().getMenuCount()) > 2);
	}
}
