package com.lorlatec.graphic.design.element;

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
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ElementDraw;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.KeysDichotomySearch;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * The element draw.
 */
public class ElementDraw2DDesign extends IsAbstractElementDesign implements IsInterfaceSelectedDesign {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 3426291970433019970L;

    /**
     * The angle of rotation.
     */
    private double angle = 0.0;

    /**
     * The element draw.
     */
    private ElementDraw elem = null;

    /**
     * The object associated to IsInterfaceSelectedDesign interface.
     */
    private IsObjectSelected objSelected = null;

    /**
     * Creates a new element draw 2 D.
     * 
     * @param data documentData
     * @param elementDraw the element draw
     * @param dAngle the angle of rotation
     */
    public ElementDraw2DDesign(final DocumentData data, final ElementDraw elementDraw, final double dAngle) {
        super();

        // angle is applied only to the clipping read by getClippingExactly. drawNormal draws elem
        // without passing it.
        angle = dAngle;
        elem = elementDraw;

        objSelected = new IsObjectSelected();
        // The helper keeps a reference back to this element. clone() has to re-point it at the
        // copy.
        objSelected.setObject(this);

        // The box is computed once, here. Transforms return new elements, which compute their own
        // boxes.
        initializeClipping(data);
        initializeClippingExactly(data);
    }

    /**
     * adds the current element.
     *
     * @param document the document
     * @param data the data
     */
    @Override
    public void addElement(final Document document, final DocumentData data) {
        document.addElement(this, data);
    }

    /**
     * Add the specific menu.
     *
     * @param data the data
     */
    @Override
    public void addSpecificMenu(final DocumentData data) {
    }

    /**
     * Clone object.
     *
     * @return the cloned object
     */
    @Override
    public Object clone() {
        final ElementDraw2DDesign elemDraw = (ElementDraw2DDesign) super.clone();

        elemDraw.angle = angle;
        // The drawing is cloned rather than shared between the two elements.
        elemDraw.elem = (ElementDraw) elem.clone();
        elemDraw.objSelected = (IsObjectSelected) objSelected.clone();
        // After super.clone() the copied selection helper still points at this element.
        // Re-pointing it at the copy keeps selection handling on the copy from acting on the
        // original.
        elemDraw.objSelected.setObject(elemDraw);

        return elemDraw;
    }

    /**
     * Compare to dichotomy search.
     * 
     * @param keys the keys
     * @param keysToCompare the keys to compare
     * @return the comparison of the first keys, or of the second keys if the first are equal
     */
    public int compareToDichotomy(final KeysDichotomySearch<?> keys, final KeysDichotomySearch<?> keysToCompare) {
        int compare = 0;

        final Point2D point1 = (Point2D) keys.get(0);
        final Point2D point2 = (Point2D) keysToCompare.get(0);

        // A tie on the first key (top-left corner) falls through to the second key (bottom-right
        // corner), so elements are ordered by top-left, then bottom-right. Both key lists must
        // hold Point2D at indexes 0 and 1, as getKeysList builds them; any other content fails the
        // cast.
        if (point1.compareTo(point2) == 0) {
            final Point2D point12 = (Point2D) keys.get(1);
            final Point2D point22 = (Point2D) keysToCompare.get(1);
            compare = point12.compareTo(point22);
        } else {
            compare = point1.compareTo(point2);
        }

        return compare;
    }

    /**
     * Created text.
     *
     * @return the created text
     */
    @Override
    public String createdText() {
        return TranslationGeneric.getInstance().translation("L'élément de dessin a été créee.");
    }

    /**
     * Deletes the current element.
     *
     * @param document the document
     * @param data the data
     */
    @Override
    public void delete(final Document document, final DocumentData data) {
        document.deleteElement(this, data);
    }

    /**
     * Deleted text.
     *
     * @return the deleted text
     */
    @Override
    public String deletedText() {
        return TranslationGeneric.getInstance().translation("L'élément de dessin a été supprimée.");
    }

    /**
     * deletes the current element.
     *
     * @param layer the layer
     * @return true if the element is removed
     */
    @Override
    public boolean deleteElement(final Layer layer) {
        return layer.remove(this);
    }

    /**
     * Return the distance from the current element.
     *
     * @param point the point
     * @return the distance
     */
    @Override
    public double distance(final Point2D point) {
        double distance = Double.MAX_VALUE;

        final RectangleClipping2D rect = getClipping();
        distance = rect.distance(point);
        // A point inside the rotated box gets distance 0.0 whatever rect.distance returned, so any
        // point inside counts as a direct hit. The initial Double.MAX_VALUE is always replaced.
        if (rect.inside(point)) {
            distance = 0.0;
        }

        return distance;
    }

