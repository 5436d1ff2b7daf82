package com.library.graphic.towdim.resolve;

import com.library.graphic.towdim.Point2D;

/**
 * Sorted by dist only, so nearest comes first.
 */
class DiscretMin implements Comparable<DiscretMin> {
	private double dist = 0.0;
	private Point2D point = null;
	private double value = 0.0;

	/**
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(DiscretMin o) {
		return Double.compare(dist, o.dist);
	}

	/**
	 * @return the dist
	 */
	public double getDist() {
		return dist;
	}

	/**
	 * @return the point
	 */
	public Point2D getPoint() {
		return point;
	}

	/**
	 * @return the value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * @param dist
	 *            the dist to set
	 */
	public void setDist(double dist) {
		this.dist = dist;
	}

	/**
	 * @param point
	 *            the point to set
	 */
	public void setPoint(Point2D point) {
		this.point = point;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(double value) {
		this.value = value;
	}
}
