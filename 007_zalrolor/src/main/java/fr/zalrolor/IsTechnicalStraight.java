/*
 * Combines the IsTechnical object holder with IsStraight's three parallelism tests.
 */
package fr.zalrolor;

public interface IsTechnicalStraight<T> extends IsTechnical<T>, IsStraight {
}
