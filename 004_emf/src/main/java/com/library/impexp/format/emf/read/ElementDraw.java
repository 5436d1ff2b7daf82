/*
 * Groups the records that make up one graphic object, with the brush, pen and clipping box that
 * apply to it. The outline is made by chaining createShape through the records, and draw fills it
 * with the brush colour and then strokes it. Each transform maps every record through the matching
 * RecordElementDraw method into a new list. It returns a new element that shares this element's
 * brush, pen and Context, with its clipping recomputed, and leaves this element's list unchanged.
 */
package com.library.impexp.format.emf.read;

import com.library.impexp.format.emf.inter.RecordElementDraw;
import com.library.impexp.format.emf.inter.RecordObjectSelected;
import com.library.impexp.format.emf.inter.TransformCoordonnates;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.record.creation.CreateBrushIndirect;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ElementDraw is a set of records which produce a graphic object.
 */
public class ElementDraw implements Cloneable, Serializable {
	
	private static final long serialVersionUID = -2440204533362118812L;

	/**
	 * The shared Context handed to every record call; transformed and cloned elements keep the
	 * same instance.
	 */
	private Context context=null;
	
	public ElementDraw(final Context context) {
		this.context=context;
	}
	
	public CreateBrushIndirect brush = null;
	public RecordObjectSelected pen = null;
	public List<RecordElementDraw> listRecord = new ArrayList<RecordElementDraw>();
	public double clippingPosX = 0;
	public double clippingPosY = 0;
	public double clippingWidth = 0;
	public double clippingHeight = 0;

	/**
	 * A shallow copy: the clone shares listRecord, brush, pen and context with the original, so
	 * adding a record to either list changes both.
	 */
	@Override
	public Object clone() {
		Object data=null;
		try {
			data = super.clone();
			((ElementDraw) data).brush = this.brush;
			((ElementDraw) data).clippingHeight = this.clippingHeight;
			((ElementDraw) data).clippingPosX = this.clippingPosX;
			((ElementDraw) data).clippingPosY = this.clippingPosY;
			((ElementDraw) data).clippingWidth = this.clippingWidth;
			((ElementDraw) data).context = this.context;
			((ElementDraw) data).listRecord = this.listRecord;
			((ElementDraw) data).pen = this.pen;
		} catch (CloneNotSupportedException cloneNotSupportedException) {
			throw new RuntimeException("Must never happens", cloneNotSupportedException);
		}
		return data;
	}
	
	/**
	 * Each record receives the shape built so far, starting from null, and returns the next one;
	 * the last record's result is the element's shape.
	 */
	public Shape createShape(TransformCoordonnates mapping) {
		Shape s = null;
		for (RecordElementDraw rLoop : listRecord) {
			s = rLoop.createShape(context, mapping, s);
		}
		return s;
	}

	/**
	 * The fill comes first, and only when a brush is set, using its red, green and blue. The
	 * outline is always drawn with a 1-unit stroke in whatever colour is current. The stroke and
	 * colour of g2d are saved first and restored at the end, so the caller's graphics state is
	 * unchanged.
	 */
	public void draw(Graphics2D g2d, TransformCoordonnates mapping) {
		Shape s=createShape(mapping);
		final Stroke stroke=g2d.getStroke();
		final Color color = g2d.getColor();

		if (brush != null) {
			g2d.setColor(new Color(brush.logBrush.color.red, brush.logBrush.color.green,
					brush.logBrush.color.blue));
			g2d.fill(s);
		}

		g2d.setStroke(new BasicStroke(1f));
		g2d.draw(s);
		
		g2d.setStroke(stroke);
		g2d.setColor(color);
	}

