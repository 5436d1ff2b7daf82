/*
 * Marks polygons as a kind of closed chain of line elements, adding nothing of its own.
 */
package com.library.graphic.towdim.familly;

import com.library.graphic.towdim.CloseLineElements2D;

public abstract class IsPolygon extends CloseLineElements2D
{
	private static final long	serialVersionUID	= 2638581748232865916L;
}
