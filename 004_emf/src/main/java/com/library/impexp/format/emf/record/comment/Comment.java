package com.library.impexp.format.emf.record.comment;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

public class Comment extends Record {

	/** Size - Mandatory	32	An unsigned 32-bit integer that defines the size of the record, in bytes. This SHOULD be a multiple of 4. */
	public long size = 0;
	
	/** DataSize  Mandatory	32	An unsigned 32-bit integer that defines the size of the Data field in bytes. This SHOULD be a multiple of 4 and MUST be greater than zero.  */
	public long dataSize = 0;
	
	/** Type - Mandatory	32	The RecordType enumeration uniquely identifies the record as a comment. The value MUST be an EMR_COMMENT. */
	public RecordType type = RecordType.EMR_COMMENT;
	
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError{
		// type already read ;
		size = parseEmfFile.readUnsignedInt();
		dataSize = parseEmfFile.readUnsignedInt();
		parseEmfFile.jump((int)(size - 12));
	}

	@Override
	public void extractToContext(Context context) {
		// nothing to do
	}
}
