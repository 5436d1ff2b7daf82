/*
 * Draws and edits a filled closed surface in a drawing document: a Surface2D (outer closed line
 * plus optional inner closed lines) is painted with a Fill, which sets the Graphics2D paint before
 * each fill call. Selection, keyboard and mouse work goes to an IsObjectSelected helper built in
 * the constructor. A mouse press picks rotate, corner-resize or move, and the later drag and
 * release steps dispatch on the selection data that helper holds. Homothety, rotation, symmetry
 * and translation never change this element: each builds a new one through fill.getNewObject2D and
 * copies pointInside, the initial width and height, and the rank. Search keys, equality and XML
 * saving are all derived from the surface.
 */
package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * <div>
 * <p>
 * Design element filling a closed surface.
 * </p>
 * </div>
 *
 */
public class Fill2DDesign extends IsAbstractElementDesign implements IsInterfaceSelectedDesign {

    /**
     * Shared by all instances but read only in the constructor, so setPopupObject must run before
     * an element is built for that element to get the menu.
     */
    private static PopupObject popupObject = null;

    private static final long serialVersionUID = -5070663033218083301L;

    /**
     * Supplies the graphics properties for painting and acts as the factory for the transformed
     * copies made by homothety, rotate, symetry and translation.
     */
    protected Fill fill = null;

    /**
     * Polygon vertices, computed once in the constructor and only when the outer line is a
     * CloseLine2D; for circles, ellipses and other outlines it stays null.
     */
    protected List<Point2D> listPointToDraw = null;

    /**
     * Per-element selection helper that receives the key and mouse events and the plain draw call,
     * and keeps the selection data for the operation in progress.
     */
    protected IsObjectSelected objSelected = null;

    /**
     * Not set by the constructor; homothety, symetry and translation call methods on it, so
     * setPointInside must be called before those transforms are used.
     */
    protected Point2D pointInside = null;

    protected Surface2D surface = null;

    /**
     * Clipping height at construction; the transforms copy it into the new element, so the fill
     * keeps the original size as its reference and does not use the transformed surface's size.
     */
    private double hInitial = 0.0;

    /**
     * Clipping width at construction, copied into transformed elements just like hInitial.
     */
    private double wInitial = 0.0;

    /**
     * Fields are set in order: surface first, because the size reads and both clipping
     * initializers read surface.getClipping().
     */
    public Fill2DDesign(final DocumentData data, final Fill fill, final Surface2D surf) {
        super();
        surface = surf;
        this.fill = fill;
        wInitial = surface.getClipping().getWidth();
        hInitial = surface.getClipping().getHeight();
        initializeClipping(data);
        initializeClippingExactly(data);
        objSelected = new IsObjectSelected();
        objSelected.setObject(this);
        // Picks up whatever popup is in the static field at this moment; a later setPopupObject
        // call does not reach this element.
        objSelected.setPopupMenu(popupObject);
        final AbstractCloseLine abstractCloseLine = surf.getCloseLine();
        if (abstractCloseLine instanceof CloseLine2D) {
            final CloseLine2D closeLine = ((CloseLine2D) abstractCloseLine);
            // The closed line is initialised before makePointsList builds the 60-argument point
            // list used by drawNormal's polygon branch.
            closeLine.init();
            listPointToDraw = closeLine.makePointsList(60);
        }
    }

    /**
     * @param aPopupObject
     */
    public static void setPopupObject(final PopupObject aPopupObject) {
        // Only elements constructed after this call pass the new menu to their selection helper.
        Fill2DDesign.popupObject = aPopupObject;
    }

    @Override
    public void addElement(final Document document, final DocumentData data) {
        document.addElement(this, data);
    }

    @Override
    public void addSpecificMenu(final DocumentData data) {
    }

