/*
 * Parses a polygon record of 16-bit points and, when built, opens a new drawing element. That
 * element becomes context.elemDrawCurrent and takes the current brush and pen; later records that
 * use elemDrawCurrent, such as LineTo, PolyBezierTo16 and FillPath, then act on it. Its shape is a
 * closed java.awt.Polygon, created only when no shape exists yet: in transformed int coordinates
 * for rendering, or in posXInMillimeter values times 100 for clipping. Transforms return new
 * copies in which only aPoints and count are filled.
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

import java.awt.Polygon;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Polygon16 extends Record implements RecordElementDraw
{
	public PointS[]		aPoints	= null;
	public RectL		bounds	= null;
	public long			count	= 0;
	public long			size	= 0;
	public RecordType	type	= RecordType.EMR_POLYGON16;


	@Override
	public ElementDraw build(Context context, Iterator<Record> iterator)
	{
		ElementDraw elem=new ElementDraw(context);
		// Setting elemDrawCurrent is what lets the following records attach to this element; any
		// previously open element stops receiving them.
		context.elemDrawCurrent = elem;
		context.elemDrawCurrent.listRecord.add(this);
		// The brush and pen are the ones current when this record is built; a later FillPath can
		// replace the brush on this element.
		elem.brush	=context.brushCurrent;
		elem.pen	=context.penCurrent;
		return elem;
	}

	@Override
	public Shape createShape(Context context, TransformCoordonnates t,Shape shape)
	{
		// A Polygon cannot be extended, so this record only starts a shape; a non-null shape
		// passed in is returned untouched.
		if(shape==null)
		{
			int[] x=new int[(int)count];
			int[] y=new int[(int)count];
			for(int i=0;i<count;i++)
			{
				// getPosX and getPosY turn posXInMillimeter values into the int coordinates that
				// Polygon takes.
				x[i]=t.getPosX(context.posXInMillimeter(aPoints[i].x));
				y[i]=t.getPosY(context.posYInMillimeter(aPoints[i].y));
			}
			// Polygon closes the outline by itself, so the first point need not be repeated; count
			// 0 gives an empty polygon.
			shape=new Polygon(x,y,(int)count);
		}
		return shape;
	}

	@Override
	public void extractToContext(Context context){}

	@Override
	public RecordElementDraw homothety(Context context, double mx, double my, double ratio)
	{
		Polygon16 poly=new Polygon16();
		poly.aPoints = new PointS[(int) count];
		poly.count	= count;
		for(int i=0;i<count;i++)
		{
			poly.aPoints[i] = new PointS();
			// Scaling about the centre converted by posXToPoint: (old - centre) * ratio + centre,
			// truncated toward zero by the cast. Example: x -7, centre 0, ratio 0.5 gives -3.5,
			// stored as -3.
			poly.aPoints[i].x = (int)((aPoints[i].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
			poly.aPoints[i].y = (int)((aPoints[i].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
		}
		return poly;
	}

	@Override
	public RecordElementDraw homothety_X(Context context, double mx, double my, double ratio)
	{
		Polygon16 poly=new Polygon16();
		poly.aPoints = new PointS[(int) count];
		poly.count	= count;
		for(int i=0;i<count;i++)
		{
			poly.aPoints[i] = new PointS();
			poly.aPoints[i].x = (int)((aPoints[i].x-context.posXToPoint(mx))*ratio+context.posXToPoint(mx));
			poly.aPoints[i].y = aPoints[i].y;
		}
		return poly;
	}

	@Override
	public RecordElementDraw homothety_Y(Context context, double mx, double my, double ratio)
	{
		Polygon16 poly=new Polygon16();
		poly.aPoints = new PointS[(int) count];
		poly.count	= count;
		for(int i=0;i<count;i++)
		{
			poly.aPoints[i] = new PointS();
			poly.aPoints[i].y = (int)((aPoints[i].y-context.posYToPoint(my))*ratio+context.posYToPoint(my));
			poly.aPoints[i].x = aPoints[i].x;
		}
		return poly;
	}

	@Override
	public Shape initClipping(Context context, Shape xClipPath)
	{
		if(xClipPath==null)
		{
			int[] x=new int[(int)count];
			int[] y=new int[(int)count];
			for(int i=0;i<count;i++)
			{
				// Clip coordinates are posXInMillimeter values times 100, cast to int, so 3.456
				// becomes 345 and any finer fraction is dropped.
				x[i] = (int)(100.0*context.posXInMillimeter(aPoints[i].x));
				y[i] = (int)(100.0*context.posYInMillimeter(aPoints[i].y));
			}
			xClipPath=new Polygon(x,y,(int)count);
		}
		return xClipPath;
	}

	@Override
	public void parse(ParseEmfFile file) throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError
	{
		this.size	= file.readUnsignedInt();
		this.bounds	= new RectL();
		this.bounds.parse(file);
		this.count = file.readUnsignedInt();
		// Same guard as in PolyBezierTo16: at 4 bytes per point, a count too large for size throws
		// IllegalArgumentException before any point is read.
		if(count*4 > size)
			throw new IllegalArgumentException("Point count exceeds record size: "+count);
		List<PointS> points = new ArrayList<PointS>();
		for(long i=0;i<count;i++)
		{
			PointS p = new PointS();
			p.parse(file);
			points.add(p);
		}
		// aPoints ends up with exactly count entries, which every loop over count in this class
		// relies on.
		this.aPoints = points.toArray(new PointS[points.size()]);
	}

	@Override
	public RecordElementDraw rotate(Context context, double mx, double my, double angle)
	{
		Polygon16 poly=new Polygon16();
		poly.aPoints = new PointS[(int) count];
		poly.count	= count;
		for(int i=0;i<count;i++)
		{
			// Each rotated point comes from an inherited helper; only the array and count are set
			// on the copy.
			poly.aPoints[i] = rotate(context,aPoints[i],mx,my,angle);
		}
		return poly;
	}

	@Override
	public RecordElementDraw symetry(Context context, TransformSymetry sym)
	{
		Polygon16 poly=new Polygon16();
		poly.aPoints = new PointS[(int) count];
		poly.count	= count;
		for(int i=0;i<count;i++)
		{
			poly.aPoints[i] = symetry(context, sym,aPoints[i]);
		}
		return poly;
	}


	@Override
	public RecordElementDraw translation(Context context, double dx, double dy)
	{
		Polygon16 poly=new Polygon16();
		poly.aPoints = new PointS[(int) count];
		poly.count	= count;
		for(int i=0;i<count;i++)
		{
			poly.aPoints[i] = new PointS();
			// getMillToPoint turns the offset into record units; dy is negated, so a positive dy
			// decreases the stored y.
			poly.aPoints[i].x = aPoints[i].x+context.getMillToPoint( dx);
			poly.aPoints[i].y = aPoints[i].y+context.getMillToPoint(-dy);
		}
		return poly;
	}
}
