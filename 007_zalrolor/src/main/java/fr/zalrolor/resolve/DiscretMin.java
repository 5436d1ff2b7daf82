package fr.zalrolor.resolve;

import fr.zalrolor.point.Point2D;

/**
 * Point discret. A point discret enable to compare with other. It based on
 * distance between two point and difference value along the curve.<br>
 *
 */
class DiscretMin implements Comparable<DiscretMin> {

	/** Hashcode discret. */
	private static final int hash = 1000;

	/** distance. */
	private double dist = 0.0;

	/** point. */
	private Point2D point;

	/** value. */
	private double value = 0.0;

	/**
	 * Constructs the discret min.
	 */
	public DiscretMin() {
		point = null;
	}

	/**
	 * Comparator.
	 *
	 */
	@Override
	public int compareTo(final DiscretMin discretMinArg) {
		// Ordering uses dist alone. Two entries with the same dist compare as 0 even when equals
		// is false.
		return Double.compare(dist, discretMinArg.dist);
	}

	/**
	 * Enable to compare two point discret.
	 *
	 * @param obj the object.
	 * @return the compare.
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (this == obj) {
			result = true;
		} else {
			result = false;
			if (obj instanceof DiscretMin) {
				final DiscretMin discretMin = (DiscretMin) obj;
				// point must be set before equals or hashCode. Double.compare treats NaN as equal
				// to itself and 0.0 as different from -0.0.
				result = ((Double.compare(dist, discretMin.dist) == 0) && point.equals(discretMin.point)) && (Double.compare(value, discretMin.value) == 0);
			}
		}
		return result;
	}

	/**
	 * Gets the dist.
	 *
	 * @return dist.
	 */
	public double getDist() {
		return dist;
	}

	/**
	 * Gets the point.
	 *
	 * @return point.
	 */
	public Point2D getPoint() {
		return point;
	}

	/**
	 * Gets the value.
	 *
	 * @return value.
	 */
	public double getValue() {
		return value;
	}

	/**
	 * Overrides hashCode.
	 *
	 * @return hashcode.
	 */
	@Override
	public int hashCode() {
		final double mult = (dist * value);
		// The product is truncated after scaling. For example, dist=2 and value=0.5 add 1000 to
		// the point's hash.
		final int hashCodeMult = (int) (mult * hash);
		return point.hashCode() + hashCodeMult;
	}

	/**
	 * Modifies the distance.
	 *
	 * @param distArg the new distance.
	 */
	public void setDist(final double distArg) {
		this.dist = distArg;
	}

	/**
	 * Modifies the point.
	 *
	 * @param pointArg the new point.
	 */
	public void setPoint(final Point2D pointArg) {
		this.point = pointArg;
	}

	/**
	 * Modifies the value.
	 *
	 * @param valueArg the new value.
	 */
	public void setValue(final double valueArg) {
		this.value = valueArg;
	}
}
