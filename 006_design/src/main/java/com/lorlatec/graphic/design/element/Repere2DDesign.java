package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Coordinate system design.
 *
 */
public class Repere2DDesign implements IsInterfaceSelectedDesign {

    /**
     * Height of the arrow.
     */
    private static final int HEIGHT_ARROW = 20;

    /**
     * Height of the arrow body.
     */
    private static final int HEIGHT_ARROW_BODY = 15;

    private static final long serialVersionUID = 410432403723930110L;

    /**
     * Width of the arrow.
     */
    private static final int WIDTH_ARROW = 4;

    /**
     * Width of the arrow body.
     */
    private static final int WIDTH_ARROW_BODY = 2;

    /**
     * Document data.
     */
    private transient DocumentData data = null;

    /**
     * Object selected.
     */
    private IsObjectSelected objSelected = null;

    /**
     * Point center.
     */
    private Point2D pCenter = null;

    /**
     * Constructor with 1 parameter.
     *
     * @param dataToW document data
     *
     */
	public Repere2DDesign(final DocumentData dataToW) {
        // data is transient and only set here. After deserialization it is null, so distance,
        // getClipping and translation need a newly built instance.
        super();
        data = dataToW;
        // A new coordinate system sits at the world origin. objSelected keeps a back-reference to
        // this design.
        pCenter = new Point2D(0, 0);
        objSelected = new IsObjectSelected();
        objSelected.setObject(this);
    }

    /**
     * Set the element as the coordinate system of the document.
     *
     * @param dataDocument desing document
     *
     * @param visuData visualisation data
     *
     * @see IsInterfaceElementDesign#addElement(Document, DocumentData)
     */
    @Override
    public void addElement(final Document dataDocument, final DocumentData visuData) {
        // The coordinate system is not stored as an ordinary element; it replaces the document's
        // current one.
        dataDocument.setRepere(this);
    }

    /**
     * Add the elements specific into the menu.
     *
     * @param visuData visualisation data
     *
     * @see IsInterfaceElementDesign#addSpecificMenu(DocumentData)
     */
    @Override
    public void addSpecificMenu(final DocumentData visuData) {
        // Nothing to do here.
    }

    /**
     * Clone the object.
     *
     * @return the cloned object
     *
     * @see Object#clone()
     */
    @Override
    public Object clone() {
        Repere2DDesign repere = null;
        try {
            // super.clone copies fields shallowly, including data. The centre point stays shared;
            // no method here modifies it in place, since transSelected builds a new point.
            repere = (Repere2DDesign) super.clone();
            repere.pCenter = pCenter;
            // objSelected is cloned and pointed back at the clone, so the two copies keep separate
            // selection state.
            repere.objSelected = (IsObjectSelected) objSelected.clone();
            repere.objSelected.setObject(repere);
        } catch (final CloneNotSupportedException e) {
            throw new RuntimeException("Must never happens", e);
        }
        return repere;
    }

    /**
     * Delete the element of the document.
     *
     * @param mainFrame frame of the design
     * @param visuData visualisation data
     *
     * @see IsInterfaceElementDesign#delete(Document, DocumentData)
     */
    @Override
    public void delete(final Document mainFrame, final DocumentData visuData) {
        // Nothing to do here.
    }

    /**
     * Get the minimal distance from a point to the space design.
     *
     * @param point point
     *
     * @return "0" if the point belong to the design, otherwise it's more than 0
     *
     * @see IsInterfaceSelectedDesign#distance(Point2D)
     */
    @Override
    public double distance(final Point2D point) {
        // Anywhere within HEIGHT_ARROW (20) screen points of the centre counts as distance 0, that
        // is a hit. Farther away, the real world distance is returned. Example: at 4 points per
        // millimetre, a point 5 mm away maps to 20 points and returns 0, since 20 is not above 20;
        // at 6 mm (24 points) it returns 6.
        final VisualizationParameters visuParam = data.getVisuParam();
        final double distance = pCenter.distance(point);
        double result;
        if (visuParam.getMillimeterInPoints(distance) > HEIGHT_ARROW) {
            result = distance;
        }
        else {
            result = 0;
        }
        return result;
    }

