/*
 * Maps a point to its mirrored integer Point; ElementDraw.symetry passes it to each record.
 */
package com.library.impexp.format.emf.inter;

import com.library.impexp.format.emf.read.Context;

import java.awt.Point;

public interface TransformSymetry {

    public Point symetry(Context context, double x, double y);

}
