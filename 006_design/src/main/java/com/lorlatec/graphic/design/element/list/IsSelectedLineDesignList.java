package com.lorlatec.graphic.design.element.list;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsColorModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.visualization.DocumentDefinition;
import com.lorlatec.graphic.design.visualization.ScreenDefinition;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.visualization.WindowDefinition;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * Selected line list
 */
public class IsSelectedLineDesignList<T extends IsInterfaceSelectedDesign> implements IsInterfaceSelectedDesign, Transferable, IsColorModify, Iterable<T> {

	/** Flavor */
	private static DataFlavor flavor = new DataFlavor(IsSelectedLineDesignList.class, "IsSelectedLineDesignList");

	/** Nombre de points maximum pour l'affichage */
	private static int NBR_POINT_MAX = 1000;

	/** Specific menu */
	private static PopupObject popupObject = null;
	
	/** Serial version */
	private static final long serialVersionUID = 7767829832708209127L;
	
	/** List */
	private List<T> list = new ArrayList<T>();
	
	/** Select object */
	private IsObjectSelected objSelected = null;
			
	/**
	 * Constuctor
	 */
	public IsSelectedLineDesignList() {
		objSelected = new IsObjectSelected();
		// The selection helper keeps a back reference to this list; clone points it again at the
		// copy.
		objSelected.setObject(this);
		// The popup menu is read when the object is built, so setPopupObject changes only lists
		// created afterwards.
		objSelected.setPopupMenu(popupObject);
	}

	/**
	 * Flavor
	 * @return Return flavor
	 */
	public static DataFlavor getFlavor() {
		return flavor;
	}

	/**
	 * Set the popup menu
	 * @param popupObject the popup menu
	 */
	public static void setPopupObject(PopupObject popupObject) {
		// Static: this one menu is shared by every list built after this call.
		IsSelectedLineDesignList.popupObject = popupObject;
	}
	
	/**
	 * Ajout d'un objet
	 * @param elementDesign Object
	 */
	public void add(T elementDesign) {
		// A nested selection list is flattened one level: its elements are added directly and the
		// nested list itself is never stored. No duplicate check is made, so the same element can
		// be held twice.
		if (elementDesign instanceof IsSelectedLineDesignList) {
			for(Iterator<?> i = ((IsSelectedLineDesignList<?>) elementDesign).iterator();i.hasNext();) {
				IsInterfaceSelectedDesign selected = (IsInterfaceSelectedDesign) i.next();
				list.add((T) selected);
			}
		}
		else {
			list.add(elementDesign);
		}
	}
	
