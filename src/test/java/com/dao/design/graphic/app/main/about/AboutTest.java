/*
 * Drives the Help menu's About dialog in the running program and checks what it shows: the tab
 * titles and the text areas against the licence and thanks resources, an update fetched from a
 * local HTTP server that serves files from a stubs folder, and the red lines the site and PDF
 * listeners write to a MessagePanel. Each test calls start() first. The update test changes JVM
 * proxy properties and creates an ./update symbolic link, then undoes both in its finally block.
 */
package com.dao.design.graphic.app.main.about;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.gui.library.standard.component.MessagePanel;
import com.lorlatec.graphic.design.file.loader.UpdateLoaderXml;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

/**
 * The About dialog of the Help menu (version, licence, update and thanks tabs), and its
 * site and PDF buttons, which hand the address to java.awt.Desktop, and its update button.
 */
class AboutTest {

	/**
	 * Reads a classpath resource, whose name is absolute from the classpath root, as UTF-8 text; a
	 * missing resource fails the test.
	 */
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
			// The predicate always yields false, so no area matches and find goes on, and each
			// area's text is added in the order the areas are visited.
			find(dialog, JTextArea.class, a -> texts.add(a.getText()) && false);
		});
		assertEquals(List.of("Version", "Licence", "Mise à jour", "Remerciements"), titles);
		// The licence file follows the default locale's language, while the thanks file is always
		// the French one; for example, a German default locale gives licence_en.txt.
		String lang = "fr".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "fr" : "en";
		assertEquals(List.of(resource("/com/gui/library/standard/licence/resources/licence_" + lang + ".txt"),
				resource("/com/gui/library/standard/congratulations/resources/congratulations_fr.txt")), texts);
		click(button(dialog, "OK"));
		waitFor(() -> !dialog.isShowing(), "About closed");
	}

	@Test
	void updateButtonDownloadsTheJarListedByTheStandInServer() throws Exception {
		start();
		Path site = Paths.get("stubs/update-server/site");
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Maps the request path to a file under site by dropping its leading slash, so
			// /update/1.2.1/drawing2d.jar is read from
			// stubs/update-server/site/update/1.2.1/drawing2d.jar.
			byte[] body = Files.readAllBytes(site.resolve(exchange.getRequestURI().getPath().substring(1)));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The program asks www.drawing-tool.example on port 80: the proxy settings send that to the server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
		// The program writes into ./update/ of the working directory: there, a link into target/.
		Path update = Files.createDirectories(Paths.get("target", "update")).toAbsolutePath();
		// Removes a jar left by an earlier run, so the byte comparison below proves this download
		// wrote it.
		Files.deleteIfExists(update.resolve("drawing2d.jar"));
		// createSymbolicLink throws if ./update already exists in the working directory.
		Path link = Files.createSymbolicLink(Paths.get("update"), update);
		try {
			click(menuItem("Aide", "A propos de ..."));
			AboutDialog dialog = waitWindow(AboutDialog.class);
			clickAndWait(button(dialog, "Mise à jour"));
			assertNotNull(compute(() -> find(dialog, JLabel.class, l -> "La mise à jour est OK".equals(l.getText()))));
			assertArrayEquals(Files.readAllBytes(site.resolve("update/1.2.1/drawing2d.jar")),
					Files.readAllBytes(update.resolve("drawing2d.jar")));
			click(button(dialog, "OK"));
			waitFor(() -> !dialog.isShowing(), "About closed");
		} finally {
			// Restores the working directory, proxy settings and port, so later tests in the same
			// JVM reach the network as usual.
			Files.delete(link);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	/** An update description naming the PDF of the new version. */
	static UpdateLoaderXml update(String pdf) throws Exception {
		// Only a version and a version-pdf value are given; load() reads them into the object the
		// listeners receive.
		String xml = "<update><version value=\"9.9\"/><version-pdf value=\"" + pdf + "\"/></update>";
		UpdateLoaderXml update = new UpdateLoaderXml();
		update.setNewDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
		update.load();
		return update;
	}

	static List<String> red(MessagePanel panel) {
		List<String> lines = new ArrayList<>();
		// Uses the same always-false predicate to gather, in visiting order, the text of each
		// label drawn in Color.RED.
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
		// Only the constructor runs here, with no actionPerformed call: because "version.pdf" is
		// not a URL, the red message must already be in place.
		new ReadPdfActionListener(update("version.pdf"), pdf);
		assertEquals(List.of("Impossible d'ouvrir le fichier", "de version PDF"), red(pdf));
	}
}