    @Override
    public Object clone() {
        Fill2DDesign result = null;
        // After the superclass copy, objSelected and surface are replaced with their own clones,
        // so the copy does not share selection state or geometry with this element.
        result = (Fill2DDesign) super.clone();
        result.objSelected = (IsObjectSelected) objSelected.clone();
        result.surface = surface.clone();
        // Repoints the cloned helper at the clone; otherwise events on the copy would act on this
        // element.
        result.objSelected.setObject(result);
        return result;
    }

    /**
     * Compares two key lists: first by the rounded surface value, then by their
     * sorted points.
     */
    @SuppressWarnings("unchecked")
    public int compareToDichotomy(final KeysDichotomySearch<?> keys1, final KeysDichotomySearch<?> keys2) {
        // Key 0 is the surface value and the remaining keys are points, in the layout built by
        // getKeysList.
        int result = 0;
        Double x1 = (Double) keys1.get(0);
        Double x2 = (Double) keys2.get(0);
        // Rounds to three decimals so tiny float differences do not split equal surfaces, e.g.
        // 12.34449 gives floor(12344.99)/1000 = 12.344 and 12.3446 gives floor(12345.1)/1000 =
        // 12.345.
        x1 = Math.floor(x1 * 1000 + 0.5) / 1000;
        x2 = Math.floor(x2 * 1000 + 0.5) / 1000;
        if (Double.compare(x1, x2) == 0) {
            final List<?> points1 = keys1.subList(1, keys1.size());
            final List<?> points2 = keys2.subList(1, keys2.size());
            // Sorting both point sublists makes the comparison independent of the order in which
            // the points were added; the sort works on the lists returned by subList.
            Collections.sort((List<Point2D>) points1);
            Collections.sort((List<Point2D>) points2);
            // Stops at the shorter list, so when one point list is a prefix of the other, or
            // either is empty, the result stays 0 and the keys compare as equal.
            for (int index = 0; index < points1.size() && index < points2.size(); index++) {
                result = ((Point2D) points1.get(index)).compareTo((Point2D) points2.get(index));
                if (result != 0) {
                    return (result);
                }
            }
            return (result);
        }
        // Surfaces that differ after rounding are ordered by surface value alone; the points are
        // not examined.
        result = Double.compare(x1, x2);
        return (result);
    }

    @Override
    public String createdText() {
        // Each user message is a French key passed to the translation singleton.
        return (TranslationGeneric.getInstance().translation("Le remplissage a été crée."));
    }

    @Override
    public void delete(final Document document, final DocumentData data) {
        document.deleteElement(this, data);
    }

    @Override
    public String deletedText() {
        return (TranslationGeneric.getInstance().translation("Le remplissage a été supprimé."));
    }

    @Override
    public boolean deleteElement(final Layer layer) {
        return (layer.remove(this));
    }

    @Override
    public double distance(final Point2D pt) {
        // The distance used for picking comes from the surface geometry, not from the drawn
        // polygon.
        return (surface.distance(pt));
    }

    @Override
    public void draw(final Graphics2D drawGraphics, final RectangleClipping2D clipping, final Stroke stroke, final DocumentData documentData,
            final boolean forcedSize, final boolean forcedColor) {
        objSelected.draw(drawGraphics, clipping, stroke, documentData, forcedSize, forcedColor);
    }

