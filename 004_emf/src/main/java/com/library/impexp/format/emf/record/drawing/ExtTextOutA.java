/*
 * Plain holder for a text-output record: the EmrText object, bounds, x and y scale factors,
 * graphics mode defaulting to GM_COMPATIBLE, and size, with the type preset to EMR_EXTTEXTOUTA;
 * nothing here parses or renders it.
 */
package com.library.impexp.format.emf.record.drawing;

import com.library.impexp.format.emf.enumeration.GraphicsMode;
import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.object.EmrText;
import com.library.impexp.format.emf.record.RectL;

public class ExtTextOutA
{
	public EmrText				aEmrText		= null;
	public RectL				bounds			= null;
	public float				exScale			= 0;
	public float				eyScale			= 0;
	public GraphicsMode			iGraphicsMode	= GraphicsMode.GM_COMPATIBLE;
	public long					size			= 0;
	public RecordType			type			= RecordType.EMR_EXTTEXTOUTA;

}
