package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Represents the selection object dedicated to segment, dimension...
 */
public class SelectionSegment extends SelectionStandard {
    /**
     * Size of the handler.
     */
    public static final int HANDLER_SIZE = 8;

    /**
     * Checks if the point is into the handler point.
     * 
     * @param point the coordinates of the point.
     * @param info the last document visualization parameters.
     * @param pointEnd the coordinates of the point in document.
     * 
     * @return <code>true</code> if the point is into the handler, 
     *         <code>false</code> otherwise.
     */
    public static boolean isHandlerPoint(final Point2D point, 
                                   final VisualizationParameters info,
                                   final Point2D pointEnd) {
        // Uses SelectionSegment.HANDLER_SIZE, which hides the constant of the same name in
        // SelectionStandard. Both are 8. The hit area is a square of side size centred on
        // pointEnd.
        try {
            // Size of the handler.
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(pointEnd.abscisse - (size / 2.), pointEnd.ordonnee + (size / 2.));
            // Ordinates grow upward, so pointFrom is the upper-left corner and pointTo the
            // lower-right corner. For size 2 around (10, 10), the square runs from (9, 11) to (11,
            // 9).
            final Point2D pointTo = new Point2D(pointEnd.abscisse + (size / 2.), pointEnd.ordonnee - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectangle = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectangle.inside(point);
        } catch (NullRectangle2DException excep) {
            // The checked exception is rethrown unchecked, so callers need not declare it.
            throw new RuntimeException("Must never happens", excep);
        }
    }
}
