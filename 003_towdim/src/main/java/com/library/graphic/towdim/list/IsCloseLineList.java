/*
 * List of closed lines that can filter line elements lying outside all of them at once.
 */
package com.library.graphic.towdim.list;

import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.familly.IsExtremityLine;

import java.io.Serializable;

public class IsCloseLineList<T extends IsCloseLine> extends IsLineList<T> implements Serializable
{
	private static final long	serialVersionUID	= 5857850174298517501L;
	
	public IsExtremityLineList<IsExtremityLine> getElementOutside ( final IsExtremityLineList<IsExtremityLine> list )
	{
		IsExtremityLineList<IsExtremityLine> result = new IsExtremityLineList<IsExtremityLine> ( );
		result.addAll ( list );
		// Each closed line filters the survivors of the previous one, so an element is kept only
		// if it is outside every closed line; with no closed lines the result is a copy of the
		// input.
		for (final IsCloseLine elt : this)
		{
			result = elt.getElementOutside ( result );
		}
		return result;
	}
}
