package fr.zalrolor.resolve;

/**
 * dichotomic discretisation
 * 
 */
public class ValueDichotomySearch<T extends DichotomySearch> implements
		Comparable<ValueDichotomySearch<? extends DichotomySearch>> {
	/** rank */
	private int rank;
	/** value */
	private T value;

	/**
	 * constructor of class
	 * 
	 * @param pRank
	 *            int
	 * @param pValue
	 *            T
	 */
	ValueDichotomySearch(final int pRank, final T pValue) {

		this.rank = pRank;
		this.value = pValue;
	}

	/**
	 * compare objects
	 * 
	 * @param pObj
	 *            object
	 * @return int
	 */
	public int compareTo(
			final ValueDichotomySearch<? extends DichotomySearch> pObj) {
		int comp = 0;
		// Ordering uses rank only; value plays no part.
		if (pObj.rank > this.rank) {
			comp = -1;
		} else if (pObj.rank < this.rank) {
			comp = 1;
		}
		return comp;
	}

	/**
	 * compare
	 * 
	 * @param pOther
	 *            object
	 * @return value
	 */
	public boolean equals(final Object pOther) {
		boolean result = true;
		if (this != pOther) {
			result = false;
			if (pOther instanceof ValueDichotomySearch<?>) {
				final ValueDichotomySearch<?> that = (ValueDichotomySearch<?>) pOther;
				// Equality uses rank alone, matching compareTo and hashCode, so two instances with
				// different values but the same rank are equal.
				result = (this.rank == that.rank);
			}
		}
		return result;
	}

	/**
	 * getter rank
	 * 
	 * @return value
	 */
	public int getRank() {
		return this.rank;
	}

	/**
	 * getter value
	 * 
	 * @return value
	 */
	public T getValue() {
		return this.value;
	}

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return hash
	 */
	public int hashCode() {
		// The rank itself is the hash, consistent with equals.
		return this.rank;
	}

	/**
	 * setter rank
	 * 
	 * @param pValue
	 *            rank
	 */
	public void setRank(final int pValue) {
		this.rank = pValue;
	}

	/**
	 * setter value
	 * 
	 * @param pValue
	 *            value
	 */
	public void setValue(final T pValue) {
		this.value = pValue;
	}
}
