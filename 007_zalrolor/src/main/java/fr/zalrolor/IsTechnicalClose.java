/*
 * Combines the IsTechnical object holder with IsClose's closed-figure operations.
 */
package fr.zalrolor;

public interface IsTechnicalClose<T> extends IsTechnical<T>, IsClose {
}
