package com.library.impexp.format.emf.record;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;

/**
 * The PointL object specifies the x- and y-coordinates of a point as 32-bit signed integers
 */
public class PointL {

	/** x - Mandatory	32	A 32-bit signed integer that defines the x-coordinate of the point. */
	public int x = 0;
	
	/** y - Mandatory	32	A 32-bit signed integer that defines the y-coordinate of the point. */
	public int y = 0;

	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError{
		x = parseEmfFile.readSignedInt();
		y = parseEmfFile.readSignedInt();
	}	
}
