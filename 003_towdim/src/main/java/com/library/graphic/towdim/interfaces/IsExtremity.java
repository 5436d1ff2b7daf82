/*
 * Contract for elements bounded by two end points, with a middle point, a length and setters for
 * both ends.
 */
package com.library.graphic.towdim.interfaces;

import com.library.graphic.towdim.Point2D;

public interface IsExtremity
{
	public Point2D getFirstPoint();

	public Point2D getMiddlePoint();

	public Point2D getSecondPoint();

	public double length();

	public void setFirstPoint(Point2D point);

	public void setSecondPoint(Point2D point);
}
