package com.library.impexp.format.emf.record;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.ParseEmfFile;

/**
 * The SizeL object specifies extents as 32-bit unsigned width and height values.
 */
public class SizeL {
	
	/** cx - Mandatory	32	An unsigned 32-bit integer that specifies the horizontal size in logical units. */
	public long cx = 0;
	
	/** cy - Mandatory	32	An unsigned 32-bit integer that specifies the vertical size in logical units.   */
	public long cy = 0;

	public void parse(ParseEmfFile parseEmfFile)  throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError{
		cx = parseEmfFile.readUnsignedInt();
		cy = parseEmfFile.readUnsignedInt();
	}
	
}
