package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.point.Point2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * Represents the selection information for a segment.
 */
public class SelectionSegmentData extends SelectionMoveData {
    /**
     * Identifier of the first point.
     */
    public static final int POINT_ONE = 1;
    /**
     * Identifier of the second point.
     */
    public static final int POINT_TWO = 2;
    /**
     * Unique identifier for the class.
     */
    private static final long serialVersionUID = -7353026424435150139L;
    /**
     * Indicates the type of the selected entity.
     */
    private int type = 0;

    /**
     * Draws the handler point.
     * 
     * @param graphics the graphical components.
     * @param doc the document data.
     * @param center the position of the center.
     * @param color the color of the point.
     * @param treatClipping <code>true</code> if the clipping must be treated, 
     *                      <code>false</code> otherwise.
     */
    public static void drawHandlerPoint(final Graphics2D graphics,
                                        final DocumentData doc, final Point2D center,
                                        final Color color, final boolean treatClipping) {
        // Visualization parameters
        final VisualizationParameters info = doc.getVisuParam();
        // Keeps the old values of this graphic object.
        final Stroke oldStroke = graphics.getStroke();
        // Color 
        final Color oldColor = graphics.getColor();
        // Translate the center to a real point.
        final Point centerReal = info.getPoint(center);
        // Translate it into the graphic system (8 pixels handler centered on the point).
        final Rectangle rectangle = new Rectangle(centerReal.x - 4, centerReal.y - 4, 8, 8);
        // Clipping management.
        final boolean performReinitialize = !SelectionData.treatClip(graphics, doc, treatClipping, rectangle);
        // The oval is drawn only when treatClip returns true. The old stroke and colour are
        // restored either way.
        if (!performReinitialize) {
            // Have to draw it.
            graphics.setStroke(new BasicStroke());
            // A default BasicStroke keeps the outline width independent of the stroke the caller
            // had set.
            graphics.setColor(color);
            graphics.fillOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            // The black outline is drawn after the fill so that it stays visible on top of it.
            graphics.setColor(Color.BLACK);
            graphics.drawOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        }
        // Parameters reinitialization
        graphics.setStroke(oldStroke);
        // Restoring both values leaves the shared Graphics2D as the caller passed it, for whatever
        // is drawn next.
        graphics.setColor(oldColor);
    }

    @Override
    public void drawInformation(final Graphics2D graphics, final DocumentData doc) {
        // Segment selections draw their information in green.
        this.drawInformationColor(graphics, doc, Color.GREEN);
    }

    /**
     * Returns the type of the selected entity.
     * 
     * @return the type of the selected entity.
     */
    public int getType() {
        // Returns 0 until setType is called. Nothing here limits the value to POINT_ONE or
        // POINT_TWO.
        return this.type;
    }

    /**
     * Sets the type of the selected entity.
     * 
     * @param type the type of the selected entity.
     */
    public void setType(final int type) {
        this.type = type;
    }
}
