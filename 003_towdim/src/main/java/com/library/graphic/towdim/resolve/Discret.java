package com.library.graphic.towdim.resolve;

import com.library.graphic.towdim.Point2D;

/**
 * Pairs a point with a double value; the point starts as null and the value as 0.0.
 */
class Discret {
	private Point2D  point = null;
	private double value = 0.0;
	
	public Point2D getPoint() {
		return point;
	}
	
	public double getValue() {
		return value;
	}
	
	public void setPoint(Point2D point) {
		this.point = point;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	
}
