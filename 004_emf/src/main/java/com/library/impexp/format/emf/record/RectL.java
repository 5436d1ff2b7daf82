package com.library.impexp.format.emf.record;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;

public class RectL {

	/**
	 * Bottom - Mandatory	32	A 32-bit signed integer that defines the y-coordinate of the lower-right corner of the rectangle.
	 */
	public int bottom = 0;

	/**
	 * Left - Mandatory	32	A 32-bit signed integer that defines the x-coordinate of the upper-left corner of the rectangle.
	 */
	public int left = 0;

	/**
	 * Right - Mandatory	32	A 32-bit signed integer that defines the x-coordinate of the lower-right corner of the rectangle.
	 */
	public int right = 0;

	/**
	 * Top - Mandatory	32	A 32-bit signed integer that defines the y-coordinate of the upper-left corner of the rectangle.
	 */
	public int top = 0;
	
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		left = parseEmfFile.readSignedInt();
		top = parseEmfFile.readSignedInt();
		right = parseEmfFile.readSignedInt();
		bottom = parseEmfFile.readSignedInt();
	}
	
}
