package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Encapsulate an Rectangle2D.
 */
public abstract class ZoneRectangle2DDesign extends IsAbstractElementDesign implements IsInterfaceSelectedDesign {
	
	/**
	 * The serial version UID.
	 */
	protected static final long	serialVersionUID	= 3426291970433019970L;

	/**
	 * Draws a Segment2D with specific parameter.
	 * @param g : the Graphics2D
	 * @param param : the {@link VisualizationParameters}
	 * @param segment : the segment
	 */
	private static void drawLine(final	Graphics2D					g,
								 final	VisualizationParameters		param,
								 final	Segment2D					segment) {
		// Both endpoints go through the same VisualizationParameters mapping, so the segment is
		// drawn in panel pixels, not in model units.
		final Point2D p1 = segment.getFirstPoint();
		final Point2D p2 = segment.getSecondPoint();
		
		final Point pt1 = param.getPoint(p1);
		final Point pt2 = param.getPoint(p2);
		
		// The caller's stroke and colour are saved here and put back after drawing, so the
		// caller's Graphics2D keeps its own settings.
		final Stroke saveStroke = g.getStroke();
		final Color saveColor = g.getColor();
		
		g.setColor(Color.GRAY);
		// The outline is always thin and gray, whatever line definition the segments carry.
		g.setStroke(new BasicStroke(1f));
		g.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
		
		g.setStroke(saveStroke);
		g.setColor(saveColor);
	}
	
	/**
	 * Draws a IsLineDesignList with specific parameter.
	 * @param g: the Graphics2D
	 * @param param : the {@link VisualizationParameters}
	 * @param list : the IsLineDesignList
	 */
	private static void drawList(final Graphics2D							g,
								 final VisualizationParameters				param,
								 final IsLineDesignList<IsAbstractLineDesign>	list) {
		// The list holds only Segment2DDesign elements.
		for (Segment2DDesign segIHM : (IsLineDesignList<Segment2DDesign>) (IsLineDesignList) list) {
			drawLine(g, param, segIHM.getSegment());
		}
	}
	
	/** The Rectangle2D. */
	protected Rectangle2D rectangle		= null;
	
	/** The angle. */
	protected double angle				= 0;
	
	/**
	 * Links to selected object.
	 */
	protected IsObjectSelected objSelected = null;
	
	/**
	 * Constructor by default.
	 */
	public ZoneRectangle2DDesign() {
		// This constructor leaves rectangle and objSelected null. Drawing, the mouse handlers,
		// clone and the clipping methods all dereference them, so they must be set before any of
		// those run.
		super();
	}
	
	/**
	 * Constructor with parameters.
	 * @param data : the {@link DocumentData}
	 * @param newRectangle : the Rectangle2D 
	 * @param angleText : the angle of text
	 */
	public ZoneRectangle2DDesign(final	DocumentData	data,
								 final	Rectangle2D		newRectangle,
								 final	double			angleText) {
		super();
		
		// The rectangle must be assigned before the clippings below are built, because
		// makeClipping reads it.
		rectangle = newRectangle;
		angle = angleText;
		objSelected = new IsObjectSelected();
		// The selection helper points back at this element, so its callbacks act on this instance.
		objSelected.setObject(this);
		
		// makeClipping is protected and may be overridden. It runs here from the constructor,
		// before any subclass field initialisers have run.
		initializeClipping(data);
		initializeClippingExactly(data);
	}
	
	/**
	 * Adds an {@link IsAbstractElementDesign} to a {@link Document}.
	 * @param doc : the {@link Document} to get the added element
	 * @param data : the {@link DocumentData}
	 */
	@Override
	public void addElement(final Document doc, final DocumentData data) {
		doc.addElement(this, data);
	}

	@Override
	public void addSpecificMenu(final DocumentData data) {
		// Nothing to do.
	}

	@Override
	public Object clone() {
		ZoneRectangle2DDesign clon = null;
		
		// super.clone() copies the fields shallowly. The lines below restate the two value fields
		// and rebuild only the selection helper.
		clon = (ZoneRectangle2DDesign) super.clone();
		
		// Rectangle2D
		clon.rectangle = rectangle;
		
		// Angle du texte
		clon.angle = angle;
		
		clon.objSelected = (IsObjectSelected) objSelected.clone();
		// The cloned helper is rebound to the copy. Without this, selection on the clone would act
		// on the original.
		clon.objSelected.setObject(clon);
		
		return clon;
	}

