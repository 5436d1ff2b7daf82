package fr.zalrolor;

/**
 * Passerelle d'entitÃ© technique pour la transformation.
 * 
 */
public interface IsTechnicalTransform<T> extends IsTechnical<T>, HasTransform<T> {
}
