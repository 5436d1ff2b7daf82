package fr.zalrolor.resolve;

import fr.zalrolor.point.Point2D;

/**
 * Interval enable to define the interval between two point, based on a Discret.
 *
 */
class Interval {

	/** Discret. */
	private Discret discretOne;

	/** Discret. */
	private Discret discretTwo;

	/** discret solution. */
	private Point2D solution;

	/**
	 * Constructor.
	 */
	public Interval() {
	}

	/**
	 * Gets the discret one.
	 *
	 * @return the discret one.
	 */
	public Discret getDiscretOne() {
		return discretOne;
	}

	/**
	 * Gets the discret two.
	 *
	 * @return the discret two.
	 */
	public Discret getDiscretTwo() {
		return discretTwo;
	}

	/**
	 * Gets the discret solution.
	 *
	 * @return the discret solution.
	 */
	public Point2D getSolution() {
		return solution;
	}

	/**
	 * Modifies the discret one.
	 *
	 * @param discretOneArg the new discret one.
	 */
	public void setDiscretOne(final Discret discretOneArg) {
		// The two discrets are plain references with no ordering or distinctness check. Both are
		// null until set.
		this.discretOne = discretOneArg;
	}

	/**
	 * Modifies the discret two.
	 *
	 * @param discretTwoArg the new discret two.
	 */
	public void setDiscretTwo(final Discret discretTwoArg) {
		this.discretTwo = discretTwoArg;
	}

	/**
	 * Modifies the solution.
	 *
	 * @param solutionArg the new solution.
	 */
	public void setSolution(final Point2D solutionArg) {
		// The solution is null until set. It is stored without any check against the two discrets.
		this.solution = solutionArg;
	}
}
