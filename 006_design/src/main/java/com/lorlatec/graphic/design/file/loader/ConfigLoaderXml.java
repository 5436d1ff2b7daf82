package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Load configuration file
 */
public class ConfigLoaderXml extends LoaderXml {

	/**
	 * New document
	 */
	private Document newDocument = null;

	/**
	 * Resolution
	 */
	private double resolution = 0;

	/**
	 * Resolution getter
	 * 
	 * @return Resolution
	 */
	public double getResolution() {
		// Stays 0 until load() finds a resolution node.
		return resolution;
	}

	/**
	 * Load the configuration node (resolution)
	 * 
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	public void load() throws LoadXmlFileException {
		// setNewDocument must be called first. Without a config node this throws, and resolution
		// keeps its previous value (0 before any load).
		Element elementConfig = null;

		// Research and load of config node
		elementConfig = findNode(newDocument, "config", false);
		if (elementConfig != null) {
			loadResolution(elementConfig);
		} else {
			String msg = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [config]");
			throw new LoadXmlFileException(msg);
		}
	}

	/**
	 * New document setter
	 * 
	 * @param newDocument
	 *            New document
	 */
	public void setNewDocument(Document newDocument) {
		this.newDocument = newDocument;
	}

	/**
	 * Load the resolution node
	 * 
	 * @param elementConfig
	 *            Element "config"
	 * @throws LoadXmlFileException
	 *             Impossible to load XML file
	 */
	private void loadResolution(Element elementConfig) throws LoadXmlFileException {
		Element elementResolution = null;

		elementResolution = findNode(elementConfig, "resolution", false);
		if (elementResolution != null) {
			// No action listener is passed to the value reader here, unlike in the header loader.
			this.resolution = UtilsLoaderXml.loadDouble(elementResolution, "value", null);
		} else {
			String msg = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [version]");
			throw new LoadXmlFileException(msg);
		}
	}
}
