package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.file.save.FileSaveXml;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * The class is used to represent a group of element.
 * 
 * The group is drawn and selected like a simple element.
 * 
 * To find a group, a dichotomy search is performed on keys made of
 * the number of elements and the corners of the clipping.
 */
@SuppressWarnings("unchecked")
public class GroupElement2DDesign extends IsAbstractElementDesign implements IsInterfaceSelectedDesign, Iterable<IsInterfaceSelectedDesign> {

	
	/**
	 * the list of simple element 
	 */
	private IsSelectedLineDesignList<IsInterfaceSelectedDesign> list = null;	
	
	
	/**
	 * the instance for the new object 
	 * and the selection management
	 */
	private IsObjectSelected objSelected = null;	

	
	private static final long serialVersionUID = -2070559981869035903L;	

	
	/**
	 * the instance of the popup menu
	 */
	private static PopupObject popupObject = null;	
	
	
	/**
	 * the popup can be modified
	 * @param _popupObject
	 */
	public static void setPopupObject(PopupObject _popupObject) {
		// The popup is shared by all groups. Groups built before this call keep the popup they
		// read at construction.
		GroupElement2DDesign.popupObject = _popupObject;
	}
	

	/**
	 * This constructor prepares the object 
	 * for any new inserted simple element.
	 */
	public GroupElement2DDesign(DocumentData documentData) {
		
		/**
		 * the new object has no selected status
		 */
		objSelected = new IsObjectSelected();
		objSelected.setObject(this);
		// The static popup is read once here, so later changes do not reach this group.
		objSelected.setPopupMenu(popupObject);
		
		/**
		 * the list is created
		 */
		list = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
		
		/**
		 * the clipping is computed from the empty list
		 */
		initializeClipping(documentData);		
		// Both the normal and the exact clipping are taken from the list, so they are computed
		// from an empty list at this point.
		initializeClippingExactly(documentData);				
	}

	
	/**
	 * The object is added to the current grouped element
	 * and the clipping is computed again.
	 */
	public void add(DocumentData documentData, IsInterfaceSelectedDesign objectSel) {

		/**
		 * the simple element is added
		 */
		list.add(objectSel);	

		/**
		 * the clipping is computed again
		 */
		initializeClipping(documentData);		
		// Every add recomputes both clippings from the whole list, so adding n elements this way
		// recomputes them n times.
		initializeClippingExactly(documentData);			
	}
	

	/**
	 * The group is just inserted in a document
	 */
	@Override
	public void addElement(Document document, DocumentData documentData) {
		document.addElement(this, documentData);
	}

	
	/**
	 * To add to a group without computing the clipping
	 * @param objectSel
	 */
	public void addSimple(IsInterfaceSelectedDesign objectSel) {
				
		/**
		 * the simple element is added
		 */
		list.add(objectSel);			
	}

	
	/**
	 * Nothing to do
	 */
	@Override
	public void addSpecificMenu(DocumentData documentData) {
	}
		
	
	/**
	 * The list of simple elements is also cloned.
	 */
	@Override
	public Object clone() {
		GroupElement2DDesign clone = null;
		clone = (GroupElement2DDesign)super.clone();		
		
		// super.clone() leaves the clone pointing at this group's list, so the list is cloned and
		// replaced here; otherwise adding to the clone would also change this group.
		clone.list = (IsSelectedLineDesignList<IsInterfaceSelectedDesign>) this.list.clone();

		/**
		 * the selection object is cloned and bound to the clone
		 */
		clone.objSelected = (IsObjectSelected) objSelected.clone();
		// The cloned selection object still refers to this group until it is rebound, and
		// selection handling on the clone would then act on the original.
		clone.objSelected.setObject(clone);		
		
		return clone;
	}
	

