package com.library.impexp.format.emf.record.control;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

public class Eof extends Record {

	/** nPalEntries - Optional	32 An unsigned 32-bit integer that defines the number of palette entries in the palette. If a palette with no entries is emitted, this MUST be zero. */
	public long nPalEntries = 0;
	
	/** Size  Mandatory	32	An unsigned 32-bit integer that defines the size of the record, in bytes. This MUST be 0x00000014. */
	public long size = 0;
	
	/** offPalEntries  Optional	32	An unsigned 32-bit integer that defines the offset from the record type of this EMR_EOF record to the palette; 
	 * e.g., if the palette begins on the record type of this record, the offset is zero. 
	 * If the EOF record is larger than 0x00000014, the space in the Bytes field between the offPalEntries field and the palette SHOULD be zero. 
	 * If this EOF record is immediately followed by another EMF or EMF+ record, offPalEntries MUST be 0x00000010. If a palette is emitted, 
	 * nPalEntries MUST be greater than 0, and offPalEntries MUST be 0x00000010. Otherwise, it SHOULD be zero. */
	public long offPalEntries = 0;
	
	/** Type  Mandatory	32	The RecordType enumeration uniquely identifies the record as an end-of-file (the final) EMF record. The value MUST be an EMR_EOF. */
	public RecordType type = RecordType.EMR_EOF;
	
	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		// type already read ;
		size = parseEmfFile.readUnsignedInt();
		nPalEntries = parseEmfFile.readUnsignedInt();
		offPalEntries = parseEmfFile.readUnsignedInt();
		parseEmfFile.jump((int)size - 16);
	}

	@Override
	public void extractToContext(Context context) {
		// nothing to do
	}
}
