package com.library.impexp.format.emf.record;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;

/**
 * The ColorRef object specifies an RGB color.
 */
public class ColorRef {

	/** Blue  - Mandatory	8	The unsigned two's complement value for the blue intensity component. */
	public int blue = 0;
	
	/** Green  - Mandatory	8	The unsigned two's complement value for the green intensity component. */
	public int green = 0;
	
	/** Red  - Mandatory	8	The unsigned two's complement value for the red intensity component. */
	public int red = 0;
	
	/** Reserved  Optional	8	This value MUST be ignored */
	public int reserved = 0;

	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError{
		red = parseEmfFile.readByte();
		green = parseEmfFile.readByte();
		blue = parseEmfFile.readByte();
		reserved = parseEmfFile.readByte();
	}
}
