/*
 * Parses a record holding one end point, joins the element already open in the context, and
 * extends that element's GeneralPath with a straight line to the point. For rendering the point
 * goes through TransformCoordonnates; for clipping it is the posXInMillimeter value times 100.
 * Every transform returns a new LineTo with a moved point and leaves this one unchanged.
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
import com.library.impexp.format.emf.record.PointL;
import com.library.impexp.format.emf.record.Record;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.Iterator;

public class LineTo extends Record implements RecordElementDraw
{
	public PointL		point		= null;
	public long			size		= 0;
	public RecordType	type		= RecordType.EMR_LINETO;

	@Override
	public ElementDraw build(Context context, Iterator<Record> iterator)
	{
		// Precondition: an earlier record such as Polygon16 must have set context.elemDrawCurrent.
		// This record is queued on that element's list instead of starting its own, so build
		// returns null.
		context.elemDrawCurrent.listRecord.add(this);
		return null;
	}

	@Override
	public Shape createShape(Context context,  TransformCoordonnates t,Shape shape)
	{
		// Only a GeneralPath can take a lineTo; null or any other Shape, such as the Polygon built
		// by Polygon16.createShape, passes through unchanged. The instanceof test alone already
		// rejects null.
		if(shape!=null && shape instanceof GeneralPath)
		{
			((GeneralPath) shape).lineTo(		t.getPosX(context.posXInMillimeter(point.x)),					// to
											    t.getPosY(context.posYInMillimeter(point.y)));
		}
		return shape;
	}

	@Override
	public void extractToContext(Context context){}

	@Override
	public RecordElementDraw homothety(Context context, double mx, double my, double ratio)
	{
		// The copy keeps the default size and type; only point carries the result.
		LineTo line=new LineTo();
		line.point = new PointL();
		// Scales about the centre: posXToPoint(mx) converts the centre into record units, then new
		// = (old - centre) * ratio + centre, truncated by the int cast. Example: x 100, centre 40,
		// ratio 2 gives 60*2+40 = 160; ratio 0.5 gives 70.
		line.point.x = (int)((point.x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		line.point.y = (int)((point.y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		return line;
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double mx, double my, double ratio)
	{
		LineTo line=new LineTo();
		line.point = new PointL();
		line.point.x = (int)((point.x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		// Only x is scaled here; y is copied unchanged.
		line.point.y = point.y;
		return line;
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double mx, double my, double ratio)
	{
		LineTo line=new LineTo();
		line.point = new PointL();
		line.point.x = point.x;
		line.point.y = (int)((point.y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		return line;
	}

	@Override
	public Shape initClipping(Context context, Shape xClipPath)
	{
		// Clip geometry skips the TransformCoordonnates step and uses the posXInMillimeter value
		// times 100, so 12.5 becomes 1250.0.
		if(xClipPath!=null && xClipPath instanceof GeneralPath)
		{
			((GeneralPath) xClipPath).lineTo(					 	100*context.posXInMillimeter(point.x),		// to
																	100*context.posYInMillimeter(point.y));
		}
		return xClipPath;
	}

	@Override
	public void parse(ParseEmfFile file) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError
	{
		this.size	= file.readUnsignedInt();
		this.point	= new PointL();
		this.point.parse(file);
	}

	@Override
	public RecordElementDraw rotate(Context context, double mx, double my, double angle)
	{
		LineTo line=new LineTo();
		line.point = new PointL();
		// The PointL created on the line above is replaced by the one the inherited point-level
		// rotate overload returns.
		line.point = rotate(context,point,mx,my,angle);
		return line;
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry sym)
	{
		LineTo line=new LineTo();
		line.point = new PointL();
		line.point = symetry(context, sym,point);
		return line;
	}

	@Override
	public RecordElementDraw translation(Context context, double dx, double dy)
	{
		LineTo line=new LineTo();
		line.point = new PointL();
		// Offsets go through getMillToPoint into record units; dy is negated first, so a positive
		// dy lowers the stored y value.
		line.point.x = point.x+context.getMillToPoint( dx);
		line.point.y = point.y+context.getMillToPoint(-dy);
		return line;
	}
}
