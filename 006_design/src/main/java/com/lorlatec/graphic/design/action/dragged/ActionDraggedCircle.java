package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.action.ActionDragged;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A tool class.
 *
 */
public class ActionDraggedCircle extends ActionDragged {

    /**
     * The center of the circle.
     */
    private Point2DDesign center = null;

    /**
     * Control key pressed.
     */
    private boolean ctrl = false;

    /**
     * The radius of the circle.
     */
    private double radius = 0.0;

    /**
     * Draws the tool.
     *
     * @param g2 the graphical context
     * @param clipping the actual clipping
     * @param myData the data to draw differently than in normally mode
     */
    @Override
    public void draw(final Graphics2D g2, final RectangleClipping2D clipping, final DocumentData myData) {
        super.draw(g2, clipping, myData);

        Color oldColor = g2.getColor();

        // Nothing is drawn unless the tool is in its treat state.
        if (isTreat()) {

            // The circle, arrow and label all need both ends of the drag.
            if (getPointDocStart() != null && getPointDocEnd() != null) {
                g2.setColor(Color.BLACK);

                drawCircle(g2, myData);
                drawArrow(g2, myData);
                drawInfo(g2, myData);
            }

            // When no existing point was found for the start, the start point itself is drawn as a
            // marker.
            if (!pointStartFound()) {
                getPointDocStart().draw(g2, clipping, null, myData, true, false);
            }
        }
        // Restores the caller's colour so later drawing is unaffected.
        g2.setColor(oldColor);
    }

    /**
     * Calculates the size of the text.
     *
     * @param g2 Graphics 2d
     * @param text text
     * @return the size of the text
     */
    @Override
    public Dimension getAngleTextSize(final Graphics2D g2, final String text) {
        // Zero size, since this tool shows no angle text.
        return new Dimension(0, 0);
    }

    /**
     * Gets the center of the circle.
     *
     * @return the center.
     */
    public Point2DDesign getCenter() {
        return center;
    }

    /**
     * Calculates the length entered or given by the user of the segment
     * depending on the unit used by the drawing (always in millimeters).
     *
     * @param myData the data to draw differently than in normally mode
     * @return the length in mm
     */
    @Override
    public double getLength(final DocumentData myData) {
        Point2D point2D1 = getPointDocStart().getPoint();
        Point2D point2D2 = getPointDocEnd().getPoint();
        // The radius is the start-to-end distance, snapped and converted to millimetres.
        return getRadius(myData, point2D1, point2D2);
    }

    /**
     * Get the length of the arrow to display the segment length
     * depending on the unit used by the drawing (always in millimeters).
     *
     * @param myData the data to draw differently than in normally mode
     * @return the length of the arrow
     */
    @Override
    public int getLengthArrow(final DocumentData myData) {
        int lengthArrow = 0;
        double length = getLength(myData);
        VisualizationParameters visuParam = myData.getVisuParam();
        lengthArrow = visuParam.getMillimeterInPoints(length);
        return lengthArrow;
    }

    /**
     * Gets the radius of the circle.
     *
     * @return the radius
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Gets the value of the clipping rectangle.
     *
     * @param myData the data to draw differently than in normally mode
     * @param point2D1 the point
     * @param point2D2 the point
     * @return the clipping rectangle
     * @throws NullRectangle2DException Null rectangle
     */
    @Override
    public RectangleClipping2D getRectangleClipped(final DocumentData myData, final Point2D point2D1, final Point2D point2D2)
            throws NullRectangle2DException {
        // Bounding square of the circle centred on the start point, e.g. start (0, 0) and radius
        // 10 give corners (-10, 10) and (10, -10).
        double rayon = getRadius(myData, point2D1, point2D2);
        double px1 = point2D1.abscisse - rayon;
        double py1 = point2D1.ordonnee + rayon;
        double px2 = point2D1.abscisse + rayon;
        double py2 = point2D1.ordonnee - rayon;

        Point2D point2Don1 = new Point2D(px1, py1);
        Point2D point2Don2 = new Point2D(px2, py2);
        RectangleClipping2D rectangle2d = new RectangleClipping2D(point2Don1, point2Don2, false);
        // Widened by 27 points on screen because the arrow label is drawn outside the circle's
        // outline.
        Rectangle rectangle = addBorderClipping(myData.getVisuParam().getRectangleInPoints(rectangle2d), 27);
        return myData.getVisuParam().getRectangleClipping2D(rectangle);
    }

    /**
     * Gets the length of the white space at the end of the arrow line.
     *
     * @return the length
     */
    @Override
    public int getSpaceEndArrow() {
        // No gap, so the arrow from the centre reaches the circle's edge.
        return 0;
    }

    /**
     * Initialize the properties.
     */
    @Override
    public void init() {
        super.init();

        center = null;
        radius = 0.0;
    }

    /**
     * Initialize the tool.
     *
     * @param myData the data set of the user
     */
    @Override
    public void initialize(final DocumentData myData) {
        super.initialize(myData);

        getActionListener().log(
                TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour créer un cercle."),
                "Normal");
    }

    /**
     * Event handling the pressed key.
     *
     * @param ev Event of the key
     * @param myData the data set of the user
     * @return true to return if the key is not accessible
     */
    @Override
    public boolean keyPressed(final KeyEvent ev, final DocumentData myData) {
        super.keyPressed(ev, myData);
        // ctrl stays on while Control is held, also when another key is pressed; it enables
        // 5-unit snapping.
        ctrl = ev.getKeyCode() == KeyEvent.VK_CONTROL || ev.isControlDown();

        return true;
    }