	/**
	 * To compare 2 elements with the following method.
	 */
	public int compareToDichotomy(
			KeysDichotomySearch<?> keysList1, 
			KeysDichotomySearch<?> keysList2) {

		/**
		 * Comparison must be performed on an Object level
		 */
		Integer nbre1 = (Integer) keysList1.get(0);
		// The keys must hold an Integer at index 0 and Point2D values at indexes 1 and 2, as built
		// by getKeysList. Any other content throws ClassCastException.
		Integer nbre2 = (Integer) keysList2.get(0);
		
		/**
		 * with the same number of elements, 
		 * the corners of the clipping are compared
		 */
		if (nbre1.intValue() == nbre2.intValue()) {
			
			/**
			 * Comparison must be performed on an Object level
			 */
			Point2D point1 = (Point2D) keysList1.get(1);
			Point2D point2 = (Point2D) keysList2.get(1);			
			
			/**
			 * if the top left points are equal, 
			 * the bottom right points are compared
			 */
			if (point1.compareTo(point2) == 0) {
				
				/**
				 * Comparison must be performed on an Object level
				 */
				Point2D point3 = (Point2D) keysList1.get(2);
				Point2D point4 = (Point2D) keysList2.get(2);			

				return point3.compareTo(point4);				
			}
			else {
				
				/**
				 * the top left points decide
				 */
				return point1.compareTo(point2);
			}
		}
		/**
		 * otherwise, the smaller number of elements is first
		 */
		else {
			// Groups with different element counts never compare as equal. For example, 3 elements
			// against 5 gives -1 whatever the corners are, so the count is the primary key.
			return nbre1.intValue() < nbre2.intValue() ? -1 : 1;
		}			
	}	
	
	
	
	/**
	 * The text displayed when the group is created
	 */
	@Override
	public String createdText() {		
		return TranslationGeneric.getInstance().translation(
				"Le groupement d'objets a été crée.");				
	}

	
	/**
	 * The description is removed of the document
	 */
	@Override
	public void delete(Document document, DocumentData documentData) {
		document.deleteElement(this, documentData);		
	}
	
	
	/**
	 * The text displayed when the group is deleted
	 */
	@Override
	public String deletedText() {		
		return TranslationGeneric.getInstance().translation(
				"Le groupement d'objets a été supprimé.");				
	}
	
	
	/**
	 * The group is removed from the layer.
	 * Returns whether the object has been removed.
	 */
	@Override
	public boolean deleteElement(Layer layer) {
		// Returns false when the layer did not remove the group.
		return layer.remove(this);		
	}
	
	
	/**
	 * To capture the object at click time
	 */
	@Override
	public double distance(Point2D point2D) {
		return list.distance(point2D);
	}
	
	
	/**
	 * The object is drawn through the selection object.
	 */	
	@Override
	public void draw(Graphics2D graphics2D, RectangleClipping2D rectangleClipping2D, Stroke stroke,
			DocumentData documentData, boolean frame, boolean filled) {
		
		objSelected.draw(graphics2D, rectangleClipping2D, stroke, documentData, frame, filled);
	}
	

