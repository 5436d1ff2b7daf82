package com.dao.design.graphic.app.main.about;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorApp;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.actionlistener.DrawTestSupport;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.NewDialog;

import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

/** The start, the main window with its menus and toolbars, and the welcome dialog's links. */
class StartTest {

	/** Activates the welcome dialog's link whose address ends with that name. */
	private static void link(final AcceuilDialog welcome, final String name) {
		later(() -> {
			final JTextPane viewer = find(welcome, JTextPane.class, p -> true);
			try {
				viewer.fireHyperlinkUpdate(new HyperlinkEvent(viewer, HyperlinkEvent.EventType.ACTIVATED,
						new URL("file:/accueil/" + name)));
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * The welcome dialog of the start (hidden by the fixture), or, when an earlier test has quit
	 * (which disposes it with the frame), one built as the start builds it.
	 */
	private static AcceuilDialog welcome(final ZalroLorApp frame) {
		return compute(() -> {
			for (final Window w : frame.getOwnedWindows()) {
				if (w instanceof AcceuilDialog && w.isDisplayable()) {
					return (AcceuilDialog) w;
				}
			}
			return new AcceuilDialog(frame);
		});
	}

	@Test
	void startShowsMenusToolbarsAndWelcomeWhoseLinksAct() {
		final ZalroLorApp frame = start();
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		assertSame(frame, s.getFrame());
		final List<String> menus = compute(() -> {
			final List<String> l = new ArrayList<>();
			for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
				l.add(frame.getJMenuBar().getMenu(i).getText());
			}
			return l;
		});
		assertTrue(menus.contains("Fichier") && menus.contains("Aide"), menus.toString());
		assertTrue(compute(() -> s.getDocumentToolBar().isShowing() && s.getLeftToolBarTwo().isShowing()));
		assertNotNull(compute(() -> find(frame, JToolBar.class, t -> t == s.getSpeedObjectToolBar())));
		final AcceuilDialog welcome = welcome(frame);

		// nouveau: the New dialog, whose document becomes the current one.
		final ClientDocumentPanel before = s.getCurrentClientDocument();
		link(welcome, "nouveau");
		final NewDialog dialog = waitWindow(NewDialog.class);
		assertFalse(compute(welcome::isShowing));
		type(dialog, 0, "accueil");
		click(button(dialog, "OK"));
		final ClientDocumentPanel doc = waitFor(() -> s.getCurrentClientDocument() != before ? s.getCurrentClientDocument() : null,
				"document");
		assertEquals("accueil", compute(() -> doc.getDocumentData().getFormat().getFileName()));

		// ouvrir: the file chooser of Open; cancelling it is logged.
		link(welcome, "ouvrir");
		final JFileChooser chooser = DrawSteps.chooser();
		onEdt(chooser::cancelSelection);
		waitFor(() -> DrawTestSupport.log().endsWith("L'opération en cours a été annulée.\n"), "cancel message");

		// quitter: closeApp asks for each changed document (answered No), then the frame goes.
		link(welcome, "quitter");
		waitFor(() -> {
			DrawSteps.answerNo();
			return !frame.isDisplayable();
		}, "frame disposed");
		start();
	}
}
