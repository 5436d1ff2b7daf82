/*
 * Opens a path. build creates a fresh ElementDraw, makes it the context's current element and
 * lists itself first in that element. It then takes the following records from the shared iterator
 * and builds each drawing record until an EndPath arrives, at which point it initialises the
 * element's clipping. The element is returned to the caller. BeginPath carries no coordinates, so
 * its shape methods start an empty GeneralPath and each transform returns a new BeginPath.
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

public class BeginPath extends Record implements RecordElementDraw {

	public long		size = 0;
	public RecordType type = RecordType.EMR_BEGINPATH;

	
	@Override
	public void extractToContext(Context context) {
		
		
	}

	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError,	ParserEmfConvertError, ParserEmfTypeError {
		
		this.size			= parseEmfFile.readUnsignedInt();
	}

	@Override
	public ElementDraw build(Context context, Iterator<Record> it) {
		
		ElementDraw elemDraw = new ElementDraw(context);		// marquer le début du tracé
		// This must be set before the loop, because nested records such as CloseFigure, EndPath
		// and StrokeAndFillPath write to context.elemDrawCurrent.
		context.elemDrawCurrent = elemDraw;
		
		context.elemDrawCurrent.listRecord.add(this);
		
		// The iterator is shared with the caller, so every record read here is used up. Records
		// that are not RecordElementDraw are skipped without being built. If no EndPath follows,
		// the loop runs to the end and initClipping is never called.
		while (it.hasNext()==true) {				
			Record record = it.next();
			
			if (record instanceof RecordElementDraw) {
				RecordElementDraw elemDrawRecord = (RecordElementDraw) record;
		
				// The loop stops before EndPath.build runs, so EndPath is not added to listRecord
				// on this path.
				if (elemDrawRecord instanceof EndPath) {
					elemDraw.initClipping();
					break;												// fin du tracé
				}
			
				// A nested build may itself advance the same iterator, and its return value is
				// dropped. A nested BeginPath would replace context.elemDrawCurrent.
				elemDrawRecord.build(context, it);
			}
		}

		return elemDraw;
	}


	@Override
	public Shape createShape(Context context, TransformCoordonnates transform, Shape shape) {
		// The incoming shape is ignored, so each path begins from a new empty GeneralPath.
		return new GeneralPath();
	}

	@Override
	public Shape initClipping(Context context, Shape shape) {
		return new GeneralPath();
	}

	@Override
	public RecordElementDraw homothety(Context context, double oX, double oY, double f) {
		return new BeginPath();
	}

	@Override
	public RecordElementDraw rotate(Context context, double centre_X, double centre_Y, double angle) {
		return new BeginPath();	
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry transformSymetry) {
		return new BeginPath();	
	}

	@Override
	public RecordElementDraw translation(Context context, double x, double y) {
		return new BeginPath();	
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double oX, double oY, double f) {
		return new BeginPath();
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double oX, double oY, double f) {
		return new BeginPath();
	}

}
