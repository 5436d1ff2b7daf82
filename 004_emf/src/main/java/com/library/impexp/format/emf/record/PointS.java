package com.library.impexp.format.emf.record;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;

/**
 * The PointS object specifies the x- and y-coordinates of a point as 16-bit signed integers.
 */
public class PointS {

	/** x - Mandatory	16	A 16-bit signed integer that defines the x-coordinate of the point.*/
	public int x = 0;
	
	/** y - Mandatory	16	Int16 An Int16 that defines the y-coordinate of the point. */
	public int y = 0;

	public void parse(ParseEmfFile parseEmfFile)  throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError{
		x = parseEmfFile.readSignedShort();
		y = parseEmfFile.readSignedShort();
	}
}
