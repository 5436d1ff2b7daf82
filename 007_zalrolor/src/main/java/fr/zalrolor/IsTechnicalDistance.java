package fr.zalrolor;

/**
 * Composant interne de distance.
 * 
 */
public interface IsTechnicalDistance<T> extends IsTechnical<T>, HasDistance {
	// rien
}
