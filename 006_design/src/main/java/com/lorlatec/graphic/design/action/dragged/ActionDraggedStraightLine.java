/*
 * Lets the user drag out a straight line, drawing an arrow from the start point and an angle label
 * beside it while the mouse moves. The angle comes from getAngle, which picks a rounding step from
 * the grid magnet state and the Control flag that keyPressed and keyReleased keep up to date. On
 * release a valid drag stores the start point and angle in the fields, repaints, and hands them to
 * treat; init clears them again.
 */
package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.action.ActionDragged;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * The Class ActionDraggedStraightLine.
 */
public class ActionDraggedStraightLine extends ActionDragged {

    /** The angle. */
    private double angle = 0.0;

    /** The ctrl key action. */
    private boolean ctrl = false;

    /** The point. */
    private Point2DDesign point = null;

    @Override
    public void draw(final Graphics2D g, final RectangleClipping2D rec, final DocumentData document) {
        // The parent draws first; the colour, background and font are saved only after that, so
        // the restore at the end undoes just the changes made by drawArrow and drawInfo.
        super.draw(g, rec, document);
        final Color oldColor = g.getColor();
        final Color oldBackground = g.getBackground();
        final Font oldFont = g.getFont();
        if (isTreat()) {
            final Point2DDesign pointStart = getPointDocStart();
            final Point2DDesign pointEnd = getPointDocEnd();
            // A zero-length drag, where start equals end, gets no arrow or label.
            if (pointStart != null && pointEnd != null && !pointStart.equals(pointEnd)) {
                g.setColor(Color.BLACK);
                drawArrow(g, document);
                drawInfo(g, document);
            }
            // When pointStartFound() is false, the start point itself is drawn as well.
            if (!pointStartFound()) {
                getPointDocStart().draw(g, rec, null, document, true, false);
            }
        }
        g.setColor(oldColor);
        g.setBackground(oldBackground);
        g.setFont(oldFont);
    }

    /**
     * Gets the angle.
     *
     * @return the angle
     */
    public double getAngle() {
        return angle;
    }

    /**
     * Gets the point.
     *
     * @return the point
     */
    public Point2DDesign getPoint() {
        return point;
    }

    @Override
    public RectangleClipping2D getRectangleClipped(final DocumentData document, final Point2D start, final Point2D end)
            throws NullRectangle2DException {
        final RectangleClipping2D rec = super.getRectangleClipped(document, start, end);
        // The parent's clip rectangle is turned into points, given a border of 27, and turned
        // back, so the repaint area is larger than the line's own bounds.
        final Rectangle newRec = addBorderClipping(document.getVisuParam().getRectangleInPoints(rec), 27);
        return document.getVisuParam().getRectangleClipping2D(newRec);
    }

    @Override
    public void init() {
        super.init();
        // Clears the result of the previous line so a new drag starts from nothing.
        point = null;
        angle = 0.0;
    }

    @Override
    public void initialize(final DocumentData document) {
        super.initialize(document);
        getActionListener().log(TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour créer une droite."), "Normal");
    }

    @Override
    public boolean keyPressed(final KeyEvent e, final DocumentData document) {
        // ctrl stays true while Control is held, also when another key is pressed.
        ctrl = e.getKeyCode() == KeyEvent.VK_CONTROL || e.isControlDown();
        return true;
    }

    @Override
    public boolean keyReleased(final KeyEvent e, final DocumentData document) {
        // Only releasing Control itself clears the flag; releasing any other key keeps its current
        // value.
        ctrl = e.getKeyCode() == KeyEvent.VK_CONTROL ? false : ctrl;
        return true;
    }

    @Override
    public void mouseReleased(final MouseEvent e, final DocumentData document) {
        if (isTreat()) {
            // Assumes the event came from a JPanel; any other source fails this cast.
            final JPanel panel = (JPanel) e.getSource();
            final VisualizationParameters visuParam = document.getVisuParam();
            if (isCreate()) {
                // Point and angle are stored before treat so treat can read them; the angle is
                // computed with the current ctrl state.
                point = getPointDocStart();
                angle = getAngle(document);
                repaint(calculRectangleClipping(document), panel, visuParam);
                treat(document);
            } else {
                // A drag that is not a valid creation only unselects the start point and repaints
                // its area.
                final Point2DDesign pointStart = getPointDocStart();
                if (pointStart != null) {
                    pointStart.setSelectedInAction(false);
                    repaint(pointStart.getClipping(document), panel, visuParam);
                }
            }
        }
        // The parent runs last, after this class has read the drag state.
        super.mouseReleased(e, document);
    }

    /**
     * Get the angle processed.
     *
     * @param document
     *            The document
     *
     * @return The angle
     */
    @Override
    protected double getAngle(final DocumentData document) {
        // Default is getAngleAround(1.0, false), kept when the end point was found or the grid is
        // both active and magnetic.
        double angle = getAngleAround(1.0, false);
        if (!pointEndFound() && (!document.getGrid().isActive() || !document.getGrid().isMagnet())) {
            // Holding Control switches the step from 1.0 to 5.0.
            if (ctrl) {
                angle = getAngleAround(5.0, true);
            } else {
                angle = getAngleAround(1.0, true);
            }
        }
        return angle;
    }

    /**
     * Draw information.
     *
     * @param g
     *            The Graphics2D
     *
     * @param document
     *            The document
     */
    private void drawInfo(final Graphics2D g, final DocumentData document) {
        final Point point = document.getVisuParam().getPoint(getPointDocStart().getPoint());
        final int arrowLength = getLengthArrow(document);
        final double angle = getAngle(document);
        final String textAngle = getAngleText(angle);
        final Dimension size = getAngleTextSize(g, textAngle);
        // For angles in the right half the label is rotated by -angle; otherwise by -angle + PI so
        // it is not upside down. The x offset centres the text along the arrow: with arrowLength
        // 100 and text width 30, the first branch starts at 35 and the second at 65, reading
        // backwards to 35, so both cover 35 to 65.
        if (angle <= Math.PI / 2.0 || angle >= Math.PI * 3.0 / 2.0) {
            final Point newPoint = rotatePoint(new Point((arrowLength - size.width) / 2, -13), angle);
            newPoint.translate(point.x, point.y);
            final Point newPointReperage = rotateRepere(newPoint, angle);
            g.rotate(-angle);
            g.drawString(textAngle, newPointReperage.x, newPointReperage.y);
            // Rotating back restores the transform for drawing that follows.
            g.rotate(angle);
        } else {
            final Point newPoint = rotatePoint(new Point((arrowLength + size.width) / 2, 13), angle);
            newPoint.translate(point.x, point.y);
            // The -13 and 13 offsets flip with the half-turn, so the label stays on the same side
            // of the line.
            final Point newPointReperage = rotateRepere(newPoint, angle - Math.PI);
            g.rotate(-angle + Math.PI);
            g.drawString(textAngle, newPointReperage.x, newPointReperage.y);
            g.rotate(angle - Math.PI);
        }
    }
}
