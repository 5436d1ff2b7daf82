/*
 * Combines the IsTechnical object holder with IsFinish's clipping rectangle operations.
 */
package fr.zalrolor;

public interface IsTechnicalFinish<T> extends IsTechnical<T>, IsFinish {
}
