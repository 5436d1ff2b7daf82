/*
 * Combines the IsTechnical holder, HasOperation on the same line type, and Serializable.
 */
package fr.zalrolor;

import fr.zalrolor.familly.AbstractLine;

import java.io.Serializable;

public interface IsTechnicalOperation<T extends AbstractLine<T>>
		extends IsTechnical<T>, HasOperation<T>, Serializable {
}
