package com.lorlatec.graphic.design.element.object;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Repere2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A selected object in the design module.
 */
public class IsObjectSelected implements IsInterfaceSelectedDesign {

	/**
	 * Most calls are forwarded to the wrapped object in obj, which must be set by setObject first.
	 * This class adds the interactive move, resize and rotate handling, whose state lives in
	 * selectionData.
	 */
	private static final long serialVersionUID = -7430830629922269218L;

	/**
	 * Internal class : represents a pair of points.
	 *
	 */
	private static class PointPoint {
		/**
		 * First point : result of the move of the first point.
		 */
		public Point2D p1 = null;
		/**
		 * Second point : point for collision detection.
		 */
		public Point2D p2 = null;
		
		/**
		 * Constructor.
		 */
		public PointPoint() {
			super();
		}
	}

	/**
	 * IsObject.
	 */
	protected IsInterfaceSelectedDesign obj = null;

	/**
	 * The data about the selection.
	 */
	protected SelectionData selectionData = null;
	
	/**
	 * Key Crt pressed or not.
	 */
	private boolean ctrl = false;
	
	/**
	 * The new object.
	 */
	private IsInterfaceSelectedDesign newObject = null;

	/**
	 * The popup menu for this selected object.
	 */
	private transient PopupObject popupObject = null;
	
	/**
	 * Selection state.
	 */
	private int selected = 0;


	/**
	 * Constructor by default.
	 */
	public IsObjectSelected() {
		super();
	}

	/**
	 * Add an IsObject.
	 * @param doc the Document
	 * @param document the Document data
	 */
	@Override
	public void addElement(final Document doc, final DocumentData document) {
		obj.addElement(doc, document);
	}

	/**
	 * Add the menu to the popup menu.
	 * @param document the Document data
	 */
	@Override
	public void addSpecificMenu(final DocumentData document) {
		popupObject.addTypeLineMenu(document);
	}
	
	/**
	 * Add the menu to the popup menu.
	 * @param document the Document data
	 */
	public void addSpecificMenuHatching(final DocumentData document) {
		popupObject.addHatchingMenu(document);
	}
	
	/**
	 * The clone method.
	 * @return  the clone
	 */
	@Override
	public Object clone() {
		// The local obj hides the field; all assignments below go through the cast clone.
		Object obj = null;
		try {
			obj = super.clone();
			((IsObjectSelected) obj).newObject = newObject;
			((IsObjectSelected) obj).obj = null;
			((IsObjectSelected) obj).selected = selected;
			if (selectionData != null) {
				((IsObjectSelected) obj).selectionData = (SelectionData) selectionData.clone();
			}
			((IsObjectSelected) obj).ctrl = ctrl;
			((IsObjectSelected) obj).popupObject = popupObject;
		} catch (final CloneNotSupportedException e) {
			// A CloneNotSupportedException from super.clone is rethrown unchecked.
			throw new RuntimeException("Must never happens", e);
		}
		return obj;
	}

	/**
	 * delete an IsObject.
	 * @param document the Document
	 * @param documentData the Document data
	 */
	@Override
	public void delete(final Document document, final DocumentData documentData) {
		obj.delete(document, documentData);	
	}


	/**
	 * Distance between an IsObject and a point represented by the <a HREF="Point2D.html"><CODE>Point2D</CODE></a>.
	 * @param point2D00   2D point
	 * @return        the distance
	 */
	@Override
	public double distance(final Point2D point2D00) {
		return  obj.distance(point2D00);
	}


	/**
	 * DraggedBottomLeft of sthe Object.
	 */
	public void draggedBottomLeftMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				// The fixed point is the corner opposite the handle. With signs -1 and -1, moving
				// left or down enlarges.
				final Point2D pIn = getPointTopRight();
					
