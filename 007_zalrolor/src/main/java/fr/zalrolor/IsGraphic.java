package fr.zalrolor;

import java.io.Serializable;

/**
 * Composant graphique.
 * 
 */
public interface IsGraphic extends Serializable, Cloneable, HasDistance {
}
