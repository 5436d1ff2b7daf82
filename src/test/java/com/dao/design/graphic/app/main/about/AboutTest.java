package com.dao.design.graphic.app.main.about;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.gui.library.standard.component.MessagePanel;
import com.lorlatec.graphic.design.file.loader.UpdateLoaderXml;

import java.awt.Color;
import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

/**
 * Job 29: the About dialog of the Help menu (version, licence, update and thanks tabs), and its
 * site and PDF buttons, which hand the address to java.awt.Desktop.
 */
class AboutTest {

	static String resource(String name) throws Exception {
		try (InputStream in = AboutTest.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void aboutDialogShowsItsTabsWithTheLicenceAndThanksFromTheResources() throws Exception {
		start();
		click(menuItem("Aide", "A propos de ..."));
		AboutDialog dialog = waitWindow(AboutDialog.class);
		List<String> titles = new ArrayList<>();
		List<String> texts = new ArrayList<>();
		onEdt(() -> {
			JTabbedPane tabs = find(dialog, JTabbedPane.class, t -> true);
			for (int i = 0; i < tabs.getTabCount(); i++) {
				titles.add(tabs.getTitleAt(i));
			}
			find(dialog, JTextArea.class, a -> texts.add(a.getText()) && false);
		});
		assertEquals(List.of("Version", "Licence", "Mise à jour", "Remerciements"), titles);
		String lang = "fr".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "fr" : "en";
		assertEquals(List.of(resource("/com/gui/library/standard/licence/resources/licence_" + lang + ".txt"),
				resource("/com/gui/library/standard/congratulations/resources/congratulations_fr.txt")), texts);
		click(button(dialog, "OK"));
		waitFor(() -> !dialog.isShowing(), "About closed");
	}

	/** An update description naming the PDF of the new version. */
	static UpdateLoaderXml update(String pdf) throws Exception {
		String xml = "<update><version value=\"9.9\"/><version-pdf value=\"" + pdf + "\"/></update>";
		UpdateLoaderXml update = new UpdateLoaderXml();
		update.setNewDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
		update.load();
		return update;
	}

	static List<String> red(MessagePanel panel) {
		List<String> lines = new ArrayList<>();
		find(panel, JLabel.class, l -> Color.RED.equals(l.getForeground()) && lines.add(l.getText()) && false);
		return lines;
	}

	@Test
	void siteAndPdfButtonsSayTheyCannotOpenWhenThereIsNoBrowser() throws Exception {
		start();
		// Never open a real browser from a test.
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		MessagePanel site = new MessagePanel("", " ", Color.BLACK);
		new GotoZalroLorActionListener(update("http://localhost/v.pdf"), site).actionPerformed(null);
		assertEquals(List.of("Impossible d'ouvrir le site", "zalrolor.fr"), red(site));
		MessagePanel pdf = new MessagePanel("", " ", Color.BLACK);
		new ReadPdfActionListener(update("http://localhost/v.pdf"), pdf).actionPerformed(null);
		assertEquals(List.of("Impossible d'ouvrir le fichier", "de version PDF"), red(pdf));
	}

	@Test
	void pdfAddressThatIsNoUrlIsReportedAtOnce() throws Exception {
		start();
		MessagePanel pdf = new MessagePanel("", " ", Color.BLACK);
		new ReadPdfActionListener(update("version.pdf"), pdf);
		assertEquals(List.of("Impossible d'ouvrir le fichier", "de version PDF"), red(pdf));
	}
}
