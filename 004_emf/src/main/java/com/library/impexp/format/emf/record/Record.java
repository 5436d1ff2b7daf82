/*
 * Abstract base for the parsed EMF records: each subclass reads its own fields from the file
 * stream in parse, then writes what it found into the shared Context in extractToContext. The
 * helper methods rotate a point around a center, or mirror it through a TransformSymetry, and
 * return a new point, leaving the input unchanged. clone gives a shallow copy of any record.
 */
package com.library.impexp.format.emf.record;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;

import java.awt.Point;

public abstract class Record implements Cloneable {

	public abstract void parse(ParseEmfFile parseEmfFile) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError;
	public abstract void extractToContext(Context context);

	/**
	 * The center is converted into record units by the context, then the offset is rotated by ang
	 * radians and shifted back, with each coordinate truncated toward zero; e.g. center (0,0), ang
	 * = π/2, point (1,0) gives (0,-1).
	 */
	public PointL rotate(Context emfReadContext, PointL pointRead, double cx, double cy, double ang) {
		int ccx = emfReadContext.posXToPoint(cx);
		int ccy = emfReadContext.posYToPoint(cy);
		double a_x = (pointRead.x - ccx);
		double a_y = (pointRead.y - ccy);
		double a = Math.cos(ang) * a_x + Math.sin(ang) * a_y;
		double b = -(Math.sin(ang) * a_x) + Math.cos(ang) * a_y;
		
		PointL pointReturn = new PointL();
		pointReturn.x = (int) (a + ccx);
		pointReturn.y = (int) (b + ccy);
		return pointReturn;
	}

	/**
	 * Same formula as the PointL overload.
	 */
	public PointS rotate(Context emfReadContext, PointS pointRead, double cx, double cy, double ang) {
		int ccx = emfReadContext.posXToPoint(cx);
		int ccy = emfReadContext.posYToPoint(cy);
		double a_x = (pointRead.x - ccx);
		double a_y = (pointRead.y - ccy);
		double a = Math.cos(ang) * a_x + Math.sin(ang) * a_y;
		double b = -(Math.sin(ang) * a_x) + Math.cos(ang) * a_y;
		
		PointS pointReturn = new PointS();
		pointReturn.x = (int) (a + ccx);
		pointReturn.y = (int) (b + ccy);
		return pointReturn;
	}

	public PointL symetry(Context emfReadContext, TransformSymetry transformSymetry, PointL pointRead) {
		// The point goes to the transform in millimeters, and the returned Point's coordinates are
		// copied as they are.
		Point pSimulation = transformSymetry.symetry(emfReadContext, emfReadContext.posXInMillimeter(pointRead.x), emfReadContext.posYInMillimeter(pointRead.y));
		
		PointL pointReturn = new PointL();
		pointReturn.x = pSimulation.x;
		pointReturn.y = pSimulation.y;
		return pointReturn;
	}

	public PointS symetry(Context emfReadContext, TransformSymetry transformSymetry, PointS pointRead) {
		Point pSimulation = transformSymetry.symetry(emfReadContext, emfReadContext.posXInMillimeter(pointRead.x), emfReadContext.posYInMillimeter(pointRead.y));
		
		PointS pointReturn = new PointS();
		pointReturn.x = pSimulation.x;
		pointReturn.y = pSimulation.y;
		return pointReturn;
	}

	@Override
	public Record clone() {
		Record o = null;
		try {
			// Object.clone copies fields shallowly, so subclass objects such as parsed headers
			// stay shared between copies.
			o = (Record) super.clone();
		} catch(CloneNotSupportedException cnse) {
			// Unreachable, since Record implements Cloneable.
			throw new RuntimeException("Must never happens", cnse);
		}
		return o;
	}
}
