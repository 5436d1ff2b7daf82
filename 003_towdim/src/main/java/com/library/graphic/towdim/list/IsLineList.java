/*
 * ArrayList of lines with bulk transforms, a nearest-distance query and an order-independent
 * equality. The transforms build new lists from each line's own transform, and equals treats two
 * lists as equal when they hold the same lines the same number of times, in any order.
 */
package com.library.graphic.towdim.list;

import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.familly.IsLine;

import java.util.ArrayList;
import java.util.Iterator;

public class IsLineList<T extends IsLine> extends ArrayList<T>
{
	private static final long	serialVersionUID	= 1L;
	
	public IsLineList ( )
	{
		super ( );
	}
	
	public double distance ( final Point2D p1 )
	{
		// 100 is returned for an empty list; otherwise the first distance seeds the minimum.
		double distance = 100.;
		boolean first = true;
		
		for (final IsLine l : this)
		{
			final double d2 = l.distance ( p1 );
			if (first)
			{
				first = false;
				distance = d2;
			}
			else
			{
				if (d2 < distance)
				{
					distance = d2;
				}
			}
		}
		return distance;
	}
	
	@Override
	public boolean equals ( final Object obj )
	{
		boolean result = true;
		
		if (this == obj)
		{
			result = true;
		}
		else if (obj instanceof IsLineList <?>)
		{
			// Any IsLineList subtype compares by content, so an IsExtremityLineList can equal a
			// plain IsLineList holding the same lines.
			result = this.same ( this , (IsLineList <?>) obj );
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	/**
	 * Order does not matter, matching equals: the sum of the element hash codes.
	 */
	@Override
	public int hashCode ( )
	{
		int result = 0;
		
		for (final IsLine l : this)
		{
			if (l != null)
			{
				result += l.hashCode ( );
			}
		}
		return result;
	}
	
	public IsExtremityLineList<IsExtremityLine> getIsExtremityLineList ( )
	{
		final IsExtremityLineList<IsExtremityLine> result = new IsExtremityLineList<IsExtremityLine> ( );
		
		for (final IsLine l : this)
		{
			if (l instanceof IsExtremityLine)
			{
				final IsExtremityLine eel2d = (IsExtremityLine) l;
				result.add ( eel2d );
			}
		}
		return result;
	}
	
	public IsLineList<IsLine> homothety ( final Point2D center , final double ratio )
	{
		final IsLineList<IsLine> result = new IsLineList<IsLine> ( );
		
		for (final IsLine line : this)
		{
			result.add ( line.homothety ( center , ratio ) );
		}
		return result;
	}
	
	public IsLineList<IsLine> rotate ( final Point2D c , final double a )
	{
		final IsLineList<IsLine> result = new IsLineList<IsLine> ( );
		
		for (final IsLine line : this)
		{
			result.add ( line.rotate ( c , a ) );
		}
		return result;
	}
	
	public IsLineList<T> translation ( final Vector2D v )
	{
		final IsLineList<T> result = new IsLineList<T> ( );
		
		for (final IsLine line : this)
		{
			// The unchecked cast assumes each line's translation returns an element of type T.
			result.add ( (T) line.translation ( v ) );
		}
		return result;
	}
	
	private boolean same ( final IsLineList<T> list1 , final IsLineList<?> list2 )
	{
		// Removing from a copy consumes each match once, so duplicates must appear equally often
		// on both sides: [a, a, b] vs [a, b, b] fails at the second a.
		final IsLineList<IsLine> list2Display = new IsLineList<IsLine> ( );
		list2Display.addAll ( list2 );
		boolean result = true;
		final Iterator<T> itr1 = list1.iterator ( );
		
		while (itr1.hasNext ( ) && result)
		{
			final T line = itr1.next ( );
			result = list2Display.remove ( line );
		}
		
		if (result)
		{
			// Anything left over in the copy means list2 had extra lines.
			result = list2Display.size ( ) == 0;
			
		}
		return result;
	}
}
