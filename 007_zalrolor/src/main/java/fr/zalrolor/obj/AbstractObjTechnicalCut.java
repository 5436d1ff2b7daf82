package fr.zalrolor.obj;

import java.io.Serializable;

import fr.zalrolor.IsTechnical;

/**
 * Base des outils techniques : connait l'objet sur lequel ils travaillent.
 * 
 * @param <T>
 *            le type de l'objet.
 */
public abstract class AbstractObjTechnicalCut<T> implements IsTechnical<T>, Serializable {

	/** The serial version identifier. */
	private static final long serialVersionUID = 1L;

	/** L'objet engendré. */
	private T obj;

	/** {@inheritDoc} */
	@Override
	public final T getObj() {
		return obj;
	}

	/** {@inheritDoc} */
	@Override
	public final void setObj(final T obj) {
		this.obj = obj;
	}
}
