package fr.zalrolor;

/**
 * interface reprÃ©sentant une entitÃ© technique.
 * 
 */
public interface IsTechnicalExtremity<T> extends IsTechnical<T>, IsExtremity {
}
