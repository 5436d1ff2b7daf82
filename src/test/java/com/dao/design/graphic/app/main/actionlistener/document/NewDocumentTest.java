/*
 * Drives File > Nouveau on the running application and checks what its dialog creates. The first
 * test names a document, picks format index 3 in landscape and presses OK, then finds the new
 * document by its position in the document list and checks that it is current, A3 landscape, 420
 * by 297 mm, with one layer. The second test leaves the name empty, so OK is refused with a
 * message while the dialog stays open. It then cancels and checks that no document was added and
 * the toolbar format is unchanged.
 */
package com.dao.design.graphic.app.main.actionlistener.document;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.combobox.ComboBoxFormat;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.specific.NewDialog;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;

import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/** A new document in a chosen paper format, through File > New and its dialog. */
class NewDocumentTest {

	/**
	 * Returns only once the dialog window is showing, so callers can fill it in at once.
	 */
	private static NewDialog openNewDialog() {
		click(menuItem("Fichier", "Nouveau ..."));
		return waitWindow(NewDialog.class);
	}

	@Test
	void newLandscapeA3DocumentBecomesTheCurrentOne() {
		start();
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		// The count taken before the dialog opens is the index the new document gets and the size
		// to wait for after OK.
		final int count = compute(() -> s.getDocumentList().size());
		final NewDialog dialog = openNewDialog();
		type(dialog, 0, "a3-paysage");
		// The combo box and radio button are changed on the event thread, as Swing needs; the test
		// expects index 3 to be A3.
		onEdt(() -> {
			find(dialog, ComboBoxFormat.class, c -> true).setSelectedIndex(3);
			find(dialog, JRadioButton.class, r -> "Paysage".equals(r.getText())).doClick();
		});
		click(button(dialog, "OK"));
		waitFor(() -> s.getDocumentList().size() == count + 1, "new document");

		final ClientDocumentPanel panel = compute(() -> s.getDocumentList().get(count).getClientDocument());
		assertSame(panel, compute(s::getCurrentClientDocument));
		final DocumentData data = panel.getDocumentData();
		assertEquals("a3-paysage", data.getFormat().getFileName());
		assertEquals("A3", data.getFormat().getSelectedFormat().getName());
		assertEquals(NewFormatDocument.FORMAT_LANDSCAPE, data.getFormat().getOrientation());
		final RectangleClipping2D page = data.getVisuParam().getDocumentDefinition().getRectangleDefinition();
		// Landscape lays A3's long side horizontally: 420 wide, 297 high.
		assertEquals(420, page.getWidth(), 1e-9);
		assertEquals(297, page.getHeight(), 1e-9);
		assertEquals(1, compute(() -> data.getDocument().getLayerList().size()));
	}

	@Test
	void emptyNameIsRefusedAndCancelCreatesNothing() {
		start();
		final ZalroLorSingleton s = ZalroLorSingleton.getInstance();
		final int count = compute(() -> s.getDocumentList().size());
		// Read before the dialog opens, so that a cancelled dialog can be shown to leave the
		// toolbar's format unchanged.
		final String shown = compute(() -> find(s.getFormatToolBar(), ComboBoxFormat.class, c -> true).getFormatSelected().getName());
		final NewDialog dialog = openNewDialog();
		// An empty first field with a valid format picked means OK is refused for the name alone.
		type(dialog, 0, "");
		onEdt(() -> find(dialog, ComboBoxFormat.class, c -> true).setSelectedIndex(0));
		click(button(dialog, "OK"));
		final MessageDialog message = waitWindow(MessageDialog.class);
		assertNotNull(compute(() -> find(message, JLabel.class, l -> "Le document doit avoir un nom.".equals(l.getText()))));
		click(button(message, "OK"));
		waitFor(() -> !message.isShowing(), "message closed");
		assertTrue(compute(dialog::isShowing), "the New dialog stays open");

		close(dialog, "Annuler");
		assertEquals(count, compute(() -> s.getDocumentList().size()));
		assertEquals(shown, compute(() -> find(s.getFormatToolBar(), ComboBoxFormat.class, c -> true).getFormatSelected().getName()));
		// Cancelling writes its own line, which must be the last in the log.
		assertTrue(log().endsWith("L'opération en cours a été annulée.\n"));
	}
}
