package com.library.graphic.towdim.resolve;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;

/**
 * Declares what the resolver needs from an element: a clipping rectangle, start and end values,
 * and a point built from a value.
 */
public interface NumericElement2D {
	public abstract Rectangle2D getClipping();
	public abstract double getValueEnd();
	public abstract double getValueStart();
	public abstract Point2D makePoint(double value);
}
