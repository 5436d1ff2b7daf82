/*
 * Parses a fill-path record (size, then bounding rectangle) and, when built, hands the current
 * brush to the element already being drawn instead of creating a new one. It contributes no
 * geometry: createShape, initClipping and every transform return null, and extractToContext does
 * nothing.
 */
package com.library.impexp.format.emf.record.drawing;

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
import com.library.impexp.format.emf.record.RectL;

import java.awt.Shape;
import java.util.Iterator;

public class FillPath extends Record implements RecordElementDraw
{
	public RectL	bounds	= null;
	public long		size	= 0;
	public RecordType	type	= RecordType.EMR_FILLPATH;

	@Override
	public ElementDraw build(Context context, Iterator<Record> iterator)
	{
		// The brush is read from the context at build time, so it is whichever brush is current
		// when this record is reached; with no element open the record has no effect.
		if(context.elemDrawCurrent!=null)
			context.elemDrawCurrent.brush = context.brushCurrent;
		// Null instead of an element, unlike Polygon16.build, which returns the element it
		// creates; this record only updates the open one.
		return null;
	}

	@Override
	public Shape createShape(Context context, TransformCoordonnates fit, Shape shape)
	{
		return null;
	}

	@Override
	public void extractToContext(Context context){}

	@Override
	public RecordElementDraw homothety(Context context, double mx, double my, double ratio){return null;}

	@Override
	public RecordElementDraw homothety_X(Context context, double mx, double my, double ratio){return null;}

	@Override
	public RecordElementDraw homothety_Y(Context context, double mx, double my, double ratio){return null;}

	@Override
	public Shape initClipping(Context context, Shape xClipPath){return null;}

	@Override
	public void parse(ParseEmfFile file) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError
	{
		// Size is read before the rectangle; each read consumes bytes from the file in sequence,
		// so the order must stay as is.
		this.size	= file.readUnsignedInt();
		this.bounds	= new RectL();
		this.bounds.parse(file);
	}

	@Override
	public RecordElementDraw rotate(Context context, double mx, double my, double angle){return null;}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry symetry){return null;}

	@Override
	public RecordElementDraw translation(Context context, double dx, double dy){return null;}

}
