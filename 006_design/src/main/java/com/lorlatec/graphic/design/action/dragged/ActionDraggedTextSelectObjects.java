/*
 * Runs a selection drag in a light green colour and, on release, turns the selected clipping
 * rectangle into a Rectangle2D that is kept in a field and passed to treat. init clears that
 * rectangle for the next drag.
 */
package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * The Class ActionDraggedTextSelectObjects.
 */
public class ActionDraggedTextSelectObjects extends ActionDraggedSelectObjects {

    /**
     * the rectangle
     */
    Rectangle2D rectangle = null;

    /**
     * Constructor.
     */
    public ActionDraggedTextSelectObjects() {
        super(new Color(200, 255, 200), new Color(200, 255, 200));
        drawGrid();
    }

    /**
     * Overridden with an empty body, so the inherited endTreat steps are not run for this action.
     */
    @Override
    public void endTreat() {
    }

    /**
     * Gets the rectangle.
     *
     * @return the rectangle
     */
    public Rectangle2D getRectangle2D() {
        return rectangle;
    }

    @Override
    public void init() {
        super.init();
        drawGrid();
        rectangle = null;
    }

    @Override
    public void initialize(final DocumentData document) {
        // Only logs the hint; super.initialize is not called here.
        getActionListener().log(TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour créer une zone de texte."), "Normal");
    }

    @Override
    public void mouseReleased(final MouseEvent e, final DocumentData document) {
        // The parent runs first so getMyRec2D holds the rectangle of the finished drag.
        super.mouseReleased(e, document);
        try {
            // ************************
            // * Creating rectangle2D
            // ************************
            final RectangleClipping2D rec = getMyRec2D();
            // A null rectangle means nothing was selected, so no text zone is created.
            if (rec != null) {
                rectangle = new Rectangle2D(rec);
                treat(document);
            }
        } catch (final NullRectangle2DException ex) {
        }
    }

}
