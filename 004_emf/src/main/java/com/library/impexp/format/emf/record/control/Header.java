package com.library.impexp.format.emf.record.control;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.object.EmrHeader;
import com.library.impexp.format.emf.object.EmrHeaderExtension1;
import com.library.impexp.format.emf.object.EmrHeaderExtension2;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

/**
 *  The EMR_HEADER record defines the starting point of the metafile contents, specifies the size of the metafile, 
 *  specifies the highest number of GDI objects that are used simultaneously during rendering operations of the metafile,
 *   specifies the sizes of the reference device and the graphical image displayed on that device, and specifies an optional description field. 
 *   It MUST be the first record in the metafile. It has a format of EMR_HEADER.
 */
public class Header extends Record {

	/** RecordSize  Mandatory	32	An unsigned 32-bit integer that defines the size of the record, in bytes. If a description string is present, 
	 * the RecordSize field MUST be greater than or equal to the offset of the description string and the sum of the offset of the description string 
	 * and twice the value of the nDescription field. If cbPixelFormat is not zero, the RecordSize field MUST be greater than or equal to the sum of the offset 
	 * of the PixelFormat field and cbPixelFormat.*/
	public long size = 88;

	/**
	 * Type - Mandatory	32	The RecordType enumeration uniquely identifies the record. 
	 * The value MUST be an EMR_HEADER.
	 */
	public RecordType type = RecordType.EMR_HEADER;
	
	/** emfHeader of type EmrHeader. */
	public EmrHeader emfHeader = null;
	
	/** emfHeaderExtension1 of type EmrHeaderExtension1. */
	public EmrHeaderExtension1 emfHeaderExtension1 = null;
	
	/**emfHeaderExtension2 of type EmrHeaderExtension2. */
	public EmrHeaderExtension2 emfHeaderExtension2 = null;

	@Override
	public void extractToContext(Context context) {
		context.clipInPixelDevice = emfHeader.bounds;
		context.clipImageInMillimeters = emfHeader.frame; 
	}
	
	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		// type already read ;
		long recordSize = parseEmfFile.readUnsignedInt();
	
		emfHeader = new EmrHeader(parseEmfFile);
		emfHeader.parse();
		if (recordSize >= (long)88) {
			size = recordSize;
			if (emfHeader.offDescription >= 88 && emfHeader.offDescription + (emfHeader.nDescription * 2) <= size)
				size = emfHeader.offDescription;

			if (size >= 100) {
				emfHeaderExtension1 = new EmrHeaderExtension1();
				emfHeaderExtension1.parse(parseEmfFile);

				if (emfHeaderExtension1.offPixelFormat >= 100 && emfHeaderExtension1.offPixelFormat + emfHeaderExtension1.cbPixelFormat <= recordSize && emfHeaderExtension1.offPixelFormat < size)
					size = emfHeaderExtension1.offPixelFormat;

				if (size >= 108) {
					emfHeaderExtension2 = new EmrHeaderExtension2();
					emfHeaderExtension2.parse(parseEmfFile);
				}
				emfDescriptionBuffer(parseEmfFile);
			}

		}
		parseEmfFile.jumpTo(recordSize);
	}

	private String emfDescriptionBuffer(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError {
		return String.copyValueOf(parseEmfFile.readTabChar((int) emfHeader.nDescription));
	}

}