	/**
	 * Add all element of another list
	 * @param other list of element
	 */
	public void addAll(IsSelectedLineDesignList<IsInterfaceSelectedDesign> other) {
		// Unlike add, nested lists inside the other list are copied as they are, without
		// flattening. The cast is unchecked.
		list.addAll((Collection<? extends T>) other.list);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addElement(Document document, DocumentData documentData) {
		for(IsInterfaceSelectedDesign selected : list) {			
			selected.addElement(document, documentData);
		}

	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addSpecificMenu(DocumentData documentData) {
	}
	
	/**
	 * Delete all of the objects
	 */
	public void clear() {
		list.clear();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone() {

		IsSelectedLineDesignList<IsInterfaceSelectedDesign> cloneList = null;
		try {
			// super.clone copies the fields by reference, so the list must be replaced; otherwise
			// the clone and this object would share and edit one backing list.
			cloneList = (IsSelectedLineDesignList<IsInterfaceSelectedDesign>)super.clone();
			cloneList.list = new ArrayList<IsInterfaceSelectedDesign>();
			
			for (IsInterfaceSelectedDesign selected : list) {
				IsInterfaceSelectedDesign copy = (IsInterfaceSelectedDesign) selected.clone();
				cloneList.list.add(copy);
			}
			
			// The selection helper is cloned and pointed back at the clone; without setObject it
			// would still refer to this list.
			cloneList.objSelected = (IsObjectSelected) objSelected.clone();
			cloneList.objSelected.setObject(cloneList);
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException("Must never happens", e);
		}

		return cloneList;
	}
	
	/**
	 * Search if an object is contained
	 * @param selected The object to find
	 * @return TRUE if OK
	 */
	public boolean contains(IsInterfaceSelectedDesign selected) {
		return list.contains(selected);
	}
	
	/**
	 * Delete the objects in the document's list
	 * @param document A document
	 * @param documentData Document data
	 */
	@Override
	public void delete(Document document, DocumentData documentData) {
		IsElementDesignList<IsAbstractElementDesign> elementDesignlist = new IsElementDesignList<IsAbstractElementDesign>();	 
		
		// Every element must be an IsAbstractElementDesign; any other element makes the loop throw
		// ClassCastException.
		for(IsAbstractElementDesign elementDesign : (List<IsAbstractElementDesign>) (List<?>) list) {
			elementDesignlist.add(elementDesign);
		}
		
		document.deleteElementList(elementDesignlist, documentData);
	}
	
	/**
	 * Calcul the minimum distance between the point and the objects of the list. 
	 * @param p An absolute point
	 * @return The minimum distance
	 */
	@Override
	public double distance(Point2D p) {

		// The first distance seeds the minimum so that no sentinel value is needed. An empty list
		// returns 0.
		double distanceMin = 0;
		double distance = 0;
		boolean initFlag = true;
		
		for(Iterator<T> i = this.iterator();i.hasNext();) { 
			IsInterfaceSelectedDesign selectedDesign = (IsInterfaceSelectedDesign) i.next();
			distance = selectedDesign.distance(p);			
			if (initFlag) {	
				distanceMin = distance;
				initFlag = false;
			}
			else {
				if (distance < distanceMin) {
					distanceMin = distance;
				}
			}
		}

		return distanceMin;

	}
	
	/**
	 * Draw the selection frame and handlers
	 * @param g Graphics2d
	 * @param rectAPaint When the Rectangle is instersected, this has no sense to paint
	 * @param stroke Stroke
	 * @param documentData Document data
	 * @param forceUpdateFlag Force the update (paint always this object)
	 * @param selectedFlag Selected flag
	 */
	@Override
	public void draw(Graphics2D g, RectangleClipping2D rectAPaint, Stroke stroke, DocumentData documentData, boolean forceUpdateFlag, boolean selectedFlag) {
		SelectionData selectionData = new SelectionData();
		selectionData.drawAroundStandard(g, documentData, this, forceUpdateFlag);
		selectionData.drawHandlerRotate(g, documentData, this, forceUpdateFlag);
		selectionData.drawHandlerTopLeft(g, documentData, this, Color.BLACK, forceUpdateFlag);
		selectionData.drawHandlerTopRight(g, documentData, this, Color.BLACK, forceUpdateFlag);
		selectionData.drawHandlerBottomLeft(g, documentData, this, Color.BLACK, forceUpdateFlag);
		selectionData.drawHandlerBottomRight(g, documentData, this, Color.BLACK, forceUpdateFlag);
	}

	/**
	 * Draw the objects of the list
	 * @param g Graphics2d
	 * @param rectAPaint When the Rectangle is instersected, this has no sense to paint
	 * @param stroke Stroke
	 * @param documentData Document data
	 * @param forceUpdateFlag Force the update (paint always this object)
	 * @param selectedFlag Selected flag
	 */
	@Override
	public void drawNormal(Graphics2D g, RectangleClipping2D rectAPaint, Stroke stroke, DocumentData documentData, boolean forceUpdateFlag, boolean selectedFlag) {
		
		// Children outside the area to repaint are skipped. Each child is drawn through draw, not
		// drawNormal.
		for(IsInterfaceSelectedDesign selected : list) {
			if (rectAPaint.isDraw(selected.getClipping())) {
				selected.draw(g, rectAPaint, stroke, documentData, forceUpdateFlag, selectedFlag);
			}
		}
	}
		
	/**
	 * Draw
	 */
	@Override
	public void drawSelected(Graphics2D g, RectangleClipping2D rectAPaint, Stroke stroke, DocumentData documentData, boolean forceUpdateFlag, boolean selectedFlag) {
		// The selection data of an ongoing interaction is reused when present; otherwise a fresh
		// one draws the standard frame.
		SelectionData selectionData = objSelected.getSelectionData();
		SelectionData selectionDataTmp = null;
		if (selectionData != null) {
			selectionDataTmp = selectionData;
		}
		else {
			selectionDataTmp = new SelectionData();
		}
		
		drawNormal(g, rectAPaint, stroke, documentData, forceUpdateFlag, selectedFlag);
		selectionDataTmp.drawAroundStandard(g, documentData, this, forceUpdateFlag);
		// The rotate and corner handlers are drawn only when the selection data has no element of
		// its own to draw.
		if (selectionDataTmp.getElementToDraw() == null) {
			selectionDataTmp.drawHandlerRotate(g, documentData, this, forceUpdateFlag);
			selectionDataTmp.drawHandlerTopLeft(g, documentData, this, Color.BLACK, forceUpdateFlag);
			selectionDataTmp.drawHandlerTopRight(g, documentData, this, Color.BLACK, forceUpdateFlag);
			selectionDataTmp.drawHandlerBottomLeft(g, documentData, this, Color.BLACK, forceUpdateFlag);
			selectionDataTmp.drawHandlerBottomRight(g, documentData, this, Color.BLACK, forceUpdateFlag);
		}
	}
	
	/**
	 * Return an object
	 * @param index Indice
	 * @return Object
	 */
	public IsInterfaceSelectedDesign get(int index) {
		// Throws IndexOutOfBoundsException outside 0 to size() - 1.
		return list.get(index);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RectangleClipping2D getClipping() {
		
		// The first child's clipping seeds the union. An empty list returns null.
		RectangleClipping2D rectangleClipping2D = null;
		boolean initFlag = true;
					
		for(IsInterfaceSelectedDesign selected : list) {
			if (initFlag) {
				rectangleClipping2D = selected.getClipping();
				initFlag = false;
			}
			else {
				rectangleClipping2D = rectangleClipping2D.getUnion(selected.getClipping());					
			}
		}
		
		return rectangleClipping2D;
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RectangleClipping2D getClippingExactly() {
		
		// Same union rule as getClipping, using each child's exact clipping. An empty list returns
		// null.
		RectangleClipping2D rectangleClipping2D = null;
		boolean initFlag = true;
					
		for(IsInterfaceSelectedDesign selected : list) {
			if (initFlag) {
				rectangleClipping2D = selected.getClippingExactly();
				initFlag = false;
			}
			else {
				rectangleClipping2D = rectangleClipping2D.getUnion(selected.getClippingExactly());					
			}
		}
		
		return rectangleClipping2D;
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IsElementDesignList<IsAbstractElementDesign> getElementList() {
		IsElementDesignList<IsAbstractElementDesign> elementDesignList = new IsElementDesignList<IsAbstractElementDesign>();
		
		for(IsInterfaceSelectedDesign selected : list) {			
			// Same rule as delete: a child that is not an IsAbstractElementDesign makes the cast
			// throw.
			elementDesignList.add((IsAbstractElementDesign) selected);
		}
		
		return elementDesignList;
	}
	
	/**
	 * Return a new Object
	 * @return New object
	 */
	@Override
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> getNewObject() {
		return (IsSelectedLineDesignList<IsInterfaceSelectedDesign>) objSelected.getNewObject();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Point2D> getPointList() {
		List<Point2D> pointList = new ArrayList<Point2D>();
		
		for(IsInterfaceSelectedDesign licWorkDesign : list) {			
			List<Point2D> pointListOther = licWorkDesign.getPointList();
			for(Point2D point : pointListOther) {
				// Points are kept in first-seen order with duplicates removed by equals. The
				// contains test makes this quadratic in the number of points.
				if (!pointList.contains(point)) {
					pointList.add(point);
				}
			}
		}
		
		return pointList;
	}
	
	/**
	 * Rectangle superior to the rectangle clipping
	 * @return Rectangle
	 */
	public  Rectangle getRectImag() {
		Rectangle rectangle = null;

		try {
			// An empty list returns null.
			if (size() > 0) {

				RectangleClipping2D rectangleClipping = getClipping();
				
				double maxDim = Math.max(rectangleClipping.getWidth(), rectangleClipping.getHeight());
				
				// Same zoom rule as imagProcess: a longest side of 200 gives 1000*100/200 = 500.
				int zoomObject = (int)((NBR_POINT_MAX*100)/maxDim);
				// A separate rectangle is built from the same corner and size, and it is the one
				// given to both the document and window definitions.
				RectangleClipping2D rectangleClippingMove = new RectangleClipping2D(rectangleClipping.getPointTopLeft().abscisse, rectangleClipping.getPointTopLeft().ordonnee, rectangleClipping.getWidth(), rectangleClipping.getHeight());

				// Visualization Parameters
				ScreenDefinition screenDefinition = new ScreenDefinition(100.0, zoomObject);
				DocumentDefinition documentDefinition = new DocumentDefinition(rectangleClippingMove);
				WindowDefinition windowDefinition = new WindowDefinition(rectangleClippingMove);
				VisualizationParameters visuParamTmp = new VisualizationParameters(screenDefinition, documentDefinition, windowDefinition);		

				// This fixed resolution of 300.0 differs from imagProcess, which takes the
				// resolution from the visualization parameters.
				DocumentData documentDataTmp = new DocumentData(300.0);
				visuParamTmp.setZoom(documentDataTmp.getDocument(), 1.0);
				documentDataTmp.setVisuParam(visuParamTmp);
				rectangle = visuParamTmp.getRectangleInPoints(rectangleClipping);
				
			}
			
			return rectangle;
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getSelected() {
		return objSelected.getSelected();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
	
		// The list itself is returned for its own flavor. For the image flavor, a new image is
		// rendered on every call.
		if (flavor.equals(IsSelectedLineDesignList.flavor)) {
			return this;
		}

		if (flavor.equals(DataFlavor.imageFlavor)) {
			return imagProcess();
		}

		throw new UnsupportedFlavorException(flavor);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// The own flavor is listed first, then the image flavor.
		DataFlavor[] dataFlavorTab = {flavor, DataFlavor.imageFlavor};
		return dataFlavorTab;
	}
	
	/**
	 * Homothety
	 * symmetry in relation to a point of an object
	 * @param documentData Document data
	 * @param absPointLicCenterRev Centre of the symmetric
	 * @param ratio Ratio of measure in pixels
	 * @param antherRectangle Rectangle where is the object
	 * @return New list
	 */
	@Override
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> homoSelected(DocumentData documentData, Point2D absPointLicCenterRev, double ratio, RectangleClipping2D antherRectangle) {
		IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedLineDesignListNew = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();

		for(IsInterfaceSelectedDesign selected : list) {
			// Each transformed child goes through add, so a child that returns a selection list is
			// flattened into the result. This list is left unchanged.
			IsInterfaceSelectedDesign symetryStaightLineObject = selected.homoSelected(documentData, absPointLicCenterRev, ratio, antherRectangle);
			selectedLineDesignListNew.add(symetryStaightLineObject);
		}
		return selectedLineDesignListNew;
	}

	/**
	 * Homothety in relation to a horizontal line of an object
	 * @param documentData Document data
	 * @param absPointLicCenterRev Centre of the symmetric
	 * @param ratio Ratio of measure in pixels
	 * @param antherRectangle Rectangle where is the object
	 * @return New object
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_X(DocumentData documentData, Point2D absPointLicCenterRev, double ratio, RectangleClipping2D antherRectangle) {
		return null;
	}
	
	/**
	 * Homothety in relation to a vertical line of an object
	 * @param documentData Document data
	 * @param absPointLicCenterRev Centre of the symmetric
	 * @param ratio Ratio of measure in pixels
	 * @param antherRectangle Rectangle where is the object
	 * @return New object
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_Y(DocumentData documentData, Point2D absPointLicCenterRev, double ratio, RectangleClipping2D antherRectangle) {
		return null;
	}

	/**
	 * Image of the selection
	 * @return Image
	 */
	public  BufferedImage imagProcess() {
		BufferedImage bufferedImage = null;
		
		try {
			// An empty list returns null rather than an image.
			if (size() > 0) {

				RectangleClipping2D rectangleClipping = getClipping();
				
				double maxDim = Math.max(rectangleClipping.getWidth(), rectangleClipping.getHeight());
				
				// Zoom percentage is inversely proportional to the longest side: a longest side of
				// 50 gives 1000*100/50 = 2000, and a side of 3 gives 33333 after truncation. A
				// zero-size clipping gives Infinity, which the int cast turns into
				// Integer.MAX_VALUE.
				int zoomObject = (int)((NBR_POINT_MAX*100)/maxDim);
				RectangleClipping2D rectangleClippingMove = new RectangleClipping2D(rectangleClipping.getPointTopLeft().abscisse, rectangleClipping.getPointTopLeft().ordonnee, rectangleClipping.getWidth(), rectangleClipping.getHeight());

				// Visualization Parameters
				ScreenDefinition screenDefinition = new ScreenDefinition(100.0, zoomObject);
				DocumentDefinition documentDefinition = new DocumentDefinition(rectangleClippingMove);
				WindowDefinition windowDefinition = new WindowDefinition(rectangleClippingMove);
				VisualizationParameters visuParamTmp = new VisualizationParameters(screenDefinition, documentDefinition, windowDefinition);		
				
				int resolution = visuParamTmp.getResolution();
				DocumentData documentDataTmp = new DocumentData(resolution);	
				visuParamTmp.setZoom(documentDataTmp.getDocument(), 1.0);
				documentDataTmp.setVisuParam(visuParamTmp);
	
				Rectangle rectangle = visuParamTmp.getRectangleInPoints(rectangleClipping);
				
				// TYPE_INT_RGB pixels start at zero, which is black, so the image is filled white
				// before anything is drawn. The previous colour is restored so the drawing below
				// starts from the original one.
				bufferedImage = new BufferedImage(rectangle.width, rectangle.height, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = bufferedImage.createGraphics();
				Color old = g.getColor();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, rectangle.width, rectangle.height);
				g.setColor(old);
			
				// Draw without selection marks, then select again
				setSelected(0);
				// The array border is switched off only while drawing the children, then restored
				// to its previous value.
				boolean drawArrayFlag = documentDataTmp.isDrawArrayBorder();
				documentDataTmp.setDrawArrayBorder(false);
				// The passed rectangle is the list's own clipping, so every child passes the
				// isDraw test in drawNormal.
				drawNormal(g, rectangleClipping, null, documentDataTmp, false, false);
				documentDataTmp.setDrawArrayBorder(drawArrayFlag);
				setSelected(1);
				g.dispose();
		
			}
			
			return bufferedImage;
		} catch (NullRectangle2DException e) {
			throw new RuntimeException("Must never happens", e);
		}
	
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(IsSelectedLineDesignList.flavor) || flavor.equals(DataFlavor.imageFlavor);
	}
	
	/**
	 * Tell if the object is selected
	 * @return TRUE if the object is selected
	 */
	@Override
	public boolean isSelected() {
		return objSelected.isSelected();
	}
	 
	/**
	 * Return an Iterator
	 * @return Iterator
	 */
	public Iterator<T> iterator() {
		// This is a live ArrayList iterator. Changing the list other than through it during
		// iteration throws ConcurrentModificationException.
		return list.iterator();
	}
	
	/**
	 * Touch an object and in the document
	 * @param keyEvent KeyEvent
	 * @param documentData Document data
	 * @return TRUE if the touch is anormal
	 */
	@Override
	public boolean keyPressed(KeyEvent keyEvent, DocumentData documentData) {
		return objSelected.keyPressed(keyEvent, documentData);
	}
	
	
	/**
	 * Touch an object and in the document
	 * @param keyEvent KeyEvent
	 * @param documentData Document data
	 * @return TRUE if the touch is anormal
	 */
	@Override
	public boolean keyReleased(KeyEvent keyEvent, DocumentData documentData) {
		return objSelected.keyReleased(keyEvent, documentData);
	}

	/**
	 * Touch an object and in the document
	 * @param keyEvent KeyEvent
	 * @param documentData Document data
	 * @return TRUE if the touch is anormal
	 */
	@Override
	public boolean keyTyped(KeyEvent keyEvent, DocumentData documentData) {
		return objSelected.keyTyped(keyEvent, documentData);
	}

	/**
	 * Mouse click
	 */
	@Override
	public boolean mouseClicked(MouseEvent mouseEvent, DocumentData documentData) {
		return objSelected.mouseClicked(mouseEvent, documentData);
	}
	
	/**
	 * Mouse Dragged
	 * @param mouseEvent MouseEvent
	 * @param documentData Document data
	 * @return TRUE if the Mouse event is handled
	 */
	@Override
	public boolean mouseDragged(MouseEvent mouseEvent, DocumentData documentData) {
		boolean rotateFlag = false;
		boolean moveFlag = false;
		boolean topLeftFlag = false;
		boolean topRightFlag = false;
		boolean bottomLeftFlag = false;
		boolean bottomRightFlag = false;
				
		SelectionData selectionData = objSelected.getSelectionData();
		if (selectionData != null) {
			rotateFlag = selectionData instanceof SelectionRotateData;
			moveFlag = selectionData instanceof SelectionMoveData;
			if (selectionData instanceof SelectionDraggedData) {
				SelectionDraggedData selectionDraggedData = (SelectionDraggedData)selectionData;
				// The type codes 1, 3, 4 and 6 must match the values mousePressed gives to
				// draggedPressed for each corner, or a corner drag is not routed here.
				int type = selectionDraggedData.getType();
				topLeftFlag = (type == SelectionDraggedData.TOP_LEFT);
				topRightFlag = (type == SelectionDraggedData.TOP_RIGHT);
				bottomLeftFlag = (type == SelectionDraggedData.BOTTOM_LEFT);
				bottomRightFlag = (type == SelectionDraggedData.BOTTOM_RIGHT);
			}
			
		}
		
		// Rotation wins over move, and move over the corner drags, if more than one flag were set.
		if (rotateFlag) {
			objSelected.rotateMouseDragged(mouseEvent, documentData);
		}
		else if (moveFlag) {
			objSelected.moveMouseDragged(mouseEvent, documentData);
		}
		else if (topLeftFlag) {
			objSelected.draggedTopLeftMouseDragged(mouseEvent, documentData);
		}
		else if (topRightFlag) {
			objSelected.draggedTopRightMouseDragged(mouseEvent, documentData);
		}
		else if (bottomLeftFlag) {
			objSelected.draggedBottomLeftMouseDragged(mouseEvent, documentData);
		}
		else if (bottomRightFlag) {
			objSelected.draggedBottomRightMouseDragged(mouseEvent, documentData);
		}

		return rotateFlag || moveFlag || topLeftFlag || topRightFlag  || bottomLeftFlag || bottomRightFlag;
	}

	/**
	 * Mouse Moved
	 * @param mouseEvent MouseEvent
	 * @param documentData Document data
	 * @return TRUE if the mouse is over a handler
	 */
	@Override
	public boolean mouseMoved(MouseEvent mouseEvent, DocumentData documentData) {		
		
		VisualizationParameters visuParam = documentData.getVisuParam();
		JPanel panel = (JPanel) mouseEvent.getSource();
						
		// getClipping returns null when the list is empty.
		RectangleClipping2D clippingSpecial = getClipping();
		Point2D documentPoint = visuParam.getPoint2D(mouseEvent.getPoint());
		
		boolean rotationFlag = SelectionStandard.isHandlerRotate(documentPoint, visuParam, clippingSpecial);
		boolean topLeftFlag = SelectionStandard.isHandlerTopLeft(documentPoint, visuParam, clippingSpecial);
		boolean topRightFlag = SelectionStandard.isHandlerTopRight(documentPoint, visuParam, clippingSpecial);
		boolean bottomLeftFlag = SelectionStandard.isHandlerBottomLeft(documentPoint, visuParam, clippingSpecial);
		boolean bottomRightFlag = SelectionStandard.isHandlerBottomRight(documentPoint, visuParam, clippingSpecial);
		
		// When handler areas overlap, the first match in this order wins. Over no handler the
		// cursor is reset to the default, and the return value is false even inside the frame.
		if (rotationFlag) {
			objSelected.handlerRotateMouseMoved(mouseEvent);
		}
		else if (topLeftFlag) {
			objSelected.handlerTopLeftMouseMoved(mouseEvent);
		}
		else if (topRightFlag) {
			objSelected.handlerTopRightMouseMoved(mouseEvent);
		}
		else if (bottomLeftFlag) {
			objSelected.handlerBottomLeftMouseMoved(mouseEvent);
		}
		else if (bottomRightFlag) {
			objSelected.handlerBottomRightMouseMoved(mouseEvent);
		}
		else {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
 
		return rotationFlag || topLeftFlag || topRightFlag || bottomLeftFlag || bottomRightFlag;
	}
		
	/**
	 * Mouse Pressed
	 * @param mouseEvent  The Event object
	 * @param documentData Document data
	 * @return TRUE if the mouse Pressed is handled
	 */
	@Override
	public boolean mousePressed(MouseEvent mouseEvent, DocumentData documentData) {		
		
		VisualizationParameters visuParam = documentData.getVisuParam();
		Point2D documentPoint = visuParam.getPoint2D(mouseEvent.getPoint());
		
		RectangleClipping2D clippingSpecial = getClipping();
			
		boolean finalFlag = clippingSpecial.inside(documentPoint);
		boolean rotationFlag = SelectionStandard.isHandlerRotate(documentPoint, visuParam, clippingSpecial);
		boolean topLeftFlag = SelectionStandard.isHandlerTopLeft(documentPoint, visuParam, clippingSpecial);
		boolean topRightFlag = SelectionStandard.isHandlerTopRight(documentPoint, visuParam, clippingSpecial);
		boolean bottomLeftFlag = SelectionStandard.isHandlerBottomLeft(documentPoint, visuParam, clippingSpecial);
		boolean bottomRightFlag = SelectionStandard.isHandlerBottomRight(documentPoint, visuParam, clippingSpecial);
		
		// Handlers take precedence over the interior: a press inside the frame starts a move only
		// when it is on no handler. The return value is true for any hit, handler or interior.
		if (rotationFlag) {
			objSelected.rotateMousePressed(mouseEvent, documentData);
		}
		else if (topLeftFlag) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.TOP_LEFT);
		}
		else if (topRightFlag) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.TOP_RIGHT);
		}
		else if (bottomLeftFlag) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.BOTTOM_LEFT);
		}
		else if (bottomRightFlag) {
			objSelected.draggedPressed(mouseEvent, documentData, SelectionDraggedData.BOTTOM_RIGHT);
		}
		else if (finalFlag) {
			objSelected.moveMousePressed(mouseEvent, documentData);
		}
		
		return rotationFlag || finalFlag || topLeftFlag || topRightFlag || bottomLeftFlag || bottomRightFlag;
	}
	
	/**
	 * Mouse Released
	 * @param mouseEvent  The Event object
	 * @param documentData Document data
	 * @return TRUE if the mouse Released is handled
	 */
	@Override
	public boolean mouseReleased(MouseEvent mouseEvent, DocumentData documentData) {
		boolean rotateFlag = false;
		boolean moveFlag = false;
		boolean topLeftFlag = false;
		boolean topRightFlag = false;
		boolean bottomLeftFlag = false;
		boolean bottomRightFlag = false;
		
		SelectionData selectionData = objSelected.getSelectionData();
		if (selectionData != null) {
			rotateFlag = selectionData instanceof SelectionRotateData;
			moveFlag = selectionData instanceof SelectionMoveData;
			if (selectionData instanceof SelectionDraggedData) {
				SelectionDraggedData selectionDraggedData = (SelectionDraggedData)selectionData;
				int type = selectionDraggedData.getType();
				topLeftFlag = (type == SelectionDraggedData.TOP_LEFT);
				topRightFlag = (type == SelectionDraggedData.TOP_RIGHT);
				bottomLeftFlag = (type == SelectionDraggedData.BOTTOM_LEFT);
				bottomRightFlag = (type == SelectionDraggedData.BOTTOM_RIGHT);
			}
		}
		
		// Each branch clears the selection data after its release handler, so the next drag starts
		// with no leftover mode.
		if (rotateFlag) {
			objSelected.rotateMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (moveFlag) {
			objSelected.moveMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (topLeftFlag) {
			objSelected.draggedTopLeftMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (topRightFlag) {
			objSelected.draggedTopRightMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (bottomLeftFlag) {
			objSelected.draggedBottomLeftMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		else if (bottomRightFlag) {
			objSelected.draggedBottomRightMouseReleased(mouseEvent, documentData);
			objSelected.setSelectionData(documentData, null);
		}
		

		return rotateFlag || moveFlag || topLeftFlag || topRightFlag || bottomLeftFlag || bottomRightFlag;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseReleasedEnd(MouseEvent mouseEvent, DocumentData documentData) {		
		objSelected.mouseReleasedEnd(mouseEvent, documentData);
	}
	

	/**
	 * Remove objet
	 * @param selected IObjectDesign
	 */
	public void remove(T selected) {
		
		if (selected instanceof IsSelectedLineDesignList) {
			IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedList = (IsSelectedLineDesignList<IsInterfaceSelectedDesign>) selected;
			
			// Removing the list from itself must clear directly: the index loop below would remove
			// from the same list it walks, so its size would shrink under it and every other
			// element would be skipped.
			if (selectedList == this) {
				list.clear();
			}
			else {
				// List.remove drops only the first equal occurrence, so an element held twice here
				// stays once after one matching element is removed.
				for(int i = 0;i < selectedList.size();i++) { 
					IsInterfaceSelectedDesign selection = selectedList.get(i);
					list.remove(selection);
				}
			}
		}
		else {
			list.remove(selected);
		}
		
	}
	
	/**
	 * Remove all the objects of another list
	 * @param other list of element
	 */
	public void removeAll(IsSelectedLineDesignList<IsInterfaceSelectedDesign> other) {
		// Unlike remove, this drops every occurrence of each element of the other list, and other
		// nested lists are not flattened.
		list.removeAll(other.list);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void replaceAdd(Document document, DocumentData documentData) {
		IsElementDesignList<IsAbstractElementDesign> elementDesignList = new IsElementDesignList<IsAbstractElementDesign>();
		
		// Only line elements are gathered, and each child then receives the whole gathered list,
		// not just itself.
		for(IsInterfaceSelectedDesign selected : list) {
			if (selected instanceof IsAbstractLineDesign) {
				elementDesignList.add((IsAbstractLineDesign)selected);
			}
		}
		
		replaceAdd(document, elementDesignList, documentData);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void replaceAdd(Document document, IsElementDesignList<IsAbstractElementDesign> elementDesignList, DocumentData documentData) {
		for(IsInterfaceSelectedDesign selected : list) {			
			selected.replaceAdd(document, elementDesignList, documentData);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void replaceDelete(Document document, DocumentData documentData) {
		for(IsInterfaceSelectedDesign selected : list) {			
			selected.replaceDelete(document, documentData);
		}
	}
	
	/**
	 * Rotation of an object. 
	 * @param documentData Document data
	 * @param absPointCenterRot Rotation center
	 * @param angle Indique the rotation signe
	 * @param rectangleClip Rectangle of clipping
	 * @return Return the object
	 */
	@Override
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> rotSelected(DocumentData documentData, Point2D absPointCenterRot, double angle, RectangleClipping2D rectangleClip) {
		IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedLicWorkDesignListNew = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();

		for(IsInterfaceSelectedDesign selected : list) {
			// Same pattern as homoSelected: a new list of transformed children is returned and
			// this one is left as is.
			IsInterfaceSelectedDesign symetryStaightLineObject = selected.rotSelected(documentData, absPointCenterRot, angle, rectangleClip);
			selectedLicWorkDesignListNew.add(symetryStaightLineObject);
		}
		return selectedLicWorkDesignListNew;
	}
	
	/** {@inheritDoc} */	
	@Override
	public void setColor(Color color) {
		for(IsInterfaceSelectedDesign selected : list) {
			// Children that do not support colour change are skipped without notice.
			if (selected instanceof IsColorModify) {
				((IsColorModify)selected).setColor(color);
			}
		}
	}
		
	/**
	 * Set an new object. This object replace definitivly this.
	 * @param documentData Document data
	 * @param selected New object
	 * The current object must be selected
	 */
	@Override
	public void setNewObject(DocumentData documentData, IsInterfaceSelectedDesign selected) {
		// The new object must be an IsSelectedLineDesignList, because addSelectedList casts it
		// before making it the document's selected list.
		objSelected.setBaseNewObject(documentData, selected);
		addSelectedList(documentData, selected);
	}
	
	/** {@inheritDoc} */	
	@Override
	public void setSelected(int selected) {
		// Children get state 2 when several objects are selected together
		int selectedChild = IsInterfaceSelectedDesign.SELECTED_NO;
		// Any value other than 1 gives the children state 0. A single child gets 1.
		if (selected == IsInterfaceSelectedDesign.SELECTED) {
			selectedChild = (list.size() > 1) ? IsInterfaceSelectedDesign.SELECTED_GROUP : IsInterfaceSelectedDesign.SELECTED;
		}
	
		for(IsInterfaceSelectedDesign licWorkDesign : list) {			
			licWorkDesign.setSelected(selectedChild);
		}
		
		objSelected.setSelected(selected);
	}
	
	/**
	 * Set the selection state of the list only, not of its objects
	 * @param selected Selection state
	 */
	public void setSelectedAlone(int selected) {
		// Children keep their own selection state; only the list's state changes.
		objSelected.setSelected(selected);
	}
	
	/**
	 * Return the number of object
	 * @return Number of objects
	 */
	public int size() {
		return list.size();
	}
	
	/**
	 * Symmetry in relation to a straight line of an object
	 * @param documentData Document data
	 * @param staightLicWorkDesign Straight line for the symetry
	 * @param rectangleClipping2D Rectangle of clipping
	 * @return New object
	 */
	@Override
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> symetryStaightLine(DocumentData documentData, IsInterfaceStraightDesign staightLicWorkDesign, RectangleClipping2D rectangleClipping2D) {
		IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedLicWorkDesignListNew = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
		
		for(IsInterfaceSelectedDesign selected : list) {
			// A new list of mirrored children is returned. Nested list results are flattened by
			// add.
			IsInterfaceSelectedDesign symetryStaightLineObject = selected.symetryStaightLine(documentData, staightLicWorkDesign, rectangleClipping2D);
			selectedLicWorkDesignListNew.add(symetryStaightLineObject);
		}
		
		return selectedLicWorkDesignListNew;
	}
	
	/**
	 * Translation of an object
	 * @param documentData Document data
	 * @param deltaX Delta X
	 * @param deltaY Delta Y
	 * @param rectangleClip Rectangle of clipping
	 * @return Return the object
	 */
	@Override
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> transSelected(DocumentData documentData, double deltaX, double deltaY, RectangleClipping2D rectangleClip) {
		IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedLicWorkDesignListNew = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();

		for(IsInterfaceSelectedDesign selected : list) {
			// A new list of translated children is returned. Nested list results are flattened by
			// add.
			IsInterfaceSelectedDesign symetryStaightLineObject = selected.transSelected(documentData, deltaX, deltaY, rectangleClip);
			selectedLicWorkDesignListNew.add(symetryStaightLineObject);
		}
		return selectedLicWorkDesignListNew;
	}
	
	/**
	 * Translation of an object
	 * @param documentData Document data
	 * @param vectorTrans Translation vector
	 * @param rectangleClip Rectangle of clipping
	 * @return Return the object
	 */
	@Override
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> transSelected(DocumentData documentData, Vector2D vectorTrans, RectangleClipping2D rectangleClip) {	
		// Delegates to the delta form with the vector's abscisse and ordonnee.
		return transSelected(documentData, vectorTrans.abscisse, vectorTrans.ordonnee, rectangleClip);	
	} 
	
	private void addSelectedList(DocumentData documentData, IsInterfaceSelectedDesign selected) {
		// Throws ClassCastException when the object is not a selection list.
		documentData.getDocument().setSelectedList((IsSelectedLineDesignList) selected);
	}
	
}
