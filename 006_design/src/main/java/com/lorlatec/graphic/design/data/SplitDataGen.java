package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;

import java.util.ArrayList;
import java.util.List;

/*** classe de donnee de generation des points a l'extremite des intersections */
public class SplitDataGen {

	/** premier composant qui a été booléanisé */
	private SplitDataObj objOne=new SplitDataObj();
	/** second composant qui a été booléanisé */
	private SplitDataObj objTwo=new SplitDataObj();
	
	/*** Constructeur par defaut */
	public SplitDataGen() { }

	/*** renvoie les données du premier composant. */
	public SplitDataObj getObjOne() {
		return objOne;
	}

	/*** renvoie les données du second composant. */
	public SplitDataObj getObjTwo() {
		return objTwo;
	}
	
	/** Renvoie une liste des points créés par le premier composant */
	public List<Point2DDesign> getPoints(){
		// Only the first component's points are returned; the second component's points are left
		// out. The copy keeps callers from altering objOne's list.
		List<Point2DDesign> l = new ArrayList<Point2DDesign>();
		l.addAll(this.objOne.getPoints());
		return l;	
	}

	/** Renvoie une liste de tous les composant créer */
	public IsLineDesignList<IsAbstractLineDesign> getToCreate(){
		// A new list on every call, first component's entries before the second's; an entry
		// present in both is kept twice.
		IsLineDesignList<IsAbstractLineDesign> p = new IsLineDesignList<IsAbstractLineDesign>();
		p.addAll(this.objOne.getToCreate());
		p.addAll(this.objTwo.getToCreate());
		return p;	
	}
	
	/** Renvoie une liste de tous les composant à supprimer */
	public IsLineDesignList<IsAbstractLineDesign> getToRemove(){
		IsLineDesignList<IsAbstractLineDesign> p = new IsLineDesignList<IsAbstractLineDesign>();
		p.addAll(this.objOne.getToRemove());
		p.addAll(this.objTwo.getToRemove());
		return p;	
	}
	
	/**
	 * initialise les données du premier composant.
	 * @param objOne a mettre
	 */
	public void setObjOne(final SplitDataObj objOne) {	
		// The replacement instance is used from then on; the defaults are empty objects, so
		// getters only meet null if null is passed here.
		this.objOne = objOne;
	}

	/**
	 * initialise les données du second composant.
	 * @param objTwo a mettre
	 */
	public void setObjTwo(final SplitDataObj objTwo) {
		this.objTwo = objTwo;
	}
}
