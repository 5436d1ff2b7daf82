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
import com.library.impexp.format.emf.record.PointS;
import com.library.impexp.format.emf.record.Record;
import com.library.impexp.format.emf.record.RectL;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cubic Bezier segment with 16-bit points, appended to the element that is already current.
 */
public class PolyBezierTo16 extends Record implements RecordElementDraw
{
	public PointS[]		aPoints	= null;
	public RectL		bounds	= null;
	public long			count	= 0;
	public long			size	= 0;
	public RecordType	type	= RecordType.EMR_POLYBEZIERTO16;

	@Override
	public ElementDraw build(Context context, Iterator<Record> iterator)
	{
		// Like LineTo, this needs context.elemDrawCurrent to be set already, or it throws
		// NullPointerException.
		context.elemDrawCurrent.listRecord.add(this);
		return null;
	}

	@Override
	public Shape createShape(Context context, TransformCoordonnates t,Shape shape)
	{
		// Only points 0 to 2 are used, as a single curveTo from the current point: two control
		// points and then the end point. With fewer than three points, this throws
		// ArrayIndexOutOfBoundsException.
		if(shape!=null && shape instanceof GeneralPath)
		{
			((GeneralPath) shape).curveTo(	t.getPosX(context.posXInMillimeter(aPoints[0].x)),	// x1
											t.getPosY(context.posYInMillimeter(aPoints[0].y)),	// y1
											t.getPosX(context.posXInMillimeter(aPoints[1].x)),	// x2
											t.getPosY(context.posYInMillimeter(aPoints[1].y)),	// y2
											t.getPosX(context.posXInMillimeter(aPoints[2].x)),	// x3
											t.getPosY(context.posYInMillimeter(aPoints[2].y)));	// y3
		}
		return shape;
	}

	@Override
	public void extractToContext(Context context){}

	@Override
	public RecordElementDraw homothety(Context context, double mx, double my, double ratio)
	{
		// The copy holds exactly the three points that createShape reads, while count is carried
		// over as read.
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[3];
		curv.count =count;
		curv.aPoints[0] = new PointS();
		curv.aPoints[1] = new PointS();
		curv.aPoints[2] = new PointS();
		// Each coordinate becomes (v - c)*ratio + c, with c the centre in record units, truncated
		// toward zero. For example, v=50, c=10 and ratio=0.5 give 30.
		curv.aPoints[0].x = (int)((aPoints[0].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		curv.aPoints[0].y = (int)((aPoints[0].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		curv.aPoints[1].x = (int)((aPoints[1].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		curv.aPoints[1].y = (int)((aPoints[1].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		curv.aPoints[2].x = (int)((aPoints[2].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		curv.aPoints[2].y = (int)((aPoints[2].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		return curv;
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double mx, double my, double ratio)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[3];
		curv.count =count;
		curv.aPoints[0] = new PointS();
		curv.aPoints[1] = new PointS();
		curv.aPoints[2] = new PointS();
		// Only x is scaled; the y values are copied unchanged.
		curv.aPoints[0].x = (int)((aPoints[0].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		curv.aPoints[1].x = (int)((aPoints[1].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		curv.aPoints[2].x = (int)((aPoints[2].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
		curv.aPoints[0].y = aPoints[0].y;
		curv.aPoints[1].y = aPoints[1].y;
		curv.aPoints[2].y = aPoints[2].y;
		return curv;
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double mx, double my, double ratio)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[3];
		curv.count =count;
		curv.aPoints[0] = new PointS();
		curv.aPoints[1] = new PointS();
		curv.aPoints[2] = new PointS();
		// Only y is scaled; the x values are copied unchanged.
		curv.aPoints[0].y = (int)((aPoints[0].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		curv.aPoints[1].y = (int)((aPoints[1].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		curv.aPoints[2].y = (int)((aPoints[2].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		curv.aPoints[0].x = aPoints[0].x;
		curv.aPoints[1].x = aPoints[1].x;
		curv.aPoints[2].x = aPoints[2].x;
		return curv;
	}

	@Override
	public Shape initClipping(Context context, Shape xClipPath)
	{
		if(xClipPath!=null && xClipPath instanceof GeneralPath)
		{
			((GeneralPath) xClipPath).curveTo(	100.0*context.posXInMillimeter(aPoints[0].x),		 // x1
												100.0*context.posYInMillimeter(aPoints[0].y),		 // y1
												100.0*context.posXInMillimeter(aPoints[1].x),		 // x2
												100.0*context.posYInMillimeter(aPoints[1].y),		 // y2
												100.0*context.posXInMillimeter(aPoints[2].x),		 // x3
												100.0*context.posYInMillimeter(aPoints[2].y));		 // y3
		}
		return xClipPath;
	}

	@Override
	public void parse(ParseEmfFile file) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError
	{
		// The order is size, bounds, count, and then the points, as laid out in the record.
		this.size	= file.readUnsignedInt();
		this.bounds	= new RectL();
		this.bounds.parse(file);
		this.count = file.readUnsignedInt();
		// The check allows 4 bytes per point, so size 40 permits at most 10 points. Because count
		// is a long read from an unsigned 32-bit value, count*4 cannot overflow. Rejecting the
		// record before the loop stops a huge count from driving reads.
		if(count*4 > size)
			throw new IllegalArgumentException("Point count exceeds record size: "+count);
		List<PointS> points = new ArrayList<PointS>();
		for(long i=0;i<count;i++)
		{
			PointS p = new PointS();
			p.parse(file);
			points.add(p);
		}
		// After parsing, aPoints.length equals count.
		this.aPoints = points.toArray(new PointS[points.size()]);
	}

	@Override
	public RecordElementDraw rotate(Context context, double mx, double my, double angle)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[3];
		curv.count =count;
		// Each point is rotated by the inherited helper about (mx, my).
		curv.aPoints[0] = rotate(context,aPoints[0],mx,my,angle);
		curv.aPoints[1] = rotate(context,aPoints[1],mx,my,angle);
		curv.aPoints[2] = rotate(context,aPoints[2],mx,my,angle);
		return curv;
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry sym)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[3];
		curv.count =count;
		curv.aPoints[0] = symetry(context, sym,aPoints[0]);
		curv.aPoints[1] = symetry(context, sym,aPoints[1]);
		curv.aPoints[2] = symetry(context, sym,aPoints[2]);
		return curv;
	}

	@Override
	public RecordElementDraw translation(Context context, double dx, double dy)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[3];
		curv.count =count;
		curv.aPoints[0] = new PointS();
		curv.aPoints[1] = new PointS();
		curv.aPoints[2] = new PointS();
		curv.aPoints[0].x = aPoints[0].x+context.getMillToPoint( dx);
		// As in LineTo, y is shifted by the converted -dy.
		curv.aPoints[0].y = aPoints[0].y+context.getMillToPoint(-dy);
		curv.aPoints[1].x = aPoints[1].x+context.getMillToPoint( dx);
		curv.aPoints[1].y = aPoints[1].y+context.getMillToPoint(-dy);
		curv.aPoints[2].x = aPoints[2].x+context.getMillToPoint( dx);
		curv.aPoints[2].y = aPoints[2].y+context.getMillToPoint(-dy);
		return curv;
	}
}
