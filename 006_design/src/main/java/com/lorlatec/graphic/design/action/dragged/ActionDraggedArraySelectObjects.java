package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * A tool class.
 *
 */
public class ActionDraggedArraySelectObjects extends ActionDraggedSelectObjects {

    /**
     * The rectangle in which to draw the array.
     */
    Rectangle2D rectangle = null;

    /**
     * Default constructor.
     */
    public ActionDraggedArraySelectObjects() {
        super(new Color(200, 255, 200), new Color(200, 255, 200));

        drawGrid();
    }

    /**
     * Get the rectangle2D.
     *
     * @return the rectangle2D
     */
    public Rectangle2D getRectangle2D() {
        return rectangle;
    }

    /**
     * Initialize the properties.
     */
    @Override
    public void init() {
        drawGrid();

        // After init, getRectangle2D returns null until a release yields a rectangle.
        rectangle = null;
    }

    /**
     * Initialize the tool.
     *
     * @param myData the data set of the user
     */
    @Override
    public void initialize(final DocumentData myData) {
        // Only the prompt is logged; the parent's initialize is not called.
        getActionListener().log(
                TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour créer un tableau."),
                "Normal");
    }

    /**
     * Change the state of the finished tool when the mouse button
     * is released.
     *
     * @param ev event of the mouse
     * @param myData the data set of the user
     */
    @Override
    public void mouseReleased(final MouseEvent ev, final DocumentData myData) {
        // The parent handles the release first, so the rectangle read below is the one left after
        // the parent has finished with the drag.
        super.mouseReleased(ev, myData);
        try {
            RectangleClipping2D clipping2D = getMyRec2D();
            if (clipping2D != null) {
                // If Rectangle2D rejects the clipping, the exception is swallowed: rectangle keeps
                // its previous value and treat is not called.
                rectangle = new Rectangle2D(clipping2D);
                treat(myData);
            }
        } catch (NullRectangle2DException e) {
            // Do nothing
        }
    }

}
