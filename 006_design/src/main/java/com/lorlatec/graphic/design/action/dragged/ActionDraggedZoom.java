/*
 * Runs a selection drag in a light yellow colour whose rectangle becomes the zoom area.
 * isValidCreate accepts the drag only when the document check passes and the rectangle is larger
 * than the minimum in both directions. On release treat runs first, then the parent, then
 * endTreat.
 */
package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * The Class ActionDraggedZoom.
 */
public class ActionDraggedZoom extends ActionDraggedSelection {

    /** The smallest rectangle to zoom. */
    private static final int REC_ZOOM_MIN = 10;

    /**
     * Constructor.
     */
    public ActionDraggedZoom() {
        super(new Color(255, 255, 200), new Color(255, 255, 200));
    }

    @Override
    public void initialize(final DocumentData document) {
        super.initialize(document);
        getActionListener().log(TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour délimiter la zone de zoom."), "Normal");
    }

    /**
     * Gets the checks if is valid creation.
     *
     * @param document
     *            The document
     *
     * @param pointEnd
     *            The end point
     *
     * @return the checks if is valid creation
     */
    @Override
    public boolean isValidCreate(final DocumentData document, final Point2DDesign pointEnd) {
        final boolean validDoc = isValidDoc(document, pointEnd);
        boolean validRec = false;
        final Rectangle rec = getRectangle();
        if (rec != null) {
            // Both sides must be strictly greater than 10: a 10 by 50 rectangle is rejected and 11
            // by 11 is accepted.
            validRec = rec.width > REC_ZOOM_MIN && rec.height > REC_ZOOM_MIN ? true : false;
        }
        // With no rectangle validRec stays false, so the creation is refused.
        return validDoc && validRec;
    }

    @Override
    public void mouseReleased(final MouseEvent e, final DocumentData document) {
        if (isTreat()) {
            if (isCreate()) {
                // The zoom runs before the parent's release handling, while the drag state is
                // still set.
                treat(document);
            }
        }
        super.mouseReleased(e, document);
        // endTreat runs after the parent's release handling.
        endTreat();
    }
}