    /**
     * Draw standard the space design.
     *
     * @param g2 destination graphics
     * @param clipping clipping for the display
     * @param stroke stroke for the point
     * @param visuData document data
     * @param printing true if it's printing the design
     * @param bitMap true if it's to draw on a bitmap
     */
    @Override
    public void draw(final Graphics2D g2, final RectangleClipping2D clipping,
                     final Stroke stroke, final DocumentData visuData,
                     final boolean printing, final boolean bitMap) {
        // Drawing is routed through objSelected, which holds the selection state; the shape itself
        // is in drawNormal and drawSelected.
        objSelected.draw(g2, clipping, stroke, visuData, printing, bitMap);
    }

    /**
     * Draw normal the design.
     *
     * @param g2 destination graphics
     * @param clipping clipping for the display
     * @param stroke stroke for the point
     * @param visuData document data
     * @param printing true if it's printing the design
     * @param bitMap true if it's to draw on a bitmap
     *
     * @see com.lorlatec.graphic.design.element.object.IsObjectSelected#drawNormal(Graphics2D, RectangleClipping2D, Stroke, DocumentData, boolean, boolean)
     */
    @Override
    public void drawNormal(final Graphics2D g2, final RectangleClipping2D clipping,
                           final Stroke stroke, final DocumentData visuData,
                           final boolean printing, final boolean bitMap) {
        final Color oldColor = g2.getColor();
        final VisualizationParameters visuParam = visuData.getVisuParam();
        // Vertices are offsets in screen points from the origin's screen position, so the symbol
        // keeps the same size at any zoom. The farthest reach is 1 + HEIGHT_ARROW = 21 points.
        final int originX = visuParam.getInPoints_Coordinate_X(pCenter.abscisse);
        final int originY = visuParam.getInPoints_Coordinate_Y(pCenter.ordonnee);
        final int[] xpoints = {originX - 1, originX - 1, originX - WIDTH_ARROW_BODY,
                               originX, originX + WIDTH_ARROW_BODY,
                               originX + 1, originX + 1, originX + 1 + HEIGHT_ARROW_BODY,
                               originX + 1 + HEIGHT_ARROW_BODY, originX + 1 + HEIGHT_ARROW,
                               originX + 1 + HEIGHT_ARROW_BODY, originX + 1 + HEIGHT_ARROW_BODY,
                               originX + 1, originX + 1,
                               originX + WIDTH_ARROW_BODY, originX, originX - WIDTH_ARROW_BODY,
                               originX - 1, originX - 1,
                               originX - 1 - HEIGHT_ARROW_BODY, originX - 1 - HEIGHT_ARROW_BODY,
                               originX - 1 - HEIGHT_ARROW, originX - 1 - HEIGHT_ARROW_BODY,
                               originX - 1 - HEIGHT_ARROW_BODY, originX - 1};
        final int[] ypoints = {originY - 1, originY - 1 - HEIGHT_ARROW_BODY,
                               originY - 1 - HEIGHT_ARROW_BODY, originY - 1 - HEIGHT_ARROW,
                               originY - 1 - HEIGHT_ARROW_BODY, originY - 1 - HEIGHT_ARROW_BODY,
                               originY - 1, originY - 1,
                               originY - WIDTH_ARROW_BODY, originY, originY + WIDTH_ARROW_BODY,
                               originY + 1, originY + 1,
                               originY + 1 + HEIGHT_ARROW_BODY, originY + 1 + HEIGHT_ARROW_BODY,
                               originY + 1 + HEIGHT_ARROW, originY + 1 + HEIGHT_ARROW_BODY,
                               originY + 1 + HEIGHT_ARROW_BODY, originY + 1,
                               originY + 1, originY + WIDTH_ARROW_BODY, originY, originY - WIDTH_ARROW_BODY,
                               originY - 1};
        final int npoints = ypoints.length;
        // Filled in light red first, then outlined in black so the outline stays on top. The
        // caller's colour is restored afterwards.
        final Color color = new Color(255, 100, 100);
        g2.setColor(color);
        g2.fillPolygon(xpoints, ypoints, npoints);
        g2.setColor(Color.BLACK);
        g2.drawPolygon(xpoints, ypoints, npoints);
        g2.setColor(oldColor);
    }

