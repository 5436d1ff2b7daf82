/*
 * Models an unbounded line as a base point plus a director vector. Intersection with another line
 * solves slope-intercept equations and treats a direction whose x component rounds to zero at
 * three decimals as vertical. Intersections with bounded or curved shapes are delegated to those
 * shapes. The class also serves as a mirror axis: a point is reflected by dropping a perpendicular
 * onto the line, and mirrored segments, arcs, circles, ellipses and surfaces are built from
 * reflected points. Transformations build new lines.
 */
package com.library.graphic.towdim;

import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.familly.IsLine;
import com.library.graphic.towdim.interfaces.IsStraight;
import com.library.graphic.towdim.list.IsCloseLineList;
import com.library.graphic.towdim.makers.StraightLine2DMaker;
import com.library.graphic.towdim.makers.Vector2DMaker;
import com.library.graphic.towdim.resolve.Resolution;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StraightLine2D extends IsLine implements IsStraight
{
	private static final long serialVersionUID = -7232025073431570129L;
	
	/**
	 * Base point and director vector. The two-point constructor rejects a zero direction through
	 * Vector2D, but the vector constructor stores w as given.
	 */
	private Point2D p = null;
	private Vector2D v = null;
	
	/**
	 * v is the vector from start to end, and coincident points make the Vector2D constructor
	 * throw.
	 */
	public StraightLine2D( Point2D start, Point2D end ) throws NullVector2DException
	{
		Vector2D v = new Vector2D( start, end );
		p = start;
		this.v = v;
	}

	/**
	 * Constructeur
	 * @param w Le vecteur directeur.
	 */
	public StraightLine2D( Point2D start, Vector2D w )
	{
		p = start;
		v = w;
	}

	/**
	 * Only the base point is registered, since save refers to it by index and writes the vector's
	 * components directly.
	 */
	@Override
	public void addPoints( List<Point2D> theList )
	{
		if( !theList.contains(p) )
			theList.add( p );
	}

	/**
	 * A point lies on the line when the vector from p to it is parallel to v. p itself is accepted
	 * first, which also keeps that vector from being null.
	 */
	@Override
	public boolean belongs( Point2D point )
	{
		boolean isOk = true;

		if( !point.equals(p) )
		{
			try
			{
				Vector2D vp = new Vector2D(p, point);
				isOk = v.isParallel( vp );
			} catch (NullVector2DException e) {
				throw new RuntimeException("Must never happens", e);
			}
		}
		return isOk;
	}

	@Override
	public double distance( Point2D point )
	{
		return point.distance( this );
	}

	/**
	 * Two lines are equal when their directions are parallel and, unless their base points
	 * coincide, the vector joining those points is parallel too: p=(0,0), v=(1,1) equals p=(2,2),
	 * v=(3,3).
	 */
	@Override
	public boolean equals( Object object )
	{
		boolean isEqual = true;
		try
		{
			if( this != object )
			{
				if( object instanceof StraightLine2D )
				{
					StraightLine2D another = (StraightLine2D)object;
					if( !this.p.equals(another.p) )
					{
						Vector2D vp = new Vector2D( this.p, another.p);
						isEqual = this.v.isParallel( another.v ) && this.v.isParallel( vp );
					}
					else
						isEqual = this.v.isParallel( another.v );
				}
				else
					isEqual = false;
			}
		} 
		catch (NullVector2DException e)
		{
			throw new RuntimeException("Must never happens", e);
		}
		return isEqual;
	}

	/**
	 * Angle of the director vector, used by the ellipse mirror methods to compute the new tilt.
	 */
	public double getAngle()
	{
		return v.getAngle();
	}

	public Vector2D getDirectorVector()
	{
		return v;
	}

	public Point2D getPoint()
	{
		return p;
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Only the base point moves about center and the direction is kept; a coeff of exactly 0
	 * returns null.
	 */
	@Override
	public StraightLine2D homothety( Point2D center, double coeff )
	{
		StraightLine2D straightLine = null;
		if( Double.compare(coeff, 0) != 0 )
		{
			Point2D np = p.homothety(center, coeff, coeff);
			straightLine = new StraightLine2D(np, v);
		}
		return straightLine;
	}

	@Override
	public List<Point2D> intersection( ArcCircle2D arcCircle,
									   boolean isInterior )
	{
		return arcCircle.intersection(this, isInterior);
	}

	@Override
	public List<Point2D> intersection( ArcEllipse2D arcEllipse,
										  boolean isInterior )
	{
		return arcEllipse.intersection(this, isInterior);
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
		return Resolution.intersection(ellipseCurveParallel, this, isInterior);
	}

	/**
	 * Bounded and curved shapes are asked for their intersection with this line, so their own
	 * bounds and tests apply; EllipseCurveParallel goes through Resolution.
	 */
	@Override
	public List<Point2D> intersection( HalfStraightLine2D halfStraightLine2D,
									   boolean isInterior )
	{
		return halfStraightLine2D.intersection(this, isInterior);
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
		return rectangle.intersection(this, isInterior);
	}

	@Override
	public List<Point2D> intersection( Segment2D segment,
									   boolean isInterior )
	{
		return segment.intersection(this, isInterior);
	}

	/**
	 * Uses slope-intercept forms y = a x + b, where a = vy/vx and b = py - (px/vx) vy; isInterior
	 * is not used. For p=(1,2) and v=(2,4): a = 2 and b = 2 - 0.5*4 = 0.
	 */
	@Override
	public List<Point2D> intersection( StraightLine2D straightLine,
									   boolean isInterior )
	{
		List<Point2D> theList = new ArrayList<>();

		double v1 = this.v.abscisse;
		double v2 = straightLine.v.abscisse;
		// Each x component is rounded to three decimals only to decide verticality. 0.0004 gives
		// floor(0.9)/1000 = 0, so that line counts as vertical, while 0.0006 gives 0.001.
		v1 = Math.floor( v1*1000 + 0.5 )/1000;
		v2 = Math.floor( v2*1000 + 0.5 )/1000;
		
		if( Double.compare(v1 , 0) != 0 && Double.compare(v2 , 0) != 0 )
		{
			double a = this.v.ordonnee/this.v.abscisse;
			double b = this.p.ordonnee-(this.p.abscisse/this.v.abscisse)*this.v.ordonnee;
			double c = straightLine.v.ordonnee/straightLine.v.abscisse;
			double d = straightLine.p.ordonnee-(straightLine.p.abscisse/straightLine.v.abscisse)*straightLine.v.ordonnee;

			// With distinct slopes, y = 2x and y = -x + 3 meet at x = (3 - 0)/(2 + 1) = 1 and y =
			// 2.
			if( Double.compare(a , c) != 0 )
			{
				double x = (d-b)/(a-c);
				double y = a*x+b; 
				Point2D point = new Point2D(x, y);
				theList.add( point );
			}
			else
			{
				//Les droites sont parallèles. Soit elle ne se rencontre pas, soit elle sont confondues.
			}
		}
		else
		{
			// Exactly one line is vertical here: its base-point x becomes the answer's x and the
			// other line's equation gives y, so x = 3 against y = x yields (3,3).
			if( Double.compare(v1 , 0) != 0 || Double.compare(v2 , 0) != 0 )
			{
				if( Double.compare(v1 , 0) == 0 )
				{
					double d = this.p.abscisse;
					double a = straightLine.v.ordonnee/straightLine.v.abscisse;
					double b = straightLine.p.ordonnee-(straightLine.p.abscisse/straightLine.v.abscisse)*straightLine.v.ordonnee;
					double x = d;
					double y = a*x+b; 
					Point2D point = new Point2D(x, y);
					theList.add( point );
				}
				
				if( Double.compare(v2 , 0) == 0 )
				{
					double d = straightLine.p.abscisse;
					double a = this.v.ordonnee/this.v.abscisse;
					double b = this.p.ordonnee-(this.p.abscisse/this.v.abscisse)*this.v.ordonnee;
					double x = d;
					double y = a*x+b; 
					Point2D point = new Point2D(x, y);
					theList.add( point );
				}
			}
			else
			{
				// Les deux droites sont verticales...
			}
		}

		return theList;
	}

	@Override
	public boolean isParallel( HalfStraightLine2D halfStraightLine2D )
	{
		return this.v.isParallel( halfStraightLine2D.getDirectorVector() );
	}

	/**
	 * The segment's direction is rebuilt from its endpoints, which Segment2D keeps distinct, so
	 * the catch cannot fire.
	 */
	@Override
	public boolean isParallel( Segment2D segment )
	{
		boolean isParallel = false;
		try
		{
			Vector2D v2 = new Vector2D( segment.getFirstPoint(), segment.getSecondPoint() );
			isParallel = v2.isParallel(this.v);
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
		return this.v.isParallel( straightLine.v );
	}

	/**
	 * Shifts the base point by the orthogonal unit vector times distance and times -distance. Each
	 * shifted point is then passed with this line to StraightLine2DMaker.makeParallelStraightLine.
	 * For p=(0,0), v=(1,0) and distance 2, the points are (0,2) and (0,-2), in an order set by the
	 * orthogonal vector's sign.
	 */
	@Override
	public List<IsCurve> makeParallel( double distance ) throws NotPossibleException
	{
		List<IsCurve> theList = new ArrayList<>();
		
		try
		{
			Vector2D u = Vector2DMaker.makeOrthogonalUnitLengthVector(v);
			Vector2D p1 = new Vector2D( u.abscisse*distance, u.ordonnee*distance);
			Vector2D p2 = new Vector2D( -u.abscisse*distance, -u.ordonnee*distance);
			Point2D p3 = this.p.translation(p1);
			Point2D p4 = this.p.translation(p2);
			StraightLine2D sl1 = StraightLine2DMaker.makeParallelStraightLine(p3, this);
			StraightLine2D sl2 = StraightLine2DMaker.makeParallelStraightLine(p4, this);
			theList.add(sl1);
			theList.add(sl2);
		} 
		catch (NullVector2DException exception)
		{
			throw new NotPossibleException(exception);
		}
		
		return theList;
	}

	/**
	 * Rotates the base point and the director vector with the same center and angle, returning a
	 * new line.
	 */
	@Override
	public StraightLine2D rotate( Point2D center, double rotation )
	{
		Point2D np = p.rotate(center, rotation);
		Vector2D nv = v.rotate(center, rotation);
		return new StraightLine2D(np, nv);
	}

	/**
	 * The base point is saved as its index in thePointList and the direction as its two raw
	 * components.
	 */
	@Override
	public Element save( Document document,	List<Point2D> thePointList )
	{
		Element node = document.createElement( "straight-line" );
		node.setAttribute("point", Long.toString(this.getIndex(this.p, thePointList)) );
		node.setAttribute("vector-x", Double.toString(this.v.abscisse) );
		node.setAttribute("vector-y", Double.toString(this.v.ordonnee) );
		
		return node;
	}

	/**
	 * Mirrors start, end and center and keeps the radius. End and start are passed swapped because
	 * a reflection reverses the direction in which the arc runs.
	 */
	public ArcCircle2D symetry( ArcCircle2D arcCircle )
	{
		ArcCircle2D arc = null;
		try
		{
			Point2D start = arcCircle.getFirstPoint();
			Point2D end = arcCircle.getSecondPoint();
			Point2D center = arcCircle.getCenter();
			double ray = arcCircle.getRadius();
			Point2D start2 = this.symetry( start );
			Point2D end2 = this.symetry( end );
			Point2D center2 = this.symetry( center );
			arc = new ArcCircle2D( center2, ray, end2, start2 );
		} 
		catch (NotPossibleException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return arc;
	}

	/**
	 * A reflection about an axis at angle t sends a direction at angle a to 2t - a, which gives
	 * the new tilt: an axis at pi/4 turns a tilt of 0 into pi/2. Endpoints are swapped as for a
	 * circular arc.
	 */
	public ArcEllipse2D symetry( ArcEllipse2D arcEllipse )
	{
		ArcEllipse2D arc = null;
		try
		{
			Point2D start = arcEllipse.getFirstPoint();
			Point2D end = arcEllipse.getSecondPoint();
			Point2D center = arcEllipse.getCenter();
			double ray_1 = arcEllipse.getRadius_1();
			double ray_2 = arcEllipse.getRadius_2();
			double offset = arcEllipse.getAlpha();
			double angle = this.getAngle();
			Point2D start2 = this.symetry( start );
			Point2D end2 = this.symetry( end );
			Point2D center2 = this.symetry( center );
			arc = new ArcEllipse2D( center2, ray_1, ray_2, end2, start2, 2*angle-offset );
		} 
		catch (NotPossibleException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return arc;
	}

	/**
	 * Only the center moves; a reflection leaves the radius unchanged.
	 */
	public Circle2D symetry( Circle2D circle )
	{
		Circle2D circle2 = null;
		try
		{
			Point2D center = circle.getCenter();
			double ray = circle.getRadius();
			Point2D center2 = this.symetry( center );
			circle2 = new Circle2D( center2, ray );
		} 
		catch (NotPossibleException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return circle2;
	}

	/**
	 * Same tilt rule 2t - a as for an elliptic arc, with the center mirrored and both radii kept.
	 */
	public Ellipse2D symetry( Ellipse2D ellipse )
	{
		Ellipse2D ellipse2 = null;
		try
		{
			Point2D center = ellipse.getCenter();
			double ray_1 = ellipse.getRadius_1();
			double ray_2 = ellipse.getRadius_2();
			double offset = ellipse.getAlpha();
			double angle = this.getAngle();
			Point2D center2 = this.symetry( center );
			ellipse2 = new Ellipse2D( center2, ray_1, ray_2, 2*angle-offset );
		} 
		catch (NotPossibleException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return ellipse2;
	}

	/**
	 * Drops the perpendicular from point to this line, takes its foot and adds the vector from
	 * point to foot once more. With the x axis as the line, (1,3) has foot (1,0) and image (1,-3).
	 */
	public Point2D symetry( Point2D point )
	{
		Point2D pointc = null;
		try
		{
			StraightLine2D line = StraightLine2DMaker.makeOrthogonalStraightLine(point, this);
			List<Point2D> theList = line.intersection(this, false);
			Point2D intersection = theList.get(0);
			Vector2D v = new Vector2D(point, intersection);
			pointc = intersection.translation(v);
		} 
		catch (NullVector2DException exception)
		{
			// The point lies on the line: it is its own image.
			pointc = point;
		}
		return pointc;
	}

	/**
	 * Endpoints are mirrored in their original order; a reflection keeps distinct points distinct,
	 * so the constructor cannot fail.
	 */
	public Segment2D symetry( Segment2D segment )
	{
		Segment2D segment2 = null;
		try
		{
			Point2D start = segment.getFirstPoint();
			Point2D end = segment.getSecondPoint();
			Point2D start2 = this.symetry( start );
			Point2D end2 = this.symetry( end );
			segment2 = new Segment2D( start2, end2 );
		} 
		catch (NullVector2DException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return segment2;
	}

	/**
	 * Mirrors this line about axis by reflecting the base point and the point one director vector
	 * further along, then joining the two images.
	 */
	@Override
	public StraightLine2D symetry( StraightLine2D axis )
	{
		StraightLine2D line = null;
		try
		{
			Point2D p1_s = this.getPoint();
			Point2D p2_s = p1_s.translation( this.getDirectorVector() );
			Point2D p1c = p1_s.symetry( axis );
			Point2D p2c = p2_s.symetry( axis );
			Vector2D v = new Vector2D( p1c, p2c );
			line = new StraightLine2D( p1c, v );
		} 
		catch (NullVector2DException exception)
		{
			throw new RuntimeException( "Must never happens", exception );
		}
		return line;
	}

	/**
	 * Builds a new Surface2D from the mirrored outer closed line, then a new list of the mirrored
	 * inner closed lines, set on it after the loop.
	 */
	public Surface2D symetry( Surface2D surface )
	{
		IsCloseLine closeLine = surface.getCloseLine();
		closeLine = closeLine.symetry(this);
		Surface2D newSurface2D = new Surface2D( closeLine );
		
		@SuppressWarnings("unchecked")
		IsCloseLineList<IsCloseLine> linesClosesInside = surface.getLinesClosesInside();
		@SuppressWarnings("unchecked")
		IsCloseLineList<IsCloseLine> linesClosesInside2 = new IsCloseLineList();
		for( IsCloseLine closeLine2 : linesClosesInside )
		{
			closeLine2 = closeLine2.symetry(this);
			linesClosesInside2.add( closeLine2 );
		}
		newSurface2D.setLinesClosesInside(linesClosesInside2);

		return newSurface2D;
	}

	/**
	 * Translates the base point and the director vector by the same vector into a new line.
	 */
	@Override
	public StraightLine2D translation( Vector2D vector )
	{
		Point2D np = p.translation(vector);
		Vector2D nv = v.translation(vector);
		return new StraightLine2D(np, nv);
	}

}
