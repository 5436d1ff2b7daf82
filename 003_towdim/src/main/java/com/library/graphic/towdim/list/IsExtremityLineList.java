/*
 * List of two-ended line elements that can compute a joint clipping box, collect end points and
 * link connected elements into a closed chain. makeCloseLine builds a DataStruct over the list and
 * repeatedly hops from an element to another element sharing its far end, using the private
 * helpers to look up point entries and neighbours, until it comes back to a point already visited.
 * translation goes through the private copy constructor so the result keeps this list type.
 */
package com.library.graphic.towdim.list;

import com.library.graphic.towdim.CloseLineElements2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.resolve.DataPoint;
import com.library.graphic.towdim.resolve.DataStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IsExtremityLineList<T extends IsExtremityLine> extends IsLineList<T>
{
	private static final long	serialVersionUID	= 1L;
	
	public IsExtremityLineList ( )
	{
		super ( );
	}
	
	private IsExtremityLineList ( final IsLineList<T> list )
	{
		super ( );
		this.addAll ( list );
	}
	
	public void addElement ( final T element )
	{
		this.add ( element );
	}
	
	/**
	 * An empty list returns null; otherwise the boxes are merged one at a time.
	 */
	public Rectangle2D getClipping ( )
	{
		Rectangle2D result = null;
		boolean first = true;
		
		for (final IsExtremityLine l : this)
		{
			if (first)
			{
				first = false;
				result = l.getClipping ( );
			}
			else
			{
				// Each element's clipping must be set, since the first one becomes the receiver of
				// getUnion.
				result = result.getUnion ( l.getClipping ( ) );
			}
		}
		return result;
	}
	
	public List<Point2D> getPoints ( )
	{
		final List<Point2D> result = new ArrayList<Point2D> ( );
		
		for (final IsExtremityLine eel2d : this)
		{
			final Point2D p1 = eel2d.getFirstPoint ( );
			// Keeps each end point once, in order of first appearance, comparing with equals;
			// contains makes this quadratic in the list size.
			if (result.contains ( p1 ) == false)
			{
				result.add ( p1 );
			}
			final Point2D p2 = eel2d.getSecondPoint ( );
			if (result.contains ( p2 ) == false)
			{
				result.add ( p2 );
			}
		}
		return result;
	}
	
	// Follows connected elements point to point until a point is reached twice
	public CloseLineElements2D makeCloseLine ( )
	{
		CloseLineElements2D ce2d = null;
		final DataStruct ds = new DataStruct ( this );
		final List<DataPoint> listPoint = ds.getPoints ( );
		final IsExtremityLineList<IsExtremityLine> list = new IsExtremityLineList<IsExtremityLine> ( );
		final List<DataPoint> history = new ArrayList<DataPoint> ( );
		DataPoint firstPoint = null;
		DataPoint nextPoint = null;
		final List<Object> listChaine = new ArrayList<Object> ( );
		boolean done = false;
		int cpt = -1;
		Iterator<IsExtremityLine> itr = ds.getElements ( ).iterator ( );
		listChaine.add ( itr );
		cpt++;
		// Each step reads only the first remaining element at the current point, so at a branch
		// the other routes are never tried; if a point has no other element the loop ends with
		// nothing built and null is returned. Triangle AB, CA, BC, with A shared by two elements:
		// the walk starts at B, hops to A through AB, to C through CA, back to B through BC, and
		// on reaching AB again at B returns the chain AB, CA, BC.
		while (itr.hasNext ( ) && done == false)
		{
			final IsExtremityLine element = itr.next ( );
			// Only the very first element picks the starting point; every later step reuses the
			// point reached by the previous hop.
			if (cpt == 0)
			{
				firstPoint = this.getFirstPointElement ( element , listPoint );
				history.clear ( );
				
			}
			// Closure is detected when the step reaches a point already visited; the element read
			// at that moment is not added.
			if (history.contains ( firstPoint ))
			{
				
				ce2d = new CloseLineElements2D ( list );
				done = true;
			}
			else
			{
				list.add ( element );
				history.add ( firstPoint );
				nextPoint = this.getNextPoint ( element , firstPoint , listPoint );
				final IsExtremityLineList<IsExtremityLine> next = this.makeElementsList ( element , nextPoint );
				// The iterator is swapped for the elements touching the far end, minus the element
				// just used, so the walk doesn't step straight back.
				itr = next.iterator ( );
				listChaine.add ( itr );
				cpt++;
				firstPoint = nextPoint;
			}
		}
		return ce2d;
	}
	
	public List<Point2D> makePointsList ( )
	{
		final List<Point2D> result = new ArrayList<Point2D> ( );
		for (final IsExtremityLine eel : this)
		{
			result.add ( eel.getFirstPoint ( ) );
		}
		return result;
	}
	
	@Override
	public IsExtremityLineList<T> translation ( final Vector2D v )
	{
		final IsLineList<T> list = super.translation ( v );
		return new IsExtremityLineList<T> ( list );
	}
	
	private DataPoint getFirstPointElement ( final IsExtremityLine element , final List<DataPoint> listPoint )
	{
		DataPoint p = null;
		final Point2D p1 = element.getFirstPoint ( );
		final Point2D p2 = element.getSecondPoint ( );
		
		if (p1 != null)
		{
			final DataPoint dp = new DataPoint ( p1 );
			// lastIndexOf gives -1 if no matching entry exists, and get then throws
			// IndexOutOfBoundsException.
			final int idx = listPoint.lastIndexOf ( dp );
			
			final DataPoint point = listPoint.get ( idx );
			
			// A first point touched by a single element is a loose end, so an open chain is walked
			// from that end.
			if (point.getElementList ( ).size ( ) == 1)
			{
				p = point;
			}
		}
		// Falls back to the second point when the first is absent or shared by several elements.
		if (p == null && p2 != null)
		{
			p = listPoint.get ( listPoint.lastIndexOf ( new DataPoint ( p2 ) ) );
		}
		return p;
	}
	
	private DataPoint getNextPoint ( final IsExtremityLine element , final DataPoint point , final List<DataPoint> listPoint )
	{
		DataPoint p = null;
		final Point2D firstPoint = point.getPoint ( );
		final Point2D nextPoint = element.getNextPoint ( firstPoint );
		// Takes the element's other end from the current point and returns the DataStruct entry
		// for it, which carries the elements touching it.
		p = listPoint.get ( listPoint.lastIndexOf ( new DataPoint ( nextPoint ) ) );
		return p;
	}
	
	private IsExtremityLineList<IsExtremityLine> makeElementsList ( final IsExtremityLine element , final DataPoint nextPoint )
	{
		final IsExtremityLineList<IsExtremityLine> result = new IsExtremityLineList<IsExtremityLine> ( );
		final IsExtremityLineList<IsExtremityLine> listElements = nextPoint.getElementList ( );
		result.addAll ( listElements );
		// Works on a copy so the DataPoint's own element list is left unchanged.
		result.remove ( element );
		return result;
	}
	
}