    /**
     * Draw selected the design.
     *
     * @param g2 destination graphics
     * @param clipping clipping for the display
     * @param stroke stroke for the point
     * @param visuData document data
     * @param printing true if it's printing the design
     * @param bitMap true if it's to draw on a bitmap
     *
     * @see com.lorlatec.graphic.design.element.object.IsObjectSelected#drawSelected(Graphics2D, RectangleClipping2D, Stroke, DocumentData, boolean, boolean)
     */
    @Override
    public void drawSelected(final Graphics2D g2, final RectangleClipping2D clipping,
                             final Stroke stroke, final DocumentData visuData,
                             final boolean printing, final boolean bitMap) {
        // Without selection data, a throwaway SelectionData is used only to draw the surrounding
        // marks; it is not stored in objSelected.
        SelectionData selectionData = objSelected.getSelectionData();
        if (selectionData == null) {
            selectionData = new SelectionData();
        }
        // The plain symbol is drawn first so the selection marks are painted over it.
        drawNormal(g2, clipping, stroke, visuData, printing, bitMap);
        selectionData.drawAroundStandard(g2, visuData, this, printing);
    }

    /**
     * Get the center of the coordinate system.
     *
     * @return the center
     */
    public Point2D getCenter() {
        return pCenter;
    }

    /**
     * Calculate the clipping of the design.
     *
     * @return the clipping
     *
     * @see IsInterfaceSelectedDesign#getClipping()
     */
    @Override
    public RectangleClipping2D getClipping() {
        // Built in screen space as a square of plus or minus HEIGHT_ARROW points around the
        // centre, then converted back to world coordinates, so it covers 40 x 40 points at any
        // zoom. Example: centre (300, 200) gives screen corners (280, 180) and (320, 220). The
        // result follows the current view held in data.
        RectangleClipping2D clipping = null;
        try {
            final VisualizationParameters visuParam = data.getVisuParam();
            final Point pC = visuParam.getPoint(pCenter);
            final Point pMin = new Point(pC.x - HEIGHT_ARROW, pC.y - HEIGHT_ARROW);
            final Point pMax = new Point(pC.x + HEIGHT_ARROW, pC.y + HEIGHT_ARROW);
            final Point2D pMind = visuParam.getPoint2D(pMin);
            final Point2D pMaxd = visuParam.getPoint2D(pMax);
            clipping = new RectangleClipping2D(pMind, pMaxd, true);
        } catch (final NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
        return clipping;
    }

    /**
     * Calculate the clipping of the design.
     *
     * @return the clipping
     */
    @Override
    public RectangleClipping2D getClippingExactly() {
        // There is no finer geometry, so the exact clipping is the same square.
        return getClipping();
    }

    /**
     * Get the graphic design list (in this case the list is empty).
     *
     * @return a new empty list
     *
     * @see IsInterfaceSelectedDesign#getElementList()
     */
    @Override
    public IsElementDesignList<IsAbstractElementDesign> getElementList() {
        // A new empty list is returned on every call; anything added to it is lost.
        return new IsElementDesignList<IsAbstractElementDesign>();
    }

    /**
     * Get the new object selected.
     *
     * @return the new object
     *
     * @see IsInterfaceSelectedDesign#getNewObject()
     */
    @Override
    public Repere2DDesign getNewObject() {
        // Throws ClassCastException if objSelected holds a new object that is not a
        // Repere2DDesign.
        return (Repere2DDesign) objSelected.getNewObject();
    }

    /**
     * Get the point list of the design.
     *
     * @return the point list
     *
     * @see IsInterfaceSelectedDesign#getPointList()
     */
    @Override
    public List<Point2D> getPointList() {
        // A fresh list holding only the centre, as the same Point2D instance.
        final List<Point2D> pointList = new ArrayList<Point2D>();
        pointList.add(pCenter);
        return pointList;
    }

    /**
     * Return if the design is selected.
     *
     * @return status of the selection
     *
     * @see IsInterfaceSelectedDesign#getSelected()
     */
    @Override
    public int getSelected() {
        return objSelected.getSelected();
    }

    /**
     * Create a new homotetic design.
     *
     * @param visuData visualisation data
     * @param p1World pointer for the homothety in CAO coordinates
     * @param homotetic homotetic rate
     * @param clipping clipping area (can be paper, ...)
     *
     * @return always null
     *
     * @see IsInterfaceSelectedDesign#homoSelected(DocumentData, Point2D, double, RectangleClipping2D)
     */
    @Override
    public GroupElement2DDesign homoSelected(final DocumentData visuData,
                                             final Point2D p1World,
                                             final double homotetic,
                                             final RectangleClipping2D clipping) {
        return null;
    }

    /**
     * Create an homotetic design on the X axis.
     *
     * @param visuData visualisation data
     * @param p1World pointer for the homothety in CAO coordinates
     * @param homotetic X homotetic rate
     * @param clipping clipping area (can be paper, ...)
     *
     * @return always null
     *
     * @see IsInterfaceSelectedDesign#homothety_X(DocumentData, Point2D, double, RectangleClipping2D)
     */
    @Override
    public IsInterfaceSelectedDesign homothety_X(final DocumentData visuData,
                                                 final Point2D p1World,
                                                 final double homotetic,
                                                 final RectangleClipping2D clipping) {
        return null;
    }

    /**
     * Create an homotetic design on the Y axis.
     *
     * @param visuData visualisation data
     * @param p1World pointer for the homothety in CAO coordinates
     * @param homotetic Y homotetic rate
     * @param clipping clipping area (can be paper, ...)
     *
     * @return always null
     *
     * @see IsInterfaceSelectedDesign#homothety_Y(DocumentData, Point2D, double, RectangleClipping2D)
     */
    @Override
    public IsInterfaceSelectedDesign homothety_Y(final DocumentData visuData,
                                                 final Point2D p1World,
                                                 final double homotetic,
                                                 final RectangleClipping2D clipping) {
        return null;
    }

    /**
     * Is the design selected?
     *
     * @return true if the design is selected
     *
     * @see IsInterfaceSelectedDesign#isSelected()
     */
    @Override
    public boolean isSelected() {
        return objSelected.isSelected();
    }

    /**
     * Catch the key pressed.
     *
     * @param event event
     * @param visuData visualisation data
     *
     * @return true if the evenement has been displayed
     *
     * @see IsInterfaceSelectedDesign#keyPressed(KeyEvent, DocumentData)
     */
    @Override
    public boolean keyPressed(final KeyEvent event, final DocumentData visuData) {
        return objSelected.keyPressed(event, visuData);
    }

    /**
     * Catch the key released.
     *
     * @param event event
     * @param visuData visualisation data
     *
     * @return true if the evenement has been displayed
     *
     * @see IsInterfaceSelectedDesign#keyReleased(KeyEvent, DocumentData)
     */
    @Override
    public boolean keyReleased(final KeyEvent event, final DocumentData visuData) {
        return objSelected.keyReleased(event, visuData);
    }

    /**
     * Catch the key typed.
     *
     * @param event event
     * @param visuData visualisation data
     *
     * @return true if the evenement has been displayed
     *
     * @see IsInterfaceSelectedDesign#keyTyped(KeyEvent, DocumentData)
     */
    @Override
    public boolean keyTyped(final KeyEvent event, final DocumentData visuData) {
        return objSelected.keyTyped(event, visuData);
    }

    /**
     * Compute the click mouse action.
     *
     * @see IsInterfaceSelectedDesign#mouseClicked(MouseEvent, DocumentData)
     */
    @Override
    public boolean mouseClicked(final MouseEvent event, final DocumentData visuData) {
        // nothing to do
        return false;
    }

    /**
     * Compute the drag & drop mouse action.
     *
     * @see IsInterfaceSelectedDesign#mouseDragged(MouseEvent, DocumentData)
     */
    @Override
    public boolean mouseDragged(final MouseEvent event, final DocumentData visuData) {
        // Dragging is handled only during a move, that is while the selection data is a
        // SelectionMoveData. Otherwise false is returned and nothing moves.
        boolean result = false;
        final SelectionData selectionData = objSelected.getSelectionData();
        if (selectionData == null) {
            result = false;
        }
        else {
            if (selectionData instanceof SelectionMoveData) {
                result = true;
            }
        }
        if (result) {
            objSelected.moveMouseDragged(event, visuData);
        }
        return result;
    }

    /**
     * Compute the move mouse action.
     *
     * @see IsInterfaceSelectedDesign#mouseMoved(MouseEvent, DocumentData)
     */
    @Override
    public boolean mouseMoved(final MouseEvent event, final DocumentData visuData) {
        return false;
    }

    /**
     * Compute the click mouse action.
     *
     * @see IsInterfaceSelectedDesign#mousePressed(MouseEvent, DocumentData)
     */
    @Override
    public boolean mousePressed(final MouseEvent event, final DocumentData visuData) {
        // event.getPoint() is in screen points; it is converted to world
        // coordinates for the hit test. The test uses the 40-point clipping square, not
        // distance(), so the square's corners also start a move.
        final VisualizationParameters visuParam = visuData.getVisuParam();
        final Point pScreen = event.getPoint();
        final Point2D pCAO = visuParam.getPoint2D(pScreen);
        final RectangleClipping2D clippingSelected = getClipping();
        final boolean result;
        final boolean indside = clippingSelected.inside(pCAO);
        if (indside) {
            objSelected.moveMousePressed(event, visuData);
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }

    /**
     * Compute the click mouse action.
     *
     * @see IsInterfaceSelectedDesign#mouseReleased(MouseEvent, DocumentData)
     */
    @Override
    public boolean mouseReleased(final MouseEvent event, final DocumentData visuData) {
        // Only a move in progress is finished. The selection data is then cleared with null,
        // ending this move.
        boolean result = false;
        final SelectionData selectionData = objSelected.getSelectionData();
        if (selectionData == null) {
            result = false;
        }
        else {
            if (selectionData instanceof SelectionMoveData) {
                result = true;
            }
        }
        if (result) {
            objSelected.moveMouseReleased(event, visuData);
            objSelected.setSelectionData(visuData, null);
        }
        return result;
    }

    /**
     * Catch the event to say it's end without verification.
     *
     * @param event event
     * @param visuData visualisation data
     *
     * @see IsObjectSelected#mouseReleasedEnd(MouseEvent, DocumentData)
     */
    @Override
    public void mouseReleasedEnd(final MouseEvent event, final DocumentData visuData) {
        objSelected.mouseReleasedEnd(event, visuData);
    }

    /**
     * Set the element again as the coordinate system of the document.
     *
     * @param dataDocument desing document
     *
     * @param visuData visualisation data
     *
     * @see IsInterfaceElementDesign#replaceAdd(Document, DocumentData)
     */
    @Override
    public void replaceAdd(final Document dataDocument, final DocumentData visuData) {
        // Re-registers this design as the document's coordinate system, as addElement does.
        dataDocument.setRepere(this);
    }

    /**
     * Replace the element in the document for a line list.
     *
     * @param dataDocument desing document
     *
     * @param list list to replace
     *
     * @param visuData visualisation data
     *
     * @see IsInterfaceElementDesign#replaceAdd(Document,
     *                                          IsElementDesignList,
     *                                          DocumentData)
     */
    @Override
    public void replaceAdd(final Document dataDocument,
                           final IsElementDesignList<IsAbstractElementDesign> list,
                           final DocumentData visuData) {
        // Nothing to do here.
    }

    /**
     * Replace in the document.
     *
     * @param visuData visualisation data
     *
     * @param document Document
     *
     * @see IsInterfaceElementDesign#replaceDelete(Document, DocumentData)
     */
    @Override
    public void replaceDelete(final Document document, final DocumentData visuData) {
        // Nothing to do here.
    }

    /**
     * Create a new rotated design.
     *
     * @param visuData visualisation data
     * @param pWorld pointer for the rotation in CAO coordinates
     * @param angle angle of the rotation
     * @param clipping clipping area (can be paper, ...)
     *
     * @return always null
     *
     * @see IsInterfaceSelectedDesign#rotSelected(DocumentData, Point2D, double, RectangleClipping2D)
     */
    @Override
    public GroupElement2DDesign rotSelected(final DocumentData visuData,
                                            final Point2D pWorld,
                                            final double angle,
                                            final RectangleClipping2D clipping) {
        return null;
    }

    /**
     * Set the new object.
     *
     * @param visuData visualisation data
     * @param newObject new object
     *
     * @see com.lorlatec.graphic.design.element.object.IsObjectSelected#setBaseNewObject(DocumentData, IsInterfaceSelectedDesign)
     */
    @Override
    public void setNewObject(final DocumentData visuData, final IsInterfaceSelectedDesign newObject) {
        objSelected.setBaseNewObject(visuData, newObject);
    }

    /**
     * Set the status.
     *
     * @param selectInfo selection information
     *
     * @see IsInterfaceSelectedDesign#setSelected(int)
     */
    @Override
    public void setSelected(final int selectInfo) {
        objSelected.setSelected(selectInfo);
    }

    /**
     * Create a symetric design to a straight line.
     *
     * @param visuData visualisation data
     *
     * @param straightline line for the mirror
     *
     * @param clipping clipping area (can be paper, ...)
     *
     * @return always null
     *
     * @see IsInterfaceSelectedDesign#symetryStaightLine(DocumentData,
     *                                                   IsInterfaceStraightDesign,
     *                                                   RectangleClipping2D)
     */
    @Override
    public Repere2DDesign symetryStaightLine(final DocumentData visuData,
                                             final IsInterfaceStraightDesign straightline,
                                             final RectangleClipping2D clipping) {
        // Nothing to do here now.
    	return null;
    }

    /**
     * Compute the new translation of the coordinate system.
     *
     * @param vector vector
     * @param clipping clipping area (can be paper, ...)
     *
     * @return the new geometric design translated
     *
     * @see IsInterfaceSelectedDesign#transSelected(DocumentData, Vector2D, RectangleClipping2D)
     */
    public Repere2DDesign translation(final Vector2D vector, final RectangleClipping2D clipping) {
        // Uses the DocumentData given at construction, not one supplied by the caller.
        return transSelected(data, vector, clipping);
    }

    /**
     * Compute the new translation of the coordinate system.
     *
     * @param visuData visualisation data
     * @param dX translation on the X coordinate
     * @param dY translation on the Y coordinate
     * @param clipping clipping area (can be paper, ...)
     *
     * @return the new design
     *
     * @see IsInterfaceSelectedDesign#transSelected(DocumentData, double, double, RectangleClipping2D)
     */
    @Override
    public Repere2DDesign transSelected(final DocumentData visuData,
                                        final double dX, final double dY,
                                        final RectangleClipping2D clipping) {
        // Returns a new design and leaves this one unchanged. The copy gets a fresh objSelected
        // from the constructor, so selection state is not carried over. clipping is ignored.
        final Repere2DDesign repere = new Repere2DDesign(visuData);
        repere.pCenter = pCenter.translation(dX, dY);
        return repere;
    }

    /**
     * Compute the new translation of the coordinate system.
     *
     * @param visuData visualisation data
     *
     * @param otherVector vector
     *
     * @param clipping clipping area (can be paper, ...)
     *
     * @return the new design
     *
     * @see IsInterfaceSelectedDesign#transSelected(DocumentData, Vector2D, RectangleClipping2D)
     */
    @Override
    public Repere2DDesign transSelected(final DocumentData visuData, final Vector2D otherVector,
                                        final RectangleClipping2D clipping) {
        // The vector's components are passed as dX and dY.
        return transSelected(visuData, otherVector.abscisse, otherVector.ordonnee,
                             clipping);
    }
}
