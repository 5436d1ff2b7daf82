/*
 * Serializable root of every 2D shape, requiring a distance to a point plus rotation, mirror
 * symmetry and translation, each returning a new element.
 */
package com.library.graphic.towdim.familly;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Vector2D;

import java.io.Serializable;

public abstract class IsGraphicElement2D implements Serializable
{
	private static final long	serialVersionUID	= -3720070184202540637L;
	
	public abstract double distance ( Point2D point );
	
	public abstract IsGraphicElement2D rotate ( Point2D point , double angle );
	
	public abstract IsGraphicElement2D symetry ( StraightLine2D line );
	
	public abstract IsGraphicElement2D translation ( Vector2D vector );
}
