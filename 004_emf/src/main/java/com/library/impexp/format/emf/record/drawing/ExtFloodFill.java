/*
 * Plain holder for a flood-fill record: start point, color, fill mode defaulting to
 * FLOODFILLBORDER, and size, with the type preset to EMR_EXTFLOODFILL; nothing here reads or draws
 * it.
 */
package com.library.impexp.format.emf.record.drawing;

import com.library.impexp.format.emf.enumeration.FloodFill;
import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.record.ColorRef;
import com.library.impexp.format.emf.record.PointL;

public class ExtFloodFill
{
	public ColorRef				color		= null;
	public FloodFill			floodFill	= FloodFill.FLOODFILLBORDER;
	public PointL				point		= null;
	public long					size		= 0;
	public RecordType			type		= RecordType.EMR_EXTFLOODFILL;

}
