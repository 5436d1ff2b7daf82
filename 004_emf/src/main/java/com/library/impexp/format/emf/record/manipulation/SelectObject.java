/*
 * Reads a select-object record, which holds a size and then the object index ihObject. When it is
 * built, it looks up the object stored at that index in the context's object table and calls its
 * selected method, so that object updates the context itself. The record produces no drawing
 * element, and every geometry and transform method returns null.
 */
package com.library.impexp.format.emf.record.manipulation;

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

public class SelectObject extends Record implements RecordElementDraw {

	public long		ihObject 	= 0;
	
	public long		size = 0;
	public RecordType type = RecordType.EMR_SELECTOBJECT;

	
	@Override
	public void extractToContext(Context context) {
		
		
	}

	@Override
	public void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError,	ParserEmfConvertError, ParserEmfTypeError {
		
		this.size			= parseEmfFile.readUnsignedInt();
		this.ihObject		= parseEmfFile.readUnsignedInt();
	}

	@Override
	public ElementDraw build(Context context, Iterator<Record> it) {
		
		// The index is 1-based, so the table slot is ihObject-1; for example, with ihObject 3 and
		// tabObjectSize 5 the call goes to tabObject[2]. Zero, indexes past tabObjectSize or past
		// the array's length, and empty slots are all skipped. The length check also keeps the
		// long-to-int cast from overflowing.
		if (ihObject>0 && ihObject<=context.tabObjectSize && ihObject<=context.tabObject.length
				&& context.tabObject[(int)ihObject-1]!=null) {
			context.tabObject[(int)ihObject-1].selected(context);
		}
		
		// The selection acts only through the context, so no element is returned.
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
