/*
 * Combines the IsTechnical object holder with HasIntersection's intersection overloads.
 */
package fr.zalrolor;

public interface IsTechnicalIntersection<T> extends IsTechnical<T>, HasIntersection {
}
