/*
 * Parses a record of 16-bit points in the order size, bounds, count, points; joins the element
 * already open in the context; and extends that element's GeneralPath with cubic curves. Rendering
 * maps points through TransformCoordonnates, while clipping uses posXInMillimeter values times
 * 100. Each of the six transforms returns a new instance whose aPoints and count come from this
 * one; in the copy, bounds stays null and size stays 0.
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
import com.library.impexp.format.emf.record.PointS;
import com.library.impexp.format.emf.record.Record;
import com.library.impexp.format.emf.record.RectL;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cubic Bezier segments with 16-bit points, appended to the element that is already current.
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
		// Requires context.elemDrawCurrent to have been set by an earlier record; the curve is
		// queued on that element, and no new element is returned.
		context.elemDrawCurrent.listRecord.add(this);
		return null;
	}

	@Override
	public Shape createShape(Context context, TransformCoordonnates t,Shape shape)
	{
		// Each group of three points is one curveTo from the current point: two control points
		// and then the end point, which is the start of the next group.
		if(shape!=null && shape instanceof GeneralPath)
		{
			// The test i+2 < length drops trailing points that do not complete a group: with 7
			// points the loop runs for i = 0 and 3, and point 6 is never drawn; with fewer than 3
			// nothing is added. GeneralPath.curveTo needs the path to already have a current
			// point.
			for(int i=0;i+2<aPoints.length;i+=3)
				((GeneralPath) shape).curveTo(	t.getPosX(context.posXInMillimeter(aPoints[i].x)),	// x1
												t.getPosY(context.posYInMillimeter(aPoints[i].y)),	// y1
												t.getPosX(context.posXInMillimeter(aPoints[i+1].x)),	// x2
												t.getPosY(context.posYInMillimeter(aPoints[i+1].y)),	// y2
												t.getPosX(context.posXInMillimeter(aPoints[i+2].x)),	// x3
												t.getPosY(context.posYInMillimeter(aPoints[i+2].y)));	// y3
		}
		return shape;
	}

	@Override
	public void extractToContext(Context context){}

	@Override
	public RecordElementDraw homothety(Context context, double mx, double my, double ratio)
	{
		// The copy holds every point that createShape reads, and count is carried over as read.
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[(int) count];
		curv.count =count;
		// Loops run to count, not aPoints.length; parse makes the two equal, and every copy sets
		// both from count.
		for(int i=0;i<count;i++)
		{
			curv.aPoints[i] = new PointS();
			// Scaling about (mx, my) in record units: (old - centre) * ratio + centre, cast to
			// int. Example: y 50, centre 20, ratio 3 gives 30*3+20 = 110.
			curv.aPoints[i].x = (int)((aPoints[i].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
			curv.aPoints[i].y = (int)((aPoints[i].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		}
		return curv;
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double mx, double my, double ratio)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[(int) count];
		curv.count =count;
		for(int i=0;i<count;i++)
		{
			curv.aPoints[i] = new PointS();
			curv.aPoints[i].x = (int)((aPoints[i].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
			// Only x is scaled; y is kept as is.
			curv.aPoints[i].y = aPoints[i].y;
		}
		return curv;
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double mx, double my, double ratio)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[(int) count];
		curv.count =count;
		for(int i=0;i<count;i++)
		{
			curv.aPoints[i] = new PointS();
			curv.aPoints[i].y = (int)((aPoints[i].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
			curv.aPoints[i].x = aPoints[i].x;
		}
		return curv;
	}

	@Override
	public Shape initClipping(Context context, Shape xClipPath)
	{
		if(xClipPath!=null && xClipPath instanceof GeneralPath)
		{
			// Groups points by three, as createShape does, but skips the transform and passes
			// posXInMillimeter values times 100 as doubles.
			for(int i=0;i+2<aPoints.length;i+=3)
				((GeneralPath) xClipPath).curveTo(	100.0*context.posXInMillimeter(aPoints[i].x),		 // x1
													100.0*context.posYInMillimeter(aPoints[i].y),		 // y1
													100.0*context.posXInMillimeter(aPoints[i+1].x),		 // x2
													100.0*context.posYInMillimeter(aPoints[i+1].y),		 // y2
													100.0*context.posXInMillimeter(aPoints[i+2].x),		 // x3
													100.0*context.posYInMillimeter(aPoints[i+2].y));		 // y3
		}
		return xClipPath;
	}

	@Override
	public void parse(ParseEmfFile file) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError
	{
		this.size	= file.readUnsignedInt();
		this.bounds	= new RectL();
		this.bounds.parse(file);
		// count comes right after the bounds and says how many points follow.
		this.count = file.readUnsignedInt();
		// Each point is taken as 4 bytes, so a count whose points alone would exceed the declared
		// size is refused before anything is allocated or read. Example: size 28 and count 8 give
		// 32 > 28, which throws IllegalArgumentException rather than one of the declared parser
		// exceptions.
		if(count*4 > size)
			throw new IllegalArgumentException("Point count exceeds record size: "+count);
		// Points are gathered in file order, so index i holds the i-th point, and the final array
		// has exactly count entries.
		List<PointS> points = new ArrayList<PointS>();
		for(long i=0;i<count;i++)
		{
			PointS p = new PointS();
			p.parse(file);
			points.add(p);
		}
		this.aPoints = points.toArray(new PointS[points.size()]);
	}

	@Override
	public RecordElementDraw rotate(Context context, double mx, double my, double angle)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[(int) count];
		curv.count =count;
		for(int i=0;i<count;i++)
			curv.aPoints[i] = rotate(context,aPoints[i],mx,my,angle);
		return curv;
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry sym)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[(int) count];
		curv.count =count;
		for(int i=0;i<count;i++)
			curv.aPoints[i] = symetry(context, sym,aPoints[i]);
		return curv;
	}

	@Override
	public RecordElementDraw translation(Context context, double dx, double dy)
	{
		PolyBezierTo16 curv=new PolyBezierTo16();
		curv.aPoints =new PointS[(int) count];
		curv.count =count;
		for(int i=0;i<count;i++)
		{
			curv.aPoints[i] = new PointS();
			// The same offset is added to every point; dy is negated before conversion, so a
			// positive dy lowers the stored y.
			curv.aPoints[i].x = aPoints[i].x+context.getMillToPoint( dx);
			curv.aPoints[i].y = aPoints[i].y+context.getMillToPoint(-dy);
		}
		return curv;
	}
}
