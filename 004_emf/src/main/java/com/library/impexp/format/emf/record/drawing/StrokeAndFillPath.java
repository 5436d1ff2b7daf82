/*
 * Reads a stroke-and-fill path record, which holds a size followed by a bounding rectangle. When
 * the record is built during drawing, it copies the context's current brush and pen onto the path
 * element that a preceding BeginPath opened. The path is therefore painted with the styles
 * selected at this point in the record stream. The record adds no geometry of its own, and every
 * shape, clipping and transform method returns null.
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

public class StrokeAndFillPath extends Record implements RecordElementDraw {

	public RectL		bounds = null;			// rectangle (Inclusif + 1) du contour du tracé
	
	
	public long		size = 0;
	public RecordType type = RecordType.EMR_STROKEANDFILLPATH;

	
	@Override
	public void extractToContext(Context context) {
		
	}

	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError,	ParserEmfConvertError, ParserEmfTypeError {
		
		// The size is read before the rectangle because parseEmfFile consumes bytes in order, and
		// the fields must be read in the record's layout.
		this.size					= parseEmfFile.readUnsignedInt();
		this.bounds					= new RectL();
		this.bounds.parse(parseEmfFile);
	}

	@Override
	public ElementDraw build(Context context, Iterator<Record> it) {
		
		// If no BeginPath has set elemDrawCurrent, the record is ignored and nothing is assigned.
		if (context.elemDrawCurrent!=null) {
			// These assign references, not copies, so the element keeps the brush and pen objects
			// that are current now, even after a later record selects others.
			context.elemDrawCurrent.brush	= context.brushCurrent;
			context.elemDrawCurrent.pen		= context.penCurrent;
		}
		
		// No new element comes from this record; its whole effect is the styling applied above.
		return null;
	}


	@Override
	public Shape createShape(Context context, TransformCoordonnates transform, Shape shape) {
		return null;
	}



	@Override
	public Shape initClipping(Context context, Shape shape) {
		return null;
	}

	@Override
	public RecordElementDraw homothety(Context context, double oX, double oY, double f) {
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
