/*
 * Line-like curves that can belong-test points, make parallels and save themselves to a DOM
 * document. It adds helpers that read the corners of the clipping rectangle inherited from
 * IsCurve, which must be set first, and an intersection test built on the IsCurve overload. The
 * transforms narrow their return type to IsLine.
 */
package com.library.graphic.towdim.familly;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.StraightLine2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class IsLine extends IsCurve
{
	private static final long	serialVersionUID	= 1029275899474975120L;
	
	public abstract void addPoints ( List<Point2D> pointList );
	
	public abstract boolean belongs ( Point2D point );
	
	public int getIndex ( final Point2D p , final List<Point2D> l )
	{
		int result = 0;
		// A non-zero index stored on the point wins; otherwise the position in l is used, made
		// 1-based so 0 keeps meaning none (a point absent from l gives -1 + 1 = 0).
		result = p.getIndex ( );
		if (result == 0)
		{
			result = l.indexOf ( p );
			result++;
		}
		return result;
	}
	
	public Point2D getPointBottomLeft ( )
	{
		Point2D result = null;
		final Rectangle2D r = this.getClipping ( );
		// Combines p1's abscissa with p2's ordinate; with p1 = (0,10) and p2 = (5,0) this gives
		// (0,0).
		final Point2D point = r.p1;
		final Point2D point2 = r.p2;
		final Point2D p = new Point2D ( point.abscisse , point2.ordonnee );
		result = p;
		return result;
	}
	
	public Point2D getPointBottomRight ( )
	{
		return this.getClipping ( ).p2;
	}
	
	public Point2D getPointTopLeft ( )
	{
		return this.getClipping ( ).p1;
	}
	
	public Point2D getPointTopRight ( )
	{
		Point2D result = null;
		final Rectangle2D r = this.getClipping ( );
		final Point2D point = r.p1;
		final Point2D point2 = r.p2;
		// Mirror of getPointBottomLeft: p2's abscissa with p1's ordinate, so p1 = (0,10) and p2 =
		// (5,0) gives (5,10).
		final Point2D p = new Point2D ( point2.abscisse , point.ordonnee );
		result = p;
		return result;
	}
	
	public boolean hasIntersection ( final IsLine l )
	{
		// Passes ext false and just checks that at least one meeting point comes back.
		return this.intersection ( l , false ).size ( ) > 0;
	}
	
	public abstract IsLine homothety ( Point2D center , double angle );
	
	public abstract List<IsCurve> makeParallel ( double distance ) throws NotPossibleException;
	
	@Override
	public abstract IsLine rotate ( Point2D center , double angle );
	
	public abstract Element save ( Document doc , List<Point2D> list );
	
	@Override
	public abstract IsLine symetry ( StraightLine2D s );
	
	@Override
	public abstract IsLine translation ( Vector2D v );
}