    /**
     * draws the current element.
     *
     * @param graphics the graphics
     * @param clipG graphic clipping
     * @param myStroke stroke
     * @param data the data
     * @param fill true if the shape is filled
     * @param zoom true if the zoom is active
     */
    @Override
    public void draw(final Graphics2D graphics, final RectangleClipping2D clipG, final Stroke myStroke, final DocumentData data,
            final boolean fill, final boolean zoom) {
        objSelected.draw(graphics, clipG, myStroke, data, fill, zoom);
    }

    /**
     * draw normal.
     *
     * @param graphics the graphics
     * @param rect2d the rectangle clipping
     * @param stroke stroke
     * @param data the data
     * @param fill true if the shape is filled
     * @param zoom true if the zoom has changed
     */
    @Override
    public void drawNormal(final Graphics2D graphics, final RectangleClipping2D rect2d, final Stroke stroke,
            final DocumentData data, final boolean fill, final boolean zoom) {
        elem.draw(graphics, data.getVisuParam());
    }

    /**
     * draw if selected.
     *
     * @param graphics the graphics
     * @param rect2d the rectangle clipping
     * @param stroke stroke
     * @param data the data
     * @param fill true if the shape is filled
     * @param zoom true if the zoom has changed
     */
    @Override
    public void drawSelected(final Graphics2D graphics, final RectangleClipping2D rect2d, final Stroke stroke,
            final DocumentData data, final boolean fill, final boolean zoom) {
        final SelectionData selectionDataGiven = objSelected.getSelectionData();

        // With no gesture in progress, a fresh SelectionData is used so the frame and handles can
        // still be drawn.
        final SelectionData selectionData = selectionDataGiven != null ? selectionDataGiven : new SelectionData();

        // The element is drawn first so that the frame and handles paint over it.
        drawNormal(graphics, rect2d, stroke, data, fill, zoom);
        selectionData.drawAroundStandard(graphics, data, this, zoom);
        // Handles are drawn only when the selection data names no element to draw. A selected
        // value of 2 draws them in the group colour. Only a value of 1 also draws the rotate
        // handle.
        if (selectionData.getElementToDraw() == null) {
            Color color = IsInterfaceSelectedDesign.COLOR_SELECTED;
            if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP) {
                color = IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP;
            }// end if
            if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED) {
                selectionData.drawHandlerRotate(graphics, data, this, zoom);
            }// end if
            selectionData.drawHandlerTopMiddle(graphics, data, this, color, zoom);
            selectionData.drawHandlerBottomMiddle(graphics, data, this, color, zoom);
            selectionData.drawHandlerMiddleLeft(graphics, data, this, color, zoom);
            selectionData.drawHandlerMiddleRight(graphics, data, this, color, zoom);
            selectionData.drawHandlerTopLeft(graphics, data, this, color, zoom);
            selectionData.drawHandlerTopRight(graphics, data, this, color, zoom);
            selectionData.drawHandlerBottomLeft(graphics, data, this, color, zoom);
            selectionData.drawHandlerBottomRight(graphics, data, this, color, zoom);
        }// end if
    }

    /**
     * {@inheritDoc}
     * 
     * check if two objects are equal.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean result = true;

        if (this != obj) {
            if (obj instanceof ElementDraw2DDesign) {
                final ElementDraw2DDesign element = (ElementDraw2DDesign) obj;
                // Double.compare is used rather than ==, so two NaN angles count as equal while
                // 0.0 and -0.0 do not. Selection state is not part of equality.
                result = Double.compare(element.angle, angle) == 0 && elem.equals(element.elem);
            } else {
                result = false;
            }// end if
        }// end if

        return result;
    }

    /**
     * Existed text.
     *
     * @return the existed text
     */
    @Override
    public String existedText() {
        return TranslationGeneric.getInstance().translation("L'élément de dessin existe déjà.");
    }

    /**
     * Gets the clipping.
     *
     * @return clipping
     */
    @Override
    public RectangleClipping2D getClipping() {
        return getClippingExactly();
    }

    /**
     * Gets the clipping exactly.
     *
     * @return clipping
     */
    @Override
    public RectangleClipping2D getClippingExactly() {
        RectangleClipping2D result = null;

        try {
            // super.getClipping() is needed here because getClipping() in this class returns this
            // method's result, so calling it would recurse without end. The stored box is the
            // unrotated one set by initializeClipping.
            final RectangleClipping2D clipping = super.getClipping();
            final Point2D point0 = clipping.getCenter();
            final Rectangle2D rect = new Rectangle2D(clipping.getPointTopLeft(), clipping.getPointBottomRight(), false);
            // The unrotated box is turned about its own centre by angle, and the box around the
            // result is returned. The centre stays put while the size can change. For example, a 4
            // by 2 box centred at (10, 10) turned a quarter turn gives a 2 by 4 box still centred
            // at (10, 10). With angle 0.0 the box is unchanged.
            final RectangleClipping2D rotatedRect = rect.rotate(point0, angle).getClipping();
            result = rotatedRect;
        } catch (final NullRectangle2DException exc) {
            // Wraps the checked exception so callers need not declare it. The rectangle is built
            // from corners of an existing clipping.
            throw new RuntimeException("Must never happens", exc);
        }// end try

        return result;
    }

    /**
     * Gets the element list.
     *
     * @return list
     */
    @Override
    public IsElementDesignList<IsAbstractElementDesign> getElementList() {
        final IsElementDesignList<IsAbstractElementDesign> list = new IsElementDesignList<IsAbstractElementDesign>();
        list.add(this);
        return list;
    }

    /**
     * get the keys list.
     * 
     * @return list
     */
    public KeysDichotomySearch<?> getKeysList() {
        final RectangleClipping2D clipping = getClipping();

        final KeysDichotomySearch<Point2D> list = new KeysDichotomySearch<Point2D>();

        // Insertion order matters: compareToDichotomy reads index 0 as the first sort key and
        // index 1 as the tie-breaker. The corners come from the rotated clipping, so they change
        // with angle.
        list.add(clipping.getPointTopLeft());
        list.add(clipping.getPointBottomRight());

        return list;
    }

    /**
     * Gets a clone of the current object.
     * 
     * @return clone
     */
    @Override
    public IsInterfaceSelectedDesign getNewObject() {
        return objSelected.getNewObject();
    }

    /**
     * Gets the point list.
     * 
     * @return points
     */
    @Override
    public List<Point2D> getPointList() {
        // A new empty list is returned on each call, so callers get no points from this element.
        return new ArrayList<Point2D>();
    }

    /**
     * Gets the selected value.
     * 
     * @return value
     */
    @Override
    public int getSelected() {
        return objSelected.getSelected();
    }

    /**
     * Gets the hash code.
     * 
     * @return hash code
     */
    @Override
    public int hashCode() {
        // Only elem is hashed and angle is left out. This stays consistent with equals, because
        // equal elements always have equal elem.
        return elem.hashCode();
    }

    /**
     * homotethie selected.
     *
     * @param data the data
     * @param center the center of homothethie
     * @param ratio homothêtie ratio
     * @param rect2d The rectangle clipping
     * @return homotethic object
     */
    @Override
    public IsInterfaceSelectedDesign homoSelected(final DocumentData data, final Point2D center, final double ratio,
            final RectangleClipping2D rect2d) {
        return homothety(data, center, ratio, rect2d);
    }

    /**
     * Do homothecy.
     *
     * @param data the data
     * @param center the center
     * @param ratio the ratio
     * @param rect2d the rect 2 d
     * @return the element draw 2 D design
     */
    @Override
    public ElementDraw2DDesign homothety(final DocumentData data, final Point2D center, final double ratio,
            final RectangleClipping2D rect2d) {
        final ElementDraw elem1 = elem.homothety(center.abscisse, center.ordonnee, ratio);

        // The new element starts with angle 0.0. The scaling is carried by the transformed
        // ElementDraw, and this element's angle is not passed on. The same holds for the other
        // transforms below.
        final ElementDraw2DDesign elemDraw = new ElementDraw2DDesign(data, elem1, 0.0);
        elemDraw.setRank(getRank());

        return elemDraw;
    }

    /**
     * Homothecie on x.
     *
     * @param data the data
     * @param center The center
     * @param ratio homotethie ratio
     * @param rect2d rectangle clipping
     * @return obtained object
     */
    @Override
    public IsInterfaceSelectedDesign homothety_X(final DocumentData data, final Point2D center, final double ratio,
            final RectangleClipping2D rect2d) {
        final ElementDraw elem1 = elem.homothety_X(center.abscisse, center.ordonnee, ratio);

        final ElementDraw2DDesign elemDraw = new ElementDraw2DDesign(data, elem1, 0.0);
        elemDraw.setRank(getRank());

        return elemDraw;
    }

    /**
     * Homothecie on y.
     *
     * @param data the data
     * @param center the center
     * @param ratio homotethie ratio
     * @param rect2d rectangle clipping
     * @return obtained object
     */
    @Override
    public IsInterfaceSelectedDesign homothety_Y(final DocumentData data, final Point2D center, final double ratio,
            final RectangleClipping2D rect2d) {
        final ElementDraw elem1 = elem.homothety_Y(center.abscisse, center.ordonnee, ratio);

        final ElementDraw2DDesign elemDraw = new ElementDraw2DDesign(data, elem1, 0.0);
        elemDraw.setRank(getRank());

        return elemDraw;
    }

    /**
     * initialize the clipping (the area of clipping).
     *
     * @param data the data
     */
    @Override
    public void initializeClipping(final DocumentData data) {
        try {
            // initClipping() must run before the clippingPos, Width and Height fields are read,
            // because the box is built from them right after. The stored box is unrotated;
            // rotation is applied on read by getClippingExactly. As for a line, the box gets a border
            // of half the drawn stroke (one point), so a horizontal or vertical line has an area.
            elem.initClipping();
            final RectangleClipping2D clip = new RectangleClipping2D(new Point2D(elem.clippingPosX, elem.clippingPosY),
                    new Point2D(elem.clippingPosX + elem.clippingWidth, elem.clippingPosY - elem.clippingHeight), true)
                    .addBorder(data.getVisuParam().getPointsInMillimeters(1) / 2.D);
            setClipping(clip);
        } catch (final NullRectangle2DException e) {
            // Wraps the checked exception so the constructor and callers need not declare it.
            throw new RuntimeException("Must never happens", e);
        }// end try
    }

    /**
     * initialize the clipping exactly (the area of clipping).
     *
     * @param data the data
     */
    @Override
    public void initializeClippingExactly(final DocumentData data) {
        // Both clippings come from the same computation, so the constructor computes the box
        // twice.
        initializeClipping(data);
    }

    /**
     * is selected.
     * 
     * @return true if selected
     */
    @Override
    public boolean isSelected() {
        return objSelected.isSelected();
    }

    /**
     * keypressed event for this element.
     *
     * @param event the event
     * @param data the data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean keyPressed(final KeyEvent event, final DocumentData data) {
        return objSelected.keyPressed(event, data);
    }

    /**
     * keyreleased event for this element.
     *
     * @param event the event
     * @param data the data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean keyReleased(final KeyEvent event, final DocumentData data) {
        return objSelected.keyReleased(event, data);
    }

    /**
     * keytyped event for this element.
     *
     * @param event the event
     * @param data the data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean keyTyped(final KeyEvent event, final DocumentData data) {
        return objSelected.keyTyped(event, data);
    }

    /**
     * mouseclicked event for this element.
     *
     * @param event the event
     * @param data the data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean mouseClicked(final MouseEvent event, final DocumentData data) {
        // A click is always reported as not used by this element.
        final boolean result = false;

        return result;
    }

    /**
     * mouseDragged event for this element.
     *
     * @param event the event
     * @param data data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean mouseDragged(final MouseEvent event, final DocumentData data) {
        boolean isRotate = false;
        boolean isMove = false;
        boolean isAutoResizeTopLeft = false;
        boolean isAutoResizeTopMiddle = false;
        boolean isAutoResizeTopRight = false;
        boolean isAutoResizeBottomLeft = false;
        boolean isAutoResizeBottomMiddle = false;
        boolean isAutoResizeBottomRight = false;
        boolean isAutoResizeMiddleLeft = false;
        boolean isAutoResizeMiddleRight = false;

        // The gesture to continue is decided by the SelectionData set when the button was pressed,
        // not by where the pointer is now. Resize codes 1 to 8 must match those passed to
        // draggedPressed in mousePressed. With no selection data, or a code outside 1 to 8,
        // nothing happens and false is returned.
        final SelectionData selectionDataGiven = objSelected.getSelectionData();

        if (selectionDataGiven != null) {
            isRotate = selectionDataGiven instanceof SelectionRotateData;
            isMove = selectionDataGiven instanceof SelectionMoveData;
            if (selectionDataGiven instanceof SelectionDraggedData) {
                final int type = ((SelectionDraggedData) selectionDataGiven).getType();
                isAutoResizeTopLeft = type == SelectionDraggedData.TOP_LEFT;
                isAutoResizeTopMiddle = type == SelectionDraggedData.TOP_MIDDLE;
                isAutoResizeTopRight = type == SelectionDraggedData.TOP_RIGHT;
                isAutoResizeBottomLeft = type == SelectionDraggedData.BOTTOM_LEFT;
                isAutoResizeBottomMiddle = type == SelectionDraggedData.BOTTOM_MIDDLE;
                isAutoResizeBottomRight = type == SelectionDraggedData.BOTTOM_RIGHT;
                isAutoResizeMiddleLeft = type == SelectionDraggedData.MIDDLE_LEFT;
                isAutoResizeMiddleRight = type == SelectionDraggedData.MIDDLE_RIGHT;
            }// end if
        }// end if

        // Rotate is checked before move, and move before the resize codes; only one branch runs.
        if (isRotate) {
            objSelected.rotateMouseDragged(event, data);
        } else if (isMove) {
            objSelected.moveMouseDragged(event, data);
        } else if (isAutoResizeTopLeft) {
            objSelected.draggedTopLeftMouseDragged(event, data);
        } else if (isAutoResizeTopMiddle) {
            objSelected.draggedTopMiddleMouseDragged(event, data);
        } else if (isAutoResizeTopRight) {
            objSelected.draggedTopRightMouseDragged(event, data);
        } else if (isAutoResizeBottomLeft) {
            objSelected.draggedBottomLeftMouseDragged(event, data);
        } else if (isAutoResizeBottomMiddle) {
            objSelected.draggedBottomMiddleMouseDragged(event, data);
        } else if (isAutoResizeBottomRight) {
            objSelected.draggedBottomRightMouseDragged(event, data);
        } else if (isAutoResizeMiddleLeft) {
            objSelected.draggedMiddleLeftMouseDragged(event, data);
        } else if (isAutoResizeMiddleRight) {
            objSelected.draggedMiddleRightMouseDragged(event, data);
        }
        // True means a gesture was in progress and this element took the drag.
        final boolean result = isRotate || isMove || isAutoResizeTopLeft || isAutoResizeTopMiddle || isAutoResizeTopRight
                || isAutoResizeBottomLeft || isAutoResizeBottomMiddle || isAutoResizeBottomRight || isAutoResizeMiddleLeft
                || isAutoResizeMiddleRight;

        return result;
    }

    /**
     * mouseMoved event for this element.
     *
     * @param event the event
     * @param data the data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean mouseMoved(final MouseEvent event, final DocumentData data) {
        final VisualizationParameters vParam = data.getVisuParam();
        // The event source must be a JPanel, or the cast fails. It is used only to restore the
        // default cursor.
        final JPanel panel = (JPanel) event.getSource();

        final RectangleClipping2D rotatedRect = getClippingExactly();
        // The screen point is converted to drawing coordinates so it can be tested against the
        // rotated clipping.
        final Point2D point = vParam.getPoint2D(event.getPoint());

        final boolean isHandlerRotate = SelectionStandard.isHandlerRotate(point, vParam, rotatedRect);
        final boolean isHandlerTopLeft = SelectionStandard.isHandlerTopLeft(point, vParam, rotatedRect);
        final boolean isHandlerTopRight = SelectionStandard.isHandlerTopRight(point, vParam, rotatedRect);
        final boolean isHandlerBottomLeft = SelectionStandard.isHandlerBottomLeft(point, vParam, rotatedRect);
        final boolean isHandlerBottomRight = SelectionStandard.isHandlerBottomRight(point, vParam, rotatedRect);
        final boolean isHandlerTopMiddle = SelectionStandard.isHandlerTopMiddle(point, vParam, rotatedRect);
        final boolean isHandlerBottomMiddle = SelectionStandard.isHandlerBottomMiddle(point, vParam, rotatedRect);
        final boolean isHandlerMiddleLeft = SelectionStandard.isHandlerMiddleLeft(point, vParam, rotatedRect);
        final boolean isHandlerMiddleRight = SelectionStandard.isHandlerMiddleRight(point, vParam, rotatedRect);

        // Only the first matching handle, in this order, sets the cursor. Where hit zones overlap,
        // for example on a very small element, rotate wins first, then the corners and edges in
        // the order listed. Off all handles, the default cursor is restored.
        if (isHandlerRotate) {
            objSelected.handlerRotateMouseMoved(event);
        } else if (isHandlerTopLeft) {
            objSelected.handlerTopLeftMouseMoved(event);
        } else if (isHandlerTopMiddle) {
            objSelected.handlerTopMiddleMouseMoved(event);
        } else if (isHandlerTopRight) {
            objSelected.handlerTopRightMouseMoved(event);
        } else if (isHandlerBottomLeft) {
            objSelected.handlerBottomLeftMouseMoved(event);
        } else if (isHandlerBottomMiddle) {
            objSelected.handlerBottomMiddleMouseMoved(event);
        } else if (isHandlerBottomRight) {
            objSelected.handlerBottomRightMouseMoved(event);
        } else if (isHandlerMiddleLeft) {
            objSelected.handlerMiddleLeftMouseMoved(event);
        } else if (isHandlerMiddleRight) {
            objSelected.handlerMiddleRightMouseMoved(event);
        } else {
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }// end if

        final boolean result = isHandlerRotate || isHandlerTopLeft || isHandlerTopMiddle || isHandlerTopRight || isHandlerBottomLeft
                || isHandlerBottomMiddle || isHandlerBottomRight || isHandlerMiddleLeft || isHandlerMiddleRight;

        return result;
    }

    /**
     * mousepressed event for this element.
     *
     * @param event the event
     * @param data the data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean mousePressed(final MouseEvent event, final DocumentData data) {
        final VisualizationParameters visuParam = data.getVisuParam();

        final Point2D point = visuParam.getPoint2D(event.getPoint());
        final RectangleClipping2D rotatedRect = getClippingExactly();
        // The hit test uses the rotated bounding box, so a press counts as inside even where the
        // rotated drawing itself does not reach.
        final boolean isSelected = rotatedRect.inside(point);
        final boolean isHandlerRotate = SelectionStandard.isHandlerRotate(point, visuParam, rotatedRect);
        final boolean isHandlerTopLeft = SelectionStandard.isHandlerTopLeft(point, visuParam, rotatedRect);
        final boolean isHandlerTopMiddle = SelectionStandard.isHandlerTopMiddle(point, visuParam, rotatedRect);
        final boolean isHandlerTopRight = SelectionStandard.isHandlerTopRight(point, visuParam, rotatedRect);
        final boolean isHandlerBottomLeft = SelectionStandard.isHandlerBottomLeft(point, visuParam, rotatedRect);
        final boolean isHandlerBottomMiddle = SelectionStandard.isHandlerBottomMiddle(point, visuParam, rotatedRect);
        final boolean isHandlerBottomRight = SelectionStandard.isHandlerBottomRight(point, visuParam, rotatedRect);
        final boolean isHandlerMiddleLeft = SelectionStandard.isHandlerMiddleLeft(point, visuParam, rotatedRect);
        final boolean isHandlerMiddleRight = SelectionStandard.isHandlerMiddleRight(point, visuParam, rotatedRect);

        // Handles are tested before the body, so a press on a handle inside the box starts a
        // resize or rotate rather than a move. The codes sent to draggedPressed are read back by
        // mouseDragged and mouseReleased: 1 top-left, 2 top-middle, 3 top-right, 4 bottom-left, 5
        // bottom-middle, 6 bottom-right, 7 middle-left, 8 middle-right. The same order is used in
        // mouseMoved.
        if (isHandlerRotate) {
            objSelected.rotateMousePressed(event, data);
        } else if (isHandlerTopLeft) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_LEFT);
        } else if (isHandlerTopMiddle) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_MIDDLE);
        } else if (isHandlerTopRight) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_RIGHT);
        } else if (isHandlerBottomLeft) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_LEFT);
        } else if (isHandlerBottomMiddle) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_MIDDLE);
        } else if (isHandlerBottomRight) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_RIGHT);
        } else if (isHandlerMiddleLeft) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.MIDDLE_LEFT);
        } else if (isHandlerMiddleRight) {
            objSelected.draggedPressed(event, data, SelectionDraggedData.MIDDLE_RIGHT);
        } else if (isSelected) {
            objSelected.moveMousePressed(event, data);
        }// end if

        // Returns true for a press on any handle or inside the box, though only one action is
        // started.
        final boolean result = isHandlerRotate || isSelected || isHandlerTopLeft || isHandlerTopMiddle || isHandlerTopRight
                || isHandlerBottomLeft || isHandlerBottomMiddle || isHandlerBottomRight || isHandlerMiddleLeft || isHandlerMiddleRight;

        return result;
    }

    /**
     * mouseReleased event for this element.
     *
     * @param event Event
     * @param data data
     * @return true if the event was active for the current element
     */
    @Override
    public boolean mouseReleased(final MouseEvent event, final DocumentData data) {
        boolean isRotate = false;
        boolean isMove = false;
        boolean isAutoResizeTopLeft = false;
        boolean isAutoResizeTopMiddle = false;
        boolean isAutoResizeTopRight = false;
        boolean isAutoResizeBottomLeft = false;
        boolean isAutoResizeBottomMiddle = false;
        boolean isAutoResizeBottomRight = false;
        boolean isAutoResizeMiddleLeft = false;
        boolean isAutoResizeMiddleRight = false;

        // The same decoding as in mouseDragged: the gesture is taken from the SelectionData set at
        // press time.
        final SelectionData selectionDataGiven = objSelected.getSelectionData();

        if (selectionDataGiven != null) {
            isRotate = selectionDataGiven instanceof SelectionRotateData;
            isMove = selectionDataGiven instanceof SelectionMoveData;
            if (selectionDataGiven instanceof SelectionDraggedData) {
                final int type = ((SelectionDraggedData) selectionDataGiven).getType();
                isAutoResizeTopLeft = type == SelectionDraggedData.TOP_LEFT;
                isAutoResizeTopMiddle = type == SelectionDraggedData.TOP_MIDDLE;
                isAutoResizeTopRight = type == SelectionDraggedData.TOP_RIGHT;
                isAutoResizeBottomLeft = type == SelectionDraggedData.BOTTOM_LEFT;
                isAutoResizeBottomMiddle = type == SelectionDraggedData.BOTTOM_MIDDLE;
                isAutoResizeBottomRight = type == SelectionDraggedData.BOTTOM_RIGHT;
                isAutoResizeMiddleLeft = type == SelectionDraggedData.MIDDLE_LEFT;
                isAutoResizeMiddleRight = type == SelectionDraggedData.MIDDLE_RIGHT;
            }// end if
        }// end if

        if (isRotate) {
            objSelected.rotateMouseReleased(event, data);
            // Each finished gesture clears the selection data. After that, drags and releases
            // return false until a new press starts another gesture.
            objSelected.setSelectionData(data, null);
        } else if (isMove) {
            objSelected.moveMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeTopLeft) {
            objSelected.draggedTopLeftMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeTopMiddle) {
            objSelected.draggedTopMiddleMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeTopRight) {
            objSelected.draggedTopRightMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeBottomLeft) {
            objSelected.draggedBottomLeftMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeBottomMiddle) {
            objSelected.draggedBottomMiddleMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeBottomRight) {
            objSelected.draggedBottomRightMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeMiddleLeft) {
            objSelected.draggedMiddleLeftMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        } else if (isAutoResizeMiddleRight) {
            objSelected.draggedMiddleRightMouseReleased(event, data);
            objSelected.setSelectionData(data, null);
        }// end if

        final boolean result = isRotate || isMove || isAutoResizeTopLeft || isAutoResizeTopMiddle || isAutoResizeTopRight
                || isAutoResizeBottomLeft || isAutoResizeBottomMiddle || isAutoResizeBottomRight || isAutoResizeMiddleLeft
                || isAutoResizeMiddleRight;

        return result;
    }

    /**
     * mouse Released End.
     * 
     * @param event the event
     * @param data data
     */
    @Override
    public void mouseReleasedEnd(final MouseEvent event, final DocumentData data) {
        objSelected.mouseReleasedEnd(event, data);
    }

    /**
     * Not created text.
     *
     * @return the not created text
     */
    @Override
    public String notCreatedText() {
        return TranslationGeneric.getInstance().translation("La zone de texte n'a pas été créee.");
    }

    /**
     * Not deleted text.
     *
     * @return the not deleted text
     */
    @Override
    public String notDeletedText() {
        return TranslationGeneric.getInstance().translation("La zone de texte n'a pas été suprimée.");
    }

    /**
     * Not existed text.
     *
     * @return the not existed text
     */
    @Override
    public String notExistedText() {
        return TranslationGeneric.getInstance().translation("La zone de texte n'existe pas.");
    }

    /**
     * Adds the element for this element.
     *
     * @param document the document
     * @param data the data
     */
    @Override
    public void replaceAdd(final Document document, final DocumentData data) {
        document.replaceElement(this, data);
    }

    /**
     * Delete the element for this element, and add the given elements.
     *
     * @param document the document
     * @param elements The elements to add
     * @param data the data
     */
    @Override
    public void replaceAdd(final Document document, final IsElementDesignList<IsAbstractElementDesign> elements,
            final DocumentData data) {
        document.replaceElement(this, elements, data);
    }

    /**
     * Delete the element for this element.
     *
     * @param document the document
     * @param data the data
     */
    @Override
    public void replaceDelete(final Document document, final DocumentData data) {
        document.replaceDelete(this, data);
    }

    /**
     * deletes the current element.
     *
     * @param layer the layer
     * @return true if the element is removed
     */
    @Override
    public boolean replaceDelete(final Layer layer) {
        return layer.replaceRemove(this);
    }

    /**
     * rotate.
     *
     * @param data the data
     * @param center the center of rotation
     * @param angleRot rotation angle
     * @param rect2d The rectangle clipping
     * @return rotated object
     */
    @Override
    public ElementDraw2DDesign rotate(final DocumentData data, final Point2D center, final double angleRot,
            final RectangleClipping2D rect2d) {
        final ElementDraw elem1 = elem.rotate(center.abscisse, center.ordonnee, angleRot);

        // angleRot is applied to the drawing itself rather than stored in angle.
        final ElementDraw2DDesign elemDraw = new ElementDraw2DDesign(data, elem1, 0.0);
        elemDraw.setRank(getRank());

        return elemDraw;
    }

    /**
     * rotate selected.
     *
     * @param data the data
     * @param center the center of rotation
     * @param angleRot rotation angle
     * @param rect2d The rectangle clipping
     * @return rotated object
     */
    @Override
    public IsInterfaceSelectedDesign rotSelected(final DocumentData data, final Point2D center, final double angleRot,
            final RectangleClipping2D rect2d) {
        return rotate(data, center, angleRot, rect2d);
    }

    /**
     * Save in an XML format.
     * 
     * @param csDoc the cs document
     * @param element the element
     * @param pointerList the pointer list
     */
    @Override
    public void save(final org.w3c.dom.Document csDoc, final Element element, final List<Point2D> pointerList) {

    }

    /**
     * Selected text.
     *
     * @return the selected text
     */
    @Override
    public String selectedText() {
        return TranslationGeneric.getInstance().translation("La zone de texte a été trouvée.");
    }

    /**
     * Sets the new object.
     * 
     * @param data the data
     * @param obj object
     */
    @Override
    public void setNewObject(final DocumentData data, final IsInterfaceSelectedDesign obj) {
        objSelected.setBaseNewObject(data, obj);
    }

    /**
     * Sets the selected value.
     * 
     * @param newSelected selected value
     */
    @Override
    public void setSelected(final int newSelected) {
        objSelected.setSelected(newSelected);
    }

    /**
     * symetry.
     *
     * @param data the data
     * @param dropLine the drop line
     * @param rect2d the rect 2 d
     * @return object
     */
    @Override
    public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData data, final IsInterfaceStraightDesign dropLine,
            final RectangleClipping2D rect2d) {
        final Symetry symetry = new Symetry();
        // line must be set before elem.symetry runs, because Symetry reads it for every point it
        // maps.
        symetry.line = dropLine;
        final ElementDraw elem1 = elem.symetry(symetry);

        final ElementDraw2DDesign elemDraw = new ElementDraw2DDesign(data, elem1, 0.0);
        elemDraw.setRank(getRank());

        return elemDraw;
    }

    /**
     * Translation.
     *
     * @param data the data
     * @param dx the delta x
     * @param dy the delta y
     * @param rect2d The rectangle clipping
     * @return translated object
     */
    @Override
    public ElementDraw2DDesign translation(final DocumentData data, final double dx, final double dy,
            final RectangleClipping2D rect2d) {
        final ElementDraw elem1 = elem.translation(dx, dy);

        final ElementDraw2DDesign elemDraw = new ElementDraw2DDesign(data, elem1, 0.0);
        elemDraw.setRank(getRank());

        return elemDraw;
    }

    /**
     * translation selected.
     *
     * @param data the data
     * @param dx the delta x
     * @param dy the delta y
     * @param rect2d The rectangle clipping
     * @return translated object
     */
    @Override
    public IsInterfaceSelectedDesign transSelected(final DocumentData data, final double dx, final double dy,
            final RectangleClipping2D rect2d) {
        return translation(data, dx, dy, rect2d);
    }

    /**
     * translation selected.
     * 
     * @param data the data
     * @param vector Vector
     * @param rect2d The rectangle clipping
     * @return translated object
     */
    @Override
    public IsInterfaceSelectedDesign transSelected(final DocumentData data, final Vector2D vector, final RectangleClipping2D rect2d) {
        // The vector's components are passed on as dx and dy.
        return transSelected(data, vector.abscisse, vector.ordonnee, rect2d);
    }

    /**
     * Reference to symetry.
     */
    private static class Symetry implements TransformSymetry {
        /**
         * The symetry line.
         */
        public IsInterfaceStraightDesign line = null;

        /**
         * Create a symetry to emf context
         *
         * @param context src context
         * @param xi x space of the point to create (emf)
         * @param yi y space of the point to create (emf)
         * @return symetric point (emf)
         */
        public Point symetry(final Context context, final double xi, final double yi) {
            final Point2D point1 = new Point2D(xi, yi);
            // The point arrives in drawing coordinates and is reflected about line.
            final Point2D p = line.symetry(point1, null);
            final Point pti = new Point();
            // The reflected point is converted into the EMF context's point coordinates before it
            // is returned.
            pti.x = context.posXToPoint(p.abscisse);
            pti.y = context.posYToPoint(p.ordonnee);
            return pti;
        }
    }

}