	/**
	 * Builds a new list rather than editing listRecord, then calls initClipping, because the
	 * scaled records have a different bounding box. The other transforms follow the same pattern.
	 */
	public ElementDraw homothety(double centerX, double centerY, double ratio) {
		List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
		for (RecordElementDraw rLoop : listRecord) {
			list.add(rLoop.homothety(context, centerX, centerY, ratio));
		}
		ElementDraw elem = new ElementDraw(context);
		elem.brush = this.brush;
		elem.pen = this.pen;
		elem.listRecord = list;
		elem.context=this.context;
		elem.initClipping();
		return elem;
	}
	/**
	 * Same pattern as homothety, with the X-only scaling of each record.
	 */
	public ElementDraw homothety_X(double centerX, double centerY, double ratio) {
		List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
		for (RecordElementDraw rLoop : listRecord) {
			list.add(rLoop.homothety_X(context, centerX, centerY, ratio));
		}
		ElementDraw elem = new ElementDraw(context);
		elem.brush = this.brush;
		elem.pen = this.pen;
		elem.listRecord = list;
		elem.context=this.context;
		elem.initClipping();
		return elem;
	}
	/**
	 * Same pattern as homothety, with the Y-only scaling of each record.
	 */
	public ElementDraw homothety_Y(double centerX, double centerY, double ratio) {
		List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
		for (RecordElementDraw rLoop : listRecord) {
			list.add(rLoop.homothety_Y(context, centerX, centerY, ratio));
		}
		ElementDraw elem = new ElementDraw(context);
		elem.brush = this.brush;
		elem.pen = this.pen;
		elem.listRecord = list;
		elem.context=this.context;
		elem.initClipping();
		return elem;
	}

	/**
	 * Chains initClipping through the records like createShape, then takes the bounds divided by
	 * 100. For example, bounds at x 2000 and y 3000, with width 500 and height 400, give 20.0,
	 * 30.0, 5.0 and a negated height of -4.0. The chain must end in a non-null shape: with an
	 * empty listRecord, getBounds2D throws NullPointerException.
	 */
	public void initClipping() {
		Shape shape = null;
		for (RecordElementDraw rLoop : listRecord) {
			shape = rLoop.initClipping(context, shape);
		}
		clippingPosX=shape.getBounds2D().getX()/100;
		clippingPosY=shape.getBounds2D().getY()/100;
		clippingWidth=(shape.getBounds2D().getWidth())/100;
		clippingHeight=-(shape.getBounds2D().getHeight())/100;
	}

	/**
	 * Rotates every record about the centre into a new element and recomputes its clipping.
	 */
	public ElementDraw rotate(double angleDegree, double centerX, double centerY) {
		List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
		for (RecordElementDraw rLoop : listRecord) {
			list.add(rLoop.rotate(context, angleDegree, centerX, centerY));
		}
		ElementDraw elem = new ElementDraw(context);
		elem.brush = this.brush;
		elem.pen = this.pen;
		elem.listRecord = list;
		elem.context=this.context;
		elem.initClipping();
		return elem;
	}

	/**
	 * Mirrors every record through transformSymetry into a new element and recomputes its
	 * clipping.
	 */
	public ElementDraw symetry(TransformSymetry transformSymetry) {
		List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
		for (RecordElementDraw rLoop : listRecord) {
			list.add(rLoop.symetry(context, transformSymetry));
		}
		ElementDraw elem = new ElementDraw(context);
		elem.brush = this.brush;
		elem.pen = this.pen;
		elem.listRecord = list;
		elem.context=this.context;
		elem.initClipping();
		return elem;
	}

	/**
	 * Shifts every record by dx and dy into a new element and recomputes its clipping.
	 */
	public ElementDraw translation(double dx, double dy) {
		List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
		for (RecordElementDraw rLoop : listRecord) {
			list.add(rLoop.translation(context, dx, dy));
		}
		ElementDraw elem = new ElementDraw(context);
		elem.brush = this.brush;
		elem.pen = this.pen;
		elem.listRecord = list;
		elem.context=this.context;
		elem.initClipping();
		return elem;
	}

}