				draggedCornerMouseDragged(event, documentData, pIn, -1, -1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * DraggedBottomLeft of sthe Object.
	 */
	public void draggedBottomLeftMouseReleased(final MouseEvent event, final DocumentData data) {
		// The drag is re-run for the release point so the preview matches the final position
		// before it is committed.
		draggedBottomLeftMouseDragged(event, data);
		mouseReleasedEnd(event, data);
	}
	
	/**
	 * DraggedBottomMiddle of sthe Object.
	 */
	public void draggedBottomMiddleMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();
	
				// Only the y of the fixed point matters for vertical scaling, so the top edge
				// stays in place.
				final Point2D pIn = getPointTopRight();
					
				draggedMiddleYMouseDragged(event, documentData, -1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged_Y(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * DraggedBottomMiddle of sthe Object.
	 */
	public void draggedBottomMiddleMouseReleased(final MouseEvent event, final DocumentData documentData) {
		draggedBottomMiddleMouseDragged(event, documentData);
		mouseReleasedEnd(event, documentData);
	}
	
	/**
	 * DraggedBottomRight of sthe Object.
	 */
	public void draggedBottomRightMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				final Point2D pIn = getPointTopLeft();
					
				draggedCornerMouseDragged(event, documentData, pIn, +1, -1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * DraggedBottomRight of sthe Object.
	 */
	public void draggedBottomRightMouseReleased(final MouseEvent event, final DocumentData documentData) {
		draggedBottomRightMouseDragged(event, documentData);
		mouseReleasedEnd(event, documentData);
	}
	
	/**
	 * DraggedLeftMiddle of sthe Object.
	 */
	public void draggedMiddleLeftMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				// Only the x of the fixed point matters for horizontal scaling, so the right edge
				// stays in place.
				final Point2D pIn = getPointTopRight();
					
				draggedMiddleXMouseDragged(event, documentData, -1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged_X(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * DraggedLeftMiddle of sthe Object.
	 */
	public void draggedMiddleLeftMouseReleased(final MouseEvent event, final DocumentData documentData) {
		draggedMiddleLeftMouseDragged(event, documentData);
		mouseReleasedEnd(event, documentData);
	}
	
	/**
	 * DraggedRightMiddle of sthe Object.
	 */
	public void draggedMiddleRightMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				final Point2D pIn = getPointTopLeft();
					
				draggedMiddleXMouseDragged(event, documentData, +1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged_X(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * DraggedRightMiddle of sthe Object.
	 */
	public void draggedMiddleRightMouseReleased(final MouseEvent event, final DocumentData documentData) {
		draggedMiddleRightMouseDragged(event, documentData);
		mouseReleasedEnd(event, documentData);
	}
	
	/**
	 * DraggedMiddleYMouseDragged of sthe Object.
	 * @param event
	 * @param documentData
	 * @param signY the sign of the vertical direction (-1 or 1)
	 */
	public void draggedMiddleYMouseDragged(final MouseEvent event, final DocumentData documentData, final int signY)
		throws NullVector2DException {
	
		final SelectionData sd = getSelectionData();
		if (sd instanceof SelectionDraggedData) {
	
			final SelectionDraggedData sdd = (SelectionDraggedData) sd;
	
			final VisualizationParameters visuParam = documentData.getVisuParam();
	
			final Grid grid = documentData.getGrid();
	
			final Point p1 = event.getPoint();
	        final Point2D p = visuParam.getPoint2D(p1);
			
			final Point2D p2 = sdd.getPointStart();
	
			if (!p2.equals(p)) {
	
				final Point2D clipperExactlyTopLeft = sdd.getElement().getClippingExactly().getPointTopLeft();
				final Point2D clipperExactlyBottomRight = sdd.getElement().getClippingExactly().getPointBottomRight();
	
				final double height = Math.abs(clipperExactlyTopLeft.ordonnee - clipperExactlyBottomRight.ordonnee);
			
				// A zero height is skipped to avoid dividing by zero, and the factor from the
				// previous event stays in sdd.
				if (Double.compare(height, 0.0) != 0) {
					// This branch runs only when the grid is active and magnetic. The dragged edge
					// is moved by the mouse delta and snapped, and the factor comes from where the
					// snapped edge lands.
					if (grid.isActive() && (!grid.isActive() || grid.isMagnet())) {
	
						final double deltaY = p.ordonnee - p2.ordonnee;
						Vector2D vMoveInit = null;
						// A zero vertical delta leaves the anchor where it was, so only the grid
						// snap of the original edge affects the factor.
						if (Double.compare(deltaY, 0.0) != 0) {
							vMoveInit = new Vector2D(0, deltaY);
						}
	
						// signY -1 selects the lower edge and any other value the upper one. This
						// is the edge that follows the cursor; the fixed edge is pIn in the
						// caller.
						final Point2D pAnchorInit = calculateYP1(clipperExactlyTopLeft, clipperExactlyBottomRight, signY);
		
						Point2D pAnchor = pAnchorInit;
		
						if (vMoveInit != null) {
							pAnchor = pAnchorInit.translation(vMoveInit);
						}
						// Example: height 20 with the top edge at 20, dragged up 3 to 23 and
						// snapped to 25, gives (20 + 1 * 5) / 20 = 1.25. The bottom handle passes
						// signY -1, so moving the bottom edge down enlarges.
						final double factor1 = (height + signY * (grid.treatGrid(pAnchor).ordonnee - pAnchorInit.ordonnee)) / height;
						sdd.setFactor(factor1);
					} else {
						// Without magnetism the factor is rounded half up to one decimal, e.g.
						// height 20 dragged 5 gives 25 / 20 = 1.25, stored as 1.3.
						final double factor1 = Math.floor(((height + signY * (p.ordonnee - p2.ordonnee)) / height) * 10 + 0.5) / 10;
						sdd.setFactor(factor1);
					}
				}
			}
		}
	}
	
	/**
	 * For create selectionDatas.
	 * @param event
	 * @param documentData
	 * @param type
	 */
	public void draggedPressed(final MouseEvent event, final DocumentData documentData, final int type) {
		// create a SelectionData object
		
		final VisualizationParameters visuParam = documentData.getVisuParam();
		final Point2D p = visuParam.getPoint2D(event.getPoint());

		// The start point is kept in document coordinates. Every drag measures from it rather than
		// from the previous event, so factors are absolute.
		final SelectionDraggedData sdd = new SelectionDraggedData();
		sdd.setPointStart(p);
		sdd.setElement(obj);
		sdd.setType(type);
		
		setSelectionData(documentData, sdd);
		sdd.calculRectangleClipping(documentData);	
	}

	/**
	 * DraggedTopLeft of sthe Object.
	 * @param event
	 * @param documentData
	 * sign X = -1
	 * sign Y =  1
	 */
	public void draggedTopLeftMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				// The bottom-right corner is fixed. With signX -1 and signY +1, moving left or up
				// enlarges.
				final Point2D pIn = getPointBottomRight();
					
				draggedCornerMouseDragged(event, documentData, pIn, -1, +1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * DraggedTopLeft of sthe Object.
	 */
	public void draggedTopLeftMouseReleased(final MouseEvent event, final DocumentData documentData) {
		draggedTopLeftMouseDragged(event, documentData);
		mouseReleasedEnd(event, documentData);
	}
	
	/**
	 * DraggedTopMiddle of sthe Object.
	 */
	public void draggedTopMiddleMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				final Point2D pIn = getPointBottomRight();
					
				draggedMiddleYMouseDragged(event, documentData, 1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged_Y(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}		
	
	}

	/**
	 * DraggedTopMiddle of sthe Object.
	 */
	public void draggedTopMiddleMouseReleased(final MouseEvent event, final DocumentData documentData) {
		draggedTopMiddleMouseDragged(event, documentData);
		mouseReleasedEnd(event, documentData);
	}
	
	/**
	 * DraggedTopRigh of sthe Object.
	 */
	public void draggedTopRightMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionDraggedData) {
	
				final SelectionDraggedData sdd = (SelectionDraggedData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				final Point2D pIn = getPointBottomLeft();
					
				draggedCornerMouseDragged(event, documentData, pIn, 1, 1);
		
				final IsInterfaceSelectedDesign isDrawElementToDragged = drawElementToDragged(documentData, sdd, pIn);	
				drawElementEnd(myPanel, documentData, isDrawElementToDragged);
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}


	/**
	 * DraggedTopRight of sthe Object.
	 */
	public void draggedTopRightMouseReleased(final MouseEvent event, final DocumentData documentData) {
		draggedTopRightMouseDragged(event, documentData);
		mouseReleasedEnd(event, documentData);
	}
	
	/**
	 * Draw the IsObjecet, using the <a HREF="Graphics2D.html"><CODE>Graphics2D</CODE></a>
	 * a <a HREF="RectangleClipping2D.html"><CODE>RectangleClipping2D</CODE></a>,
	 * the <a HREF="Stroke.html"><CODE>Stroke</CODE></a>
	 * and the <a HREF="DocumentData.html"><CODE>DocumentData</CODE></a>.
	 * And two boolean.
	 * @param g2d
	 * @param clipper2d
	 * @param st
	 * @param document
	 * @param print
	 * @param smo
	 */
	@Override
	public void draw(final Graphics2D g2d, final RectangleClipping2D clipper2d, final Stroke st,
	                 final DocumentData document, final boolean print, final boolean smo) {
		// States 1 and 2 both draw as selected and 0 draws normally; any other value draws
		// nothing.
		if (getSelected() == IsInterfaceSelectedDesign.SELECTED) {
			drawSelected(g2d, clipper2d, st, document, print, smo);
		} else if (getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP) {
			drawSelected(g2d, clipper2d, st, document, print, smo);
		} else if (getSelected() == IsInterfaceSelectedDesign.SELECTED_NO) {
			drawNormal(g2d, clipper2d, st, document, print, smo);
		}
	}

	/**
	 * Draw the drawElementToDraw for dragged Selection.
	 * @param myPanel
	 * @param documentData
	 * @param isDrawElementToDragged
	 */
	public void drawElementEnd(final JPanel myPanel, final DocumentData documentData,
							   final IsInterfaceSelectedDesign isDrawElementToDragged) {

		final VisualizationParameters visuParam = documentData.getVisuParam();

		Rectangle recPoint = null;

		// A selection must be in progress and isDrawElementToDragged must not be null.
		final SelectionData sd = getSelectionData();

		// The preview is stored in the selection and marked with state 1. Only its bordered area
		// is repainted.
		sd.setElementToDraw(isDrawElementToDragged);
		isDrawElementToDragged.setSelected(IsInterfaceSelectedDesign.SELECTED);

		final RectangleClipping2D clippNew = sd.calculRectangleClipping(documentData);			

		final Rectangle r = visuParam.getRectangleInPoints(clippNew);
		
		recPoint = sd.addBorderClipping(r);
		
		myPanel.repaint(recPoint);
	}

	/**
	 * Draw the drawElementToDragged_Y.
	 * @param documentData
	 * @param sdd
	 * @param pIn
	 */
	public IsInterfaceSelectedDesign drawElementToDragged_Y(final DocumentData documentData,
								final SelectionDraggedData sdd, final Point2D pIn) {
		
		IsInterfaceSelectedDesign elementDraw = null;

		final SelectionDraggedData sdd1 = sdd;

		final VisualizationParameters visuParam = documentData.getVisuParam();
		
		final RectangleClipping2D rc2d = visuParam.getDocumentDefinition().getRectangleDefinition();
		final double factor = sdd1.getFactor();

		elementDraw = homothety_Y(documentData, pIn, factor, rc2d);
		
		return elementDraw;
	}


	/**
	 * Draw the IsObjest when it's not selected, using the <a HREF="Graphics2D.html"><CODE>Graphics2D</CODE></a>
	 * a <a HREF="RectangleClipping2D.html"><CODE>RectangleClipping2D</CODE></a>,
	 * the <a HREF="Stroke.html"><CODE>Stroke</CODE></a>
	 * and the <a HREF="DocumentData.html"><CODE>DocumentData</CODE></a>.
	 * And two boolean.
	 * @param g2d
	 * @param clipper2d
	 * @param st
	 * @param document
	 * @param print
	 * @param smo
	 */
	@Override
	public void drawNormal(final Graphics2D g2d, final RectangleClipping2D clipper2d, final Stroke st, final DocumentData document,
						   final boolean print, final boolean smo) {
		obj.drawNormal(g2d, clipper2d, st, document, print, smo);
	}

	/**
	 * Draw the IsObjest when it's selected, using the <a HREF="Graphics2D.html"><CODE>Graphics2D</CODE></a>
	 * a <a HREF="RectangleClipping2D.html"><CODE>RectangleClipping2D</CODE></a>,
	 * the <a HREF="Stroke.html"><CODE>Stroke</CODE></a>
	 * and the <a HREF="DocumentData.html"><CODE>DocumentData</CODE></a>.
	 * And two boolean.
	 * @param g2d
	 * @param clipper2d
	 * @param st
	 * @param document
	 * @param print
	 * @param smo
	 */
	@Override
	public void drawSelected(final Graphics2D g2d, final RectangleClipping2D clipper2d, final Stroke st, final DocumentData document,
							 final boolean print, final boolean smo) {
		obj.drawSelected(g2d, clipper2d, st, document, print, smo);
	}

	/**
	 * Get the <a HREF="RectangleClipping2D.html"><CODE>RectangleClipping2D</CODE></a>.
	 * @return RectangleClipping2D	the rectangle around IsObject
	 */
	@Override
	public RectangleClipping2D getClipping() {
		return obj.getClipping();
	}

	/**
	 * Get the <CODE>RectangleClipping2D</CODE>
	 * @return        rectangle around IsObject
	 */
	@Override
	public RectangleClipping2D getClippingExactly() {
		return obj.getClippingExactly();
	}

	/**
	 * Get the <a HREF="IsAbstractDesignList.html"><CODE>IsAbstractDesignList</CODE></a>.
	 * @return IsAbstractList the document
	 */
	@Override
	public IsElementDesignList<IsAbstractElementDesign> getElementList() {
		// A fresh empty list is returned on each call; the wrapper owns no elements itself.
		return new IsElementDesignList<IsAbstractElementDesign>();
	}

	/**
	 * Get the new object.
	 * @return the IsObject
	 */
	@Override
	public IsInterfaceSelectedDesign getNewObject() {
		return newObject;
	}

	/**
	 * Get the bottom left point.
	 * @return p2dOut	
	 */
	public Point2D getPointBottomLeft() {
		return getClippingExactly().getPointBottomLeft();
	}
	
	/**
	 *  Get the bottom right point.
	 * @return p2dOut	
	 */
	public Point2D getPointBottomRight() {
		return getClippingExactly().getPointBottomRight();
	}

	/**
	 * Get the List of selectable points.
	 * @return final List<Point2D> the list
	 */
	@Override
	public List<Point2D> getPointList() {
		return obj.getPointList();
	}
	
	/**
	 * Get the top left point.
	 * @return p2dOut	
	 */
	public Point2D getPointTopLeft() {
		return getClippingExactly().getPointTopLeft();
	}
	
	/**
	 *  Get the top right point.
	 * @return p2dOut	
	 */
	public Point2D getPointTopRight() {
		return getClippingExactly().getPointTopRight();
	}
	
	/**
	 * Get the PopupObject.
	 * @return the popup
	 */
	public PopupObject getPopupObject() {
		return popupObject;
	}

	/**
	 * Get the selection state.
	 * @return selected	
	 */
	@Override
	public int getSelected() {
		return selected;
	}
	
	/**
	 * Get the selection data.
	 * @return	the data
	 */
	public SelectionData getSelectionData() {
		return this.selectionData;
	}

	 /**
 	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerBottomLeftMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
	}
	
	/**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerBottomMiddleMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
	}
	
	 /**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerBottomRightMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
	}
	 /**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerMiddleLeftMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
	}
	 /**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerMiddleRightMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
	}
	
	 /**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerRotateMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	 /**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerTopLeftMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
	}
	
	/**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerTopMiddleMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
	}
	
	/**
	 * Handler for the mouseMoved()  event
	 * @param event
	 */
	public void handlerTopRightMouseMoved(final MouseEvent event) {
		((JPanel) event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
	}
	
	/**
     * Get the new object scaled from a point.
     * @param data   the document data
     * @param clipp    the fixed point
     * @param factor    the factor
     * @param rc2d    the rectangle clipping
     * @return      the new IsObject
     */
	@Override
    public IsInterfaceSelectedDesign homoSelected(final DocumentData data,
			final Point2D clipp, final double factor, final RectangleClipping2D rc2d) {
	    return obj.homoSelected(data, clipp, factor, rc2d);
	}

	/**
	 * Get the new object.
	 * @param data	the documentData
	 * @param clipp	the fixed point
	 * @param factor	the factor
	 * @param rc2d	the rectangle clipping
	 * @return IsObject	the new object in selected
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_X(final DocumentData data,
			final Point2D clipp, final double factor, final RectangleClipping2D rc2d) {
		return obj.homothety_X(data, clipp, factor, rc2d);
	}

	/**
	 * Get the new object.
	 * @param data	the documentData
	 * @param clipp	the fixed point
	 * @param factor	the factor
	 * @param rc2d	the rectangle clipping
	 * @return IsObject	the new object in selected
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_Y(final DocumentData data,
			final Point2D clipp, final double factor, final RectangleClipping2D rc2d) {
		return obj.homothety_Y(data, clipp, factor, rc2d);
	}

	/**
	 * Return true if he key Ctrl is pressed.
	 * @return	the ctrl
	 */
	public boolean isCtrl() {
		return ctrl;
	}
	
	/**
	 * Get the selected value.
	 * @return boolean	//the status of the selection
	 */
	 @Override
	 public boolean isSelected() { 
		// 1 and 2 count as selected, matching draw.
		return ((selected == 1) || (selected == 2));
	 }

	/**
	 * Handler for <CODE>KeyPressed()</CODE> event.
	 * @param event the key event
	 * @param document
	 * @return true if the key has been processed
	 */
	@Override
	public boolean keyPressed(final KeyEvent event, final DocumentData document) {
		final JPanel myPanel = (JPanel) event.getSource();
		
		final VisualizationParameters visuParam = document.getVisuParam();
		
		boolean catched = false;

		//  Ctrl pressed
		ctrl = (event.getKeyCode() == KeyEvent.VK_CONTROL) || event.isControlDown();
		
		// ctrl stays on while Control is held, also when another key is pressed.
		if (ctrl && (selectionData != null)) {
			catched = true;
			selectionData.setCopy(ctrl);

			final RectangleClipping2D clippNew = selectionData.calculRectangleClipping(document);			

			final Rectangle r = visuParam.getRectangleInPoints(clippNew);
			
			final Rectangle recPoint = selectionData.addBorderClipping(r);
			
			myPanel.repaint(recPoint);
		}
		
		// catched is recomputed here, so the return value reflects only Escape with a selection in
		// progress.
		catched = (event.getKeyCode() == KeyEvent.VK_ESCAPE) && (selectionData != null);

		if (catched) {
			// Both the original element area and the preview area are captured before the
			// selection is cleared, and both are repainted.
			final RectangleClipping2D c2d1 = selectionData.getElement().getClipping();
			final RectangleClipping2D c2d2 = selectionData.calculRectangleClipping(document);			

			final Rectangle r1 = visuParam.getRectangleInPoints(c2d1);
			final Rectangle r2 = visuParam.getRectangleInPoints(c2d2);
			
			final Rectangle border1 = selectionData.addBorderClipping(r1);
			final Rectangle border2 = selectionData.addBorderClipping(r2);
			
			// This also clears the document's reference to the selection.
			setSelectionData(document, null);
			
			myPanel.repaint(border1);
			myPanel.repaint(border2);
		}
		return catched;
	}

	/**
	 * Handler for <CODE>keyReleased()</CODE> events.
	 * @param event   the key event
	 * @param document
	 * @return true if the <CODE>KeyReleased()</CODE> has been treated
	 */
	@Override
	public boolean keyReleased(final KeyEvent event, final DocumentData document) {
		final JPanel myPanel = (JPanel) event.getSource();
		
		final VisualizationParameters visuParam = document.getVisuParam();
		
		boolean catched = false;

		//  Ctrl released
		ctrl = (event.getKeyCode() == KeyEvent.VK_CONTROL) ? false : ctrl;
		
		// This returns true whenever a selection is in progress, for any key; only a Ctrl release
		// changes ctrl.
		catched = selectionData != null;

		if (catched) {
			selectionData.setCopy(ctrl);

			final RectangleClipping2D clippNew = selectionData.calculRectangleClipping(document);			

			final Rectangle r = visuParam.getRectangleInPoints(clippNew);
			
			final Rectangle recPoint = selectionData.addBorderClipping(r);
			
			myPanel.repaint(recPoint);
		}
		return catched;
	}

	/**
	 * Handler for <CODE>keyTyped()</CODE> events.
	 * @param event   the key event
	 * @param document
	 * @return true if the <CODE>KeyTyped()</CODE> has been treated
	 */
	@Override
	public boolean keyTyped(final KeyEvent event, final DocumentData document) {
		return false;
	}
	
	/**
	 * Mouse Clicked event.
	 * @param event
	 */
	@Override
	public boolean mouseClicked(final MouseEvent event, final DocumentData docData) {
		// This returns true for every click, whether or not a popup is shown.
		boolean resul = true;
		final boolean rightclick = event.getButton() == MouseEvent.BUTTON3;
		if (rightclick && popupObject != null) {
			final JPopupMenu popMenu = popupObject.getPopupMenu();
			// The popup's target is set before the wrapped object adds its specific menus, so menu
			// actions apply to it.
			popupObject.setObj(obj);
			obj.addSpecificMenu(docData);
			final Point p = event.getPoint();
			final VisualizationParameters vp = docData.getVisuParam();
			final Point2D pDef = vp.getPoint2D(p);
			popupObject.setPointMouse(pDef);
			popMenu.show(docData.getClientDoc(), event.getX(), event.getY());
			
		}
		return resul;
	}
	
	 /**
	 * Handler for the mouseDragged() event.
	 * @param event
	 * @param data	
	 * @return	the boolean
	 */
	 @Override
	public boolean mouseDragged(final MouseEvent event, final DocumentData data) {
		return obj.mouseDragged(event, data);
	}
	 
	/**
	 * Handler for the mouseMoved()  event
	 * @param event
	 * @param data
	 * @return	the boolean
	 */
	@Override
	public boolean mouseMoved(final MouseEvent event, final DocumentData data) {
		return obj.mouseMoved(event, data);
	}
	
	/**
	 * Handler for the mousePressed()  event
	 * @param event
	 * @param data
	 * @return	the boolean
	 */
	@Override
	public boolean mousePressed(final MouseEvent event, final DocumentData data) {
		return obj.mousePressed(event, data);
	}

	/**
	 * Handler for the mouseReleased()  event
	 * @param event
	 * @param data
	 * @return	the boolean
	 */
	@Override
	public boolean mouseReleased(final MouseEvent event, final DocumentData data) {
		return obj.mouseReleased(event, data);
	}
	
	/**
	 * The mouseRelease.
	 * @param event
	 * @param data
	 */
	@Override
	public void mouseReleasedEnd(final MouseEvent event, final DocumentData data) {
		// A selection must be in progress, since sd is dereferenced without a check.
		final SelectionData sd = getSelectionData();

		// The local newObject hides the field of the same name.
		final IsInterfaceSelectedDesign newObject = sd.getElementToDraw();
		// Nothing is committed unless a drag event stored a preview element through
		// drawElementEnd, one that differs from the element: the layer refuses an element equal
		// to one it holds, so replacing an element by an equal one would lose it.
		if (newObject != null && !newObject.equals(sd.getElement())) {

			final IsInterfaceSelectedDesign oldObject = sd.getElement();
			final Document doc = data.getDocument();
			if (!ctrl) {
				// A Repere2DDesign result is added as a new element instead of replacing the old
				// one.
				if (oldObject instanceof Repere2DDesign) {
					newObject.addElement(doc, data);
				} else {
					final IsElementDesignList<IsAbstractElementDesign> oldList = oldObject.getElementList();
					final IsElementDesignList<IsAbstractElementDesign> newList = newObject.getElementList();
					// In a move, the old elements are removed and the new ones put in their place.
					// The old ones are then added back and passed to replaceDelete, and the
					// document clipping is recomputed.
					doc.deleteSimpleElementList(oldList, data);
					doc.replaceElement(newList, data);
					doc.addSimpleElementList(oldList, data);
					doc.replaceDelete(oldList, data);
					doc.clippDocument(data.getVisuParam());
				}
			} else {
				//remove the ctrl
				ctrl = false;
				// With Ctrl held the release makes a copy: the old elements never go to
				// replaceDelete, and the old object is deselected. ctrl is cleared so the next
				// release moves again.
				oldObject.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
				
				final IsElementDesignList<IsAbstractElementDesign> oldList = oldObject.getElementList();
				final IsElementDesignList<IsAbstractElementDesign> newList = newObject.getElementList();
				doc.deleteSimpleElementList(oldList, data);
				doc.replaceElement(newList, data);
				doc.addSimpleElementList(oldList, data);
				doc.clippDocument(data.getVisuParam());
			}
			// The result goes to the wrapped object through setNewObject, not into this object's
			// newObject field.
			setNewObject(data, newObject);
		}
	}

	
	/**
	 * Move of sthe Object.
	 */
	public void moveMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();
			if (sd instanceof SelectionMoveData) {
	
				final SelectionMoveData smd = (SelectionMoveData) sd;
				final JPanel myPanel = (JPanel) event.getSource();
	
				final VisualizationParameters visuParam = documentData.getVisuParam();
	
				final RectangleClipping2D clippOld = visuParam.getDocumentDefinition().getRectangleDefinition();
				
				final Grid grid = documentData.getGrid();
	
				final Point p1 = event.getPoint();
		        final Point2D p = visuParam.getPoint2D(p1);
		        
				final Point2D p2 = smd.getPointStart();

				if (!p2.equals(p)) {
		
					// This branch runs only when the grid is active and magnetic. All four corners
					// are moved by the mouse vector and snapped, and the smallest correction is
					// applied.
					if (grid.isActive() && (!grid.isActive() || grid.isMagnet())) {
						final Point2D pTopLeft = getPointTopLeft();
						final Point2D pTopRight = getPointTopRight();
						final Point2D pBottomLeft = getPointBottomLeft();
						final Point2D pBottomRight = getPointBottomRight();
		
						final Vector2D vectCur = new Vector2D(p2, p);
		
						final Point2D p2d_TL = pTopLeft.translation(vectCur);
						final Point2D p2d_TR = pTopRight.translation(vectCur);
						final Point2D p2d_BL = pBottomLeft.translation(vectCur);
						final Point2D p2d_BR = pBottomRight.translation(vectCur);
		
						final Point2D p2dRev_TL = grid.treatGrid(p2d_TL);
						final Point2D p2dRev_TR = grid.treatGrid(p2d_TR);
						final Point2D p2dRev_BL = grid.treatGrid(p2d_BL);
						final Point2D p2dRev_BR = grid.treatGrid(p2d_BR);
		
						final double deltaX_TL = p2dRev_TL.abscisse - p2d_TL.abscisse;
						final double deltaX_TR = p2dRev_TR.abscisse - p2d_TR.abscisse;
						final double deltaX_BL = p2dRev_BL.abscisse - p2d_BL.abscisse;
						final double deltaX_BR = p2dRev_BR.abscisse - p2d_BR.abscisse;
		
						final double deltaY_TL = p2dRev_TL.ordonnee - p2d_TL.ordonnee;
						final double deltaY_TR = p2dRev_TR.ordonnee - p2d_TR.ordonnee;
						final double deltaY_BL = p2dRev_BL.ordonnee - p2d_BL.ordonnee;
						final double deltaY_BR = p2dRev_BR.ordonnee - p2d_BR.ordonnee;
		
						// min keeps the correction with the smallest magnitude. The shape then
						// moves the least needed to put one corner on a grid line in x and one
						// corner, possibly another, in y.
						final double deltaX1 = min(min(deltaX_TL, deltaX_TR), min(deltaX_BL, deltaX_BR));
						final double deltaY1 = min(min(deltaY_TL, deltaY_TR), min(deltaY_BL, deltaY_BR));
		
						Vector2D vMoveInit = null;
						Vector2D vMove = null;
		
						if (Double.compare(deltaX1, 0.0) != 0
							 || Double.compare(deltaY1, 0.0) != 0) {
							// The move is the mouse vector plus the correction, e.g. mouse (3.2,
							// 1.0) with corrections (-0.2, 0.5) gives (3.0, 1.5).
							vMoveInit = makeVector(p2, p.translation(new Vector2D(deltaX1, deltaY1)));
						}
	
						// Snapping to a nearby document point takes precedence. The grid or
						// rounded move is used only when no point snap is found.
						vMove = translateToMove(documentData, vectCur);
		
						if (vMove == null) {
							vMove = vMoveInit;
						}
						if (vMove != null) {
							smd.setTranslation(vMove);
							final IsInterfaceSelectedDesign newObject = transSelected(documentData, vMove, clippOld);
							drawElementEnd(myPanel, documentData, newObject);
						}
					} else {
						final Vector2D vM1 = new Vector2D(p2, p);

						// Without magnetism each axis is rounded half up to a whole unit, e.g.
						// (2.4, -1.6) becomes (2, -2), and -1.5 becomes -1.
						final double x = Math.floor(vM1.abscisse + 0.5);
						final double y = Math.floor(vM1.ordonnee + 0.5);

						Vector2D vMoveInit = null;

						// If both axes round to zero, no vector is built and nothing is redrawn
						// unless a point snap applies.
						if (Double.compare(x, 0.0) != 0 || Double.compare(y, 0.0) != 0) {
							vMoveInit = new Vector2D(x, y);
						}
						Vector2D vMove = null;
						vMove = translateToMove(documentData, vM1);
		
						if (vMove == null) {
							vMove = vMoveInit;
						}
		
						if (vMove != null) {
							smd.setTranslation(vMove);
							final IsInterfaceSelectedDesign newObject = transSelected(documentData, vMove, clippOld);
							drawElementEnd(myPanel, documentData, newObject);
						}
					}
				}
			}		
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}
	
	/**
	 * For create selectionDatas.
	 * @param event
	 * @param documentData
	 */
	public void moveMousePressed(final MouseEvent event, final DocumentData documentData) {
		// create a SelectionData object
		
		final VisualizationParameters visuParam = documentData.getVisuParam();
		final Point2D p = visuParam.getPoint2D(event.getPoint());

		// The move start point and the wrapped element are recorded; each drag measures from this
		// start point.
		final SelectionMoveData smd = new SelectionMoveData();
		smd.setPointStart(p);
		smd.setElement(obj);
		setSelectionData(documentData, smd);
		smd.calculRectangleClipping(documentData);	
	}

	/**
	 * Mouse release for a move.
	 * @param event
	 * @param data
	 */
	public void moveMouseReleased(final MouseEvent event, final DocumentData data) {
		moveMouseDragged(event, data);
		mouseReleasedEnd(event, data);

	}

	/**
	 * Add the IsObject.
	 * @param doc the Document
	 * @param documentData
	 */
	@Override
	public void replaceAdd(final Document doc, final DocumentData documentData) {
		 obj.replaceAdd(doc, documentData);
	}
	
	/**
	 * Does nothing for a selected object.
	 * @param doc the Document
	 * @param lst	the list of simpleElements
	 * @param data
	 */
	@Override
	public void replaceAdd(final Document doc, final IsElementDesignList<IsAbstractElementDesign> lst, final DocumentData data) {
	}

	 /**
	 * Delete an IsObject.
	 * @param document the Document
	 * @param documentData
	 */
	 @Override
	public void replaceDelete(final Document document, final DocumentData documentData) {
		 obj.replaceDelete(document, documentData);
	}
	

	/**
	 * Rotate of sthe Object.
	 */
	public void rotateMouseDragged(final MouseEvent event, final DocumentData documentData) {
		try {
			final SelectionData sd = getSelectionData();

			if (sd instanceof SelectionRotateData) {
				double newAngle = 0.;

				final SelectionRotateData srd = (SelectionRotateData) sd;
				final JPanel myPanel = (JPanel) event.getSource();

				final VisualizationParameters visuParam = documentData.getVisuParam();
					
				final Point p1 = event.getPoint();
		        final Point2D p = visuParam.getPoint2D(p1);
				
				final Point2D p2 = srd.getPointStart();

				if (!p2.equals(p)) {

					final Point2D pOrigin = srd.getCenter();

					// The angles of the start point and the cursor are both measured around the
					// center stored in the rotation data.
					final Vector2D vm = new Vector2D(pOrigin, p2);
					final Vector2D vm1 = new Vector2D(pOrigin, p);
					final double angle1 = vm.getAngle();
					final double angle2 = vm1.getAngle();
					// round the rotation to whole degrees
					double delta = angle2 - angle1;
					// The rotation is rounded half up to whole degrees. For example, 0.3 rad is
					// about 17.19 degrees, becomes 17, and is converted back to about 0.2967 rad.
					delta = delta * 360d / (2 * Math.PI);
					delta = Math.floor(delta + 0.5);
					newAngle = delta * 2 * Math.PI / 360;
					final IsInterfaceSelectedDesign newObject = drawElementToRotate(documentData, newAngle);
					drawElementEnd(myPanel, documentData, newObject);
				}
			}
		} catch (final NullVector2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * For create selectionRotateDatas.
	 * @param event
	 * @param documentData
	 */
	public void rotateMousePressed(final MouseEvent event, final DocumentData documentData) {
		// create a SelectionData object
		
		final VisualizationParameters visuParam = documentData.getVisuParam();
		final Point2D p = visuParam.getPoint2D(event.getPoint());

		// The center taken here comes from getClipping; each drag then replaces it with the center
		// of getClippingExactly.
		final Point2D c = getClipping().getCenter();

		final SelectionRotateData srd = new SelectionRotateData();
		srd.setPointStart(p);
		srd.setElement(obj);
		srd.setAngle(0);
		srd.setCenter(c);
		setSelectionData(documentData, srd);
		srd.calculRectangleClipping(documentData);	
	}

	/**
	 * Mouse release for a rotation.
	 * @param event
	 * @param data
	 */
	public void rotateMouseReleased(final MouseEvent event, final DocumentData data) {
		rotateMouseDragged(event, data);
		mouseReleasedEnd(event, data);
	}
	
    /**
     * Get the new object rotated around a point.
     * @param data   the document data
     * @param clipp    the center
     * @param factor    the angle
     * @param rc2d    the rectangle clipping
     * @return      the new IsObject
     */
	 @Override
    public IsInterfaceSelectedDesign rotSelected(final DocumentData data,
                final Point2D clipp, final double factor, final RectangleClipping2D rc2d) {
		 return obj.rotSelected(data, clipp, factor, rc2d);
	}
	

	/**
	 * Set the new object.
	 * @param data
	 * @param isObjecSelected the new IsObject
	 */
	public void setBaseNewObject(final DocumentData data, final IsInterfaceSelectedDesign isObjecSelected) {
		// This only sets the local field read by getNewObject, while setNewObject forwards to the
		// wrapped object.
		this.newObject = isObjecSelected;
	}

	/**
	 * Set the boolean.
	 * @param ctrl 
	 */
	public void setCtrl(final boolean ctrl) {
		this.ctrl = ctrl;
	}

	/**
	 * Set the new object.
	 * @param data   the document data
	 * @param newObject1 new the object
	 */
	 @Override
	public void setNewObject(final DocumentData data, final IsInterfaceSelectedDesign newObject1) {
		obj.setNewObject(data, newObject1);
		
	}
	
	/**
	 * Set the object. 
	 * @param obj to treat
	 */
	public void setObject(final IsInterfaceSelectedDesign obj) {
		this.obj = obj;
	}

	/**
	 * Set the PopupObject.
	 * @param popupObject the popup
	 */
	public void setPopupMenu(final PopupObject popupObject) {
		// popupObject is transient: after deserialization, readObject sets it again.
		this.popupObject = popupObject;
	}

	/**
	 * A copy read back from the clipboard takes its family's popup again: the static popupObject
	 * of the element's class (or of its nearest super class), which a new element takes too.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		for (Class<?> type = obj.getClass(); popupObject == null && type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField("popupObject");
				field.setAccessible(true);
				popupObject = (PopupObject) field.get(null);
			} catch (final NoSuchFieldException e) {
				// looked up in the super class
			} catch (final IllegalAccessException e) {
				throw new RuntimeException("Must never happens", e);
			}
		}
	}
	
	/**
	 * Set the selection state.
	 * @param selected the state
	 */
	@Override
	public void setSelected(final int selected) {
		this.selected = selected;	 
	}
	/**
	 * Set the selectionData.
	 * @param data the document data
	 * @param sd the selection data
	 */
	public void setSelectionData(final DocumentData data, final SelectionData sd) {
		this.selectionData = sd;
		 // The document holds the same reference, so setting or clearing here also changes the
		 // document's selection.
		 data.getDocument().setSelectionData(this.selectionData);
	}

	 /**
	 * Get the new object which is symetry the actual object.
     * @param data   the document data
     * @param d    	   the IsAbstractStraightLine
     * @param rc2d      the RectangleClipping2D
     * @return      the symetric IsObject
     */
	 @Override
	public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData data, final IsInterfaceStraightDesign d,
                final RectangleClipping2D rc2d) {
		return obj.symetryStaightLine(data, d, rc2d);
	}


	/**
	 * Get the new object.
	 * @param document   the document data
	 * @param x    the x
     * @param y    the y
	 * @param rc2d 	  the rectangle clipping
	 * @return IsObject	the new IsObject
	 */
	 @Override
	public IsInterfaceSelectedDesign transSelected(final DocumentData document,
                final double x, final double y, final RectangleClipping2D rc2d) {
		 return obj.transSelected(document, x, y, rc2d);
	}

	/**
	 * Get the new object.
	 * @param document   the document data
	 * @param vector    the vector2D
	 * @param rc2d 	  the rectangle clipping
	 * @return IsObject	the new IsObject in selected
	 */
	 @Override
	public IsInterfaceSelectedDesign transSelected(final DocumentData document, 
				final Vector2D vector, final RectangleClipping2D rc2d) {
		 return transSelected(document, vector.abscisse, vector.ordonnee, rc2d);
	}
	
	/**
	 * The vector between two points, or null if they are equal.
	 * @param p1
	 * @param p2
	 * @return the vector
	 * @throws NullVector2DException
	 */
	protected Vector2D makeVector(final Point2D p1, final Point2D p2) throws NullVector2DException {
		Vector2D v = null;
		if (!p1.equals(p2)) {
			v = new Vector2D(p1, p2);
		}
		return v;
	}
	
	/**
	 * Return the one of two double with the smallest absolute value.
	 * @param d1
	 * @param d2
	 * @return	the min
	 */
	protected double min(final double d1, final double d2) {
		// It compares magnitudes but returns the signed value, e.g. min(-0.4, 0.3) is 0.3 and
		// min(-0.2, 0.3) is -0.2.
		return Math.abs(d1) < Math.abs(d2) ? d1 : d2;
	}
	
	/**
	 * Translate the selected element. 
	 * @param data
	 * @param vect
	 * @param points
	 * @return the translation vector
	 * @throws NullVector2DException
	 */
	protected Vector2D translate(final DocumentData data, final Vector2D vect, final List<Point2D> points)
		throws NullVector2DException {
		Vector2D vect1 = null;
		final List<Point2D> points1 = new ArrayList<Point2D>();
		
		// Each entry pairs a moved object point (p1) with the document point found near it (p2).
		final List<PointPoint> pointPointList = new ArrayList<PointPoint>();
		final List<Vector2D> vectorList = new ArrayList<Vector2D>();
		
		// Each object point is moved by vect; with a null vect the points are tested where they
		// are.
		for (final Point2D p : points) {
			Point2D p1 = p;
			if (vect != null) {
				p1 = p.translation(vect);
			}
			points1.add(p1);
		}
		
			for (final Point2D p1 : points1) {
			final Point2DDesign p2d = new Point2DDesign(p1);
			// Only document points that selectPoint accepts count, so a moved point with no near
			// neighbour adds no candidate.
			final Point2DDesign p2d1 = selectPoint(p2d, data);
			if (p2d1 != null) {
	
				final Point2D p2 = p2d1.getPoint();
				
				final PointPoint pp = new PointPoint();
				pp.p1 = p1;
				pp.p2 = p2;
	
				pointPointList.add(pp);
			}
		}
			
		if (pointPointList.size() > 0) {
			
			for (final PointPoint pp : pointPointList) {
				
				double px = 0d;
				double py = 0d;
				double deltaX = 0d;
				double deltaY = 0d;

				if (vect != null) {
					// The candidate move is vect plus the remaining gap. For example, vect (5, 0),
					// moved point (15, 10) and found point (16, 10) give (6, 0).
					deltaX = vect.abscisse + pp.p2.abscisse - pp.p1.abscisse;
					deltaY = vect.ordonnee + pp.p2.ordonnee - pp.p1.ordonnee;
				} else {
					deltaX = pp.p2.abscisse - pp.p1.abscisse;
					deltaY = pp.p2.ordonnee - pp.p1.ordonnee;
				}

				// A zero candidate means the found point is the object's own unmoved point. The
				// list is emptied and the scan stops.
				if ((Double.compare(deltaX, 0) == 0) && (Double.compare(deltaY, 0) == 0)) {
					vectorList.clear();
					vect1 = null;
					break;
				} else {
					vect1 = new Vector2D(deltaX, deltaY);
					vectorList.add(vect1);
				}
			}
			
			if (vectorList.size() > 0) {
				// Sorting relies on the natural ordering of Vector2D; the first vector in that
				// order is chosen.
				Collections.sort(vectorList);
				
				vect1 = vectorList.get(0);
			}
			return vect1;
		}
		return vect1;
	}
	
	/**
	 * Choose the smaller of two factors when enlarging, the larger when reducing.
	 * @param factorX
	 * @param factorY
	 * @param factor the current factor
	 * @return	the chosen factor
	 */
	private double calculateFactor(final double factorX, final double factorY, final double factor) {
		double facR = 0.;
		// When enlarging, the smaller candidate is kept; otherwise the larger one, so the result
		// is the less extreme change. For example, factor 1.3 with 1.25 and 1.32 gives 1.25, and
		// factor 0.8 with 0.75 and 0.8 gives 0.8. A factor of exactly 1 takes the else branch.
		if (factor > 1) {
			facR = (factorX < factorY) ? factorX : factorY;
		} else {
			facR = (factorX > factorY) ? factorX : factorY;
		}
		return facR;
	}
	
	/**
	 * Calculate the left or right anchor point.
	 * @param p1
	 * @param p2
	 * @param xOrY -1 for the left point, otherwise the right one
	 * @return	the point
	 */
	private Point2D calculateXP1(final Point2D p1, final Point2D p2, final int xOrY) {

		final Point2D pR = (p1.abscisse > p2.abscisse) ? p1 : p2;
		final Point2D pL = (p1.abscisse > p2.abscisse) ? p2 : p1;
		return xOrY == -1 ? pL : pR;
	}

	/**
	 * Calculate the bottom or top anchor point.
	 * @param p1
	 * @param p2
	 * @param yOrX -1 for the bottom point, otherwise the top one
	 * @return	the point
	 */
	private Point2D calculateYP1(final Point2D p1, final Point2D p2, final int yOrX) {

		final Point2D pTop = (p1.ordonnee > p2.ordonnee) ? p1 : p2;
		final Point2D pBottom = (p1.ordonnee > p2.ordonnee) ? p2 : p1;

		return yOrX == -1 ? pBottom : pTop;
	}
	
	/**
	 * Corner drag. It computes a uniform scale factor about pIn from the mouse offset since the
	 * press and stores it in the selection. signX and signY are +1 where moving right or up
	 * enlarges, and -1 where moving left or down does.
	 */
	private void draggedCornerMouseDragged(final MouseEvent event, final DocumentData documentData, final Point2D pIn,
			final int signX, final int signY)
			throws NullVector2DException {

		final SelectionData sd = getSelectionData();
		
		if (sd instanceof SelectionDraggedData) {

			final SelectionDraggedData sdd = (SelectionDraggedData) sd;

			final VisualizationParameters visuParam = documentData.getVisuParam();

			final Grid grid = documentData.getGrid();

			final Point p1 = event.getPoint();
	        final Point2D p = visuParam.getPoint2D(p1);
	        
			final Point2D p2 = sdd.getPointStart();

			if (!p2.equals(p)) {
	
				// Sizes come from the exact clipping of the wrapped object, not of the preview, so
				// every event scales relative to the size at press time.
				final Point2D clipperExactlyTopLeft = getClippingExactly().getPointTopLeft();
				final Point2D clipperExactlyBottomRight = getClippingExactly().getPointBottomRight();
	
				final double width = Math.abs(clipperExactlyTopLeft.abscisse - clipperExactlyBottomRight.abscisse);
				final double height = Math.abs(clipperExactlyTopLeft.ordonnee - clipperExactlyBottomRight.ordonnee);
	
				if ((Double.compare(width, 0.0) != 0) && (Double.compare(height, 0.0) != 0)) {

					// This branch runs only when the grid is both active and magnetic; otherwise
					// the factor is rounded to one decimal in the else branch.
					if (grid.isActive() && (!grid.isActive() || grid.isMagnet())) {
	
						final double deltaX = p.abscisse - p2.abscisse;
						final double deltaY = p.ordonnee - p2.ordonnee;
	
						final double factor1 = (width + signX * deltaX) / width;
						final double factor2 = (height + signY * deltaY) / height;
						
						// The larger axis factor wins so the shape scales uniformly about pIn. For
						// example, a 40 x 20 box dragged 8 right and 2 up with the bottom-left
						// corner fixed gives 48 / 40 = 1.2 and 22 / 20 = 1.1, so 1.2 is used.
						double factor = (factor1 > factor2) ? factor1 : factor2;

						
						final Point2D pTopLeftR = clipperExactlyTopLeft.homothety(pIn, factor, factor);						
						final Point2D pBottomRightR = clipperExactlyBottomRight.homothety(pIn, factor, factor);
						
						// Both scaled corners are snapped to the grid. Each axis factor is then
						// recomputed from how far the snapped corner lies from the original one.
						final Point2D pTopLeftRev = grid.treatGrid(pTopLeftR);						
						final Point2D pBottomRightRev = grid.treatGrid(pBottomRightR);
														
						final double deltaXTL = pTopLeftRev.abscisse - clipperExactlyTopLeft.abscisse;
						final double deltaYTL = pTopLeftRev.ordonnee - clipperExactlyTopLeft.ordonnee;
						final double deltaXBR = pBottomRightRev.abscisse - clipperExactlyBottomRight.abscisse;
						final double deltaYBR = pBottomRightRev.ordonnee - clipperExactlyBottomRight.ordonnee;

						final double facX_TL = (width + signX * deltaXTL) / width;
						final double facY_TL = (height + signY * deltaYTL) / height;
						final double facX_BR = (width + signX * deltaXBR) / width;
						final double facY_BR = (height + signY * deltaYBR) / height;

						// pIn is the fixed corner, so only the opposite, moving corner matters. A
						// fixed top-left uses the bottom-right factors and a fixed bottom-right
						// uses the top-left ones. A fixed bottom-left or top-right mixes the x of
						// one stored corner with the y of the other. If pIn matches none of them,
						// the unsnapped factor is kept.
						if (pIn.equals(clipperExactlyTopLeft)) {
							factor = calculateFactor(facX_BR, facY_BR, factor);
						} else if (pIn.equals(clipperExactlyBottomRight)) {
							factor = calculateFactor(facX_TL, facY_TL, factor);
						} else if (Double.compare(pIn.abscisse, clipperExactlyTopLeft.abscisse) == 0) {
							factor = calculateFactor(facX_BR, facY_TL, factor);
						} else if (Double.compare(pIn.abscisse, clipperExactlyBottomRight.abscisse) == 0) {
							factor = calculateFactor(facX_TL, facY_BR, factor);
						}
						sdd.setFactor(factor);
					} else {
						final double deltaX = p.abscisse - p2.abscisse;
						final double deltaY = p.ordonnee - p2.ordonnee;
	
						final double factor1 = (width + signX * deltaX) / width;
						final double factor2 = (height + signY * deltaY) / height;
	
						final double factor = (factor1 > factor2) ? factor1 : factor2;

						// Without magnetism the factor is rounded half up to one decimal, e.g.
						// 1.27 becomes 1.3 and 1.24 becomes 1.2.
						sdd.setFactor(Math.floor((factor * 10) + 0.5) / 10);
					}
				}
			}
		}
	}

	/**
	 * Dragged.
	 * @param event
	 * @param documentData
	 * @param signX the sign of the horizontal direction (-1 or 1)
	 * @throws NullVector2DException
	 */
	private void draggedMiddleXMouseDragged(final MouseEvent event, final DocumentData documentData, final int signX)
			throws NullVector2DException {

		final SelectionData sd = getSelectionData();

		if (sd instanceof SelectionDraggedData) {

			final SelectionDraggedData sdd = (SelectionDraggedData) sd;

			final VisualizationParameters visuParam = documentData.getVisuParam();

			final Grid grid = documentData.getGrid();

			final Point p1 = event.getPoint();
	        final Point2D p = visuParam.getPoint2D(p1);

			final Point2D p2 = sdd.getPointStart();

			if (!p2.equals(p)) {
	
				final Point2D clipperExactlyTopLeft = sdd.getElement().getClippingExactly().getPointTopLeft();
				final Point2D clipperExactlyBottomRight = sdd.getElement().getClippingExactly().getPointBottomRight();
	
				final double width = Math.abs(clipperExactlyTopLeft.abscisse - clipperExactlyBottomRight.abscisse);
			
				// A zero width is skipped to avoid dividing by zero, and the factor from the
				// previous event stays in sdd.
				if (Double.compare(width, 0.0) != 0) {
					if (grid.isActive() && (!grid.isActive() || grid.isMagnet())) {
	
						final double deltaX = p.abscisse - p2.abscisse;
						Vector2D vMoveInit = null;
						if (Double.compare(deltaX, 0.0) != 0) {
							vMoveInit = new Vector2D(deltaX, 0);
						}
	
						// signX -1 selects the left edge and any other value the right one; this
						// is the edge that follows the cursor.
						final Point2D pAnchorInit = calculateXP1(clipperExactlyTopLeft, clipperExactlyBottomRight, signX);
		
						Point2D pAnchor = pAnchorInit;
		
						if (vMoveInit != null) {
							pAnchor = pAnchorInit.translation(vMoveInit);
						}
						// Example: width 40 with the right edge at 40, dragged 6 to 46 and snapped
						// to 45, gives (40 + 5) / 40 = 1.125. The left handle has signX -1, so a
						// left edge snapped from 0 to -5 gives the same factor.
						final double factor1 = (width + signX * (grid.treatGrid(pAnchor).abscisse - pAnchorInit.abscisse)) / width;
						sdd.setFactor(factor1);
					} else {
						// Without magnetism the factor is rounded half up to one decimal, e.g.
						// width 40 dragged 5 gives 1.125, stored as 1.1.
						final double factor1 = Math.floor(((width + signX * (p.abscisse - p2.abscisse)) / width) * 10 + 0.5) / 10;
						sdd.setFactor(factor1);
					}
				}
			}
		}
	}
	
	/**
	 * Get the element scaled from a point.
	 * @param documentData
	 * @param sdd
	 * @param pIn
	 * @return	the scaled element
	 */
	private IsInterfaceSelectedDesign drawElementToDragged(final DocumentData documentData,
								final SelectionDraggedData sdd, final Point2D pIn) {
		
		IsInterfaceSelectedDesign elementDraw = null;

		final SelectionDraggedData sdd1 = sdd;

		final VisualizationParameters visuParam = documentData.getVisuParam();
		
		final RectangleClipping2D rc2d = visuParam.getDocumentDefinition().getRectangleDefinition();
		final double factor = sdd1.getFactor();

		elementDraw = homoSelected(documentData, pIn, factor, rc2d);
		
		return elementDraw;
	}

	/**
	 * Get the element scaled horizontally from a point.
	 * @param documentData
	 * @param sdd
	 * @param pIn
	 * @return	the scaled element
	 */
	private IsInterfaceSelectedDesign drawElementToDragged_X(final DocumentData documentData,
								final SelectionDraggedData sdd, final Point2D pIn) {
		
		IsInterfaceSelectedDesign elementDraw = null;

		final SelectionDraggedData sdd1 = sdd;

		final VisualizationParameters visuParam = documentData.getVisuParam();
		
		final RectangleClipping2D rc2d = visuParam.getDocumentDefinition().getRectangleDefinition();
		final double factor = sdd1.getFactor();

		elementDraw = homothety_X(documentData, pIn, factor, rc2d);
		
		return elementDraw;
	}	
	
	/**
	 * Get the element rotated around its center.
	 * @param documentData
	 * @param angle
	 * @return	the element rotate
	 */
	private IsInterfaceSelectedDesign drawElementToRotate(final DocumentData documentData, final double angle) {
	
		IsInterfaceSelectedDesign elementDraw = null;

		// This returns null unless rotation data is the current selection.
		final SelectionData sd1 = getSelectionData();
		
		if (sd1 instanceof SelectionRotateData) {
			final SelectionRotateData sdd2 = (SelectionRotateData) sd1;
	
			final VisualizationParameters visuParam = documentData.getVisuParam();
			
			final RectangleClipping2D rc2d = visuParam.getDocumentDefinition().getRectangleDefinition();
			
			final Point2D pIn = getClippingExactly().getCenter();
			
			sdd2.setAngle(angle);
			sdd2.setCenter(pIn);
	
			elementDraw = rotSelected(documentData, pIn, angle, rc2d);
		}
		return elementDraw;
	}
	
	
	private Point2DDesign selectPoint(final Point2DDesign p2d, final DocumentData data) {
		Point2DDesign result = null;
		final Document doc = data.getDocument();
		final Point2DDesign p1 = doc.selectPoint(p2d);
		if (p1 != null) {
			// The snap threshold is 10. It is compared with the distance after conversion through
			// getMillimeterInPoints, not with the raw distance.
			final double deltaPixel = 10;

			final Point2D p2d1 = p1.getPoint();
			final double distance = p2d1.distance(p2d.getPoint());

			final VisualizationParameters vp = data.getVisuParam();
			final int delta1 = vp.getMillimeterInPoints(distance);
			// The comparison is strict, so a converted distance of exactly 10 is rejected.
			if (delta1 < deltaPixel) {
				result = p1;
			}
		}
		return result;
	}

		/**
	 * Translate of the element. 
	 * @param data
	 * @param vect1
	 * @return the vector
	 * @throws NullVector2DException
	 */
	private Vector2D translateToMove(final DocumentData data, final Vector2D vect1) throws NullVector2DException {
		
		// Point snapping tests the wrapped object's own selectable points.
		final List<Point2D> listPoints = obj.getPointList();
		
		return translate(data, vect1, listPoints);
	}
}
