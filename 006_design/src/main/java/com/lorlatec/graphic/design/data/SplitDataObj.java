package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;

import java.util.ArrayList;
import java.util.List;

/*** classe de donnee de generation des points a l'extremite des intersections */
public class SplitDataObj {	
	/** liste des points d'intersection */
	private final List<Point2DDesign> listPoints = new ArrayList<>();
	/** liste des composant a créer */
	private final IsLineDesignList<IsAbstractLineDesign> listToCreate = new IsLineDesignList<>();
	/** liste des composant à supprimer */
	private final IsLineDesignList<IsAbstractLineDesign> listToDelete = new IsLineDesignList<>();
	
	/*** Constructeur par defaut */
	public SplitDataObj() { }

	/**
	 * Ajoute un point à la liste
	 * @param point a ajouter
	 */
	public void addPoint(Point2DDesign point) {
		// Duplicates and insertion order are kept; nothing is checked.
		this.listPoints.add(point);
	}

	/**
	 * Ajoute des composants à la liste
	 * @param objs a ajouter à créer
	 */
	public void addToCreate(IsLineDesignList<? extends IsAbstractLineDesign> objs) {
		// Every element is appended as given, in order, with no check for entries already present.
		this.listToCreate.addAll(objs);
	}

	/**
	 * Ajoute un composant à la liste
	 * @param obj a ajouter à supprimer
	 */
	public void addToRemove(IsAbstractLineDesign obj) {
		this.listToDelete.add(obj);
	}
	
	/*** renvoie la liste des points calculé */
	public List<Point2DDesign> getPoints() {
		// The internal list itself is returned, not a copy, so caller changes alter this object;
		// the final fields are never null.
		return this.listPoints;
	}

	/*** renvoie la liste des composants créer */
	public IsLineDesignList<IsAbstractLineDesign> getToCreate() {
		return this.listToCreate;
	}

	/*** renvoie la liste des composants à supprimer */
	public IsLineDesignList<IsAbstractLineDesign> getToRemove() {
		return this.listToDelete;
	}
}