    @Override
    public void drawNormal(final Graphics2D drawGraphics, final RectangleClipping2D clipping, final Stroke stroke, final DocumentData documentData,
            final boolean forcedSize, final boolean forcedColor) {
        final AbstractCloseLine abstractCloseLine = surface.getCloseLine();
        // Colour, composite and paint are saved here because fill.setGraphicsProperties changes
        // them; they are restored after the fill so later drawing is not affected.
        final Color color = drawGraphics.getColor();
        final Composite composite = drawGraphics.getComposite();
        final Paint paint = drawGraphics.getPaint();
        // A surface with inner lines always takes the Area branch, whatever the outer line type,
        // because only the subtraction in getArea leaves the holes unpainted.
        if (surface.getLinesClosesInside() != null && surface.getLinesClosesInside().size() > 0) {
            // The last argument is an angle of 0 radians, since 0.0 times PI/180 is 0.
            fill.setGraphicsProperties(documentData, drawGraphics, surface, wInitial, hInitial, 0.0 * Math.PI / 180.0);
            drawGraphics.fill(getArea(documentData, surface));
        } else if (abstractCloseLine instanceof Circle2D) {
            final Circle2D circle2D = (Circle2D) abstractCloseLine;
            final VisualizationParameters visuParam = documentData.getVisuParam();
            final Point2D center = circle2D.getCenter();
            final double radius = circle2D.getRadius();
            final double diameterd = 2 * radius;
            // The oval's corner is at centre abscissa minus the radius and centre ordinate plus
            // the radius; e.g. centre (10,20) with radius 5 gives the corner (5,25) and a 10 mm
            // diameter.
            final double abscissad = center.abscisse - radius;
            final double ordinatesd = center.ordonnee + radius;
            // radiusPoint holds the screen x of that corner and diameterRadius its screen y; d is
            // the diameter converted from millimetres to points and is used as both width and
            // height.
            final int radiusPoint = visuParam.getInPoints_Coordinate_X(abscissad);
            final int diameterRadius = visuParam.getInPoints_Coordinate_Y(ordinatesd);
            final int d = visuParam.getMillimeterInPoints(diameterd);
            fill.setGraphicsProperties(documentData, drawGraphics, surface, wInitial, hInitial, 0.0 * Math.PI / 180.0);
            drawGraphics.fillOval(radiusPoint, diameterRadius, d, d);
        } else if (abstractCloseLine instanceof Ellipse2D) {
            // Ellipses without holes are also filled through getArea, which then holds only the
            // outer path.
            fill.setGraphicsProperties(documentData, drawGraphics, surface, wInitial, hInitial, 0.0 * Math.PI / 180.0);
            drawGraphics.fill(getArea(documentData, surface));
        } else if (abstractCloseLine instanceof CloseLine2D) {
            final VisualizationParameters visuParam = documentData.getVisuParam();
            // The arrays are one entry longer than the point list so that the last vertex repeats
            // the first, e.g. 4 points fill indices 0 to 4 with index 4 taken from point 0.
            final int[] abscissaPt = new int[listPointToDraw.size() + 1];
            final int[] ordinatesPt = new int[listPointToDraw.size() + 1];
            // With two points or fewer the loop is skipped and every coordinate stays 0.
            if (listPointToDraw.size() > 2) {
                for (int index = 0; index <= listPointToDraw.size(); index++) {
                    int i = index;
                    if (i == listPointToDraw.size()) {
                        i = 0;
                    }
                    final Point pt = visuParam.getPoint(listPointToDraw.get(i));
                    abscissaPt[index] = pt.x;
                    ordinatesPt[index] = pt.y;
                }
            }
            fill.setGraphicsProperties(documentData, drawGraphics, surface, wInitial, hInitial, 0.0 * Math.PI / 180.0);
            drawGraphics.fillPolygon(abscissaPt, ordinatesPt, listPointToDraw.size() + 1);
        }
        // Restores the state saved at the start so the fill paint does not affect the selection
        // frame or other elements.
        drawGraphics.setColor(color);
        drawGraphics.setComposite(composite);
        drawGraphics.setPaint(paint);
    }

