/*
 * Root for curves that can be intersected with every other shape kind and that carry an optional
 * clipping rectangle. Subclasses supply one intersection overload per shape type, each taking an
 * ext flag and returning the meeting points. The clipping rectangle is plain state, set only
 * through setClipping.
 */
package com.library.graphic.towdim.familly;

import com.library.graphic.towdim.ArcCircle2D;
import com.library.graphic.towdim.ArcEllipse2D;
import com.library.graphic.towdim.Circle2D;
import com.library.graphic.towdim.Ellipse2D;
import com.library.graphic.towdim.EllipseCurveParallel;
import com.library.graphic.towdim.HalfStraightLine2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.StraightLine2D;

import java.util.List;

public abstract class IsCurve extends IsGraphicElement2D
{
	private static final long	serialVersionUID	= 5729922505400055127L;
	
	/**
	 * Null until setClipping is called; IsLine's corner getters and
	 * IsExtremityLineList.getClipping read it without a null check.
	 */
	private Rectangle2D			clipping			= null;
	
	public Rectangle2D getClipping ( )
	{
		return clipping;
	}
	
	/**
	 * Each overload returns the meeting points with the given shape; IsLine.hasIntersection calls
	 * the IsCurve overload with ext false and only checks whether the list is empty.
	 */
	public abstract List<Point2D> intersection ( ArcCircle2D circle , boolean ext );
	
	public abstract List<Point2D> intersection ( ArcEllipse2D ellipse , boolean ext );
	
	public abstract List<Point2D> intersection ( Circle2D circle , boolean ext );
	
	public abstract List<Point2D> intersection ( Ellipse2D ellipse , boolean ext );
	
	public abstract List<Point2D> intersection ( EllipseCurveParallel ellipse , boolean ext );
	
	public abstract List<Point2D> intersection ( HalfStraightLine2D hl , boolean ext );
	
	public abstract List<Point2D> intersection ( IsCurve curve , boolean ext );
	
	public abstract List<Point2D> intersection ( Rectangle2D rectangle , boolean ext );
	
	public abstract List<Point2D> intersection ( Segment2D s , boolean ext );
	
	public abstract List<Point2D> intersection ( StraightLine2D sl , boolean ext );
	
	public void setClipping ( final Rectangle2D clipping )
	{
		this.clipping = clipping;
	}
}
