package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

/**
 * Represents the standard selection object id by the handler.
 */
public class SelectionStandard {
    /**
     * Size of the handler.
     */
    public static final int HANDLER_SIZE = 8;

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerBottomLeft(final Point2D pointSelect, final VisualizationParameters info,
            final RectangleClipping2D rectangle) {
        // Every handler test builds a square of side size, centred on one point of rectangle, and
        // checks whether pointSelect lies in it. Ordinates grow upward: the bottom edge is at the
        // top-left ordinate minus the height. pointFrom is the upper-left corner of the square and
        // pointTo the lower-right one.
        try {
            // Size of the handler.
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            // size is read from the visualization parameters on each call, so a change in those
            // parameters changes every hit square.
            final double topLeftX = rectangle.getPointTopLeft().abscisse;
            final double topLeftY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(topLeftX - (size / 2.), topLeftY - rectangle.getHeight() + (size / 2.));
            // Example: top-left (0, 100), width 40, height 20 and size 2. This square is centred
            // on the bottom-left corner (0, 80) and runs from (-1, 81) to (1, 79).
            final Point2D pointTo = new Point2D(topLeftX + (size / 2.), topLeftY - rectangle.getHeight() - (size / 2.));
            // The clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            // The checked exception is rethrown unchecked, so none of these tests declares it.
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerBottomMiddle(final Point2D pointSelect, final VisualizationParameters info,
            final RectangleClipping2D rectangle) {
        // The centre is the middle of the bottom edge: (20, 80) in the example above.
        try {
            // Size of the handler.
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double topLeftX = rectangle.getPointTopLeft().abscisse;
            final double topLeftY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(topLeftX + rectangle.getWidth() / 2. - (size / 2.), topLeftY
                    - rectangle.getHeight() + (size / 2.));
            // The width is halved before the half size is added, so the square stays centred on
            // that middle point.
            final Point2D pointTo = new Point2D(topLeftX + rectangle.getWidth() / 2. + (size / 2.), topLeftY
                    - rectangle.getHeight() - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerBottomRight(final Point2D pointSelect, 
                                               final VisualizationParameters info,
                                               final RectangleClipping2D rectangle) {
        // The centre is the bottom-right corner: (40, 80) in the example above.
        try {
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double posX = rectangle.getPointTopLeft().abscisse;
            final double posY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(posX + rectangle.getWidth() - (size / 2.), posY
                    - rectangle.getHeight() + (size / 2.));
            final Point2D pointTo = new Point2D(posX + rectangle.getWidth() + (size / 2.), posY - rectangle.getHeight()
                    - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerMiddleLeft(final Point2D pointSelect, 
                                              final VisualizationParameters info,
                                              final RectangleClipping2D rectangle) {
        // The centre is the middle of the left edge: (0, 90) in the example above.
        try {
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double posX = rectangle.getPointTopLeft().abscisse;
            final double posY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(posX - (size / 2.), posY - rectangle.getHeight() / 2. + (size / 2.));
            final Point2D pointTo = new Point2D(posX + (size / 2.), posY - rectangle.getHeight() / 2. - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerMiddleRight(final Point2D pointSelect, 
                                               final VisualizationParameters info,
                                               final RectangleClipping2D rectangle) {
        // The centre is the middle of the right edge: (40, 90) in the example above.
        try {
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double posX = rectangle.getPointTopLeft().abscisse;
            final double posY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(posX + rectangle.getWidth() - (size / 2.), posY
                    - rectangle.getHeight() / 2. + (size / 2.));
            final Point2D pointTo = new Point2D(posX + rectangle.getWidth() + (size / 2.), posY
                    - rectangle.getHeight() / 2. - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerRotate(final Point2D pointSelect, 
                                          final VisualizationParameters info,
                                          final RectangleClipping2D rectangle) {
        // The centre lies on the right edge, a quarter of the height below the top: (40, 95) in
        // the example above. It is height / 4 away from both the top-right and the middle-right
        // centres. When the height is below 4 * size, its square overlaps both of theirs, and the
        // handler a point hits then depends on the order in which the caller tests them.
        try {
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double posX = rectangle.getPointTopLeft().abscisse;
            final double posY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(posX + rectangle.getWidth() - (size / 2.), posY
                    - rectangle.getHeight() / 4. + (size / 2.));
            // Same abscissa range as the top-right and middle-right squares; only the ordinate
            // differs.
            final Point2D pointTo = new Point2D(posX + rectangle.getWidth() + (size / 2.), posY
                    - rectangle.getHeight() / 4. - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerTopLeft(final Point2D pointSelect, 
                                           final VisualizationParameters info,
                                           final RectangleClipping2D rectangle) {
        // The centre is the top-left corner itself: (0, 100) in the example above.
        try {
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double posX = rectangle.getPointTopLeft().abscisse;
            final double posY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(posX - (size / 2.), posY + (size / 2.));
            final Point2D pointTo = new Point2D(posX + (size / 2.), posY - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerTopMiddle(final Point2D pointSelect, 
                                             final VisualizationParameters info,
                                             final RectangleClipping2D rectangle) {
        // The centre is the middle of the top edge: (20, 100) in the example above.
        try {
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double posX = rectangle.getPointTopLeft().abscisse;
            final double posY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(posX + rectangle.getWidth() / 2. - (size / 2.), posY + (size / 2.));
            final Point2D pointTo = new Point2D(posX + rectangle.getWidth() / 2. + (size / 2.), posY - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }

    /**
     * Checks if the position of the point is into the handler.
     * 
     * @param pointSelect the position of the point.
     * @param info the visualization parameters.
     * @param rectangle the nominal clipping region.
     * 
     * @return <code>true</code> if is into the handler, <code>false</code> 
     *         otherwise.
     */
    public static boolean isHandlerTopRight(final Point2D pointSelect, 
                                            final VisualizationParameters info,
                                            final RectangleClipping2D rectangle) {
        // The centre is the top-right corner: (40, 100) in the example above.
        try {
            final double size = info.getPointsInMillimeters(HANDLER_SIZE);
            final double posX = rectangle.getPointTopLeft().abscisse;
            final double posY = rectangle.getPointTopLeft().ordonnee;
            // Rectangle for the handler.
            final Point2D pointFrom = new Point2D(posX + rectangle.getWidth() - (size / 2.), posY + (size / 2.));
            final Point2D pointTo = new Point2D(posX + rectangle.getWidth() + (size / 2.), posY - (size / 2.));
            // Clipping region.
            final RectangleClipping2D rectClip = new RectangleClipping2D(pointFrom, pointTo, false);
            return rectClip.inside(pointSelect);
        } catch (NullRectangle2DException excep) {
            throw new RuntimeException("Must never happens", excep);
        }
    }
}
