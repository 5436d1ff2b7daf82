package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.action.ActionDragged;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.makers.Point2DMaker;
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
public class ActionDraggedEllipse extends ActionDragged {

    /**
     * Angle of the rotation of the ellipse.
     */
    private double alpha = 0.0;

    /**
     * The center of the ellipse.
     */
    private Point2D center = null;

    /**
     * Control key pressed.
     */
    private boolean ctrl = false;

    /**
     * The main radius of the ellipse.
     */
    private double radius1 = 0.0;

    /**
     * The second radius of the ellipse.
     */
    private double radius2 = 0.0;

    /**
     * Draws the tool.
     *
     * @param g2 the graphical context
     * @param clipping the actual clipping
     * @param myData the data set of the user
     */
    @Override
    public void draw(final Graphics2D g2, final RectangleClipping2D clipping, final DocumentData myData) {
        super.draw(g2, clipping, myData);

        Color oldColor = g2.getColor();
        // Arrows, labels and oval are drawn only in the treat state and with both drag ends set.
        if (isTreat()) {
            try {
                Point2DDesign point2D1 = getPointDocStart();
                Point2DDesign point2D2 = getPointDocEnd();
                if (point2D1 != null && point2D2 != null) {
                    g2.setColor(Color.BLACK);

                    drawArrowHor(g2, myData);
                    drawArrowVer(g2, myData);
                    drawInfoHor(g2, myData);
                    drawInfoVer(g2, myData);

                    Point2D point2D = point2D1.getPoint();
                    double lengthHor = getLengthHor(myData);
                    double lengthVer = getLengthVer(myData);
                    // The opposite corner uses the snapped lengths, so the oval matches the
                    // displayed values rather than the raw mouse position.
                    Point2D point2D2b = new Point2D(point2D.abscisse + lengthHor, point2D.ordonnee + lengthVer);
                    // The start point is a corner of the ellipse's box, not its centre.
                    RectangleClipping2D rectangle2d = new RectangleClipping2D(point2D, point2D2b, true);
                    Rectangle rectangle = myData.getVisuParam().getRectangleInPoints(rectangle2d);
                    g2.drawOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
                }
            } catch (NullRectangle2DException e) {
                // Do nothing
            }
        }
        // Restores the caller's colour even when the oval was skipped.
        g2.setColor(oldColor);
    }

    /**
     * Gets the alpha angle of the rotation of the ellipse.
     *
     * @return the alpha angle in radian
     */
    public double getAlpha() {
        // alpha is assigned only here and in init, always 0.0, so the ellipse is never rotated.
        return alpha;
    }

    /**
     * Gets the center of the ellipse.
     *
     * @return the center.
     */
    public Point2D getCenter() {
        return center;
    }

    /**
     * Gets the first radius of the ellipse.
     *
     * @return the value of the first value in mm
     */
    public double getRadius1() {
        return radius1;
    }

    /**
     * Gets the second radius of the ellipse.
     *
     * @return the value of the second value in mm
     */
    public double getRadius2() {
        return radius2;
    }

    /**
     * Gets the value of the clipping rectangle.
     *
     * @param myData the data set of the user
     * @param point2D1 the point
     * @param point2D2 the point
     * @return the clipping rectangle
     * @throws NullRectangle2DException Null rectangle
     */
    @Override
    public RectangleClipping2D getRectangleClipped(final DocumentData myData, final Point2D point2D1, final Point2D point2D2)
            throws NullRectangle2DException {
        double lengthHor = getLengthHor(myData);
        double lengthVer = getLengthVer(myData);
        // The clipping spans start to start plus the snapped lengths, matching what draw paints.
        RectangleClipping2D rectangle2d = super.getRectangleClipped(myData, point2D1,
                new Point2D(point2D1.abscisse + lengthHor, point2D1.ordonnee + lengthVer));
        Rectangle rectangle = myData.getVisuParam().getRectangleInPoints(rectangle2d);
        // A 40-point border, because labels sit up to 40 points away from the arrows.
        rectangle = addBorderClipping(rectangle, 40);
        return myData.getVisuParam().getRectangleClipping2D(rectangle);
    }

