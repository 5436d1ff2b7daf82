package com.lorlatec.graphic.design.element.interfaces;

/**
 * Interface des formes geometriques fermées
 * 
 */

public interface IsInterfaceCloseDesign extends IsInterfaceCurveDesign,IsInterfaceSelectedDesign {

	/**
	 * Retourne la surface
	 * 
	 * @return la surface
	 */
	public abstract double getSurface();

}
