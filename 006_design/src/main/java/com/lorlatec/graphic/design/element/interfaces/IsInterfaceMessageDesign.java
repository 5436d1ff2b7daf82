package com.lorlatec.graphic.design.element.interfaces;

/**
 * Interface permettant de determiner différents messages
 * 
 * 
 * 
 */
public interface IsInterfaceMessageDesign {

	/**
	 * Retourne le message créé
	 * 
	 * @return le message créé
	 */
	public String createdText();

	/**
	 * Retourne la suppression
	 * 
	 * @return la suppression
	 */
	public String deletedText();

	/**
	 * Retourne si l element existe
	 * 
	 * @return si l element existe
	 */
	public String existedText();

	/**
	 * Retourne si l element n a pas été créé
	 * 
	 * @return si l element n a pas été créé
	 */
	public String notCreatedText();

	/**
	 * Retourne si l element n a pas été supprimé
	 * 
	 * @return si la suppression a reussi
	 */
	public String notDeletedText();

	/**
	 * Retourne si l element existe
	 * 
	 * @return si l element existe
	 */
	public String notExistedText();

	/**
	 * Retourne si l element s'il est sélectionné
	 * 
	 * @return si l element s'il est sélectionné
	 */
	public String selectedText();

}
