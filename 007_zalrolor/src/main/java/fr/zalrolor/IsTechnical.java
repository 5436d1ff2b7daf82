package fr.zalrolor;

/**
 * Outil de base pour donner la possibilitÃ© de modifier un objet.
 * 
 */
public interface IsTechnical<T> {
	/**
	 * Connais l'objet engendrÃ©.
	 * 
	 * @return l'objet.
	 */
	T getObj();

	/**
	 * @param obj
	 *            the obj to set
	 */
	void setObj(final T obj);

}