    /**
     * Event handling the released key.
     *
     * @param ev Event of the key
     * @param myData the data set of the user
     * @return true to return if the key is not accessible
     */
    @Override
    public boolean keyReleased(final KeyEvent ev, final DocumentData myData) {
        super.keyReleased(ev, myData);
        // Only releasing Control clears the flag; other key releases leave it unchanged.
        ctrl = ev.getKeyCode() == KeyEvent.VK_CONTROL ? false : ctrl;

        return true;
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
        // Radius and centre are captured, and treat runs, before the parent handles the release.
        if (isTreat() && isCreate()) {

            Point2DDesign point2D1 = getPointDocStart();
            Point2DDesign point2D2 = getPointDocEnd();

            radius = getRadius(myData, point2D1.getPoint(), point2D2.getPoint());
            // The centre is the start point object itself, not a new point.
            center = getPointDocStart();

            treat(myData);
        }

        super.mouseReleased(ev, myData);
    }

    /**
     * Get the angle around the start point of the tool.
     *
     * @param myData the data to draw differently than in normally mode
     * @return the angle in radian
     */
    @Override
    protected double getAngle(final DocumentData myData) {
        return getAngleAround(1, false);
    }

    /**
     * Draws the circle.
     *
     * @param g2 the graphics
     * @param myData the data to draw differently than in normally mode
     */
    private void drawCircle(final Graphics2D g2, final DocumentData myData) {
        Rectangle rectangle = getRectCircle(myData);
        g2.drawOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    /**
     * Draws the info of the arrow.
     *
     * @param g2 the graphics
     * @param myData the data to draw differently than in normally mode
     */
    private void drawInfo(final Graphics2D g2, final DocumentData myData) {
        VisualizationParameters visuParam = myData.getVisuParam();
        Point point = visuParam.getPoint(getPointDocStart().getPoint());
        int longueur = getLengthArrow(myData);
        double theta = getAngleAround(1, false);
        String sText = getLengthText(myData, this.getLength(myData));
        Dimension dim = getLengthTextSize(g2, sText);
        int decal = 13;
        Point dec = null;
        Point repere = null;
        // Arrows pointing right (angle in the first or fourth quadrant) get text along the arrow;
        // the others are flipped so the text is not upside down.
        if (theta <= Math.PI / 2.0 || theta >= Math.PI * 3.0 / 2.0) {
            // Centres the text on the arrow, 13 points off the line, e.g. arrow 100 and text 40
            // wide give an offset of 30.
            dec = new Point((longueur + getSpaceEndArrow() - dim.width) / 2, -decal);
            dec = this.rotatePoint(dec, theta);
            dec.translate(point.x, point.y);
            repere = this.rotateRepere(dec, theta);
            // Rotating back by the same angle restores the transform of g2.
            g2.rotate(-theta);
            g2.drawString(sText, repere.x, repere.y);
            g2.rotate(theta);
        } else {
            // Text placed upside down is flipped to remain readable
            dec = new Point((longueur + getSpaceEndArrow() + dim.width) / 2, decal);
            dec = this.rotatePoint(dec, theta);
            dec.translate(point.x, point.y);
            repere = this.rotateRepere(dec, theta - Math.PI);
            g2.rotate(-theta + Math.PI);
            g2.drawString(sText, repere.x, repere.y);
            g2.rotate(theta - Math.PI);
        }
    }

    /**
     * Gets the radius.
     *
     * @param myData the data set of the user
     * @param point2D1 a point
     * @param point2D2 a point
     * @return the radius
     */
    private double getRadius(final DocumentData myData, final Point2D point2D1, final Point2D point2D2) {
        // Both deltas are absolute values; the sign does not matter for a distance.
        double deltaX = point2D2.abscisse - point2D1.abscisse > 0.0 ? point2D2.abscisse - point2D1.abscisse
                : point2D1.abscisse - point2D2.abscisse;
        double deltaY = point2D2.ordonnee - point2D1.ordonnee > 0.0 ? point2D2.ordonnee - point2D1.ordonnee
                : point2D1.ordonnee - point2D2.ordonnee;
        // Euclidean distance, e.g. deltas 3 and 4 give 5.
        double hypotenuse = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // Snapped by treatFloor with step 5.0 while Control is held, 1.0 otherwise, before
        // conversion, so the step is in the drawing's unit.
        hypotenuse = ctrl ? treatFloor(myData, hypotenuse, 5.0) : this.treatFloor(myData, hypotenuse, 1.0);
        String unity = myData.getUnit();
        int scaleNumerator = myData.getScaleNum();
        int scaleDenominator = myData.getScaleDeno();
        UnitMeasure unitMeasure = UnitMeasure.getInstance();
        // Converted to millimetres using the drawing's unit and scale ratio.
        hypotenuse = unitMeasure.getValueMillimeters(unity, scaleNumerator, scaleDenominator, hypotenuse);
        return hypotenuse;
    }

    /**
     * Gets a rectangle representing the circle.
     *
     * @param myData the data set of the user
     * @return the rectangle
     */
    private Rectangle getRectCircle(final DocumentData myData) {
        VisualizationParameters visuParam = myData.getVisuParam();
        Point2DDesign point2D1 = getPointDocStart();
        Point2DDesign point2D2 = getPointDocEnd();
        Point2D point2D = point2D1.getPoint();
        double rayon = getRadius(myData, point2D, point2D2.getPoint());
        // The corner with minimum x and maximum y becomes the screen top-left of the oval.
        double px1 = point2D.abscisse - rayon;
        double py1 = point2D.ordonnee + rayon;
        Point2D point2Don1 = new Point2D(px1, py1);
        int rad = visuParam.getMillimeterInPoints(rayon);
        Point pd = visuParam.getPoint(point2Don1);
        // The radius is converted to points once and doubled, so width and height are always equal
        // and even.
        return new Rectangle(pd.x, pd.y, 2 * rad, 2 * rad);
    }

}