    /**
     * Initialize the properties.
     */
    @Override
    public void init() {
        super.init();

        alpha = 0.0;
        center = null;
        radius1 = 0.0;
        radius2 = 0.0;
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
                TranslationGeneric.getInstance().translation("Cliquez et tenez appuyé pour créer une ellipse."),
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
        // Only releasing Control clears the flag.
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
        if (isTreat() && isCreate()) {
            Point2D point2D1 = getPointDocStart().getPoint();
            Point2D point2D2 = null;
            // A found end point, or an active magnetic grid, is used as is; otherwise the end is
            // rebuilt from the rounded lengths so the stored ellipse matches the labels.
            if (pointEndFound() || (myData.getGrid().isActive() && myData.getGrid().isMagnet())) {
                point2D2 = getPointDocEnd().getPoint();
            } else {
                double lengthHor = getLengthHor(myData);
                double lengthVer = getLengthVer(myData);

                double px2 = getPointDocStart().getPoint().abscisse + lengthHor;
                double py2 = getPointDocStart().getPoint().ordonnee + lengthVer;
                point2D2 = new Point2D(px2, py2);
            }
            // The two corners give the centre and half extents, e.g. (0, 0) and (20, 10) give
            // centre (10, 5), radius1 10, radius2 5.
            center = Point2DMaker.makeMiddlePoint(point2D1, point2D2);
            radius1 = Math.abs(point2D2.abscisse - center.abscisse);
            radius2 = Math.abs(point2D2.ordonnee - center.ordonnee);

            // Unlike the circle, the parent's release runs before treat, and outside the
            // treat-and-create state it is not called at all.
            super.mouseReleased(ev, myData);
            treat(myData);
        }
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
     * Draws the horizontal arrow.
     *
     * @param g2 the graphics
     * @param myData the data to draw differently than in normally mode
     */
    private void drawArrowHor(final Graphics2D g2, final DocumentData myData) {
        // Arrow along the x axis from the start point; a negative length is drawn as a positive
        // length turned 180 degrees.
        double lengthHor = getLengthHor(myData);
        int longueur = myData.getVisuParam().getMillimeterInPoints(lengthHor);
        int angle = 0;
        int theta = 0;
        if (longueur < 0) {
            longueur = -longueur;
            theta = 180;
        }
        // Shifts the arrow 10 points across its direction, to the side chosen by the sign of the
        // vertical length.
        if (getLengthVer(myData) < 0) {
            angle = -10;
        } else {
            angle = 10;
        }

        // Closed outline: shaft 6 points wide, head 12 points long and 12 wide, tip at longueur;
        // e.g. for 100 the shaft ends at 88.
        Point pf = new Point(0, 3);
        pf = this.rotatePoint(pf, Math.PI * theta / 180);
        Point pf1 = new Point(longueur - 12, 3);
        pf1 = this.rotatePoint(pf1, Math.PI * theta / 180);
        Point pf2 = new Point(longueur - 12, 6);
        pf2 = this.rotatePoint(pf2, Math.PI * theta / 180);
        Point pf3 = new Point(longueur, 0);
        pf3 = this.rotatePoint(pf3, Math.PI * theta / 180);
        Point pf4 = new Point(longueur - 12, -6);
        pf4 = this.rotatePoint(pf4, Math.PI * theta / 180);
        Point pf5 = new Point(longueur - 12, -3);
        pf5 = this.rotatePoint(pf5, Math.PI * theta / 180);
        Point pf6 = new Point(0, -3);
        pf6 = this.rotatePoint(pf6, Math.PI * theta / 180);
        VisualizationParameters visuParam = myData.getVisuParam();
        Point point2D1 = visuParam.getPoint(getPointDocStart().getPoint());
        pf.translate(point2D1.x, point2D1.y + angle);
        pf1.translate(point2D1.x, point2D1.y + angle);
        pf2.translate(point2D1.x, point2D1.y + angle);
        pf3.translate(point2D1.x, point2D1.y + angle);
        pf4.translate(point2D1.x, point2D1.y + angle);
        pf5.translate(point2D1.x, point2D1.y + angle);
        pf6.translate(point2D1.x, point2D1.y + angle);
        // Eight entries; the last repeats the first to close the polyline.
        int[] pftemp = new int[8];
        pftemp[0] = pf.x;
        pftemp[1] = pf1.x;
        pftemp[2] = pf2.x;
        pftemp[3] = pf3.x;
        pftemp[4] = pf4.x;
        pftemp[5] = pf5.x;
        pftemp[6] = pf6.x;
        pftemp[7] = pf.x;
        int[] pftemp2 = new int[8];
        pftemp2[0] = pf.y;
        pftemp2[1] = pf1.y;
        pftemp2[2] = pf2.y;
        pftemp2[3] = pf3.y;
        pftemp2[4] = pf4.y;
        pftemp2[5] = pf5.y;
        pftemp2[6] = pf6.y;
        pftemp2[7] = pf.y;
        g2.drawPolyline(pftemp, pftemp2, 8);
    }

    /**
     * Draws the vertical arrow.
     *
     * @param g2 the graphics
     * @param myData the data set of the user
     */
    private void drawArrowVer(final Graphics2D g2, final DocumentData myData) {
        double lengthVer = getLengthVer(myData);
        int longueur = myData.getVisuParam().getMillimeterInPoints(lengthVer);
        int angle = 0;
        // Vertical arrow is the same outline turned 90 degrees, or 270 when the length is
        // negative.
        int theta = 90;
        if (longueur < 0) {
            longueur = -longueur;
            theta += 180;
        }
        // The 10-point shift is along x, its side chosen by the sign of the horizontal length.
        if (getLengthHor(myData) < 0) {
            angle = 10;
        } else {
            angle = -10;
        }

        Point pf = new Point(0, 3);
        pf = this.rotatePoint(pf, Math.PI * theta / 180);
        Point pf1 = new Point(longueur - 12, 3);
        pf1 = this.rotatePoint(pf1, Math.PI * theta / 180);
        Point pf2 = new Point(longueur - 12, 6);
        pf2 = this.rotatePoint(pf2, Math.PI * theta / 180);
        Point pf3 = new Point(longueur, 0);
        pf3 = this.rotatePoint(pf3, Math.PI * theta / 180);
        Point pf4 = new Point(longueur - 12, -6);
        pf4 = this.rotatePoint(pf4, Math.PI * theta / 180);
        Point pf5 = new Point(longueur - 12, -3);
        pf5 = this.rotatePoint(pf5, Math.PI * theta / 180);
        Point pf6 = new Point(0, -3);
        pf6 = this.rotatePoint(pf6, Math.PI * theta / 180);
        VisualizationParameters visuParam = myData.getVisuParam();
        Point point2D1 = visuParam.getPoint(getPointDocStart().getPoint());
        pf.translate(point2D1.x + angle, point2D1.y);
        pf1.translate(point2D1.x + angle, point2D1.y);
        pf2.translate(point2D1.x + angle, point2D1.y);
        pf3.translate(point2D1.x + angle, point2D1.y);
        pf4.translate(point2D1.x + angle, point2D1.y);
        pf5.translate(point2D1.x + angle, point2D1.y);
        pf6.translate(point2D1.x + angle, point2D1.y);
        int[] pftemp = new int[8];
        pftemp[0] = pf.x;
        pftemp[1] = pf1.x;
        pftemp[2] = pf2.x;
        pftemp[3] = pf3.x;
        pftemp[4] = pf4.x;
        pftemp[5] = pf5.x;
        pftemp[6] = pf6.x;
        pftemp[7] = pf.x;
        int[] pftemp2 = new int[8];
        pftemp2[0] = pf.y;
        pftemp2[1] = pf1.y;
        pftemp2[2] = pf2.y;
        pftemp2[3] = pf3.y;
        pftemp2[4] = pf4.y;
        pftemp2[5] = pf5.y;
        pftemp2[6] = pf6.y;
        pftemp2[7] = pf.y;
        g2.drawPolyline(pftemp, pftemp2, 8);
    }

    /**
     * Draws the horizontal info of the arrow.
     *
     * @param g2 the graphics
     * @param myData the data to draw differently than in normally mode
     */
    private void drawInfoHor(final Graphics2D g2, final DocumentData myData) {
        VisualizationParameters visuParam = myData.getVisuParam();
        Point point2D1 = visuParam.getPoint(getPointDocStart().getPoint());
        double lengthHor = getLengthHor(myData);
        // The label shows the absolute value; the sign only sets the arrow's direction.
        String sText = getLengthText(myData, Math.abs(lengthHor));
        // Kept signed so the label stays centred on the arrow either way, e.g. -100 and text 40
        // wide give -70 (ignoring getSpaceEndArrow), spanning -70 to -30.
        int longueur = myData.getVisuParam().getMillimeterInPoints(lengthHor);
        Dimension dim = getLengthTextSize(g2, sText);
        int decal = 16 + 10;
        Point dec = null;
        Point repere = null;
        // The label sits 26 points on one side, or 40 on the other when the vertical length is
        // positive.
        if (getLengthVer(myData) > 0) {
            decal = -(decal + 14);
        }
        dec = new Point((longueur + getSpaceEndArrow() - dim.width) / 2, -decal);
        // Rotation by 0 keeps the same steps as the vertical label and changes nothing.
        dec = this.rotatePoint(dec, 0);
        dec.translate(point2D1.x, point2D1.y);
        repere = this.rotateRepere(dec, 0);
        g2.rotate(-0);
        g2.drawString(sText, repere.x, repere.y);
        g2.rotate(0);
    }

    /**
     * Draws the vertical info of the arrow.
     *
     * @param g2 the graphics
     * @param myData the data set of the user
     */
    private void drawInfoVer(final Graphics2D g2, final DocumentData myData) {
        VisualizationParameters visuParam = myData.getVisuParam();
        Point point2D1 = visuParam.getPoint(getPointDocStart().getPoint());
        double lengthVer = getLengthVer(myData);
        String sText = getLengthText(myData, Math.abs(lengthVer));
        int longueur = myData.getVisuParam().getMillimeterInPoints(lengthVer);
        Dimension dim = getLengthTextSize(g2, sText);
        int decal = 16 + 10;
        Point dec = null;
        Point repere = null;
        // The label side follows the sign of the horizontal length.
        if (getLengthHor(myData) < 0) {
            decal = -(decal + 14);
        }
        dec = new Point((longueur + getSpaceEndArrow() - dim.width) / 2, -decal);
        // Position is computed in the turned frame and g2 is turned by -90 degrees for the text,
        // then turned back.
        dec = this.rotatePoint(dec, Math.PI / 2.0);
        dec.translate(point2D1.x, point2D1.y);
        repere = this.rotateRepere(dec, Math.PI / 2.0);
        g2.rotate(-Math.PI / 2.0);
        g2.drawString(sText, repere.x, repere.y);
        g2.rotate(Math.PI / 2.0);
    }

    /**
     * Gets the horizontal length of the ellipse.
     *
     * @param myData the data set of the user
     * @return the length
     */
    private double getLengthHor(final DocumentData myData) {
        Point2D point2D1 = getPointDocStart().getPoint();
        Point2D point2D2 = getPointDocEnd().getPoint();
        // Signed, unlike the circle's radius, so arrows and labels keep the drag direction.
        double longueur = point2D2.abscisse - point2D1.abscisse;

        // Snapped with step 5.0 while Control is held, 1.0 otherwise, then converted to
        // millimetres.
        longueur = ctrl ? treatFloor(myData, longueur, 5.0) : treatFloor(myData, longueur, 1.0);
        String unity = myData.getUnit();
        int scaleNumerator = myData.getScaleNum();
        int scaleDenominator = myData.getScaleDeno();
        UnitMeasure unitMeasure = UnitMeasure.getInstance();
        longueur = unitMeasure.getValueMillimeters(unity, scaleNumerator, scaleDenominator, longueur);
        return longueur;
    }

    /**
     * Gets the vertical length of the ellipse.
     *
     * @param myData the data set of the user
     * @return the length
     */
    private double getLengthVer(final DocumentData myData) {
        Point2D point2D1 = getPointDocStart().getPoint();
        Point2D point2D2 = getPointDocEnd().getPoint();
        double longueur = point2D2.ordonnee - point2D1.ordonnee;

        longueur = ctrl ? treatFloor(myData, longueur, 5.0) : treatFloor(myData, longueur, 1.0);
        String unity = myData.getUnit();
        int scaleNumerator = myData.getScaleNum();
        int scaleDenominator = myData.getScaleDeno();
        UnitMeasure unitMeasure = UnitMeasure.getInstance();
        longueur = unitMeasure.getValueMillimeters(unity, scaleNumerator, scaleDenominator, longueur);
        return longueur;
    }

}
