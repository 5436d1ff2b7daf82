/*
 * Plain holder for a chord record: bounding box, start and end points and size, with the type
 * preset to EMR_CHORD; nothing here reads or draws it.
 */
package com.library.impexp.format.emf.record.drawing;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.record.PointL;
import com.library.impexp.format.emf.record.RectL;

public class Chord
{
	public RectL				box		= null;
	public PointL				end		= null;
	public long					size	= 0;
	public PointL				start	= null;
	public RecordType			type	= RecordType.EMR_CHORD;

}
