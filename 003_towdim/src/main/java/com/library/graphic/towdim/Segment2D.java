/*
 * Models a straight segment between two distinct endpoints and implements the library's curve
 * operations for it. Most of its geometry goes through Vector2D and StraightLine2D. Membership
 * compares the vectors from each endpoint. Intersections with lines, half lines and other segments
 * intersect the supporting lines, then keep the point only if it lies on both shapes.
 * Intersections with curved shapes, distance and mirroring are handed to the other shape, the
 * point or the axis. Transformations build new segments, while the two setters change an endpoint
 * in place and rebuild the clipping rectangle held by the superclass.
 */
package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.interfaces.IsStraight;
import com.library.graphic.towdim.makers.Point2DMaker;
import com.library.graphic.towdim.makers.Vector2DMaker;
import com.library.graphic.towdim.resolve.Resolution;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A segment line.
 */
public class Segment2D extends IsExtremityLine implements IsStraight, Serializable
{
	private static final long serialVersionUID = -1089588937094356965L;
	
	/**
	 * Endpoints of the segment. The constructor and both setters refuse to make them equal, which
	 * is why the vector-building methods below treat NullVector2DException as impossible.
	 */
	private Point2D p1 = null;
	private Point2D p2 = null;

	/**
	 * Constructor by defaults with the start and end point.
	 * @param point1 - a start point.
	 * @param point2 - an end point.
	 * @throws NullVector2DException if the start and end point are coincidents.
	 */
	public Segment2D(Point2D point1, Point2D point2) throws NullVector2DException
	{
		// Equal points are rejected with NullVector2DException before any field is set. The
		// endpoints are assigned before makeClipping runs because that method reads them.
		if( !point1.equals(point2) )
		{
			p1 = point1;
			p2 = point2;
			super.setClipping( this.makeClipping() );
		}
		else
			throw new NullVector2DException();
	}

	/**
	 * Adds each endpoint to theList at most once, tested through contains and so through
	 * Point2D.equals, after setting that endpoint's index to 0.
	 */
	@Override
	public void addPoints( List<Point2D> theList )
	{
		p1.setIndex(0);
		if( !theList.contains(p1) )
			theList.add( p1 );
		p2.setIndex(0);
		if( !theList.contains(p2) )
			theList.add( p2 );
	}

	/**
	 * A point equal to either endpoint belongs directly. Otherwise it belongs when
	 * Vector2D.isOppositeDirection holds for the vectors from p1 and from p2 towards it, such as
	 * (1,0) and (-1,0) for the point (1,0) on (0,0)-(2,0). Since the point differs from both
	 * endpoints, neither vector can be null.
	 */
	@Override
	public boolean belongs( Point2D point )
	{
		boolean isOk = true;

		if( !point.equals(p1) && !point.equals(p2) )
		{
			try
			{
				Vector2D v1 = new Vector2D(p1, point);
				Vector2D v2 = new Vector2D(p2, point);
				isOk = v1.isOppositeDirection(v2);
			} 
			catch (NullVector2DException exception)
			{
				throw new RuntimeException("Must never happens", exception);
			}
		}
		return isOk;
	}

	/**
	 * Computed by Point2D.distance, which receives this segment.
	 */
	@Override
	public double distance( Point2D point )
	{
		return point.distance( this );
	}

	/**
	 * Equality ignores direction: (0,0)-(1,1) equals (1,1)-(0,0), because either pairing of the
	 * endpoints is accepted.
	 */
	@Override
	public boolean equals( Object object )
	{
		boolean isEqual = true;
		if( this != object )
		{
			if( object instanceof Segment2D )
			{
				Segment2D another = (Segment2D)object;
				isEqual =
					( this.p1.equals(another.p1) && this.p2.equals(another.p2) )
					||
					( this.p1.equals(another.p2) && this.p2.equals(another.p1) );
			}
			else
				isEqual = false;
		}
		return isEqual;
	}

	/**
	 * Angle of the vector from p1 to p2 as given by Vector2D.getAngle, so swapping the endpoints
	 * changes the result.
	 */
	public double getAngle()
	{
		double angle = 0.0;
		try 
		{
			Vector2D vector = new Vector2D(p1, p2);
			angle = vector.getAngle();
		}
		catch ( NullVector2DException exception )
		{
			throw new RuntimeException("Must never happens", exception );
		}
		return angle;
	}

