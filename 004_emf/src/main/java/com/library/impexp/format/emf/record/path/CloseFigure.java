/*
 * Marks the closing of the current subpath. build appends this record to the current element's
 * record list, which needs a BeginPath to have set elemDrawCurrent. When the shape or the clipping
 * is later built, closing the GeneralPath passed in adds a segment back to its last moveTo, and
 * the same object is returned. The record has no coordinates, so every transform returns a plain
 * new CloseFigure.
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
import java.awt.geom.GeneralPath;
import java.util.Iterator;

public class CloseFigure extends Record implements RecordElementDraw {

	public long		size = 0;
	public RecordType type = RecordType.EMR_CLOSEFIGURE;

	
	@Override
	public void extractToContext(Context context) {
		
		
	}

	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError,	ParserEmfConvertError, ParserEmfTypeError {
		
		this.size			= parseEmfFile.readUnsignedInt();
	}

	@Override
	public ElementDraw build(Context context, Iterator<Record> it) {
		
		// There is no null check here, so calling this without a current element throws
		// NullPointerException.
		context.elemDrawCurrent.listRecord.add(this);
		return null;
	}


	@Override
	public Shape createShape(Context context, TransformCoordonnates transform, Shape shape) {
		
		// closePath changes the path in place. A null shape or a Shape that is not a GeneralPath
		// is returned unchanged.
		if (shape!=null && shape instanceof GeneralPath) {
			((GeneralPath) shape).closePath();
		}

		return shape;
	}


	@Override
	public Shape initClipping(Context context, Shape shape) {
		
		// Uses the same in-place close as createShape, applied to the clipping path being
		// assembled.
		if (shape!=null && shape instanceof GeneralPath) {
			((GeneralPath) shape).closePath();
		}
		
		return shape;
	}

	@Override
	public RecordElementDraw homothety(Context context, double oX, double oY, double f) {
		// No coordinates exist to scale, rotate, mirror or move, so a fresh instance stands in as
		// the transformed record.
		return new CloseFigure();
	}

	@Override
	public RecordElementDraw rotate(Context context, double centre_X, double centre_Y, double angle) {
		return new CloseFigure();
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry transformSymetry) {
		return new CloseFigure();
	}

	@Override
	public RecordElementDraw translation(Context context, double x, double y) {
		return new CloseFigure();
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double oX, double oY, double f) {
		return new CloseFigure();
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double oX, double oY, double f) {
		return new CloseFigure();
	}

}
