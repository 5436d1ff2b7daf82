/*
 * Ends a path. BeginPath.build stops when it meets this record and does not call its build. When
 * build is called through another route, it appends the record to the current element, which must
 * not be null. The shape and clipping methods pass the incoming shape through unchanged, and every
 * transform method returns null.
 */
package com.library.impexp.format.emf.record.path;

import com.library.impexp.format.emf.enumeration.RecordType;
import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.inter.RecordElementDraw;
import com.library.impexp.format.emf.inter.TransformCoordonnates;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ElementDraw;
import com.library.impexp.format.emf.read.ParseEmfFile;
import com.library.impexp.format.emf.record.Record;

import java.awt.Shape;
import java.util.Iterator;

public class EndPath extends Record implements RecordElementDraw {

	public long		size = 0;
	public RecordType type = RecordType.EMR_ENDPATH;

	
	@Override
	public void extractToContext(Context context) {
		
		
	}

	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError,	ParserEmfConvertError, ParserEmfTypeError {
		
		this.size			= parseEmfFile.readUnsignedInt();
	}

	@Override
	public ElementDraw build(Context context, Iterator<Record> it) {
		
		// This throws NullPointerException when no BeginPath has set elemDrawCurrent.
		context.elemDrawCurrent.listRecord.add(this);
		return null;
	}


	@Override
	public Shape createShape(Context context, TransformCoordonnates transform, Shape shape) {
		// Ending the path adds no segment, so the shape built so far is returned as is.
		return shape;
	}


	@Override
	public Shape initClipping(Context context, Shape shape) {
		// The clipping shape likewise passes through unchanged.
		return shape;
	}

	@Override
	public RecordElementDraw homothety(Context context, double oX, double oY, double f) {
		// Unlike BeginPath and CloseFigure, which return new instances, this and each transform
		// below yield null for this record.
		return null;
	}

	@Override
	public RecordElementDraw rotate(Context context, double centre_X, double centre_Y, double angle) {
		return null;
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry transformSymetry) {
		return null;
	}

	@Override
	public RecordElementDraw translation(Context context, double x, double y) {
		return null;
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double oX, double oY, double f) {
		return null;
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double oX, double oY, double f) {
		return null;
	}

}