	@Override
	public Point2D getFirstPoint()
	{
		return p1;
	}

	@Override
	public double getLength()
	{
		return p1.distance(p2);
	}

	@Override
	public Point2D getMiddlePoint()
	{
		return Point2DMaker.makeMiddlePoint(p1, p2);
	}

	/**
	 * oneUse is ignored: the list always holds exactly the two endpoints, p1 first when sens is
	 * true and p2 first otherwise.
	 */
	@Override
	public List<Point2D> getPointList( int oneUse, boolean sens )
	{
		List<Point2D> theList = new ArrayList<>();
		if( sens )
		{
			theList.add( p1 );
			theList.add( p2 );
		}
		else
		{
			theList.add( p2 );
			theList.add( p1 );
		}
		return theList;
	}

	@Override
	public List<Segment2D> getRealSegmentList( boolean sens )
	{
		return this.getSegmentList( 1, sens );
	}

	@Override
	public Point2D getSecondPoint()
	{
		return p2;
	}

	/**
	 * Returns a one-element list with a new Segment2D over the same endpoint objects, reversed
	 * when sens is false; oneUse is ignored.
	 */
	@Override
	public List<Segment2D> getSegmentList( int oneUse, boolean sens )
	{
		List<Segment2D> theList = new ArrayList<>();
		try 
		{
			if( sens )
				theList.add( new Segment2D(this.p1, this.p2) );
			else
				theList.add( new Segment2D(this.p2, this.p1) );
		}
		catch (NullVector2DException exception) 
		{
			throw new RuntimeException( "Must never happens", exception ); 
		}
		return theList;
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Scales both endpoints about center by coeff on both axes. A coeff of exactly 0 returns null
	 * instead of a segment, since both points would collapse onto center.
	 */
	@Override
	public Segment2D homothety( Point2D center, double coeff )
	{
		Segment2D segment = null;
		if( Double.compare(coeff, 0) != 0 )
		{
			try
			{
				Point2D np1 = this.p1.homothety(center, coeff, coeff);
				Point2D np2 = this.p2.homothety(center, coeff, coeff);
				segment = new Segment2D(np1, np2);
			} 
			catch (NullVector2DException exception)
			{
				throw new RuntimeException( "Must never happens", exception );
			}
		}
		return segment;
	}

	/**
	 * Each curved-shape overload hands the work to the other shape's intersection method with this
	 * segment as argument, or to Resolution for EllipseCurveParallel; isInterior is passed on
	 * unchanged.
	 */
	@Override
	public List<Point2D> intersection( ArcCircle2D arcCircle,
									   boolean isInterior )
	{
		return arcCircle.intersection( this, isInterior );
	}

	@Override
	public List<Point2D> intersection( ArcEllipse2D arcEllipse,
										  boolean isInterior )
	{
		return arcEllipse.intersection( this, isInterior );
	}

	@Override
	public List<Point2D> intersection( Circle2D circle,
									   boolean isInterior )
	{
		return circle.intersection( this, isInterior );
	}

	@Override
	public List<Point2D> intersection( Ellipse2D ellipse,
									   boolean isInterior )
	{
		return ellipse.intersection( this, isInterior );
	}

	@Override
	public List<Point2D> intersection( EllipseCurveParallel ellipseCurveParallel,
									   boolean isInterior )
	{
		return Resolution.intersection( ellipseCurveParallel, this, isInterior );
	}

	/**
	 * Intersects the two supporting lines, then keeps their meeting point only when it lies on
	 * this segment and on the half line. Parallel inputs give an empty list without any further
	 * test.
	 */
	@Override
	public List<Point2D> intersection( HalfStraightLine2D halfStraightLine2D,
									   boolean isInterior )
	{
		List<Point2D> theList = new ArrayList<>();
		
		if( !this.isParallel(halfStraightLine2D) )
		{
			try
			{
				Vector2D v1 = new Vector2D(this.p1, this.p2);
				StraightLine2D sl1 = new StraightLine2D(this.p1, v1);
				StraightLine2D sl2 = new StraightLine2D(halfStraightLine2D.getPoint(), halfStraightLine2D.getDirectorVector());
				List<Point2D> tmp = sl1.intersection(sl2, isInterior);
				// Non-parallel supporting lines meet once, so any other count from
				// StraightLine2D.intersection is raised as a RuntimeException.
				if( tmp.size() == 1 )
				{
					Point2D point = tmp.get(0);
					if( this.belongs(point) && halfStraightLine2D.belongs(point) )
						theList = tmp;
				}
				else
					throw new RuntimeException("Must never happens");
			} 
			catch (NullVector2DException exception)
			{
				throw new RuntimeException( "Must never happens", exception );
			}
		}
		
		return theList;
	}

	@Override
	public List<Point2D> intersection( IsCurve isCurve,
									   boolean isInterior )
	{
		return isCurve.intersection( this, isInterior );
	}

	@Override
	public List<Point2D> intersection( Rectangle2D rectangle,
									   boolean isInterior )
	{
		return rectangle.intersection( this, isInterior );
	}

	/**
	 * Same scheme as for a half line. For (0,0)-(2,2) and (0,2)-(2,0) the lines meet at (1,1),
	 * which belongs to both segments and is returned. For (0,0)-(2,2) and (3,0)-(3,5) they meet at
	 * (3,3), beyond this segment, so the list stays empty.
	 */
	@Override
	public List<Point2D> intersection( Segment2D segment,
									   boolean isInterior )
	{
		List<Point2D> theList = new ArrayList<>();

		if( !this.isParallel(segment) )
		{
			try
			{
				Vector2D v1 = new Vector2D(this.p1, this.p2);
				Vector2D v2 = new Vector2D(segment.p1, segment.p2);
				StraightLine2D sl1 = new StraightLine2D(this.p1, v1);
				StraightLine2D sl2 = new StraightLine2D(segment.p1, v2);
				
				List<Point2D> tmp = sl1.intersection(sl2, isInterior);
				if( tmp.size() == 1 )
				{
					Point2D point = tmp.get(0);
					if( this.belongs(point) && segment.belongs(point) )
						theList = tmp;
				}
				else
					throw new RuntimeException("Must never happens");
			} 
			catch (NullVector2DException exception)
			{
				throw new RuntimeException( "Must never happens", exception );
			}
		}
		
		return theList;
	}

	/**
	 * Same scheme with an unbounded line; StraightLine2D.intersection(Segment2D) calls back into
	 * this method.
	 */
	@Override
	public List<Point2D> intersection( StraightLine2D straightLine2D,
									   boolean isInterior )
	{
		List<Point2D> theList = new ArrayList<>();
		
		if( !this.isParallel(straightLine2D) )
		{
			try
			{
				Vector2D v1 = new Vector2D(this.p1, this.p2);
				StraightLine2D sl1 = new StraightLine2D(this.p1, v1);
				List<Point2D> tmp = sl1.intersection(straightLine2D, isInterior);
				if( tmp.size() == 1 )
				{
					Point2D point = tmp.get(0);
					if( this.belongs(point) && straightLine2D.belongs(point) )
						theList = tmp;
				}
				else
					throw new RuntimeException("Must never happens");
			} 
			catch (NullVector2DException exception)
			{
				throw new RuntimeException( "Must never happens", exception );
			}
		}
		
		return theList;
	}

	/**
	 * Each isParallel overload builds the vector from p1 to p2 and compares it with the other
	 * shape's direction through Vector2D.isParallel.
	 */
	@Override
	public boolean isParallel( HalfStraightLine2D halfStraightLine2D )
	{
		boolean isParallel = false;
		try
		{
			Vector2D v1 = new Vector2D(this.p1, this.p2);
			isParallel = v1.isParallel( halfStraightLine2D.getDirectorVector() );
		}
		catch (NullVector2DException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return isParallel;
	}

	@Override
	public boolean isParallel( Segment2D segment )
	{
		boolean isParallel = false;
		try
		{
			Vector2D v1 = new Vector2D(this.p1, this.p2);
			Vector2D v2 = new Vector2D(segment.p1, segment.p2);
			isParallel = v1.isParallel( v2 );
		}
		catch (NullVector2DException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return isParallel;
	}

	@Override
	public boolean isParallel( StraightLine2D straightLine )
	{
		boolean isParallel = false;
		try
		{
			Vector2D v1 = new Vector2D(this.p1, this.p2);
			isParallel = v1.isParallel( straightLine.getDirectorVector() );
		}
		catch (NullVector2DException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return isParallel;
	}

	/**
	 * Same quantity as getLength, taken here as the norm of the vector from p1 to p2 rather than
	 * as the distance between the points.
	 */
	@Override
	public double length()
	{
		double length = 0.0;
		try
		{
			Vector2D vector = new Vector2D(p1, p2);
			length = vector.length(); 
		}
		catch ( NullVector2DException exception )
		{
			throw new RuntimeException("Must never happens", exception );
		}
		return length;
	}

	/**
	 * Offsets the segment by distance on both sides. The orthogonal unit vector of p1 to p2 is
	 * scaled by distance and by its negation, and both endpoints are shifted by each result. So
	 * (0,0)-(2,0) with distance 1 gives (0,1)-(2,1) and (0,-1)-(2,-1), in an order set by the
	 * orthogonal vector's sign.
	 */
	@Override
	public List<IsCurve> makeParallel( double distance ) throws NotPossibleException
	{
		List<IsCurve> theList = new ArrayList<>();
		
		try
		{
			Vector2D v = new Vector2D(p1, p2);
			v = Vector2DMaker.makeOrthogonalUnitLengthVector(v);
			Vector2D u = new Vector2D( v.abscisse*distance, v.ordonnee*distance);
			Vector2D w = new Vector2D( -v.abscisse*distance, -v.ordonnee*distance);
			Point2D p3 = p1.translation(u);
			Point2D p4 = p2.translation(u);
			Point2D p5 = p1.translation(w);
			Point2D p6 = p2.translation(w);
			Segment2D segment1 = new Segment2D(p3, p4);
			Segment2D segment2 = new Segment2D(p5, p6);
			theList.add(segment1);
			theList.add(segment2);
		} 
		catch (NullVector2DException exception)
		{
			throw new NotPossibleException(exception);
		}
		
		return theList;
	}

	/**
	 * Rotates both endpoints about center by rotation into a new segment; the fields of this one
	 * are not reassigned.
	 */
	@Override
	public Segment2D rotate( Point2D center, double rotation )
	{
		Segment2D segment = null;
		try
		{
			Point2D np1 = p1.rotate(center, rotation);
			Point2D np2 = p2.rotate(center, rotation);
			segment = new Segment2D(np1, np2);
		} 
		catch (NullVector2DException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return segment;
	}

	/**
	 * Writes the endpoints as the long indexes that getIndex finds for them in thePointList, not
	 * as coordinates, so the XML is read back against that same point list.
	 */
	@Override
	public Element save( Document document,	List<Point2D> thePointList )
	{
		Element node = document.createElement( "segment" );
		long index1 = getIndex(p1, thePointList);
		long index2 = getIndex(p2, thePointList);
		node.setAttribute("point-1", Long.toString(index1));
		node.setAttribute("point-2", Long.toString(index2));
		return node;
	}

	/**
	 * Keeps the distinct-endpoint rule with an IllegalArgumentException. It then rebuilds the
	 * superclass clipping rectangle, which would otherwise still span the old endpoint.
	 */
	@Override
	public void setFirstPoint( Point2D point )
	{
		if( point.equals(p2) )
			throw new IllegalArgumentException( "Endpoints must differ" );
		p1 = point;
		super.setClipping( this.makeClipping() );
	}

	@Override
	public void setSecondPoint( Point2D point )
	{
		if( point.equals(p1) )
			throw new IllegalArgumentException( "Endpoints must differ" );
		p2 = point;
		super.setClipping( this.makeClipping() );
	}

	/**
	 * StraightLine2D.symetry(Segment2D) mirrors each endpoint and keeps their order.
	 */
	@Override
	public Segment2D symetry( StraightLine2D axis )
	{
		return axis.symetry(this);
	}

	/**
	 * Shifts both endpoints by vector into a new segment; a translation keeps them distinct, so
	 * the constructor cannot fail.
	 */
	@Override
	public Segment2D translation( Vector2D vector )
	{
		Segment2D segment = null;
		try
		{
			Point2D np1 = p1.translation(vector);
			Point2D np2 = p2.translation(vector);
			segment = new Segment2D(np1, np2);
		} 
		catch (NullVector2DException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return segment;
	}
	
	/**
	 * Clipping rectangle built from the two endpoints with the flag true; NullRectangle2DException
	 * is wrapped as an unchecked error.
	 */
	private Rectangle2D makeClipping()
	{
		Rectangle2D ret = null;
		try
		{
			ret = new Rectangle2D( p1, p2, true );
		}
		catch (NullRectangle2DException e)
		{
			throw new RuntimeException( "Must never happens", e);
		}
		return ret;
	}
}
