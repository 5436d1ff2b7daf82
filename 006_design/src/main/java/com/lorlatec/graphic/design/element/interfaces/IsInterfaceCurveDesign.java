package com.lorlatec.graphic.design.element.interfaces;

import com.lorlatec.graphic.design.element.interfaces.build.BuildTangent;

/**
 * Interface de courbure
 * 
 */
public interface IsInterfaceCurveDesign extends BuildTangent {

	/**
	 * Retourne si l objet est selectionné
	 * 
	 * @return true ou false
	 */
	public boolean isSelectedInAction();

	/**
	 * Permet de selectionner l objet
	 * 
	 * @param selectedInAction
	 *            true ou false
	 */
	public void setSelectedInAction(boolean selectedInAction);

}
