package com.library.graphic.towdim;

import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.list.IsCloseLineList;

import java.io.Serializable;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *Cette classe gère les surfaces 2D ansi que le perimetre, juste perimetre des lignes.
 *Organisation des données :
 *<li> La surface est défini par une ligne fermée (closeLine).</li>
 *<li> Eventuellement des surfaces enclavées (linesClosesInside).</li>
 */

public class Surface2D implements Comparable<Surface2D>, Serializable {

	private static final long serialVersionUID = 5159036920136086595L;

	/*
	 * La close line est une ligne fermée qui décrit la limite externe de la surface.
	 */
	private IsCloseLine closeLine = null;
	// Définie les surfaces interne éventuelles.
	private IsCloseLineList<IsCloseLine> linesClosesInside = new IsCloseLineList<IsCloseLine>();
	// Valeurs mises en cache, recalculées tant qu'elles valent 0.
	private double perimetre = 0.0;
	private double surface = 0.0;//Surface globale
	private double surfaceLessIsland = 0.0;//Surface globale moins celle des iles.
	private double surfaceReal = 0.0;// Surface réelle de la ligne externe.
	private double surfaceRealLessIsland = 0.0;// Surface réelle moins celle des iles.

	/**
	 * Constructeur de la surface 2D avec la ligne fermée externe décrivant la surface.
	 * 
	 * @param closeLine Ligne fermée décrivant la limite externe de la surface.
	 */
	public Surface2D(IsCloseLine closeLine) {
		this.closeLine = closeLine;
	}
	
	@Override
	public int compareTo(Surface2D o) {
		// Orders by getSurface(), which fills the cache on both sides when needed.
		return Double.compare(getSurface(), o.getSurface());
	}

	/**
	 * Calcule la distance minimum entre le point en paramètre et la surface.
	 * Si le point est à l'intérieur de la surface, la distance appliquée est 0.
	 * 
	 * @param point Point par rapport auquel la distance est appliqué.
	 * @return Distance entre le point et la surface.
	 */
	public double distance(Point2D point) {
		double distance = 0.0;
		// A point inside the outer line gives 0.0, even if it lies inside an island.
		if (!closeLine.inside(point))
			distance = closeLine.distance(point);
		return distance;
	}
	
	@Override
	public boolean equals(Object object) {
		boolean isEqual = true;
		
		if (this == object)	
			isEqual = true;
		else if (object instanceof Surface2D) {
			Surface2D surface = (Surface2D) object;
			// Only the outer line and the island list take part; cached perimeter and surface
			// values are ignored.
			isEqual = surface.closeLine.equals(closeLine) && surface.linesClosesInside.equals(linesClosesInside);
		} else
			isEqual = false;
		
		return isEqual;
	}
	
	@Override
	public int hashCode() {
		// The lines keep identity hash codes, so the hash comes from the outer line's measures.
		return (int) (getPerimetre() * getSurface() * 1000);
	}
	
	/**
	 * Fonction qui détermine le barycentre de la surface.
	 * Cette fonction fait appel au barycentre de la ligne fermée externe (closeLine), les iles ne sont pas prises en compte.
	 * 
	 * @return Le barycentre de la ligne fermée externe.
	 */
	public Point2D getBarycentre() {
		return closeLine.getBarycentre();
	}
	
	/**
	 * Area-weighted centroid with each island's centroid subtracted by its real surface. Outer
	 * area 100 at (5,5) and island 20 at (2,2) give x = (500 - 40) / 80 = 5.75.
	 */
	public Point2D getBarycentreComplex() {
		Point2D barycentre = closeLine.getBarycentre();
		double xTemp = barycentre.abscisse;
		double yTemp = barycentre.ordonnee;
		double surfaceTemp = closeLine.getSurfaceReal();
		double xTempN = surfaceTemp * xTemp;
		double yTempN = surfaceTemp * yTemp;
		double surfaceGlobTemp = surfaceTemp;
		double xTempGlobN = xTempN;
		double yTempGlobN = yTempN;
		Point2D ret = null;
		
		// Les iles sont retranchées, pondérées par leur surface réelle.
		for (IsCloseLine line : linesClosesInside) {
			barycentre = line.getBarycentre();
			double xTemp2 = barycentre.abscisse;
			double yTemp2 = barycentre.ordonnee;
			double surfaceTemp2 = line.getSurfaceReal();
			double xTempN2 = surfaceTemp2 * xTemp2;
			double yTempN2 = surfaceTemp2 * yTemp2;
			surfaceGlobTemp -= surfaceTemp2;
			xTempGlobN -= xTempN2;
			yTempGlobN -= yTempN2;
		}
		
		// When the islands' real surfaces add up to the outer one, the divisor is 0 and the
		// coordinates come out infinite or NaN.
		ret = new Point2D(xTempGlobN / surfaceGlobTemp, yTempGlobN / surfaceGlobTemp);
		return ret;
	}
	
	public Rectangle2D getclipping() {
		return closeLine.getClipping();
	}

	/**
	 * @return the closeLine
	 */
	public IsCloseLine getCloseLine() {
		return closeLine;
	}

	/**
	 * @return the linesClosesInside
	 */
	public IsCloseLineList<IsCloseLine> getLinesClosesInside() {
		return linesClosesInside;
	}
	
	/**
	 * Récupérer le périmètre de la surface, celui de la ligne parente.
	 * 
	 * @return Le périmètre de la ligne parente.
	 */
	public double getPerimetre() {
		// A perimeter that really is 0.0 is never kept, so closeLine is asked again on every call.
		if (Double.compare(perimetre, 0.0) == 0) {
			perimetre = closeLine.getPerimetre();			 
		}
		return perimetre;
	}
	
