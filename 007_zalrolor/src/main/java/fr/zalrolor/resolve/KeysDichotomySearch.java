package fr.zalrolor.resolve;

import java.util.ArrayList;

/**
 * Enable to implement a dichotomy search.
 *
 */
public class KeysDichotomySearch<V> extends ArrayList<V> {

	/** SerialUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs the KeysDichotomySearch.
	 */
	public KeysDichotomySearch() {
	}

}