	/**
	 * Compares two lists of keys, point by point.
	 * @param keys1 : the first list of keys
	 * @param keys2 : the second list of keys
	 * @return int
	 */
	public int compareToDichotomy(final KeysDichotomySearch<?> keys1,
								  final KeysDichotomySearch<?> keys2) {
		// Lexicographic order over the four corner keys, in the order getKeysList adds them. The
		// first corner that differs decides. Each list must hold at least four Point2D keys.
		int res = 0;
		
		final Point2D pt1 = (Point2D) keys1.get(0);
		final Point2D pt2 = (Point2D) keys2.get(0);
		
		if (pt1.compareTo(pt2) == 0) {
			final Point2D pt3 = (Point2D) keys1.get(1);
			final Point2D pt4 = (Point2D) keys2.get(1);
			if (pt3.compareTo(pt4) == 0) {
				final Point2D pt5 = (Point2D) keys1.get(2);
				final Point2D pt6 = (Point2D) keys2.get(2);
				if (pt5.compareTo(pt6) == 0) {
					final Point2D pt7 = (Point2D) keys1.get(3);
					final Point2D pt8 = (Point2D) keys2.get(3);
					
					res = pt7.compareTo(pt8);
				} else {
					res = pt5.compareTo(pt6);
				}
			} else {
				res = pt3.compareTo(pt4);
			}
		} else {
			res = pt1.compareTo(pt2);
		}
		
		return res;
	}

	/**
	 * Delete an {@link IsAbstractElementDesign} from a {@link Document}.
	 * @param doc : the {@link Document} to delete the element
	 * @param data : the {@link DocumentData}
	 */
	@Override
	public void delete(final Document doc, final DocumentData data) {
		doc.deleteElement(this, data);
	}
	/**
	 * Deletes an element from a layer.
	 * @param layer : the layer
	 * @return boolean
	 */
	@Override
	public boolean deleteElement(final Layer layer) {
		return layer.remove(this);
	}

	/**
	 * Compute the distance between the element and a point.
	 * @param pt : The point
	 * @return The distance
	 */
	@Override
	public double distance(final Point2D pt) {
		// The distance is to the unrotated rectangle; the angle is not used.
		return rectangle.distance(pt);
	}
	
	/**
	 * Draws the element.
	 * @param g : the Graphics2D
	 * @param c : the {@link RectangleClipping2D}
	 * @param stroke : the stroke
	 * @param data : the {@link DocumentData}
	 * @param byParent : True to draw the parent, False otherwise
	 * @param isExport : True to draw the image to export, False otherwise
	 */
	@Override
	public void draw(final	Graphics2D			g,
					 final	RectangleClipping2D c,
					 final	Stroke				stroke,
					 final	DocumentData		data,
					 final	boolean				byParent,
					 final	boolean				isExport) {
		objSelected.draw(g, c, stroke, data, byParent, isExport);
	}
	
