package fr.zalrolor.resolve;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Implements this object if you want to create a numeric object.
 *
 */
public interface IsNumeric {

	/**
	 * get the clipping of object.
	 *
	 * @return clipping.
	 */
	public RectangleClipping2D getClipping();

	/**
	 * get the value end.
	 *
	 * @return the value end.
	 */
	public double getValueEnd();

	/**
	 * get the value start.
	 *
	 * @return the value start.
	 */
	public double getValueStart();

	/**
	 * make a point from a value in the function.
	 *
	 * @param valueParam the value in the function.
	 * @return the new point object.
	 */
	public Point2D makePoint(final double valueParam);
}