    @Override
    public void drawSelected(final Graphics2D drawGraphics, final RectangleClipping2D clipping, final Stroke stroke, final DocumentData documentData, final boolean forcedSize, final boolean forcedColor) {
        // Without an operation in progress the helper has no selection data, so a fresh
        // SelectionData is used only to draw the frame and the handles.
        SelectionData selectionData = objSelected.getSelectionData();
        if (selectionData == null) {
            selectionData = new SelectionData();
        }
        // The fill is painted first so that the frame and handles are drawn on top of it.
        drawNormal(drawGraphics, clipping, stroke, documentData, forcedSize, forcedColor);
        selectionData.drawAroundStandard(drawGraphics, documentData, this, forcedSize);
        // Handles are drawn only when the selection data carries no element to draw.
        if (selectionData.getElementToDraw() == null) {
            // Group selection uses the group colour for the corner handles, and only a plain
            // SELECTED state also shows the rotate handle.
            final Color color = objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP ? COLOR_SELECTED_GROUP : COLOR_SELECTED;
            if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED) {
                selectionData.drawHandlerRotate(drawGraphics, documentData, this, forcedSize);
            }
            selectionData.drawHandlerTopLeft(drawGraphics, documentData, this, color, forcedSize);
            selectionData.drawHandlerTopRight(drawGraphics, documentData, this, color, forcedSize);
            selectionData.drawHandlerBottomLeft(drawGraphics, documentData, this, color, forcedSize);
            selectionData.drawHandlerBottomRight(drawGraphics, documentData, this, color, forcedSize);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        // The same reference is equal; otherwise the elements are equal only when the other is a
        // Fill2DDesign with an equal surface, whatever its fill.
        boolean result = true;
        if (this != obj) {
            result = false;
            if (obj instanceof Fill2DDesign) {
                result = ((Fill2DDesign) obj).surface.equals(surface);
            }
        }
        return (result);
    }

    @Override
    public String existedText() {
        return (TranslationGeneric.getInstance().translation("Le remplissage existe déjà."));
    }

    @Override
    public RectangleClipping2D getClipping() {
        // Both clipping getters return the surface clipping, so the handle hit tests and the frame
        // use the same rectangle.
        return (surface.getClipping());
    }

    @Override
    public RectangleClipping2D getClippingExactly() {
        return (surface.getClipping());
    }

    @Override
    public IsElementDesignList<IsAbstractElementDesign> getElementList() {
        // A single fill is its own element list, holding just this element.
        final IsElementDesignList<IsAbstractElementDesign> result = new IsElementDesignList<IsAbstractElementDesign>();
        result.add(this);
        return (result);
    }

    /**
     * @return the fill
     */
    public Fill getFill() {
        return fill;
    }

    /**
     * Builds the search keys: the surface value followed by the middle points of
     * the outer and inner closed lines.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public KeysDichotomySearch<?> getKeysList() {
        // Layout expected by compareToDichotomy: the surface value first, then the middle points
        // of the outer line, then those of each inner line in order.
        final KeysDichotomySearch keys = new KeysDichotomySearch();
        keys.add(surface.getSurface());
        for (Point2D elem : surface.getCloseLine().getPointListMiddleElem()) {
            keys.add(elem);
        }
        for (final AbstractCloseLine<?> closeLine : surface.getLinesClosesInside()) {
            for (Point2D elem : closeLine.getPointListMiddleElem()) {
                keys.add(elem);
            }
        }
        return (keys);
    }

    @Override
    public IsInterfaceSelectedDesign getNewObject() {
        return (objSelected.getNewObject());
    }

    /**
     * @return the pointInside
     */
    public Point2D getPointInside() {
        return pointInside;
    }

    @Override
    public List<Point2D> getPointList() {
        // Always a new empty list; the outline points are available through getPoints instead.
        return new ArrayList<Point2D>();
    }

    public List<Point2D> getPoints() {
        // Points are gathered from the outer line first and then from each inner line in order;
        // save numbers them in this same order.
        final List<Point2D> points = new ArrayList<Point2D>();
        surface.getCloseLine().addPoints(points);
        for (final AbstractCloseLine closeLine : surface.getLinesClosesInside()) {
            closeLine.addPoints(points);

        }
        return (points);
    }

    @Override
    public int getSelected() {
        return (objSelected.getSelected());
    }

    /**
     * @return the surface
     */
    public Surface2D getSurface() {
        return surface;
    }

    @Override
    public int hashCode() {
        // Hashes the surface only, which keeps it consistent with equals.
        return (surface.hashCode());
    }

    @Override
    public Fill2DDesign homoSelected(final DocumentData data, final Point2D ptBase, final double scaling,
            final RectangleClipping2D rectClip) {
        // A scaling of the selection is an ordinary homothety here.
        return (homothety(data, ptBase, scaling, rectClip));
    }

