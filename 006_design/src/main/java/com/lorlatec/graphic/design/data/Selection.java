/*
 * Decides whether a point lies on one of the handle squares drawn around a selection's clipping
 * rectangle, using static hit tests. Each test takes the value of
 * renderParam.getPointsInMillimeters(HANDLER_SIZE) as the side of a square. It centres that square
 * on a spot derived from clipping.p1, getWidth and getHeight, and returns whether
 * Rectangle2D.inside accepts the point. clipping.p1 serves as the top-left corner: the right edge
 * is at abscisse + width and the bottom at ordonnee - height, so ordinates grow upwards. No state
 * is kept between calls, so the tests can run in any order.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import fr.zalrolor.exception.NullRectangle2DException;

/**
 * All nine tests share one pattern and differ only in the centre of the square; a
 * NullRectangle2DException from the try block is rethrown as an unchecked RuntimeException that
 * carries it as its cause.
 */
public class Selection {
    /**
     * Side of the handle squares in points, passed to getPointsInMillimeters in each test below.
     */
    public static final int HANDLER_SIZE = 8;

    /**
     * Square centred on the bottom-left corner (p1.abscisse, p1.ordonnee - height). Example: p1 =
     * (10, 50), height 30 and size 4 give corners (8, 22) and (12, 18), centred on (10, 20).
     */
    public static boolean isHandlerBottomLeft(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    // The square's p1 gets the larger ordinate and p2 the smaller, matching the upward axis;
	    // every test passes its corners in this same order.
	    Point2D p1= new Point2D(clipping.p1.abscisse- size/2, clipping.p1.ordonnee - clipping.getHeight() + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ size/2, clipping.p1.ordonnee - clipping.getHeight() -size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square centred on the middle of the bottom edge, at abscisse + width/2 and ordonnee -
     * height.
     */
    public static boolean isHandlerBottomMiddle(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse+ clipping.getWidth()/2 - size/2, clipping.p1.ordonnee - clipping.getHeight() + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ clipping.getWidth()/2 + size/2, clipping.p1.ordonnee - clipping.getHeight() - size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square centred on the bottom-right corner, (abscisse + width, ordonnee - height).
     */
    public static boolean isHandlerBottomRight(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse+ clipping.getWidth() - size/2, clipping.p1.ordonnee - clipping.getHeight() + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ clipping.getWidth() + size/2, clipping.p1.ordonnee - clipping.getHeight() - size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square centred on the middle of the left edge, half the height below p1.
     */
    public static boolean isHandlerMiddleLeft(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse- size/2, clipping.p1.ordonnee - clipping.getHeight()/2 + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ size/2, clipping.p1.ordonnee - clipping.getHeight()/2 -size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square centred on the middle of the right edge, at the same abscissa as the isHandlerRotate
     * square but height/2 below the top instead of height/4.
     */
    public static boolean isHandlerMiddleRight(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse+ clipping.getWidth() - size/2, clipping.p1.ordonnee - clipping.getHeight()/2 + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ clipping.getWidth() + size/2, clipping.p1.ordonnee - clipping.getHeight()/2 -size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square on the right edge, a quarter of the height below the top. Its centre lies height/4
     * above the middle-right centre, so when height/4 is less than size the two squares overlap
     * and both tests can return true for one point. For example, height 12 and size 4 put the
     * centres only 3 apart.
     */
    public static boolean isHandlerRotate(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse+ clipping.getWidth() - size/2, clipping.p1.ordonnee - clipping.getHeight()/4 + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ clipping.getWidth() + size/2, clipping.p1.ordonnee - clipping.getHeight()/4 -size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square centred on p1 itself, the top-left corner.
     */
    public static boolean isHandlerTopLeft(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse- size/2, clipping.p1.ordonnee + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ size/2, clipping.p1.ordonnee -size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square centred on the middle of the top edge, (abscisse + width/2, ordonnee).
     */
    public static boolean isHandlerTopMiddle(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse+ clipping.getWidth()/2 - size/2, clipping.p1.ordonnee + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ clipping.getWidth()/2 + size/2, clipping.p1.ordonnee - size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Square centred on the top-right corner, (abscisse + width, ordonnee).
     */
    public static boolean isHandlerTopRight(Point2D point, VisualizationParameters renderParam, Rectangle2D clipping) {
        try {
	    double size= renderParam.getPointsInMillimeters(HANDLER_SIZE);
	    Point2D p1= new Point2D(clipping.p1.abscisse+ clipping.getWidth() - size/2, clipping.p1.ordonnee + size/2);
	    Point2D p2= new Point2D(clipping.p1.abscisse+ clipping.getWidth() + size/2, clipping.p1.ordonnee -size/2);
	    Rectangle2D rect= new Rectangle2D(p1, p2, false);
	    return rect.inside(point);
        }
        catch(NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }
}
