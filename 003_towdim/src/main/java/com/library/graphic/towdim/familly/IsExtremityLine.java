/*
 * Curve with two end points, such as a segment or arc, that can be measured and broken into points
 * or segments. getNextPoint lets callers walk from one end to the other, which IsExtremityLineList
 * uses to chain elements into closed lines. The transforms narrow their return type so a moved
 * element stays an IsExtremityLine.
 */
package com.library.graphic.towdim.familly;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.interfaces.IsExtremity;

import java.util.List;

public abstract class IsExtremityLine extends IsLine implements IsExtremity
{
	private static final long	serialVersionUID	= 2361368926106204665L;
	
	public abstract double getLength ( );
	
	public Point2D getNextPoint ( final Point2D p )
	{
		Point2D result = null;
		
		// Any point not equal to the first point, even one off the element, yields the first
		// point; only an exact match of the first point yields the second.
		result = p.equals ( this.getFirstPoint ( ) ) ? this.getSecondPoint ( ) : this.getFirstPoint ( );
		return result;
	}
	
	public abstract List<Point2D> getPointList ( int nbDec , boolean decimal );
	
	public abstract List<Segment2D> getRealSegmentList ( boolean merge );
	
	public abstract List<Segment2D> getSegmentList ( int nbDec , boolean decimal );
	
	@Override
	public abstract IsExtremityLine homothety ( Point2D origine , double k );
	
	@Override
	public abstract IsExtremityLine rotate ( Point2D center , double angle );
	
	@Override
	public abstract IsExtremityLine symetry ( StraightLine2D s );
	
	@Override
	public abstract IsExtremityLine translation ( Vector2D v );
	
}
