package com.library.impexp.format.emf.record.creation;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.inter.RecordElementDraw;
import com.library.impexp.format.emf.inter.RecordObjectSelected;
import com.library.impexp.format.emf.inter.TransformCoordonnates;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.object.EmrLogBrushEx;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ElementDraw;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

import java.awt.Shape;
import java.util.Iterator;

public class CreateBrushIndirect extends Record implements RecordObjectSelected, RecordElementDraw {

	/** Size  Mandatory	32	An unsigned 32-bit integer that defines the size of the record, in bytes. This SHOULD be 0x0000001C. */
	public long size = 0;
	/**
	 * Type - Mandatory	32	The RecordType enumeration uniquely identifies the record. The value MUST be an EMR_CREATEBRUSHINDIRECT.
	 */
	public RecordType type = RecordType.EMR_CREATEBRUSHINDIRECT;
	
	/** ihBrush  Mandatory	32	An unsigned 32-bit index that associates the index of the new logical brush in the EMF Object Table with a brush object in the playback device context.  */
	public long ihBrush = 0;
	
	/** LogBrush  Mandatory	12	A LogBrush Object (section 2.2.12) that specifies the style, color, and pattern of the brush.  */
	public EmrLogBrushEx logBrush = null;

	/* (non-Javadoc)
	 * @see com.library.impexp.format.emf.record.Record#parse(com.library.impexp.format.emf.read.ParseEmfFile)
	 */
	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError {
		// type already read ;
		size = parseEmfFile.readUnsignedInt();
		ihBrush = parseEmfFile.readUnsignedInt();
		logBrush = new EmrLogBrushEx();
		logBrush.parse(parseEmfFile);
	}

	/* (non-Javadoc)
	 * @see com.library.impexp.format.emf.inter.RecordObjectSelected#selected(com.library.impexp.format.emf.read.Context)
	 */
	@Override
	public void selected(Context context) {
		context.brushCurrent = this;
	}

	@Override
	public void extractToContext(Context context) {
		// nothing to do
	}

	@Override
	public Shape createShape(Context emfReadContext, TransformCoordonnates transformCoordonnatesLocal, Shape givenShape) {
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
		// register the brush in the object table at its 1-based index
		long index = ihBrush - 1;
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
}
