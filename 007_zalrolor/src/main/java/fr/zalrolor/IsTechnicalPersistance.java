/*
 * Combines the IsTechnical object holder with IsPersistant's save into an XML Document.
 */
package fr.zalrolor;

public interface IsTechnicalPersistance<T> extends IsTechnical<T>, IsPersistant {
}