	/**
	 * The simple elements are drawn if they are inside the area to display.
	 * When <code>frame</code> is set, it is computed again 
	 * from the position of the group on the sheet.
	 */	
	@Override
	public void drawNormal(Graphics2D graphics, RectangleClipping2D rectangleClipping2D, Stroke stroke,
			DocumentData documentData, boolean frame, boolean filled) {
		
		// When frame is false no test is made, and every element receives false.
		boolean inside = frame;

		try {
			
			/**
			 * the element is inspected to know 
			 * whether it can be drawn. 
			 */
			if (frame) {
				
				/**
				 * Some default parameters linked to the current visualization
				 */			
				VisualizationParameters visu = documentData.getVisuParam();		
				RectangleClipping2D rectanglePage = documentData.getCartridge().getClipping();
				RectangleClipping2D rectangleSheet = visu.getDocumentDefinition().getRectangleDefinition();
				RectangleClipping2D rectangleEl = getClipping();
				
				if (!documentData.getFormat().isFrameActive()) {
					// Here inside becomes true when the group's clipping is not inside the sheet
					// rectangle with a border of -5 added. Frame 1 uses -10 instead.
					inside = !(rectangleSheet.addBorder(-5.).inside(rectangleEl));					
				}
				else if (documentData.getFormat().getFrame() == NewFormatDocument.FRAME_ALONE) {
					inside = !(rectangleSheet.addBorder(-10.).inside(rectangleEl));						
				}
				else if (documentData.getFormat().getFrame() == NewFormatDocument.FRAME_CARTRIDGE) {
					// With frame 2, the group is also flagged when isDraw holds for the cartridge
					// clipping with a border of 5 added. An active frame with any other value
					// leaves inside equal to frame, that is true.
					RectangleClipping2D rectangleTmp1 = rectangleSheet.addBorder(-10.);
					RectangleClipping2D rectangleTmp2 = rectanglePage.addBorder(5.);
					inside = !(rectangleTmp1.inside(rectangleEl)) 
					|| rectangleTmp2.isDraw(rectangleEl);
				}
			}
		
			/**
			 * The elements are drawn in the order of the list.
			 */
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
				IsInterfaceSelectedDesign is = (IsInterfaceSelectedDesign)iterator.next();
								
				/**
				 * the element is not drawn if not inside the window to draw
				 */		
				if (rectangleClipping2D.isDraw(is.getClipping())) {
					// The flag computed once for the whole group is passed as each element's frame
					// argument. Elements are therefore judged by the group's clipping, not by
					// their own.
					is.draw(graphics, rectangleClipping2D, stroke, documentData, inside, filled);
				}
			}
		}
		/**
		 * The exception must never happens to be instantiated
		 */
		catch(NullRectangle2DException e) {	
			// Any NullRectangle2DException raised while drawing is rethrown unchecked, so
			// drawNormal does not have to declare it.
			throw new RuntimeException("Must never happens",e);
		}					
	}

	
	/**
	 * To represent the selected status 
	 */	
	@Override
	public void drawSelected(Graphics2D graphics, RectangleClipping2D rectangleClipping2D,
			Stroke stroke, DocumentData documentData, boolean frame, boolean filled) {
		
		SelectionData selectionData = objSelected.getSelectionData();
		// A fresh SelectionData stands in when none is held, so the drawing calls below need no
		// null check.
		SelectionData sd = selectionData != null ? selectionData : new SelectionData();						
		
		/**
		 * the object is still drawn in any case
		 * to draw the element as it is visualized 
		 */
		drawNormal(graphics, rectangleClipping2D, stroke, documentData, frame, filled);
		
		/**
		 * The framework is separatly drawn around the element
		 */
		sd.drawAroundStandard(graphics, documentData, this, frame);				
		
		// The corner and rotation handles are drawn only when the selection data has no element to
		// draw. A selected status of 2 switches them to the group colour.
		if (sd.getElementToDraw() == null) {
						
			Color color = objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP ? 
					IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP : IsInterfaceSelectedDesign.COLOR_SELECTED;
			
			/**
			 * the 5 handlers are drawn ...
			 */
			sd.drawHandlerRotate(graphics, documentData, this, frame);			
			sd.drawHandlerTopLeft(graphics, documentData, this, color, frame);
			sd.drawHandlerTopRight(graphics, documentData, this, color, frame);
			sd.drawHandlerBottomLeft(graphics, documentData, this, color, frame);
			sd.drawHandlerBottomRight(graphics, documentData, this, color, frame);
		}	
	}
	
	
	/**
	 * The text displayed when the group already exists
	 */
	@Override
	public String existedText() {		
		return TranslationGeneric.getInstance().translation(
				"Le groupement d'objets existe déjà.");				
	}
	

	/**
	 * A list holding only the group itself is returned
	 */
	@Override
	public IsElementDesignList<IsAbstractElementDesign> getElementList() {
		// The list holds the group as a single element, not its contents.
		IsElementDesignList<IsAbstractElementDesign> elementList =
			new IsElementDesignList<IsAbstractElementDesign>();
		elementList.add(this);
		return elementList;
	}
	
	
	/**
	 * The keys used by the dichotomy search: the size of the list,
	 * the top left and the bottom right points of the clipping
	 */
	public KeysDichotomySearch<?> getKeysList() {
		
		/**
		 * the clipping is retrieved
		 */
		RectangleClipping2D rectangleEl = getClipping();		

		/**
		 * the list is built
		 */
		KeysDichotomySearch<Object> keysList = new KeysDichotomySearch<Object>();
		
		/**
		 * the size of the list
		 */
		keysList.add(Integer.valueOf(this.list.size()));
		
		/**
		 * the corner points are included to make comparison on an Object level		 
		 */
		keysList.add(rectangleEl.getPointTopLeft());
		// The order count, top left, bottom right must stay the same as the indexes read in
		// compareToDichotomy.
		keysList.add(rectangleEl.getPointBottomRight());
		
		return keysList;
	}		
	
	
	/**
	 * The new object held by the selection object.
	 */
	@Override
	public GroupElement2DDesign getNewObject() {
		return (GroupElement2DDesign)objSelected.getNewObject();		
	}
	
	
	/**
	 * to retrieve the object handling the new object policy
	 */
	public IsObjectSelected getObjSelected() {
		return objSelected;
	}

	
	/**
	 * the points composing the element 
	 * in order to use the point grill 
	 * for a new object design
	 */
	@Override
	public List<Point2D> getPointList() {
		List<Point2D> listPoint2D = new ArrayList<Point2D>();
		List<Point2D> listPoint = new ArrayList<Point2D>();
		
		/**
		 * it is important that no duplicate exists in the list of the grill points.
		 * a temporary list is created 
		 */
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
			IsInterfaceSelectedDesign is = (IsInterfaceSelectedDesign)iterator.next();
			for (Point2D point2D: is.getPointList()) {
				listPoint.add(point2D);
			}
		}
		
		/**
		 * the list is sorted
		 */
		Collections.sort(listPoint);
		
		/**
		 * the duplicate points are removed
		 */
		boolean first = true;
		Point2D lastPoint2D = null;
		for (Point2D point2D: listPoint) {
			// The first point has nothing to compare with and is always kept.
			if (first) {
				lastPoint2D= point2D;
				listPoint2D.add(point2D);
				first = false;
				continue;
			}
			// Equal points are next to each other only because the list was sorted first, so
			// removing the sort would let duplicates through. An empty list returns an empty list.
			if (!point2D.equals(lastPoint2D)) {
				lastPoint2D = point2D;
				listPoint2D.add(point2D);
			}			
		}		
		
		return listPoint2D;
	}
	
	
	/**
	 * To retrieve the selected status
	 */
	@Override
	public int getSelected() {
		return objSelected.getSelected();
	}
	
	
	/**
	 * See the [IsInterfaceSelectedDesign] interface.
	 */
	@Override
	public GroupElement2DDesign homoSelected(DocumentData documentData, 
			Point2D point2D, double rapport, RectangleClipping2D rectangleClipping2D) {
		// The new group starts empty, and add recomputes its clipping after each transformed
		// element.
		GroupElement2DDesign groupElement2DDesign = new GroupElement2DDesign(documentData);
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
			IsInterfaceSelectedDesign is = (IsInterfaceSelectedDesign)iterator.next();
			groupElement2DDesign.add(documentData, is.homoSelected(documentData,
					point2D, rapport, rectangleClipping2D));
		}
		/**
		 * The rank of the current object must be transmited
		 */
		groupElement2DDesign.setRank(this.getRank());		

		return groupElement2DDesign;		
	}
	
	
	/**
	 * See the [IsInterfaceSelectedDesign] interface.
	 */
	@Override
	public GroupElement2DDesign homothety(DocumentData documentData,
			Point2D point2D, double rapport, RectangleClipping2D rectangleClipping2D) {
		// homothety and homoSelected give the same result for a group.
		return homoSelected(documentData, point2D, rapport, rectangleClipping2D);
	}
		
	
	/**
	 * Not supported for a group.
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_X(DocumentData documentData,
			Point2D point2D, double rapport, RectangleClipping2D rectangleClipping2D) {
		return null;
	}
	
	
	/**
	 * Not supported for a group.
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_Y(DocumentData documentData,
			Point2D point2D, double rapport, RectangleClipping2D rectangleClipping2D) {
		return null;
	}

	
	/**
	 * the clipping is the one of the list
	 */
	@Override
	public void initializeClipping(DocumentData documentData) {
		// The group's clipping is the clipping of its list of elements.
		setClipping(list.getClipping());
	}	

	
	/**
	 * the exact clipping is the one of the list
	 */
	@Override
	public void initializeClippingExactly(DocumentData documentData) {
		setClippingExactly(list.getClippingExactly());
	}	

	
	/**
	 * To know whether the current object has been selected
	 */
	@Override
	public boolean isSelected() {
		return objSelected.isSelected();
	}
	
	
	/**
	 * The iterator on the list  
	 * is returned
	 */
	public Iterator<IsInterfaceSelectedDesign> iterator() {
		return list.iterator();
	}

	
	/**
	 * Manage the key pressed
	 */
	@Override
	public boolean keyPressed(KeyEvent event, DocumentData documentData) {
		return objSelected.keyPressed(event, documentData);
	}
	
	
	/**
	 * Manage the key released
	 */
	@Override
	public boolean keyReleased(KeyEvent event, DocumentData documentData) {
		return objSelected.keyReleased(event, documentData);
	}
	
	
	/**
	 * Manage the key typed
	 */
	@Override
	public boolean keyTyped(KeyEvent event, DocumentData documentData) {
		return objSelected.keyTyped(event, documentData);
	}
	
	
	/**
	 * Manage the mouse clicked
	 */
	@Override
	public boolean mouseClicked(MouseEvent event, DocumentData documentData) {
		return objSelected.mouseClicked(event, documentData);
	}

	
	/**
	 * Manage the mouse dragged
	 */
	@Override
	public boolean mouseDragged(MouseEvent event, DocumentData documentData) {
		
		boolean selectionRotate = false;
		boolean selectionMove = false;		
		boolean selectionDraggedTopLeft = false;
		boolean selectionDraggedTopRight = false;
		boolean selectionDraggedBottomLeft = false;
		boolean selectionDraggedBottomRight = false;
						
		SelectionData selectionData = objSelected.getSelectionData();	

		if (selectionData != null) {			
			selectionRotate = selectionData instanceof SelectionRotateData;
			selectionMove = selectionData instanceof SelectionMoveData;
			if (selectionData instanceof SelectionDraggedData) {
				// Only the types 1, 3, 4 and 6 given to draggedPressed in mousePressed lead to an
				// action. Any other type dispatches nothing, and the method returns false.
				int currentStatus = ((SelectionDraggedData)selectionData).getType();
				selectionDraggedTopLeft = currentStatus == SelectionDraggedData.TOP_LEFT;
				selectionDraggedTopRight = currentStatus == SelectionDraggedData.TOP_RIGHT;
				selectionDraggedBottomLeft = currentStatus == SelectionDraggedData.BOTTOM_LEFT;
				selectionDraggedBottomRight = currentStatus == SelectionDraggedData.BOTTOM_RIGHT;
			}
		}	

		/**
		 * only a single action managed
		 */
		if (selectionRotate) {
			objSelected.rotateMouseDragged(event, documentData);
		}
		else if (selectionMove) {
			objSelected.moveMouseDragged(event, documentData);
		}
		else if (selectionDraggedTopLeft) {
			objSelected.draggedTopLeftMouseDragged(event, documentData);
		}
		else if (selectionDraggedTopRight) {
			objSelected.draggedTopRightMouseDragged(event, documentData);
		}
		else if (selectionDraggedBottomLeft) {
			objSelected.draggedBottomLeftMouseDragged(event, documentData);
		}
		else if (selectionDraggedBottomRight) {
			objSelected.draggedBottomRightMouseDragged(event, documentData);
		}

		// True only when one of the actions above was dispatched.
		return selectionRotate || selectionMove || selectionDraggedTopLeft ||
				selectionDraggedTopRight || selectionDraggedBottomLeft || selectionDraggedBottomRight;		
	}

	
	/**
	 * Manage the mouse moved
	 */
	@Override
	public boolean mouseMoved(MouseEvent event, DocumentData documentData) {
		
		VisualizationParameters visu = documentData.getVisuParam();
		// The event source must be a JPanel, or this cast throws ClassCastException.
		JPanel panel = (JPanel)(event.getSource());		
		
		RectangleClipping2D rect = getClipping();
		
		Point2D point2D = visu.getPoint2D(event.getPoint());
		
		/**
		 * 5 shapes are defined to be in charge of the cursor shape: 
		 */
		boolean rotateHandler = SelectionStandard.isHandlerRotate(point2D, visu, rect);
		boolean draggedTopLeft = SelectionStandard.isHandlerTopLeft(point2D, visu, rect);
		boolean draggedTopRight = SelectionStandard.isHandlerTopRight(point2D, visu, rect);
		boolean draggedBottomLeft = SelectionStandard.isHandlerBottomLeft(point2D, visu, rect);
		boolean draggedBottomRight = SelectionStandard.isHandlerBottomRight(point2D, visu, rect);

		/**
		 * only a single action managed
		 */
		if (rotateHandler) {
			objSelected.handlerRotateMouseMoved(event);
		}
		else if (draggedTopLeft) {
			objSelected.handlerTopLeftMouseMoved(event);
		}		
		else if (draggedTopRight) {
			objSelected.handlerTopRightMouseMoved(event);			
		}
		else if (draggedBottomLeft) {
			objSelected.handlerBottomLeftMouseMoved(event);			
		}
		else if (draggedBottomRight) {
			objSelected.handlerBottomRightMouseMoved(event);			
		}
		else {
			/**
			 * the cursor is reinitialized
			 */
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));						
		}
		
		// True only when the pointer is over one of the five handles.
		return rotateHandler || draggedTopLeft || draggedTopRight || 
			draggedBottomLeft || draggedBottomRight;		
	}

	
	/**
	 * Manage the mouse pressed
	 */
	@Override
	public boolean mousePressed(MouseEvent event, DocumentData documentData) {
		
		VisualizationParameters visu = documentData.getVisuParam();
		
		Point2D point2D = visu.getPoint2D(event.getPoint());
		
		RectangleClipping2D rectangleClipping2D = getClipping();
		
		/**
		 * the boolean indicates whether the mouse has been clicked inside the given shape.
		 */
		boolean inside = rectangleClipping2D.inside(point2D);
						
		/**
		 * 5 shapes are defined to be in charge of the cursor shape: 
		 */
		boolean rotateHandler = SelectionStandard.isHandlerRotate(point2D, visu, rectangleClipping2D);
		boolean draggedTopLeft = SelectionStandard.isHandlerTopLeft(point2D, visu, rectangleClipping2D);
		boolean draggedTopRight = SelectionStandard.isHandlerTopRight(point2D, visu, rectangleClipping2D);
		boolean draggedBottomLeft = SelectionStandard.isHandlerBottomLeft(point2D, visu, rectangleClipping2D);
		boolean draggedBottomRight = SelectionStandard.isHandlerBottomRight(point2D, visu, rectangleClipping2D);

		if (rotateHandler) {
			objSelected.rotateMousePressed(event, documentData);
		}
		else if (draggedTopLeft) {
			// These type codes must match the ones tested in mouseDragged and mouseReleased, or a
			// drag started here is never continued or ended.
			objSelected.draggedPressed(event, documentData, SelectionDraggedData.TOP_LEFT);			
		}
		else if (draggedTopRight) {
			objSelected.draggedPressed(event, documentData, SelectionDraggedData.TOP_RIGHT);			
		}
		else if (draggedBottomLeft) {
			objSelected.draggedPressed(event, documentData, SelectionDraggedData.BOTTOM_LEFT);			
		}
		else if (draggedBottomRight) {
			objSelected.draggedPressed(event, documentData, SelectionDraggedData.BOTTOM_RIGHT);			
		}
		else if (inside) {
			objSelected.moveMousePressed(event, documentData);
		}
		
		// True for a press on a handle or inside the clipping, even though only one action is
		// started.
		return rotateHandler || inside || draggedTopLeft || draggedTopRight || 
				draggedBottomLeft || draggedBottomRight;		
	}

	
	/**
	 * Manage the mouse released
	 */
	@Override
	public boolean mouseReleased(MouseEvent event, DocumentData documentData) {

		boolean selectionRotate = false;
		boolean selectionMove = false;		
		boolean selectionDraggedTopLeft = false;
		boolean selectionDraggedTopRight = false;
		boolean selectionDraggedBottomLeft = false;
		boolean selectionDraggedBottomRight = false;
						
		SelectionData selectionData = objSelected.getSelectionData();	

		if (selectionData != null) {			
			selectionRotate = selectionData instanceof SelectionRotateData;
			selectionMove = selectionData instanceof SelectionMoveData;
			if (selectionData instanceof SelectionDraggedData) {
				int currentStatus = ((SelectionDraggedData)selectionData).getType();
				selectionDraggedTopLeft = currentStatus == SelectionDraggedData.TOP_LEFT;
				selectionDraggedTopRight = currentStatus == SelectionDraggedData.TOP_RIGHT;
				selectionDraggedBottomLeft = currentStatus == SelectionDraggedData.BOTTOM_LEFT;
				selectionDraggedBottomRight = currentStatus == SelectionDraggedData.BOTTOM_RIGHT;
			}
		}	

		/**
		 * only a single action managed
		 */
		if (selectionRotate) {
			objSelected.rotateMouseReleased(event, documentData);
			// The selection data is cleared after each release, so the next drag finds no action
			// until a new press sets one.
			objSelected.setSelectionData(documentData, null);
		}
		else if (selectionMove) {
			objSelected.moveMouseReleased(event, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (selectionDraggedTopLeft) {
			objSelected.draggedTopLeftMouseReleased(event, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (selectionDraggedTopRight) {
			objSelected.draggedTopRightMouseReleased(event, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (selectionDraggedBottomLeft) {
			objSelected.draggedBottomLeftMouseReleased(event, documentData);
			objSelected.setSelectionData(documentData, null);			
		}
		else if (selectionDraggedBottomRight) {
			objSelected.draggedBottomRightMouseReleased(event, documentData);
			objSelected.setSelectionData(documentData, null);			
		}			

		return selectionRotate || selectionMove || selectionDraggedTopLeft ||
				selectionDraggedTopRight || selectionDraggedBottomLeft || selectionDraggedBottomRight;		
	}

	
	/**
	 * Manage the end of the mouse released
	 */
	@Override
	public void mouseReleasedEnd(MouseEvent event, DocumentData documentData) {
		objSelected.mouseReleasedEnd(event, documentData);
	}	
	
	
	/**
	 * The text displayed when the group is not created
	 */
	@Override
	public String notCreatedText() {		
		return TranslationGeneric.getInstance().translation(
				"Le groupement d'objets n'a pas été crée.");				
	}

	
	/**
	 * The text displayed when the group is not deleted
	 */
	@Override
	public String notDeletedText() {		
		return TranslationGeneric.getInstance().translation(
				"Le groupement d'objets n'a pas été supprimé.");				
	}
		
	
	/**
	 * The text displayed when the group does not exist
	 */
	@Override
	public String notExistedText() {		
		return TranslationGeneric.getInstance().translation(
				"Le groupement d'objets n'existe pas.");				
	}

	
	/**
	 * The group is replaced in the document
	 */
	@Override
	public void replaceAdd(Document document, DocumentData documentData) {
		document.replaceElement(this, documentData);		
	}
	
	
	/**
	 * The description of the element is replaced by the other elements 
	 */
	@Override
	public void replaceAdd(Document document, IsElementDesignList<IsAbstractElementDesign> elementList,
			DocumentData documentData) {
		document.replaceElement(this, elementList, documentData);		
	}


	/**
	 * The description is removed of the document
	 */
	@Override
	public void replaceDelete(Document document, DocumentData documentData) {
		document.replaceDelete(this, documentData);		
	}	

	
	/**
	 * The group is removed from the layer for a replacement.
	 * Returns whether the object has been removed.
	 */
	@Override
	public boolean replaceDelete(Layer layer) {
		return layer.replaceRemove(this);
	}
	
	
	/**
	 * See the [IsInterfaceSelectedDesign] interface.
	 */
	@Override
	public GroupElement2DDesign rotate(DocumentData documentData,
			Point2D point2D, double angle, RectangleClipping2D rectangleClipping2D) {
		// rotate and rotSelected give the same result for a group.
		return rotSelected(documentData, point2D, angle, rectangleClipping2D);
	}
	

	/**
	 * See the [IsInterfaceSelectedDesign] interface.
	 */
	@Override
	public GroupElement2DDesign rotSelected(DocumentData documentData,
			Point2D point2D, double angle, RectangleClipping2D rectangleClipping2D) {
		// Each element is rotated separately around the same point and angle, and the results are
		// collected in a new group. This group is left unchanged.
		GroupElement2DDesign groupElement2DDesign = new GroupElement2DDesign(documentData);
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
			IsInterfaceSelectedDesign is = (IsInterfaceSelectedDesign)iterator.next();
			groupElement2DDesign.add(documentData, is.rotSelected(documentData,
					point2D, angle, rectangleClipping2D));
		}
		/**
		 * The rank of the current object must be transmited
		 */
		groupElement2DDesign.setRank(this.getRank());		

		return groupElement2DDesign;
	}
	
	
	/**
	 * The element is saved in the XML document.
	 */
	@Override
	public void save(org.w3c.dom.Document document, Element node,
			List<Point2D> listKeyPoint2D) {
		Element root = document.createElement("group-element");
		// The rank is written so that it can be restored when the file is read.
		root.setAttribute("rank-print", Integer.toString(getRank()));		
		IsElementDesignList<IsAbstractElementDesign> elementList =
			new IsElementDesignList<IsAbstractElementDesign>();
		List<Point2DDesign> listPoint2DDesign = new ArrayList<Point2DDesign>();
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {

			// Every element of the list must extend IsAbstractElementDesign, or this cast throws
			// ClassCastException.
			IsAbstractElementDesign iett = (IsAbstractElementDesign)iterator.next();

			// Only line elements contribute points, and each point is kept once, judged by
			// Point2DDesign equality through contains.
			if (iett instanceof IsAbstractLineDesign) {
				
				List<Point2D> listPoint2D = ((IsAbstractLineDesign)iett).getPointList();				
				for (Point2D point2D: listPoint2D) {
					Point2DDesign point2DDesign = new Point2DDesign(point2D);
					if (!listPoint2DDesign.contains(point2DDesign)) {
						listPoint2DDesign.add(point2DDesign);
					}
				}
			}			
			elementList.add(iett);
		}
		// The deduplicated points and the elements are written under the group node, which is then
		// attached to the given node.
		FileSaveXml.save(document, root, listPoint2DDesign, elementList);
	
		node.appendChild(root);		
	}
	
	
	/**
	 * The text displayed when the group is found
	 */	
	@Override
	public String selectedText() {		
		return TranslationGeneric.getInstance().translation(
				"Le groupement d'objets a été trouvé.");				
	}
	
	
	/**
	 * The new object is given by another object.
	 */
	@Override
	public void setNewObject(DocumentData documentData, IsInterfaceSelectedDesign objectSelected) {
		objSelected.setBaseNewObject(documentData, objectSelected);
	}
	
	
	/**
	 * To change the status.
	 */
	@Override
	public void setSelected(int selected) {
		objSelected.setSelected(selected);
	}

	
	/**
	 * to update the current status of the element.
	 */
	public void setSelectedAlone(int selected) {
		// This has the same effect as setSelected.
		objSelected.setSelected(selected);
	}
	

	/**
	 * Each simple element is mirrored through the straight line.
	 */
	@Override
	public GroupElement2DDesign symetryStaightLine(DocumentData documentData, 
			IsInterfaceStraightDesign is, RectangleClipping2D rectangleClipping2D) {
		// The mirrored elements form a new group, and this group is not modified.
		GroupElement2DDesign groupElement2DDesign = new GroupElement2DDesign(documentData);
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
			IsInterfaceSelectedDesign is1 = (IsInterfaceSelectedDesign)iterator.next();
			groupElement2DDesign.add(documentData, is1.symetryStaightLine(
					documentData, is, rectangleClipping2D));
		}
		/**
		 * The rank of the current object must be transmited
		 */
		groupElement2DDesign.setRank(this.getRank());		

		return groupElement2DDesign;
	}
	
	
	/**
	 * See the [IsInterfaceSelectedDesign] interface.
	 */
	@Override
	public GroupElement2DDesign translation(DocumentData documentData,
			double dxGlobal, double dyGlobal, RectangleClipping2D rectangleClipping2D) {
		// translation and transSelected give the same result for a group.
		return transSelected(documentData, dxGlobal, dyGlobal, rectangleClipping2D);
	}

		
	/**
	 * See the [IsInterfaceSelectedDesign] interface.
	 */
	@Override
	public GroupElement2DDesign transSelected(DocumentData documentData,
			double dxGlobal, double dyGlobal, RectangleClipping2D rectangleClipping2D) {
		GroupElement2DDesign groupElement2DDesign = new GroupElement2DDesign(documentData);
		for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
			IsInterfaceSelectedDesign is = (IsInterfaceSelectedDesign)iterator.next();
			// Elements are added with addSimple, so the clipping is not recomputed after each one
			// as add does. It is computed once at the end instead.
			groupElement2DDesign.addSimple(is.transSelected(documentData,
					dxGlobal, dyGlobal, rectangleClipping2D));
		}
		/**
		 * The rank of the current object must be transmited
		 */
		groupElement2DDesign.setRank(this.getRank());		

		// This must come after the loop: until then the group keeps the clipping computed from the
		// empty list in the constructor.
		groupElement2DDesign.initializeClipping(documentData);				
		groupElement2DDesign.initializeClippingExactly(documentData);						
		
		return groupElement2DDesign;
	}
	
	
	/**
	 * See the [IsInterfaceSelectedDesign] interface.
	 */
	@Override
	public GroupElement2DDesign transSelected(DocumentData documentData,
			Vector2D vector2D, RectangleClipping2D rectangleClipping2D) {
		// The vector's components are used as the x and y offsets.
		return transSelected(documentData, vector2D.abscisse, vector2D.ordonnee, rectangleClipping2D);
	}
}
