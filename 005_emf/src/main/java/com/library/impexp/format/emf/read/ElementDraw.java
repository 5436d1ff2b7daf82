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
import java.util.ArrayList;
import java.util.List;

/**
 * A drawable element built from a list of records that are folded into one shape. Each transform
 * method returns a new element with a new record list and the same brush, pen and context
 * references.
 */
public class ElementDraw {

    /** Brush. */
    public CreateBrushIndirect brush = null;

    /** Height of the clipping. */
    public double clippingHeight = 0d;

    /** Position X of the clipping. */
    public double clippingPosX = 0d;

    /** Position Y of the clipping. */
    public double clippingPosY = 0d;

    /** Width of the clipping. */
    public double clippingWidth = 0d;

    /** List of the record for draw shape. */
    public List<RecordElementDraw> listRecord = new ArrayList<RecordElementDraw>();

    /** Pen. */
    public RecordObjectSelected pen = null;

    /** Context the context of file. */
    private Context context = null;

    /**
     * Construction of class.
     *
     * @param context the context of current EMF file
     */
    public ElementDraw(final Context context) {
        super();
        this.context = context;
    }

    /**
     * Create the shape.
     *
     * @param coordonnates the coordonnate matrice
     *
     * @return the shape crated
     */
    public Shape createShape(final TransformCoordonnates coordonnates) {
        Shape shape = null;

        // Each record receives the shape built so far and returns the next one, so list order
        // matters. An empty list returns null.
        for (RecordElementDraw record : listRecord) {
            shape = record.createShape(context, coordonnates, shape);
        }
        return shape;
    }

    /**
     * Draw the element draw on graphics.
     * 
     * @param g2d the graphics
     * @param coordonnates Coordonnate matrice
     */
    public void draw(final Graphics2D g2d, final TransformCoordonnates coordonnates) {
        Shape shape = createShape(coordonnates);
        // The stroke and color are saved so that the graphics state is restored after this element
        // changes them.
        Stroke stroke = g2d.getStroke();
        Color colorOld = g2d.getColor();

        // The fill happens only when a brush is set, and only its red, green and blue values are
        // used. The outline is always drawn.
        if (brush != null) {
            g2d.setColor(new Color(brush.logBrush.color.red, brush.logBrush.color.green,
                    brush.logBrush.color.blue));
            g2d.fill(shape);
        }
        // The outline always uses a fixed width of 1, whatever the pen holds.
        g2d.setStroke(new BasicStroke(1));
        g2d.draw(shape);
        g2d.setStroke(stroke);
        g2d.setColor(colorOld);
    }

    /**
     * Create a new object with an homothéty.
     * 
     * @param posx position x of source of homothéty
     * @param posy position y of source of homothéty
     * @param factor factor of homothéty
     * @return The new object
     */
    public ElementDraw homothety(final double posx, final double posy, final double factor) {
        List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
        ElementDraw elem;

        for (RecordElementDraw record : listRecord) {
            list.add(record.homothety(context, posx, posy, factor));
        }
        elem = new ElementDraw(context);
        // The brush and pen are shared with the source element, not copied.
        elem.brush = brush;
        elem.pen = pen;
        elem.listRecord = list;
        elem.context = context;
        // The clipping is recomputed because the transformed records have new bounds.
        elem.initClipping();
        return elem;
    }

    /**
     * Create a new object with an homothéty on axe X.
     * 
     * @param posx position x of source of homothéty
     * @param posy position y of source of homothéty
     * @param factor factor of homothéty
     * @return The new object
     */
    public ElementDraw homothety_X(final double posx, final double posy, final double factor) {
        List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
        ElementDraw elem;

        for (RecordElementDraw record : listRecord) {
            list.add(record.homothety_X(context, posx, posy, factor));
        }
        elem = new ElementDraw(context);
        elem.brush = brush;
        elem.pen = pen;
        elem.listRecord = list;
        elem.context = context;
        elem.initClipping();
        return elem;
    }

    /**
     * Create a new object with an homothéty on axe Y.
     * 
     * @param posx position x of source of homothéty
     * @param posy position y of source of homothéty
     * @param factor factor of homothéty
     * @return The new object
     */
    public ElementDraw homothety_Y(final double posx, final double posy, final double factor) {
        List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
        ElementDraw elem;

        for (RecordElementDraw record : listRecord) {
            list.add(record.homothety_Y(context, posx, posy, factor));
        }
        elem = new ElementDraw(context);
        elem.brush = brush;
        elem.pen = pen;
        elem.listRecord = list;
        elem.context = context;
        elem.initClipping();
        return elem;
    }

    /**
     * Get all informations of the clipping for a shape contruct with coordinate in point.
     */
    public void initClipping() {
        Shape shape = null;

        for (RecordElementDraw record : listRecord) {
            // The records are folded in the same order as in createShape.
            shape = record.initClipping(context, shape);
        }

        // At least one record is required, because shape is dereferenced here. The bounds are
        // divided by 100, so an X of 2500 gives 25.
        clippingPosX = shape.getBounds2D().getX() / 100;
        clippingPosY = shape.getBounds2D().getY() / 100;
        clippingWidth = shape.getBounds2D().getWidth() / 100;
        // The height is negated, so a bounds height of 400 gives a clippingHeight of -4.
        clippingHeight = -shape.getBounds2D().getHeight() / 100;
    }

    /**
     * Create a new object with a rotation.
     * 
     * @param posx position x of source of rotation
     * @param posy position y of source of rotation
     * @param angle angle of rotation (in rad)
     * @return The new object
     */
    public ElementDraw rotate(final double posx, final double posy, final double angle) {
        List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
        ElementDraw elem;

        for (RecordElementDraw record : listRecord) {
            list.add(record.rotate(context, posx, posy, angle));
        }
        elem = new ElementDraw(context);
        elem.brush = brush;
        elem.pen = pen;
        elem.listRecord = list;
        elem.context = context;
        elem.initClipping();
        return elem;

    }

    /**
     * Create a new object with a symetry.
     * 
     * @param symetry the symetry
     * @return The new object
     */
    public ElementDraw symetry(final TransformSymetry symetry) {
        List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
        ElementDraw elem;

        for (RecordElementDraw record : listRecord) {
            list.add(record.symetry(context, symetry));
        }
        elem = new ElementDraw(context);
        elem.brush = brush;
        elem.pen = pen;
        elem.listRecord = list;
        elem.context = context;
        elem.initClipping();
        return elem;
    }

    /**
     * Create a new object with a translation.
     * 
     * @param dx translation's position x
     * @param dy translation's position y
     * @return The new object
     */
    public ElementDraw translation(final double dx, final double dy) {
        List<RecordElementDraw> list = new ArrayList<RecordElementDraw>();
        ElementDraw elem;

        for (RecordElementDraw record : listRecord) {
            list.add(record.translation(context, dx, dy));
        }
        elem = new ElementDraw(context);
        elem.brush = brush;
        elem.pen = pen;
        elem.listRecord = list;
        elem.context = context;
        elem.initClipping();
        return elem;
    }
}
