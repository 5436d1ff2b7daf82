/*
 * Contract for closed shapes: perimeter and surface, containment tests for points, line elements,
 * circles, ellipses and closed chains, and filters that split a list of elements by position.
 * IsCloseLine implements the list filters and the element tests on top of the point tests.
 */
package com.library.graphic.towdim.interfaces;

import com.library.graphic.towdim.Circle2D;
import com.library.graphic.towdim.CloseLineElements2D;
import com.library.graphic.towdim.Ellipse2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.list.IsExtremityLineList;

public interface IsClose
{
	public IsExtremityLineList<IsExtremityLine> getElementInside(IsExtremityLineList<? extends IsExtremityLine> list);

	public IsExtremityLineList<IsExtremityLine> getElementOutside(IsExtremityLineList<? extends IsExtremityLine> list);

	public double getPerimetre();

	public double getSurface();

	public double getSurfaceReal();

	public boolean inside(Circle2D circle);

	public boolean inside(CloseLineElements2D element);

	public boolean inside(Ellipse2D ellipse);

	/**
	 * In IsCloseLine, an element is judged by its two ends and its middle point.
	 */
	public boolean inside(IsExtremityLine element);

	public boolean inside(Point2D point);

	public boolean insideTo(IsCloseLine element);

	public boolean outside(IsExtremityLine element);

	public boolean outside(Point2D point);
}
