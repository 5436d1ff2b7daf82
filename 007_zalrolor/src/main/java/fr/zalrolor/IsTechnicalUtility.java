/*
 * Combines the IsTechnical object holder with HasUtility's point and segment lists.
 */
package fr.zalrolor;

public interface IsTechnicalUtility<T> extends IsTechnical<T>, HasUtility {
}
