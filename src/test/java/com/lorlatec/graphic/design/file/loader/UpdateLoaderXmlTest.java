/*
 * Gives UpdateLoaderXml a parsed descriptor through setNewDocument, calls load and reads the
 * version, PDF link and jar list back; the setup makes sure a translation exists before any load
 * runs.
 */
package com.lorlatec.graphic.design.file.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * Reading of the update descriptor, with the stand-in update server's file as data.
 */
class UpdateLoaderXmlTest {

	@BeforeAll
	static void translation() {
		// The error messages go through the translation hook; keep one set by another test.
		if (TranslationGeneric.getInstance() == null) {
			TranslationGeneric.setInstance(new TranslationGeneric() {
				@Override
				public String translation(String text) {
					return text;
				}
			});
		}
	}

	@Test
	void loadReadsVersionPdfAndJarsOfTheStandInDescriptor() throws Exception {
		UpdateLoaderXml loader = new UpdateLoaderXml();
		// The path is relative, so the test must run from the project root.
		loader.setNewDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("stubs/update-server/site/update/update.xml")));

		loader.load();

		// The expected values are those written in that descriptor file.
		assertEquals("1.2.1", loader.getVersion());
		assertEquals("http://www.drawing-tool.example/update/1.2.1/version.pdf", loader.getVersionPDF_URL());
		assertEquals(List.of("http://www.drawing-tool.example/update/1.2.1/drawing2d.jar"), loader.getJars());
	}

	@Test
	void loadFailsWithoutVersionPdf() throws Exception {
		// A version and one jar, but no version PDF element.
		String xml = "<update><version value=\"1.2.1\"/><exe><jar value=\"http://localhost/update/1.2.1/a.jar\"/></exe></update>";
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		UpdateLoaderXml loader = new UpdateLoaderXml();
		loader.setNewDocument(d);

		assertThrows(LoadXmlFileException.class, loader::load);
		// The version is read before the failure, so it is kept after load throws.
		assertEquals("1.2.1", loader.getVersion());
	}
}