    @Override
    public Fill2DDesign homothety(final DocumentData data, final Point2D ptBase, final double scaling,
            final RectangleClipping2D rectClip) {
        // The surface and pointInside are scaled by the same factor on both axes about ptBase.
        final Surface2D surf = surface.homothety(ptBase, scaling);
        final Point2D point = pointInside.homothety(ptBase, scaling, scaling);
        // The null second argument is passed as is to the fill factory, which builds the element
        // from the new surface.
        final Fill2DDesign result = fill.getNewObject2D(data, null, surf);
        result.pointInside = point;
        // Overwrites the sizes the constructor took from the scaled surface, so the fill keeps its
        // original reference size.
        result.wInitial = wInitial;
        result.hInitial = hInitial;
        result.setRank(getRank());
        return result;
    }

    @Override
    public IsInterfaceSelectedDesign homothety_X(final DocumentData data, final Point2D ptBase, final double scaling,
            final RectangleClipping2D rectClip) {
        // Scaling along one axis only is not supported: null is returned, and callers must handle
        // it.
        return (null);
    }

    @Override
    public IsInterfaceSelectedDesign homothety_Y(final DocumentData data, final Point2D ptBase, final double scaling,
            final RectangleClipping2D rectClip) {
        return (null);
    }

    @Override
    public void initializeClipping(final DocumentData data) {
        // The element clipping is taken directly from the surface, and the exact clipping is the
        // same rectangle.
        setClipping(surface.getClipping());
    }

    @Override
    public void initializeClippingExactly(final DocumentData data) {
        initializeClipping(data);
    }

    @Override
    public boolean isSelected() {
        return (objSelected.isSelected());
    }

    @Override
    public boolean keyPressed(final KeyEvent event, final DocumentData data) {
        // All key events are passed straight to the selection helper, which gives the boolean
        // result.
        return (objSelected.keyPressed(event, data));
    }

    @Override
    public boolean keyReleased(final KeyEvent event, final DocumentData data) {
        return (objSelected.keyReleased(event, data));
    }

    @Override
    public boolean keyTyped(final KeyEvent event, final DocumentData data) {
        return (objSelected.keyTyped(event, data));
    }

    @Override
    public boolean mouseClicked(final MouseEvent event, final DocumentData data) {
        return (objSelected.mouseClicked(event, data));
    }

    @Override
    public boolean mouseDragged(final MouseEvent event, final DocumentData data) {
        boolean isRotate = false;
        boolean isMove = false;
        boolean isTopLeft = false;
        boolean isTopRight = false;
        boolean isBottomLeft = false;
        boolean isBottomRight = false;
        // The drag dispatches on the selection data set up at press time rather than testing the
        // pointer position again; with no selection data nothing happens and false is returned.
        final SelectionData selectionData = objSelected.getSelectionData();
        if (selectionData != null) {
            isRotate = selectionData instanceof SelectionRotateData;
            isMove = selectionData instanceof SelectionMoveData;
            // Only dragged selection data carries a corner type, which picks one of the four
            // resize handlers.
            if (selectionData instanceof SelectionDraggedData) {
                final int type = ((SelectionDraggedData) selectionData).getType();
                isTopLeft = type == SelectionDraggedData.TOP_LEFT;
                isTopRight = type == SelectionDraggedData.TOP_RIGHT;
                isBottomLeft = type == SelectionDraggedData.BOTTOM_LEFT;
                isBottomRight = type == SelectionDraggedData.BOTTOM_RIGHT;
            }
        }
        if (isRotate) {
            objSelected.rotateMouseDragged(event, data);
        } else if (isMove) {
            objSelected.moveMouseDragged(event, data);
        } else if (isTopLeft) {
            objSelected.draggedTopLeftMouseDragged(event, data);
        } else if (isTopRight) {
            objSelected.draggedTopRightMouseDragged(event, data);
        } else if (isBottomLeft) {
            objSelected.draggedBottomLeftMouseDragged(event, data);
        } else if (isBottomRight) {
            objSelected.draggedBottomRightMouseDragged(event, data);
        }
        // True when one of the operations handled the drag.
        return (isRotate || isMove || isTopLeft || isTopRight || isBottomLeft || isBottomRight);
    }