	/**
	 * Récupérer la surface totale globale.
	 * Correspond à la surface limitée située à l'intérieur de la ligne parente.
	 * 
	 * @return la surface totale déduit de la ligne parente.
	 */
	public double getSurface() {
		if (Double.compare(surface, 0.0) == 0)
			surface = closeLine.getSurface();
		return surface;
	}
	
	/**
	 * Récupérer la surface globale diminuée de la surface des iles.
	 * 
	 * @return La surface globale moins celle des lignes enclavées.
	 */
	public double getSurfaceLessIsland() {
		if (Double.compare(surfaceLessIsland, 0.0) == 0) {
			// Goes through getSurface(), so this also fills the surface cache.
			surfaceLessIsland = getSurface();
			for (IsCloseLine cl : linesClosesInside) {
				surfaceLessIsland -= cl.getSurface();
			}
		}
		return surfaceLessIsland;
	}
	
	/**
	 * Récupérer la surface réelle de la ligne parente.
	 * 
	 * @return La surface réelle de la ligne parente.
	 */
	public double getSurfaceReal() {
		if (Double.compare(surfaceReal, 0.0) == 0) {
			surfaceReal = closeLine.getSurfaceReal();			 
		}
		return surfaceReal;
	}
	
	/**
	 * Récupérer la surface réelle de la ligne parente diminuée de la surface réelle des lignes enclavées.
	 * 
	 * @return La surface réelle moins celle des lignes enclavées.
	 */
	public double getSurfaceRealLessIsland() {
		// Each island's real surface is subtracted in list order; an island list changed in place
		// after this first call is not taken into account.
		if (Double.compare(surfaceRealLessIsland, 0.0) == 0) {
			surfaceRealLessIsland = getSurfaceReal();
			for (IsCloseLine cl : linesClosesInside) {
				surfaceRealLessIsland -= cl.getSurfaceReal();
			}
		}
		return surfaceRealLessIsland;
	}
		
	/**
	 * Application d'une homotétie à partir d'un point donné.
	 * La ligne externe limite et des lignes internes a une surface sont appliqués avec l'homothétie donnée.
	 * 
	 * @param origin Point d'origine de l'homothétie.
	 * @param ratio Coefficient d'application de l'homothétie.
	 * @return La nouvelle surface applicant l'homotetie.
	 */
	public Surface2D homothety(Point2D origin, double ratio) {
		// Builds a new surface whose caches start at 0.0; this surface's fields are not
		// reassigned.
		IsCloseLine cl = closeLine.homothety(origin, ratio);
		Surface2D surfaceNew = new Surface2D(cl);
		// Inside this loop, closeLine is the loop variable and shadows the field.
		for (IsCloseLine closeLine : linesClosesInside) {
			cl = closeLine.homothety(origin, ratio);
			surfaceNew.linesClosesInside.add(cl);
		}
		return surfaceNew;
	}

	/**
	 * Applique une rotation à la surface à partir d'un point donné bon la trigonométrie à un angle donné en paramètre.
	 * 
	 * @param rotationCenter Centre de rotation de la transolation.
	 * @param rotationAngle Angle de rotation selon la trigonometrie.
	 * @return Une nouvelle surface qui est le résultat de la rotation.
	 */
	public Surface2D rotate(Point2D rotationCenter, double rotationAngle){
		IsCloseLine cl = closeLine.rotate(rotationCenter, rotationAngle);
		Surface2D surfaceNew = new Surface2D(cl);
		for (IsCloseLine closeLine : linesClosesInside) {
			cl = closeLine.rotate(rotationCenter, rotationAngle);
			surfaceNew.linesClosesInside.add(cl);
		}
		return surfaceNew;
	}
	
	/**
	 * Every closeLine.save receives the same savePointsList, outer line first, then the islands in
	 * list order.
	 */
	public void save(Document doc, Element surfaceElement, List<Point2D> savePointsList) {
		Element surfaceOutside = doc.createElement("surface-outside");
		surfaceOutside.appendChild(closeLine.save(doc, savePointsList));
		surfaceElement.appendChild(surfaceOutside);
		Element surfaceInside = doc.createElement("surface-inside");
		for(IsCloseLine cl : linesClosesInside) {
			surfaceInside.appendChild(cl.save(doc, savePointsList));
			// A DOM node appended again is moved, not duplicated, so "surface-inside" appears
			// once, and only when there is at least one island.
			surfaceElement.appendChild(surfaceInside);
		}
	}

	/**
	 * @param linesClosesInside the linesClosesInside to set
	 */
	public void setLinesClosesInside(IsCloseLineList<IsCloseLine> linesClosesInside) {
		// Cached island-based surfaces are reset so they are computed again for the new list.
		this.linesClosesInside = linesClosesInside;
		surfaceLessIsland = 0.0;
		surfaceRealLessIsland = 0.0;
	}
	
	/**
	 * Ajoute le vecteur en paramètre à toutes les lignes de la surface, ligne parente et les eventuelles lignes enclavées.
	 * 
	 * @param vector Vecteur de déplacement.
	 * @return Une nouvelle surface qui est le résultat de la translation.
	 */
	public Surface2D translation(Vector2D vector){
		IsCloseLine cl = closeLine.translation(vector);
		Surface2D surfaceNew = new Surface2D(cl);
		for (IsCloseLine closeLine : linesClosesInside) {
			cl = closeLine.translation(vector);
			surfaceNew.linesClosesInside.add(cl);
		}
		return surfaceNew;
	}
	
}
