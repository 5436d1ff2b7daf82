/*
 * Reads an update description from a DOM document: a version, a version-pdf value and the jar
 * names listed under an exe node. setNewDocument has to be called before load. load finds the
 * update node and fills the fields, throwing a translated LoadXmlFileException when update,
 * version or version-pdf is absent. A missing exe node is not an error and adds no jars.
 */
package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UpdateLoaderXml extends LoaderXml {

	/**
	 * Returned live by getJars; each successful load appends again, so loading twice repeats
	 * entries.
	 */
	private final List<String> jars = new ArrayList<String>();
	private Document newDocument = null;

	/**
	 * Both stay empty strings until load reads them.
	 */
	private String version = "";
	private String versionPDF_URL = "";

	public List<String> getJars() {
		return this.jars;
	}

	public String getVersion() {
		return version;
	}

	public String getVersionPDF_URL() {
		return versionPDF_URL;
	}

	public void load() throws LoadXmlFileException {
		Element workUpdate = this.findNode(this.newDocument, "update", false);
		if (workUpdate != null) {
			Element elementUpdate = workUpdate;

			// Order matters on failure: if version-pdf is missing, version has already been set,
			// and no jars are read.
			this.loadVersion(elementUpdate);
			this.loadPDF_URL(elementUpdate);
			this.loadJars(elementUpdate);
		} else {
			throw new LoadXmlFileException(TranslationGeneric.getInstance()
					.translation("Erreur de traitement de la balise [update]"));
		}
	}

	public void setNewDocument(Document newDocument) {
		this.newDocument = newDocument;
	}

	private void loadJars(Element elementUpdate) throws LoadXmlFileException {
		Element workExe = this.findNode(elementUpdate, "exe", false);
		if (workExe != null) {
			Element elementExe = workExe;
			List<Element> jrari = new ArrayList<Element>();
			this.findNodes(jrari, elementExe, "jar", false);
			for (int i = 0; i < jrari.size(); i++) {
				// Each jar needs a non-empty value attribute. Without one, loadString throws with
				// no listener, so nothing is logged, and the jars added before it stay in the
				// list.
				String jar = UtilsLoaderXml.loadString(jrari.get(i), "value", null);
				this.jars.add(jar);
			}
		}
	}

	private void loadPDF_URL(Element elementUpdate) throws LoadXmlFileException {
		Element workVersionPdf = this.findNode(elementUpdate, "version-pdf", false);
		if (workVersionPdf != null) {
			this.versionPDF_URL = UtilsLoaderXml.loadString(workVersionPdf, "value", null);
		} else {
			throw new LoadXmlFileException(TranslationGeneric.getInstance()
					.translation("Erreur de traitement de la balise [version-pdf]"));
		}
	}

	private void loadVersion(Element elementUpdate) throws LoadXmlFileException {
		Element workVersion = this.findNode(elementUpdate, "version", false);
		if (workVersion != null) {
			this.version = UtilsLoaderXml.loadString(workVersion, "value", null);
		} else {
			throw new LoadXmlFileException(TranslationGeneric.getInstance()
					.translation("Erreur de traitement de la balise [version]"));
		}
	}
}
