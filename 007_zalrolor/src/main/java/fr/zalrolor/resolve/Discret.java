package fr.zalrolor.resolve;

import fr.zalrolor.point.Point2D;

/**
 * Discret.
 *
 */
class Discret {

	/**
	 * Plain holder. point starts null and value starts at 0.0 until they are set.
	 */
	private Point2D point;

	private double value;

	/**
	 * Constructor.
	 */
	public Discret() {
	}

	/**
	 * get the point.
	 *
	 * @return the point.
	 */
	public Point2D getPoint() {
		return point;
	}

	/**
	 * get the value.
	 *
	 * @return the value.
	 */
	public double getValue() {
		return value;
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
