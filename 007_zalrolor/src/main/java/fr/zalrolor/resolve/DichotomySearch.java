package fr.zalrolor.resolve;

/**
 * Element to put in KeysDichotomySearch. The comparision of KeysDichotomySearch
 * is the before rank of list in KeysDichotomySearch.
 *
 */
public interface DichotomySearch {

	/**
	 * The first KeysDichotomySearch represent the comparaison element. The second
	 * KeysDichotomySearch represent the object compare with the first. return 0 if
	 * they are equals.<br>
	 * return -1 if the first is &lt; to the second.<br>
	 * return 1 if the first is &gt; to the second.<br>
	 *
	 * @param listCompageRefArg the KeysDichotomySearch of this object.
	 * @param listToCompareArg  the other object.
	 * @return the rank diff.
	 */
	int compareToDichotomy(final KeysDichotomySearch<?> listCompageRefArg, final KeysDichotomySearch<?> listToCompareArg);

	/**
	 * get the list.
	 *
	 * @return the list of keys objects.
	 */
	KeysDichotomySearch<?> getKeysList();

	/**
	 * get the rank.
	 *
	 * @return the rank int the KeysDichotomySearch.
	 */
	public int getRank();

	/**
	 * Modifies the rank.
	 *
	 * @param rankArg the new rank.
	 */
	public void setRank(final int rankArg);

}