	/**
	 * Draws when object is selected.
	 * @param g : the Graphics2D
	 * @param c : the {@link RectangleClipping2D}
	 * @param stroke : the stroke
	 * @param data : the {@link DocumentData}
	 * @param byParent : True to draw the parent, False otherwise
	 * @param isExport : True to draw the image to export, False otherwise
	 */
	@Override
	public void drawSelected(final	Graphics2D			g,
							 final	RectangleClipping2D	c,
							 final	Stroke				stroke,
							 final	DocumentData		data,
							 final	boolean				byParent,
							 final	boolean				isExport) {
		// When no gesture is in progress, a fresh SelectionData is used only to draw the standard
		// handles.
		SelectionData sel = objSelected.getSelectionData();
		if (sel == null) {
			sel = new SelectionData();
		}
		
		drawNormal(g, c, stroke, data, byParent, isExport);
		
		// The gray outline is drawn only for a non-zero angle. Double.compare treats -0.0 as
		// non-zero, so an angle of -0.0 also draws it.
		if (Double.compare(angle, 0) != 0) {
			drawAroundText(g, data, rectangle, angle, byParent);
		}
		
		sel.drawAroundStandard(g, data, this, byParent);
		
		// Handles are drawn only when the selection data carries no element to draw.
		if (sel.getElementToDraw() == null) {
			// A value of 2 picks the group colour. Every other value uses the single-selection
			// colour.
			Color color = objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP
					? IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP
					: IsInterfaceSelectedDesign.COLOR_SELECTED;
			
			// The rotate handle appears only for the value 1, not for a group selection.
			if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED) {
				sel.drawHandlerRotate(g, data, this, byParent);
			}
			
			// Middle handles are shown only when the angle is a whole quarter turn. mouseMoved
			// applies the same test before looking for them.
			if (isHandler(angle)) {
				sel.drawHandlerTopMiddle(g, data, this, color, byParent);
				sel.drawHandlerBottomMiddle(g, data, this, color, byParent);
				sel.drawHandlerMiddleLeft(g, data, this, color, byParent);
				sel.drawHandlerMiddleRight(g, data, this, color, byParent);
			}
			
			sel.drawHandlerTopLeft(g, data, this, color, byParent);
			sel.drawHandlerTopRight(g, data, this, color, byParent);
			sel.drawHandlerBottomLeft(g, data, this, color, byParent);
			sel.drawHandlerBottomRight(g, data, this, color, byParent);
			
		}
	}

	/**
	 * Override equals.
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean res = true;
		
		if (this != obj) {
            if (obj instanceof ZoneRectangle2DDesign) {
                final ZoneRectangle2DDesign rect = (ZoneRectangle2DDesign) obj;
                // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike ==.
                res = Double.compare(rect.angle, angle) == 0;
                res = res && (rect.rectangle.equals(rectangle));
            } else {
                res = false;
            }
		}
		
		return res;
	}
	
	/**
	 * Returns the angle of the text.
	 * @return double
	 */
	public double getAngle() {
		return angle;
	}
	
	/**
	 * Returns the list of elements (here this).
	 * @return the list of elements (here this)
	 */
	@Override
	public IsElementDesignList<IsAbstractElementDesign> getElementList() {
		final IsElementDesignList<IsAbstractElementDesign> list = new IsElementDesignList<IsAbstractElementDesign>();
		
		list.add(this);
		
		return list;
	}

	/**
	 * Returns the list of keys.
	 * @return KeysDichotomySearch<?>
	 */
	public KeysDichotomySearch<?> getKeysList() {
		// The order here (top-left, top-right, bottom-left, bottom-right) is the index order that
		// compareToDichotomy relies on.
		final KeysDichotomySearch<Point2D> list = new KeysDichotomySearch<Point2D>();
		
		list.add(rectangle.getPointTopLeft());
		list.add(rectangle.getPointTopRight());
		list.add(rectangle.getPointBottomLeft());
		list.add(rectangle.getPointBottomRight());
		
		return list;
	}

	@Override
	public IsInterfaceSelectedDesign getNewObject() {
		return objSelected.getNewObject();
	}
	
	/**
	 * Returns a list of Point2D.
	 * @return List<Point2D>
	 */
	@Override
	public List<Point2D> getPointList() {
		// This order runs around the outline (top-left, top-right, bottom-right, bottom-left). It
		// differs from getKeysList, and the two orders must stay separate.
		final List<Point2D> list = new ArrayList<Point2D>();
		
		list.add(rectangle.getPointTopLeft());
		list.add(rectangle.getPointTopRight());
		list.add(rectangle.getPointBottomRight());
		list.add(rectangle.getPointBottomLeft());
		
		return list;
	}

	/**
	 * Returns the Rectangle2D.
	 * @return the Rectangle2D
	 */
	public Rectangle2D getRectangle() {
		return rectangle;
	}
	
	/**
	 * Returns if this is selected or not.
	 * @return int
	 */
	@Override
	public int getSelected() {
		return objSelected.getSelected();
	}
	
	/**
	 * HashCode.
	 */
	@Override
	public int hashCode() {
		// The cast to int applies before the multiplication, so the angle is truncated first. 0.4
		// and 0.9 both add 0, 1.7 adds 1000, and -1.7 adds -1000. Objects that are equal always
		// get the same hash.
		return rectangle.hashCode() + ((int) angle * 1000);
	}
	
	/**
	 * Apply homothety to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param pointHomo : the Point2D
	 * @param zoom : the value of zoom
	 * @param clipping : the {@link RectangleClipping2D}
	 * @return ZoneRectangle2DDesign
	 */
	@Override
	public ZoneRectangle2DDesign homoSelected(final DocumentData		data,
											  final Point2D				pointHomo,
											  final double				zoom,
											  final RectangleClipping2D	clipping) {
		return homothety(data, pointHomo, zoom, clipping);
	}

	/**
	 * Apply homothety to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param pointHomo : the Point2D
	 * @param zoom : the value of zoom
	 * @param clipping : the {@link RectangleClipping2D}
	 * @return ZoneRectangle2DDesign
	 */
	@Override
	public abstract ZoneRectangle2DDesign homothety(DocumentData		data,
													Point2D				pointHomo,
													double				zoom,
													RectangleClipping2D	clipping);

	/**
	 * Initialize the clipping of the element.
	 * @param data : the {@link DocumentData}
	 */
	@Override
	public void initializeClipping(final DocumentData data) {
		// In this class both clippings come from the same makeClipping call, so they start out
		// equal.
		setClipping(makeClipping(data));
	}
	
	/**
	 * Initialize the exactly clipping of the element.
	 * @param data : the {@link DocumentData}
	 */
	@Override
	public void initializeClippingExactly(final DocumentData data) {
		setClippingExactly(makeClipping(data));
	}

	/**
	 * Returns the selection of this.
	 * @return boolean
	 */
	@Override
	public boolean isSelected() {
		return objSelected.isSelected();
	}

	@Override
	public boolean mouseClicked(final MouseEvent e, final DocumentData data) {
		return objSelected.mouseClicked(e, data);
	}

	/** {@inheritDoc} */
	@Override
	public boolean mouseDragged(final MouseEvent e, final DocumentData data) {
		boolean rotate = false;
		boolean move = false;
		boolean draggedTopLeft = false;
		boolean draggedTopMiddle = false;
		boolean draggedTopRight = false;
		boolean draggedBottomLeft = false;
		boolean draggedBottomMiddle = false;
		boolean draggedBottomRight = false;
		boolean draggedMiddleLeft = false;
		boolean draggedMiddleRight = false;
		
		final SelectionData sel = objSelected.getSelectionData();
		if (sel != null) {
			rotate = sel instanceof SelectionRotateData;
			move = sel instanceof SelectionMoveData;
			// Drag type codes: 1 top-left, 2 top-middle, 3 top-right, 4 bottom-left, 5
			// bottom-middle, 6 bottom-right, 7 middle-left, 8 middle-right. They must match the
			// codes passed to draggedPressed in mousePressed.
			if (sel instanceof SelectionDraggedData) {
				final SelectionDraggedData draggedData = (SelectionDraggedData) sel;
				
				draggedTopLeft = draggedData.getType() == SelectionDraggedData.TOP_LEFT;
				draggedTopMiddle = draggedData.getType() == SelectionDraggedData.TOP_MIDDLE;
				draggedTopRight = draggedData.getType() == SelectionDraggedData.TOP_RIGHT;
				draggedBottomLeft = draggedData.getType() == SelectionDraggedData.BOTTOM_LEFT;
				draggedBottomMiddle = draggedData.getType() == SelectionDraggedData.BOTTOM_MIDDLE;
				draggedBottomRight = draggedData.getType() == SelectionDraggedData.BOTTOM_RIGHT;
				draggedMiddleLeft = draggedData.getType() == SelectionDraggedData.MIDDLE_LEFT;
				draggedMiddleRight = draggedData.getType() == SelectionDraggedData.MIDDLE_RIGHT;
			}
		}
		
		// At most one mode applies, because the selection data is one object of one class with one
		// type.
		if (rotate) {
			objSelected.rotateMouseDragged(e, data);
		} else if (move) {
			objSelected.moveMouseDragged(e, data);
		} else if (draggedTopLeft) {
			objSelected.draggedTopLeftMouseDragged(e, data);
		} else if (draggedTopMiddle) {
			objSelected.draggedTopMiddleMouseDragged(e, data);
		} else if (draggedTopRight) {
			objSelected.draggedTopRightMouseDragged(e, data);
		} else if (draggedBottomLeft) {
			objSelected.draggedBottomLeftMouseDragged(e, data);
		} else if (draggedBottomMiddle) {
			objSelected.draggedBottomMiddleMouseDragged(e, data);
		} else if (draggedBottomRight) {
			objSelected.draggedBottomRightMouseDragged(e, data);
		} else if (draggedMiddleLeft) {
			objSelected.draggedMiddleLeftMouseDragged(e, data);
		} else if (draggedMiddleRight) {
			objSelected.draggedMiddleRightMouseDragged(e, data);
		}
		
		// True tells the caller that a gesture of this element consumed the drag.
		return rotate || move
				|| draggedTopLeft || draggedTopMiddle || draggedTopRight
				|| draggedBottomLeft || draggedBottomMiddle || draggedBottomRight
				|| draggedMiddleLeft || draggedMiddleRight;
	}

	/** {@inheritDoc} */
	@Override
	public boolean mouseMoved(final MouseEvent e, final DocumentData data) {
		final VisualizationParameters param = data.getVisuParam();
		// The event source is cast to JPanel without a check. Any other source throws a
		// ClassCastException.
		final JPanel panel = (JPanel) e.getSource();
		final RectangleClipping2D clippingExactly = getClippingExactly();
		boolean rotate = false;
		boolean topLeft = false;
		boolean topMiddle = false;
		boolean topRight = false;
		boolean bottomLeft = false;
		boolean bottomMiddle = false;
		boolean bottomRight = false;
		boolean middleLeft = false;
		boolean middleRight = false;
		
		// The mouse position is converted from panel pixels to model coordinates. The handle tests
		// work against the exact clipping.
		final Point2D pt = param.getPoint2D(e.getPoint());

		rotate = SelectionStandard.isHandlerRotate(pt, param, clippingExactly);
		topLeft = SelectionStandard.isHandlerTopLeft(pt, param, clippingExactly);
		topRight = SelectionStandard.isHandlerTopRight(pt, param, clippingExactly);
		bottomLeft = SelectionStandard.isHandlerBottomLeft(pt, param, clippingExactly);
		bottomRight = SelectionStandard.isHandlerBottomRight(pt, param, clippingExactly);
		// Off a quarter-turn angle the middle handles are neither drawn nor detected, so they keep
		// the cursor unchanged.
		if (isHandler(angle)) {
			topMiddle = SelectionStandard.isHandlerTopMiddle(pt, param, clippingExactly);
			bottomMiddle = SelectionStandard.isHandlerBottomMiddle(pt, param, clippingExactly);
			middleLeft = SelectionStandard.isHandlerMiddleLeft(pt, param, clippingExactly);
			middleRight = SelectionStandard.isHandlerMiddleRight(pt, param, clippingExactly);
		}
		
		// The tests run in a fixed order of priority when handle zones overlap: rotate first, then
		// the corners and middles.
		if (rotate) {
			objSelected.handlerRotateMouseMoved(e);
		} else if (topLeft) {
			objSelected.handlerTopLeftMouseMoved(e);
		} else if (topMiddle) {
			objSelected.handlerTopMiddleMouseMoved(e);
		} else if (topRight) {
			objSelected.handlerTopRightMouseMoved(e);
		} else if (bottomLeft) {
			objSelected.handlerBottomLeftMouseMoved(e);
		} else if (bottomMiddle) {
			objSelected.handlerBottomMiddleMouseMoved(e);
		} else if (bottomRight) {
			objSelected.handlerBottomRightMouseMoved(e);
		} else if (middleLeft) {
			objSelected.handlerMiddleLeftMouseMoved(e);
		} else if (middleRight) {
			objSelected.handlerMiddleRightMouseMoved(e);
		} else {
			// When no handle is under the pointer, the default cursor is restored so an earlier
			// handle cursor does not stay.
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
		return rotate || topLeft || topMiddle || topRight || bottomLeft || bottomMiddle || bottomRight || middleLeft || middleRight;
	}

	@Override
	public boolean mousePressed(final MouseEvent e, final DocumentData data) {
		final VisualizationParameters param = data.getVisuParam();
		final Point2D pt = param.getPoint2D(e.getPoint());
		final RectangleClipping2D clippingExactly = getClippingExactly();
		// The interior test is computed here, but it is used only after every handle test has
		// failed.
		final boolean inside = clippingExactly.inside(pt);
		boolean rotate = false;
		boolean topLeft = false;
		boolean topMiddle = false;
		boolean topRight = false;
		boolean bottomLeft = false;
		boolean bottomMiddle = false;
		boolean bottomRight = false;
		boolean middleLeft = false;
		boolean middleRight = false;
		
		rotate = SelectionStandard.isHandlerRotate(pt, param, clippingExactly);
		topLeft = SelectionStandard.isHandlerTopLeft(pt, param, clippingExactly);
		// The middle handles are tested only at a quarter-turn angle, as in drawSelected and mouseMoved.
		topMiddle = isHandler(angle) && SelectionStandard.isHandlerTopMiddle(pt, param, clippingExactly);
		topRight = SelectionStandard.isHandlerTopRight(pt, param, clippingExactly);
		bottomLeft = SelectionStandard.isHandlerBottomLeft(pt, param, clippingExactly);
		bottomMiddle = isHandler(angle) && SelectionStandard.isHandlerBottomMiddle(pt, param, clippingExactly);
		bottomRight = SelectionStandard.isHandlerBottomRight(pt, param, clippingExactly);
		middleLeft = isHandler(angle) && SelectionStandard.isHandlerMiddleLeft(pt, param, clippingExactly);
		middleRight = isHandler(angle) && SelectionStandard.isHandlerMiddleRight(pt, param, clippingExactly);
		
		if (rotate) {
			objSelected.rotateMousePressed(e, data);
		} else if (topLeft) {
			// The type code passed here is the one that mouseDragged and mouseReleased later read
			// back through SelectionDraggedData.
			objSelected.draggedPressed(e, data, SelectionDraggedData.TOP_LEFT);
		} else if (topMiddle) {
			objSelected.draggedPressed(e, data, SelectionDraggedData.TOP_MIDDLE);
		} else if (topRight) {
			objSelected.draggedPressed(e, data, SelectionDraggedData.TOP_RIGHT);
		} else if (bottomLeft) {
			objSelected.draggedPressed(e, data, SelectionDraggedData.BOTTOM_LEFT);
		} else if (bottomMiddle) {
			objSelected.draggedPressed(e, data, SelectionDraggedData.BOTTOM_MIDDLE);
		} else if (bottomRight) {
			objSelected.draggedPressed(e, data, SelectionDraggedData.BOTTOM_RIGHT);
		} else if (middleLeft) {
			objSelected.draggedPressed(e, data, SelectionDraggedData.MIDDLE_LEFT);
		} else if (middleRight) {
			objSelected.draggedPressed(e, data, SelectionDraggedData.MIDDLE_RIGHT);
		} else if (inside) {
			objSelected.moveMousePressed(e, data);
		}
		
		// True also for a press inside the zone, so the caller treats the press as taken by this
		// element.
		return rotate || inside || topLeft || topMiddle || topRight || bottomLeft || bottomMiddle || bottomRight || middleLeft || middleRight;
	}

	@Override
	public boolean mouseReleased(final MouseEvent e, final DocumentData data) {
		boolean rotate = false;
		boolean move = false;
		boolean topLeft = false;
		boolean topMiddle = false;
		boolean topRight = false;
		boolean bottomLeft = false;
		boolean bottomMiddle = false;
		boolean bottomRight = false;
		boolean middleLeft = false;
		boolean middleRight = false;
		
		SelectionData sel = objSelected.getSelectionData();
		if (sel != null) {
			rotate = sel instanceof SelectionRotateData;
			move = sel instanceof SelectionMoveData;
			if (sel instanceof SelectionDraggedData) {
				final SelectionDraggedData selDragged = (SelectionDraggedData) sel;
				topLeft = selDragged.getType() == SelectionDraggedData.TOP_LEFT;
				topMiddle = selDragged.getType() == SelectionDraggedData.TOP_MIDDLE;
				topRight = selDragged.getType() == SelectionDraggedData.TOP_RIGHT;
				bottomLeft = selDragged.getType() == SelectionDraggedData.BOTTOM_LEFT;
				bottomMiddle = selDragged.getType() == SelectionDraggedData.BOTTOM_MIDDLE;
				bottomRight = selDragged.getType() == SelectionDraggedData.BOTTOM_RIGHT;
				middleLeft = selDragged.getType() == SelectionDraggedData.MIDDLE_LEFT;
				middleRight = selDragged.getType() == SelectionDraggedData.MIDDLE_RIGHT;
			}
		}
		
		// Each branch finishes its gesture and then clears the selection data. A later drag then
		// finds no mode active, and drawSelected falls back to the standard handles.
		if (rotate) {
			objSelected.rotateMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (move) {
			objSelected.moveMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (topLeft) {
			objSelected.draggedTopLeftMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (topMiddle) {
			objSelected.draggedTopMiddleMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (topRight) {
			objSelected.draggedTopRightMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (bottomLeft) {
			objSelected.draggedBottomLeftMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (bottomMiddle) {
			objSelected.draggedBottomMiddleMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (bottomRight) {
			objSelected.draggedBottomRightMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (middleLeft) {
			objSelected.draggedMiddleLeftMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		} else if (middleRight) {
			objSelected.draggedMiddleRightMouseReleased(e, data);
			objSelected.setSelectionData(data, null);
		}
		
		return rotate || move || topLeft || topMiddle || topRight || bottomLeft || bottomMiddle || bottomRight || middleLeft || middleRight;
	}
	
	/** {@inheritDoc} */
	@Override
	public void mouseReleasedEnd(final MouseEvent e, final DocumentData data) {
		objSelected.mouseReleasedEnd(e, data);
	}
	

	@Override
	public String notCreatedText() {
		// The key passed to the translator is the French source text itself.
		return TranslationGeneric.getInstance().translation("La zone de texte n'a pas été créee.");
	}
	
	@Override
	public String notDeletedText() {
		return TranslationGeneric.getInstance().translation("La zone de texte n'a pas été suprimée.");
	}
	
	@Override
	public String notExistedText() {
		return TranslationGeneric.getInstance().translation("La zone de texte n'existe pas.");
	}
	
	/**
	 * Replaces an IsAbstractElementDesign in a {@link Document}.
	 * @param doc : the {@link Document} to get the added element
	 * @param data : the {@link DocumentData}
	 */
	@Override
	public void replaceAdd(final Document doc, final DocumentData data) {
		doc.replaceElement(this, data);
	}
	
	/**
	 * Replace the element in current document with the parameter.
	 * @param doc : the {@link Document} to get the result of operation
	 * @param oldList : the list to delete
	 * @param data : the {@link DocumentData}
	 */
	@Override
	public void replaceAdd(final Document doc, final IsElementDesignList<IsAbstractElementDesign> oldList, final DocumentData data) {
		doc.replaceElement(this, oldList, data);
	}
	
	/**
	 * Replace the element in current document by the parameter.
	 * @param doc : the Document where to get the result of the operation
	 * @param data : the DocumentData
	 */
	@Override
	public void replaceDelete(final Document doc, final DocumentData data) {
		doc.replaceDelete(this, data);
	}
	/**
	 * Replaces the element in layer.
	 * @param layer : the layer
	 * @return boolean
	 */
	@Override
	public boolean replaceDelete(final Layer layer) {
		return layer.replaceRemove(this);
	}

	/**
	 * Apply rotation to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param pointRot : the Point2D
	 * @param angleRot : the angle of rotation
	 * @param clipping : the {@link RectangleClipping2D}
	 * @return ZoneRectangle2DDesign
	 */
	@Override
	public abstract ZoneRectangle2DDesign rotate(final DocumentData data, final Point2D pointRot, final double angleRot, final RectangleClipping2D clipping);

	/**
	 * Apply rotation to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param pointRot : the Point2D
	 * @param angleRot : the angle of rotation
	 * @param clipping : the {@link RectangleClipping2D}
	 * @return ZoneRectangle2DDesign
	 */
	@Override
	public ZoneRectangle2DDesign rotSelected(final DocumentData data, final Point2D pointRot, final double angleRot, final RectangleClipping2D clipping) {
		return rotate(data, pointRot, angleRot, clipping);
	}

	/**
	 * Sets the angle of text.
	 * @param newAngle : the angle
	 */
	public void setAngle(final double newAngle) {
		angle = newAngle;
	}

	@Override
	public void setNewObject(final DocumentData data, final IsInterfaceSelectedDesign newObject) {
		objSelected.setBaseNewObject(data, newObject);
	}
	
	/**
	 * Sets the new Rectangle2D.
	 * @param data : the {@link DocumentData}
	 * @param rect : the Rectangle2D
	 */
	public void setRectangle(final DocumentData data, final Rectangle2D rect) {
		// The field is not set from anywhere else in this class. Replacing the rectangle through
		// this setter keeps both clippings in step with it.
		rectangle = rect;
		
		initializeClipping(data);
		initializeClippingExactly(data);
	}

	@Override
	public void setSelected(final int selected) {
		objSelected.setSelected(selected);
	}

	/**
	 * Sets the size of the font.
	 * @param data : the {@link DocumentData}
	 * @param magnitude : the new size
	 */
	public abstract void setSizeFont(DocumentData data, double magnitude);
	
	/**
	 * Apply symetry to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param axis : the {@link StraightLine2D}
	 * @return ZoneRectangle2DDesign
	 */
	public abstract ZoneRectangle2DDesign symetry(DocumentData data, StraightLine2D axis);
	
	/**
	 * Apply translation to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param abscisse : the abscisse of the translation vector
	 * @param ordinate : the ordinate of the translation vector
	 * @param clipping : the {@link RectangleClipping2D}
	 * @return ZoneRectangle2DDesign
	 */
	@Override
	public abstract ZoneRectangle2DDesign translation(final DocumentData data, final double abscisse, final double ordinate, final RectangleClipping2D clipping);

	/**
	 * Apply translation to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param abscisse : the abscisse of the translation vector
	 * @param ordinate : the ordinate of the translation vector
	 * @param clipping : the {@link RectangleClipping2D}
	 * @return ZoneRectangle2DDesign
	 */
	@Override
	public ZoneRectangle2DDesign transSelected(final DocumentData data, final double abscisse, final double ordinate, final RectangleClipping2D clipping) {
		return translation(data, abscisse, ordinate, clipping);
	}

	/**
	 * Apply translation to {@link ZoneRectangle2DDesign}.
	 * @param data : the {@link DocumentData}
	 * @param vect : the translation vector
	 * @param clipping : the {@link RectangleClipping2D}
	 * @return ZoneRectangle2DDesign
	 */
	@Override
	public ZoneRectangle2DDesign transSelected(final DocumentData data, final Vector2D vect, final RectangleClipping2D clipping) {
		// This delegates component by component to the other overload, so subclasses need only
		// implement translation.
		return transSelected(data, vect.abscisse, vect.ordonnee, clipping);
	}
	
	/**
	 * Returns the clipping of the ZoneRectangle2DDesign.
	 * @param data : the {@link DocumentData}
	 * @return RectangleClipping2D
	 */
	protected RectangleClipping2D makeClipping(final DocumentData data) {
		// The data argument is not used here; an override may use it.
		return rectangle.getClipping();
	}

	/**
	 * Draws around te text.
	 * @param g : the Graphics2D
	 * @param data : the DocumentData
	 * @param rect : the Rectangle2D
	 * @param angleText : the angle of the text
	 * @param byParent : True to draw the parent, False otherwise
	 */
	private void drawAroundText(final Graphics2D g, final DocumentData data, final Rectangle2D rect, final double angleText, final boolean byParent) {
		try {
			final VisualizationParameters param = data.getVisuParam();
			
			// The four sides are wrapped as line elements only so the shared clipping routine can
			// trim them. They are later drawn gray and thin, not with this line definition.
			final Segment2DDesign seg1 = new Segment2DDesign(data, rect.s1, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			final Segment2DDesign seg2 = new Segment2DDesign(data, rect.s2, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			final Segment2DDesign seg3 = new Segment2DDesign(data, rect.s3, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			final Segment2DDesign seg4 = new Segment2DDesign(data, rect.s4, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			
			final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>();
			
			list.add(seg1);
			list.add(seg2);
			list.add(seg3);
			list.add(seg4);
			
			// Clipping is applied only when drawing for the parent document view. Otherwise the
			// four sides are drawn unclipped.
			if (byParent) {
				final RectangleClipping2D clipCartridge = data.getCartridge().getClipping();
				final RectangleClipping2D clipDocument = param.getDocumentDefinition().getRectangleDefinition();
				
				// Without an active frame, the outline is clipped to the document rectangle with a
				// border of -5.
				if (!data.getFormat().isFrameActive()) {
					drawList(g, param, 
							 IsAbstractLineDesign.clipObject(data, list, clipDocument.addBorder(-5), clipDocument, true));
				} else {
					// Frame 1 clips with a border of -10. Frame 2 also trims the result against
					// the cartridge grown by 5. Any other frame value draws no outline at all.
					if (data.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
						drawList(g, param,
								 IsAbstractLineDesign.clipObject(data, list, clipDocument.addBorder(-10), clipDocument, true));
					} else if (data.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
						final RectangleClipping2D clipDocumentBorder = clipDocument.addBorder(-10);
						final RectangleClipping2D clipCartridgeBorder = clipCartridge.addBorder(5);
						
						final IsLineDesignList<IsAbstractLineDesign> listtmp1
							= IsAbstractLineDesign.clipObject(data, list, clipDocumentBorder, clipDocument, true);
						final IsLineDesignList<IsAbstractLineDesign> listtmp2
							= IsAbstractLineDesign.clipObject(data, listtmp1, clipCartridgeBorder, clipDocument, false);
						
						drawList(g, param, listtmp2);
					}
				}
			} else {
				drawList(g, param, list);
			}
		} catch (ElementBadDefinedtException e) {
			// The checked exceptions from building and clipping the segments are rethrown
			// unchecked, so drawing callers need not declare them.
			throw new RuntimeException("Must never happens", e);
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	}

	/**
	 * Returns true when the angle is a multiple of a quarter turn.
	 * @param angle : the angle
	 * @return boolean
	 */
	private boolean isHandler(final double angle) {
		double a = angle;
		double quarter = Math.PI / 2;
		double half = Math.PI;
		double threeQuarter = 3 * Math.PI / 2;
		double full = 2 * Math.PI;

		// Angles above 2π and below 0 are brought back into range. An angle of exactly 2π stays as
		// it is and is caught by the 360° test.
		while(a > full) {
		    a -= full;
		}
		while(a < 0) {
		    a += full;
		}
		
		boolean handler = false;
		
	    double diff0 = a - 0;
	    double diff90 = a - quarter;
	    double diff180 = a - half;
	    double diff270 = a - threeQuarter;
	    double diff360 = a - full;

	    // Each difference is rounded to 13 decimal places, so a difference below 5e-14 counts as
	    // zero. For example, an angle that is π/2 plus 1e-15 still matches the quarter turn.
	    diff0 = Math.floor(diff0 * 10000000000000d + 0.5) / 10000000000000d;
	    diff90 = Math.floor(diff90 * 10000000000000d + 0.5) / 10000000000000d;
	    diff180 = Math.floor(diff180 * 10000000000000d + 0.5) / 10000000000000d;
	    diff270 = Math.floor(diff270 * 10000000000000d + 0.5) / 10000000000000d;
	    diff360 = Math.floor(diff360 * 10000000000000d + 0.5) / 10000000000000d;
	    
	    // The result is true when the angle matches 0, π/2, π, 3π/2 or 2π.
	    handler = diff0 == 0 || diff90 == 0 || diff180 == 0 || diff270 == 0 || diff360 == 0;

		return handler;
	}
}
