/*
 * Contract for records that yield geometry. DecodeRecord calls build on each such record, and
 * ElementDraw chains createShape and initClipping across its records, handing each call the result
 * of the one before. The transform methods return records that ElementDraw collects into a new
 * element, leaving the original list as it was.
 */
package com.library.impexp.format.emf.inter;

import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ElementDraw;
import com.library.impexp.format.emf.record.Record;

import java.awt.Shape;
import java.util.Iterator;

public interface RecordElementDraw {

    /**
     * The iterator is the one DecodeRecord is looping over, so an implementation that advances it
     * consumes the records that follow, and DecodeRecord will not visit them.
     */
    public ElementDraw build(Context context, Iterator<Record> it);

    public Shape createShape(Context context, TransformCoordonnates mapping, Shape shape);

    public RecordElementDraw homothety(Context context, double centerX, double centerY, double ratio);

    public RecordElementDraw homothety_X(Context context, double centerX, double centerY, double ratio);

    public RecordElementDraw homothety_Y(Context context, double centerX, double centerY, double ratio);

    public Shape initClipping(Context context,Shape shape);

    public RecordElementDraw rotate(Context context, double angleDegree, double centerX, double centerY);

    public RecordElementDraw symetry(Context context, TransformSymetry transformSymetry);

    public RecordElementDraw translation(Context context, double dx, double dy);
}
