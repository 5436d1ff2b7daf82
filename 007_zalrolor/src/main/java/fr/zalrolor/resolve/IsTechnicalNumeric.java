package fr.zalrolor.resolve;

import fr.zalrolor.IsTechnical;

/**
 * Implements this object if you want to create a numeric object.
 *
 * @see IsNumeric
 * @see IsTechnical
 */
public interface IsTechnicalNumeric<T> extends IsTechnical<T>, IsNumeric {

}
