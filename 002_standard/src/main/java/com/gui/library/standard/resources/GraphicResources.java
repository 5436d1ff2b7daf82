package com.gui.library.standard.resources;

import java.io.InputStream;
import java.net.URL;

/**
 * Classe permettant de récupérer les ressources graphiques.
 * 
 */
public class GraphicResources {

	/**
	 * Retourne le flux de la ressource.
	 * 
	 * @param name
	 *            Nom de la ressource.
	 * @return Flux associé.
	 */
	public static InputStream getResourceAsStream(final String name) {
		// Names starting with "/" are resolved from the classpath root, other names relative to
		// this package. A missing resource returns null.
		return GraphicResources.class.getResourceAsStream(name);
	}

	/**
	 * Retourne une URL de la ressource demandée.
	 * 
	 * @param name
	 *            Nom de la ressource.
	 * @return URL
	 */
	public static URL getURLResource(final String name) {
		return GraphicResources.class.getResource(name);
	}

}
