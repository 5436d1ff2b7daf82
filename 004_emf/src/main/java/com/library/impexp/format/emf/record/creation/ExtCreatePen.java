package com.library.impexp.format.emf.record.creation;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.inter.RecordElementDraw;
import com.library.impexp.format.emf.inter.RecordObjectSelected;
import com.library.impexp.format.emf.inter.TransformCoordonnates;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ElementDraw;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

import java.awt.Shape;
import java.util.Iterator;

public class ExtCreatePen extends Record implements RecordObjectSelected, RecordElementDraw {

	/** Size - Mandatory	32	An unsigned 32-bit integer that defines the size of the record, in bytes. */
	public long size = 0;

	/**
	 * Type - Mandatory	32	The RecordType enumeration that identifies the record.
	 */
	public RecordType type = RecordType.EMR_EXTCREATEPEN;

	/** ihPen - Mandatory	32 An unsigned 32-bit index that associates the index of the new pen in the EMF Object Table with a pen object in the playback device context. */
	public long ihPen = 0;

	/**
	 * offBmi - Optional	32	An unsigned 32-bit value that MUST be the offset, in bytes, from the record type to the
	 *  start of a BitmapInfoSpecification field. If cbBmi is zero, offBmi MUST be zero. If cbBmi is nonzero, offBmi MUST be 0x00000018.
	 */
	public long offBmi = 0;

	/**
	 * cbBmi - Optional	32	An unsigned 32-bit value that MUST be the size, in bytes, of the BitmapInfoSpecification field. 
	 * If the BitmapInfoSpecification field is not present, cbBmi MUST be zero.
	 */
	public long cbBmi = 0;

	/**
	 * offBits - Optional	32 An unsigned 32-bit value that MUST be the offset, in bytes, from the record type to the
	 *  start of a Bits field. If cbBits is zero, offBits MUST be zero. If cbBits is nonzero, offBits MUST be 0x00000018.
	 */
	public long offBits = 0;

	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		size = parseEmfFile.readUnsignedInt();
		ihPen = parseEmfFile.readUnsignedInt();
		offBmi = parseEmfFile.readUnsignedInt();
		cbBmi = parseEmfFile.readUnsignedInt();
		offBits = parseEmfFile.readUnsignedInt();
		parseEmfFile.jump((int)(size - 24));

	}

	@Override
	public void extractToContext(Context context) {
		// nothing to do
	}

	@Override
	public Shape createShape(Context emfReadContext,
			TransformCoordonnates transformCoordonnatesLocal, Shape givenShape) {
		// nothing to create
		return null;
	}

	@Override
	public Shape initClipping(Context emfReadContext, Shape shapeOfTheClip) {
		// nothing to init
		return null;
	}

	@Override
	public ElementDraw build(Context context, Iterator<Record> it) {
		// register the pen in the object table at its 1-based index
		long index = ihPen - 1;
		if (index >= 0 && index < context.tabObject.length) {
			context.tabObject[(int) index] = this;
			context.tabObjectSize++;
		}
		return null;
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry transform) {
		return null;
	}

	@Override
	public RecordElementDraw translation(Context context, double dx, double dy) {
		return null;
	}

	@Override
	public RecordElementDraw rotate(Context context, double cx, double cy, double ang) {
		return null;
	}

	@Override
	public RecordElementDraw homothety(Context context, double coefx, double coefy, double ang) {
		return null;
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double coefx, double coefy, double ang) {
		return null;
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double coefx, double coefy, double ang) {
		return null;
	}

	@Override
	public void selected(Context context) {
		context.penCurrent = this;		
	}

}
