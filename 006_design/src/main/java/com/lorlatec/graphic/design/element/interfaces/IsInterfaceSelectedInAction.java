package com.lorlatec.graphic.design.element.interfaces;

/**
 * Interface qui détermine si l objet a été sélectionné
 * 
 */
public interface IsInterfaceSelectedInAction {

	/**
	 * Retourne si l objet a été sélectionné
	 * 
	 * @return l'objet sélectionné
	 */
	public boolean isSelectedInAction();

	/**
	 * Positionne l objet selectionné
	 * 
	 * @param selectedInAction
	 *            l objet selectionné
	 */
	public void setSelectedInAction(boolean selectedInAction);

}
