package fr.zalrolor.resolve;

/**
 * Interval enable to define the interval.
 *
 */
class IntervalPair {

	/** Interval one. */
	private Interval intervalOne;

	/** Interval two. */
	private Interval intervalTwo;

	/**
	 * Constructor.
	 */
	public IntervalPair() {
	}

	/**
	 * Gets the interval one.
	 *
	 * @return interval one.
	 */
	public Interval getIntervalOne() {
		return intervalOne;
	}

	/**
	 * Gets the interval two.
	 *
	 * @return interval two.
	 */
	public Interval getIntervalTwo() {
		return intervalTwo;
	}

	/**
	 * Modifies the interval one.
	 *
	 * @param intervalOneArg the new interval one.
	 */
	public void setIntervalOne(final Interval intervalOneArg) {
		// Both intervals are null until set. The getters return the stored references.
		this.intervalOne = intervalOneArg;
	}

	/**
	 * Modifies the interval two.
	 *
	 * @param intervalTwoArg the new interval two.
	 */
	public void setIntervalTwo(final Interval intervalTwoArg) {
		this.intervalTwo = intervalTwoArg;
	}
}
