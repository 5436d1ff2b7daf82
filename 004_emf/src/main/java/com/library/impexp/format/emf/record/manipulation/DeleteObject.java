/*
 * Reads a delete-object record, which holds its size and the object index ihObject, each read as
 * an unsigned integer and kept in a long. extractToContext is empty, so the index is parsed but
 * nothing in this class applies it to the context.
 */
package com.library.impexp.format.emf.record.manipulation;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

public class DeleteObject extends Record  {

	public long		ihObject 	= 0;
	
	public long		size = 0;
	public RecordType type = RecordType.EMR_DELETEOBJECT;

	
	@Override
	public void extractToContext(Context context) {
		
		
	}

	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError,	ParserEmfConvertError, ParserEmfTypeError {
		
		// The two reads must stay in this order, since each call consumes the next bytes of the
		// record.
		this.size			= parseEmfFile.readUnsignedInt();
		this.ihObject		= parseEmfFile.readUnsignedInt();
	}

}
