/*
 * Plain holder for an ellipse record's bounding box and size, with the type preset to EMR_ELLIPSE.
 */
package com.library.impexp.format.emf.record.drawing;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.record.RectL;

public class Ellipse
{
	public RectL				box		= null;
	public long					size	= 0;
	public RecordType			type	= RecordType.EMR_ELLIPSE;

}