    @Override
    public boolean mouseMoved(final MouseEvent event, final DocumentData data) {
        final VisualizationParameters visuParam = data.getVisuParam();
        // The event source is cast to JPanel so the cursor can be reset; any other source raises a
        // ClassCastException.
        final JPanel panel = (JPanel) event.getSource();
        final RectangleClipping2D clip = getClippingExactly();
        final Point2D point = visuParam.getPoint2D(event.getPoint());
        // Handlers are checked in order, rotate first and then the corners clockwise from
        // top-left, so where hit zones overlap the earlier one wins.
        final boolean isRotate = SelectionStandard.isHandlerRotate(point, visuParam, clip);
        final boolean isTopLeft = SelectionStandard.isHandlerTopLeft(point, visuParam, clip);
        final boolean isTopRight = SelectionStandard.isHandlerTopRight(point, visuParam, clip);
        final boolean isBottomLeft = SelectionStandard.isHandlerBottomLeft(point, visuParam, clip);
        final boolean isBottomRight = SelectionStandard.isHandlerBottomRight(point, visuParam, clip);
        if (isRotate) {
            objSelected.handlerRotateMouseMoved(event);
        } else if (isTopLeft) {
            objSelected.handlerTopLeftMouseMoved(event);
        } else if (isTopRight) {
            objSelected.handlerTopRightMouseMoved(event);
        } else if (isBottomLeft) {
            objSelected.handlerBottomLeftMouseMoved(event);
        } else if (isBottomRight) {
            objSelected.handlerBottomRightMouseMoved(event);
        } else {
            // Away from every handler the default cursor is restored; this includes the element's
            // interior.
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        // True only over a handler; hovering inside the clipping returns false.
        return (isRotate || isTopLeft || isTopRight || isBottomLeft || isBottomRight);
    }

    @Override
    public boolean mousePressed(final MouseEvent event, final DocumentData data) {
        final VisualizationParameters visuParam = data.getVisuParam();
        final Point2D point = visuParam.getPoint2D(event.getPoint());
        final RectangleClipping2D clip = getClippingExactly();
        // The inside test is used only when no handler is hit, since handlers are checked first.
        final boolean isInside = clip.inside(point);
        final boolean isRotate = SelectionStandard.isHandlerRotate(point, visuParam, clip);
        final boolean isTopLeft = SelectionStandard.isHandlerTopLeft(point, visuParam, clip);
        final boolean isTopRight = SelectionStandard.isHandlerTopRight(point, visuParam, clip);
        final boolean isBottomLeft = SelectionStandard.isHandlerBottomLeft(point, visuParam, clip);
        final boolean isBottomRight = SelectionStandard.isHandlerBottomRight(point, visuParam, clip);
        // The branch chosen here decides which operation the later drag and release steps
        // continue, as they read the selection data kept by objSelected.
        if (isRotate) {
            objSelected.rotateMousePressed(event, data);
        } else if (isTopLeft) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_LEFT);
        } else if (isTopRight) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_RIGHT);
        } else if (isBottomLeft) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_LEFT);
        } else if (isBottomRight) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_RIGHT);
        } else if (isInside) {
            objSelected.moveMousePressed(event, data);
        }
        // True when the press hit a handler or fell inside the clipping, i.e. this element took
        // the press.
        return (isRotate || isInside || isTopLeft || isTopRight || isBottomLeft || isBottomRight);
    }

    @Override
    public boolean mouseReleased(final MouseEvent event, final DocumentData data) {
        boolean isRotate = false;
        boolean isMove = false;
        boolean isTopLeft = false;
        boolean isTopRight = false;
        boolean isBottomLeft = false;
        boolean isBottomRight = false;
        // The release reads the same selection data as mouseDragged to know which operation to
        // finish.
        final SelectionData selectionData = objSelected.getSelectionData();
        if (selectionData != null) {
            isRotate = selectionData instanceof SelectionRotateData;
            isMove = selectionData instanceof SelectionMoveData;
            if (selectionData instanceof SelectionDraggedData) {
                final int type = ((SelectionDraggedData) selectionData).getType();
                isTopLeft = type == SelectionDraggedData.TOP_LEFT;
                isTopRight = type == SelectionDraggedData.TOP_RIGHT;
                isBottomLeft = type == SelectionDraggedData.BOTTOM_LEFT;
                isBottomRight = type == SelectionDraggedData.BOTTOM_RIGHT;
            }
        }
        if (isRotate) {
            objSelected.rotateMouseReleased(event, data);
            // Each branch clears the selection data after finishing, so the next drag does not
            // continue the old operation and drawSelected falls back to a fresh SelectionData.
            objSelected.setSelectionData(data, null);
        } else if (isMove) {
            objSelected.moveMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isTopLeft) {
            objSelected.draggedTopLeftMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isTopRight) {
            objSelected.draggedTopRightMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isBottomLeft) {
            objSelected.draggedBottomLeftMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isBottomRight) {
            objSelected.draggedBottomRightMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        }
        return (isRotate || isMove || isTopLeft || isTopRight || isBottomLeft || isBottomRight);
    }

    @Override
    public void mouseReleasedEnd(final MouseEvent event, final DocumentData data) {
        // Follow-up release step, handled entirely by the helper.
        objSelected.mouseReleasedEnd(event, data);
    }

    @Override
    public String notCreatedText() {
        return (TranslationGeneric.getInstance().translation("Le remplissage n'a pas été créee."));
    }

    @Override
    public String notDeletedText() {
        return (TranslationGeneric.getInstance().translation("Le remplissage n'a pas été suprimée."));
    }

    @Override
    public String notExistedText() {
        return (TranslationGeneric.getInstance().translation("Le remplissage n'existe pas."));
    }

    @Override
    public void replaceAdd(final Document document, final DocumentData data) {
        // Replacement and deletion are handled by the document or layer, which receive this
        // element.
        document.replaceElement(this, data);
    }

    @Override
    public void replaceAdd(final Document document, final IsElementDesignList<IsAbstractElementDesign> replacesRemove,
            final DocumentData data) {
        document.replaceElement(this, replacesRemove, data);
    }

    @Override
    public void replaceDelete(final Document document, final DocumentData data) {
        document.replaceDelete(this, data);
    }

    @Override
    public boolean replaceDelete(final Layer layer) {
        return (layer.replaceRemove(this));
    }

    @Override
    public Fill2DDesign rotate(final DocumentData data, final Point2D point, final double angle,
            final RectangleClipping2D rectClip) {
        // The surface is rotated about the point, but the new element receives the same
        // pointInside reference, not a rotated one.
        final Surface2D surf = surface.rotate(point, angle);
        final Fill2DDesign result = fill.getNewObject2D(data, null, surf);
        result.pointInside = pointInside;
        result.wInitial = wInitial;
        result.hInitial = hInitial;
        result.setRank(getRank());
        return result;
    }

    @Override
    public Fill2DDesign rotSelected(final DocumentData data, final Point2D pt, final double angleRad,
            final RectangleClipping2D rectClip) {
        // Rotating the selection is an ordinary rotation.
        return (rotate(data, pt, angleRad, rectClip));
    }

    @Override
    public void save(final org.w3c.dom.Document dom, final Element root,
            final List<Point2D> fatherPointList) {
        // Writes a fill element with a rank-print attribute and a points-fill child that lists
        // every outline point with a 1-based index.
        final List<Point2D> points = getPoints();
        // This local fill names the XML element and hides the fill field inside this method.
        final Element fill = dom.createElement("fill");
        fill.setAttribute("rank-print", Integer.toString(getRank()));
        final Element eltPoints = dom.createElement("points-fill");
        int num = 0;
        for (Point2D elem : points) {
            num++;
            final Element eltPoint = dom.createElement("point");
            eltPoint.setAttribute("index", Long.toString(num));
            // Coordinates are rounded to nine decimals, e.g. 1.23456789049 gives
            // floor(1234567890.99)/1E9 = 1.23456789.
            final double x = Math.floor(elem.abscisse * 1E9 + 0.5) / 1E9;
            final double y = Math.floor(elem.ordonnee * 1E9 + 0.5) / 1E9;
            eltPoint.setAttribute("x", Double.toString(x));
            eltPoint.setAttribute("y", Double.toString(y));
            eltPoints.appendChild(eltPoint);
        }
        fill.appendChild(eltPoints);
        // The surface writes its own data under the same fill element and receives the point list
        // in the same order as the indices just written.
        surface.save(dom, fill, points);
        root.appendChild(fill);
    }

    @Override
    public String selectedText() {
        return (TranslationGeneric.getInstance().translation("Le remplissage a été trouvée."));
    }

    @Override
    public void setNewObject(final DocumentData data, final IsInterfaceSelectedDesign newObject) {
        // The replacement object is stored in the selection helper.
        objSelected.setBaseNewObject(data, newObject);
    }

    /**
     * @param pointInside the pointInside to set
     */
    public void setPointInside(final Point2D pointInside) {
        this.pointInside = pointInside;
    }

    @Override
    public void setSelected(final int selected) {
        objSelected.setSelected(selected);
    }

    public Fill2DDesign symetry(final DocumentData data, final StraightLine2D symetryLine) {
        // Both the surface and pointInside are reflected across the line before the new element is
        // built with the copied sizes and rank.
        final Surface2D surf = symetryLine.symetry(surface);
        final Point2D point = symetryLine.symetry(pointInside);

        final Fill2DDesign result = fill.getNewObject2D(data, null, surf);
        result.pointInside = point;
        result.wInitial = wInitial;
        result.hInitial = hInitial;
        result.setRank(getRank());
        return result;
    }

    @Override
    public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData data, final IsInterfaceStraightDesign straight,
            final RectangleClipping2D rectClip) {
        // The line does the reflection: it receives this element and calls back into symetry.
        return straight.symetry(data, this, rectClip);
    }

    @Override
    public Fill2DDesign translation(final DocumentData data, final double tx, final double ty, final RectangleClipping2D rectClip) {
        // The surface and pointInside are shifted by (tx, ty); e.g. a point at (2,3) moved by
        // (1,-1) ends at (3,2).
        final Surface2D surf = surface.translation(tx, ty);
        final Point2D point = pointInside.translation(tx, ty);
        final Fill2DDesign result = fill.getNewObject2D(data, null, surf);
        result.pointInside = point;
        result.wInitial = wInitial;
        result.hInitial = hInitial;
        result.setRank(getRank());
        return result;
    }

    @Override
    public Fill2DDesign transSelected(final DocumentData data, final double tx, final double ty, final RectangleClipping2D rectClip) {
        return (translation(data, tx, ty, rectClip));
    }

    @Override
    public Fill2DDesign transSelected(final DocumentData data, final Vector2D trans, final RectangleClipping2D rectClip) {
        // The vector's components are passed to the two-value overload.
        return (transSelected(data, trans.abscisse, trans.ordonnee, rectClip));
    }

    /**
     * Outer closed line area minus the inner closed lines.
     */
    protected Area getArea(final DocumentData documentData, final Surface2D surf) {
        // The outer path becomes the Area, and each inner closed line's path is subtracted from
        // it, leaving holes; with no inner lines the result is just the outer shape.
        Path2D.Double path = getPath2D(documentData, surf.getCloseLine());
        Area result = new Area(path);
        for (final AbstractCloseLine closeLine : surf.getLinesClosesInside()) {
            path = getPath2D(documentData, closeLine);
            result.subtract(new Area(path));
        }
        return (result);
    }
}
