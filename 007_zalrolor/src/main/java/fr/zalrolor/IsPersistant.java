package fr.zalrolor;

import fr.zalrolor.point.Point2D;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Enable persistence.
 * 
 */
public interface IsPersistant {
	/**
	 * Objet peristant.
	 * 
	 * @param doc
	 *            le document.
	 * @param points
	 *            les points dÃ©jÃ  dÃ©finis.
	 * @return le noeud.
	 */
	Element save(Document doc, List<Point2D> points);
}
