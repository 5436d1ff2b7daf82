/*
 * Holds the fields of one angle-arc record (center, radius, start and sweep angles, size), with
 * the type preset to EMR_ANGLEARC; nothing here reads or draws it.
 */
package com.library.impexp.format.emf.record.drawing;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.record.PointL;

public class AngleArc
{
	public PointL				center		= null;
	public long					radius		= 0;
	public long					size		= 0;
	public float				startAngle	= 0;
	public float				sweepAngle	= 0;
	public RecordType			type		= RecordType.EMR_ANGLEARC;
	
}
