package com.lorlatec.graphic.design.document;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.HalfStraightLine2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.file.save.FileSaveXml;
import com.lorlatec.graphic.design.thread.ThreadUtils;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.ListDichotomySearch;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class contains a layer of the software
 * 
 */
public class Layer
{

	/**
	 * Margin added on every side of the preview rectangle, counted in window sizes. With 1, the
	 * preview is three windows wide and high while the zoom is at most 1.
	 */
	private static final int CLIPPING_SIZE = 1;

	/**
	 * Last rectangle used for the displayed lists, kept so deleteElementList can rebuild them with
	 * it.
	 */
	private RectangleClipping2D clippingCurrent = null;

	/**
	 * Wider rectangle whose content is held in the preview lists. Null makes the next clippLayer
	 * rebuild the preview from the whole layer.
	 */
	private RectangleClipping2D clippingPreview;

	/**
	 * Last rectangle used for the zoom panel lists, kept so deleteElementList can rebuild them
	 * with it.
	 */
	private RectangleClipping2D clippingZoomPanelCurrent = null;

	private final LayerElementStruct elementList = new LayerElementStruct();

	/**
	 * List of structures of the layer to be draw
	 */
	private final IsElementDesignList<IsAbstractElementDesign> listClipping = new IsElementDesignList<IsAbstractElementDesign>();

	/**
	 * List of structures of the layer to be draw during the preview
	 */
	private final IsElementDesignList<IsAbstractElementDesign> listClippingPreview = new IsElementDesignList<IsAbstractElementDesign>();

	/**
	 * List of structures of the layer to be draw during the preview zoom
	 */
	private IsElementDesignList<IsAbstractElementDesign> listClippingPreviewZoom = new IsElementDesignList<IsAbstractElementDesign>();

	/**
	 * List of structures of the layer to be draw on the zoom panel
	 */
	private final IsElementDesignList<IsAbstractElementDesign> listClippingZoomPanel = new IsElementDesignList<IsAbstractElementDesign>();
	/**
	 * List of points to be draw
	 */
	private final List<Point2DDesign> listPointClipping = new ArrayList<Point2DDesign>();

	/**
	 * Points inside the preview rectangle. This is the source from which listPointClipping is
	 * filtered.
	 */
	private final List<Point2DDesign> listPointClippingPreview = new ArrayList<Point2DDesign>();

	/**
	 * List of points to be draw during the preview zoom
	 */
	private List<Point2DDesign> listPointClippingPreviewZoom = new ArrayList<Point2DDesign>();

	/**
	 * List of points to be draw on the zoom panel
	 */
	private final List<Point2DDesign> listPointClippingZoomPanel = new ArrayList<Point2DDesign>();

	/** Mutex of the object */
	private boolean mutex = false;

	private String name = "";

	/**
	 * All points of the layer. existPoint searches here before any add, so a point the search
	 * finds is reused rather than stored twice.
	 */
	private final ListDichotomySearch<Point2DDesign> pointList = new ListDichotomySearch<Point2DDesign>();

	private boolean visible = true;

	/**
	 * Zoom value of the current viewer
	 */
	private double zoomValue;

	/**
	 * Zoom value of the preview viewer
	 */
	private double zoomValuePrec;

	/**
	 * Constructor
	 */
	public Layer()
	{

	}

	/**
	 * Add an generic element in the layer
	 * 
	 * @param buffer - graphic element
	 * @param rank - rank of the element
	 * @param data - current drawing data
	 * 
	 * @return result of the operation
	 */
	public boolean add(IsAbstractElementDesign buffer, int rank, DocumentData data)
	{
		boolean result;

		// Only the element structure changes here. The display lists keep their content.
		result = elementList.add(rank, buffer, this, data);

		return result;
	}

	/**
	 * Add a generic element to the layer
	 * 
	 * @param buffer - structure to be added
	 * @param rank - rank of the element to be added
	 * @param data - current drawing data
	 * @return result of the operation
	 */
	public synchronized boolean addElement(IsAbstractElementDesign buffer, int rank, DocumentData data)
	{
		boolean result;
		@SuppressWarnings("unused")
		int rankElementGraphic = 0;

		// The display lists get the element only when buffer.addElement succeeds. The element is
		// not filtered by the clipping until the next rebuild.
		result = buffer.addElement(this, rank, data);

		if (result == true) {
			listClipping.add(buffer);

			listClippingPreview.add(buffer);

			listClippingZoomPanel.add(buffer);

		}

		return result;
	}

	/**
	 * Add a list of generic element to the layer
	 * 
	 * @param bufferList - list of elements
	 * @param data - current drawing data
	 */
	public void addElementList(IsElementDesignList<? extends IsAbstractElementDesign> bufferList, DocumentData data)
	{
		for (IsAbstractElementDesign element : bufferList) {
			// Each element keeps its own rank.
			addElement(element, element.getRank(), data);
		}
	}

	/**
	 * Add a list of elements in the layer without update panel data
	 * 
	 * @param list - list of elements to be added
	 */
	public void addElementListSpeed(List<IsAbstractElementDesign> list)
	{
		// Replaces the whole content. The display lists keep their old content until the next
		// rebuild.
		elementList.clear();

		elementList.addList(list);
	}

	/**
	 * Add an element to the list of points
	 * 
	 * @param lineDesign - line to be added
	 * @param point2D - point to be added
	 */
	public Point2DDesign addElementToPoint(IsAbstractLineDesign lineDesign, Point2D point2D)
	{
		Point2DDesign result;
		Point2DDesign point = new Point2DDesign(point2D);

		// Check is exists
		Point2DDesign value = addPoint(point);

		// addPoint returns null when the new point was stored; otherwise it returns the stored
		// point, and that one receives the line.
		if (value == null) {
			// Dans la liste des points
			result = point;
		}
		else {
			// Deja dans la liste des points
			result = value;
		}

		result.addElement(lineDesign);

		return result;
	}

	/**
	 * Add a list of points to the layer
	 * 
	 * @param list - list of points to be added
	 */
	public void addPointList(List<Point2DDesign> list)
	{
		for (Point2DDesign point2DDesign : list) {
			addPoint(point2DDesign);
		}
	}

	/**
	 * Add a list of points in the layer without updating panel data
	 * 
	 * @param pointInterList - list of points to be added
	 */
	public void addPointListSpeed(List<Point2DDesign> pointInterList)
	{
		// Replaces all points. The display lists keep their old content until the next rebuild.
		pointList.clear();

		pointList.addListSimple(pointInterList);
	}

	/**
	 * Initialize clipping for this layer
	 */
	public void clipLayerInit()
	{
		// Forces the next clippLayer to rebuild the preview from the whole layer.
		clippingPreview = null;
	}

	/**
	 * Clip this layer in order to draw it
	 * 
	 * @param param - visualization parameters
	 */
	public synchronized void clippLayer(VisualizationParameters param)
	{
		RectangleClipping2D rectangle;

		rectangle = param.getWindowDefinition().getRectangleDefinition();

		zoomValue = param.getZoomValue();

		Point2D centerWin = rectangle.getCenter();
		double width = rectangle.getWidth();
		double height = rectangle.getHeight();

		// No preview yet, so build it from the whole layer. The preview must be built first,
		// because treatElements and treatPoints filter from the preview lists.
		if (clippingPreview == null) {

			mutex = true;

			treatPreview(zoomValue, centerWin, width, height);

			treatElements(rectangle);

			treatPoints(rectangle);

			mutex = false;
		}
		else {
			// The window is still inside the preview, so the displayed lists are filtered from the
			// existing preview without scanning the whole layer.
			if (clippingPreview.inside(rectangle)) {

				mutex = true;

				// The preview is only recomputed when zooming in, up to a zoom value of 1.0
				if (zoomValue != zoomValuePrec) {

					// treatPreviewZoom filters from the previous preview lists when the new preview
					// lies inside the previous one, and from the whole layer otherwise.
					if ((zoomValue - zoomValuePrec > 0) && (zoomValue <= 1.0)) {
						treatPreviewZoom(zoomValue, centerWin, width, height);
					}
				}

				treatElements(rectangle);

				treatPoints(rectangle);

				mutex = false;
			}
			else {

				// The window left the preview, so rebuild from the whole layer as in the first
				// case.
				mutex = true;

				treatPreview(zoomValue, centerWin, width, height);

				treatElements(rectangle);

				treatPoints(rectangle);

				mutex = false;
			}
		}

		// Kept for the zoom comparison of the next call.
		zoomValuePrec = zoomValue;
	}

	/**
	 * Clip this layer in order to draw it on the zoom panel
	 * 
	 * @param rectangle - clipping rectangle
	 */
	public synchronized void clippLayerZoomPanel(RectangleClipping2D rectangle)
	{
		// The zoom panel lists are filtered from the whole layer, independently of the preview.
		treatElementsZoomPanel(rectangle);

		treatPointsZoomPanel(rectangle);
	}

	/**
	 * Delete a list of elements to the layer
	 * 
	 * @param bufferList - list of element to be removed
	 * 
	 * @return result of the operation
	 */
	public boolean deleteElementList(IsElementDesignList<? extends IsAbstractElementDesign> bufferList)
	{
		boolean result;
		@SuppressWarnings("unused")
		int rankElementGraphic = 0;

		result = bufferList.deleteElement(this);

		if (result == true) {
			// Recalcul de toutes les listes de donnees de dessin
			treatElementsPreview(clippingPreview);

			// The preview lists are rebuilt first because the displayed lists are filtered from
			// them. The same applies to points below.
			treatElements(clippingCurrent);

			treatElementsZoomPanel(clippingZoomPanelCurrent);

			treatPointsPreview(clippingPreview);

			treatPoints(clippingCurrent);

			treatPointsZoomPanel(clippingZoomPanelCurrent);
		}

		return result;
	}

	/**
	 * Delete a point from the list of points if no element uses it anymore
	 * 
	 * @param point2DDesign - point to be deleted
	 * 
	 * @return result of the operation
	 */
	public boolean deletePoint(Point2DDesign point2DDesign)
	{
		boolean result = false;

		// Rechercher le point dans la liste
		Point2DDesign value = existPoint(point2DDesign);

		Point2DDesign point;

		if (value == null) {
			// Point a supprimer: le point donne
			point = point2DDesign;
		}
		else {
			// Point a supprimer: value
			point = value;
		}

		// A point is removed only once no element refers to it. When the search finds nothing, the
		// given point is used, and removing an absent point leaves the display lists unchanged.
		if (point.getElementList().size() == 0) {
			// Supprimer
			result = pointList.remove(point);

			// List computed of draw
			listPointClipping.remove(point);

			listPointClippingPreview.remove(point);

			listPointClippingZoomPanel.remove(point);
		}

		return result;
	}

	/**
	 * Move the selected elements down in the list
	 * 
	 * @param intersection - element to be shifted
	 */
	public void down(IsSelectedLineDesignList<IsInterfaceSelectedDesign> intersection)
	{
		elementList.down(intersection);
	}

	/**
	 * @return the arrayList
	 */
	public IsElementDesignList<Array2DDesign> getArrayList()
	{
		IsElementDesignList<Array2DDesign> result;

		result = new IsElementDesignList<Array2DDesign>();

		// A new list is returned, so changing it leaves the layer unchanged.
		result.addAll(elementList.getArrayList());

		return result;
	}

	/**
	 * @return the list
	 */
	public IsElementDesignList<Dimension> getDimensionList()
	{
		IsElementDesignList<Dimension> result;

		result = new IsElementDesignList<Dimension>();

		result.addAll(elementList.getDimensionList());

		return result;
	}

	/**
	 * @return the list
	 */
	public IsElementDesignList<IsAbstractElementDesign> getElementList()
	{
		return elementList.getValues();
	}

	public List<FillHatching2DDesign> getHatchingList()
	{
		return elementList.getHatchingList();
	}

	/**
	 * @return the listClipping
	 */
	public IsElementDesignList<IsAbstractElementDesign> getListClipping()
	{
		// The live displayed list, also used by selection and drawing.
		return listClipping;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the rankMax
	 */
	public int getRankMax()
	{
		return elementList.getRankMax();
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * Remove an element to the layer
	 * 
	 * @param buffer - element to be removed
	 * 
	 * @return result of the operation
	 */
	public boolean remove(IsAbstractElementDesign buffer)
	{
		boolean result;
		result = elementList.remove(buffer);

		return result;
	}

	/**
	 * Remove an element to the list of points
	 * 
	 * @param lineDesign - line to be removed
	 * @param point2D - point to be removed
	 */
	public void removeElementToPoint(IsAbstractLineDesign lineDesign, Point2D point2D)
	{
		Point2DDesign result;
		Point2DDesign point = new Point2DDesign(point2D);

		// Rechercher les mêmes coordonnées dans la liste
		Point2DDesign value = existPoint(point);

		if (value == null) {
			// Point a supprimer
			result = point;
		}
		else {
			// Point a supprimer dans la liste
			result = value;
		}

		// When the coordinates are not stored, the line is removed from a throwaway point and the
		// display lists stay as they were.
		result.removeElement(lineDesign);

		// Plus de structures pour ce point => suppression
		if (result.getElementList().size() == 0) {
			// List des points
			pointList.remove(result);
			// List computed of draw
			listPointClipping.remove(result);

			listPointClippingPreview.remove(result);

			listPointClippingZoomPanel.remove(result);
		}
	}

	/**
	 * Remove a list of elements to the layer
	 * 
	 * @param bufferList - list of element to be removed
	 * 
	 * @return result of the operation
	 */
	public boolean removeList(IsElementDesignList<? extends IsAbstractElementDesign> bufferList)
	{
		boolean result;
		result = elementList.removeList(bufferList, pointList);

		return result;
	}

	/**
	 * Remove an element to the layer for the purpose of a replacement
	 * 
	 * @param buffer - element to be removed
	 * 
	 * @return result of the operation
	 */
	public boolean replaceRemove(IsAbstractElementDesign buffer)
	{
		boolean result;
		result = elementList.replaceRemove(buffer);

		return result;
	}

	/**
	 * Perform a scaling of the scroll document
	 * 
	 * @param data - current drawing data
	 * @param scale - scale factor
	 * @param windowDefinition - window definition
	 */
	public void scale(DocumentData data, double scale, RectangleClipping2D windowDefinition)
	{
		IsElementDesignList<IsAbstractElementDesign> remove = new IsElementDesignList<IsAbstractElementDesign>();
		IsElementDesignList<IsAbstractElementDesign> add = new IsElementDesignList<IsAbstractElementDesign>();

		IsElementDesignList<IsAbstractElementDesign> dimensionList = new IsElementDesignList<IsAbstractElementDesign>();
		// Every element is scaled about the origin.
		Point2D center = new Point2D(0, 0);

		for (IsAbstractElementDesign buffer : elementList.getValues()) {

			// DimensionStraight elements are not replaced by a scaled copy. They are transformed
			// afterwards with homothety; every other element is replaced by the result of scale.
			if (buffer instanceof DimensionStraight) {
				dimensionList.add(buffer);
			}
			else {
				add.add(buffer.scale(data, center, scale, windowDefinition));
				remove.add(buffer);
			}
		}

		// Suppression de la liste globale
		deleteElementList(remove);
		// Suppression des dimensions
		deleteElementList(dimensionList);
		// Rajout
		addElementList(add, data);

		// Les dimensions
		for (IsAbstractElementDesign dimension : dimensionList) {

			// Homothetie de la dimension
			dimension.homothety(data, center, scale, windowDefinition);
		}

	}

	/**
	 * Select an element at the point
	 * 
	 * @param point2D - point
	 * @param clipSize - selection size
	 * 
	 * @return - result of the selection
	 */
	public IsInterfaceGraphicDesign selectElement(Point2DDesign point2D, double clipSize)
	{
		IsInterfaceGraphicDesign selected;
		List<IsInterfaceGraphicDesign> list;

		list = new ArrayList<IsInterfaceGraphicDesign>();

		// Selection only considers what is currently displayed, with elements placed before points
		// in the candidate list.
		list.addAll(listClipping);

		list.addAll(listPointClipping);

		selected = point2D.selectElement(list, clipSize);

		return selected;
	}

	/**
	 * Select the points which are inside the rectangle
	 * 
	 * @param clipping - inside clipping
	 */
	public List<Point2DDesign> selectPoint(RectangleClipping2D clipping)
	{
		List<Point2DDesign> list;
		list = new ArrayList<Point2DDesign>();

		// Only the displayed points are tested.
		for (Point2DDesign point : listPointClipping) {
			if (clipping.inside(point.getPoint())) {
				list.add(point);
			}
		}

		return list;
	}

	/**
	 * @param name - the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param visible - the visible to set
	 */
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/**
	 * Send to top of the list
	 * 
	 * @param selectedList - element to be shifted
	 */
	public void top(IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedList)
	{
		elementList.top(selectedList);
	}

	/**
	 * Update list of elements to be draw
	 * 
	 * @param destinationList - destination list
	 * @param clipping - clipping
	 * @param sourceOrigin - source list
	 */
	public synchronized void treatElements(IsElementDesignList<IsAbstractElementDesign> destinationList,
			RectangleClipping2D clipping, List<IsAbstractElementDesign> sourceOrigin)
	{
		// Split the source list between several threads
		try {
			List<List<IsAbstractElementDesign>> listThreadLike;
			List<Thread> listThread;
			int increment;
			int begin = 0;
			int end;

			listThreadLike = new ArrayList<List<IsAbstractElementDesign>>();

			// A single thread is used when there are fewer elements than NBR_THREAD.
			int nbThread = sourceOrigin.size() < ThreadUtils.NBR_THREAD ? 1 : ThreadUtils.NBR_THREAD;

			List<IsAbstractElementDesign> subList;
			List<IsAbstractElementDesign> listIntersection;

			// Chunks hold size / nbThread elements, and the last chunk also takes the remainder.
			// For example, 10 elements and 4 threads give [0,2) [2,4) [4,6) [6,10).
			increment = sourceOrigin.size() / nbThread;

			end = increment;

			listThread = new ArrayList<Thread>();

			for (int inc = 0; inc < nbThread; inc++) {
				// Generate new objet and thread : one by sub list
				subList = new Vector<IsAbstractElementDesign>(sourceOrigin.subList(begin, end));

				// List which will be used by the thread
				listIntersection = new ArrayList<IsAbstractElementDesign>();

				LayerThreadClippingElement dimThread;
				Thread thread;

				dimThread = new LayerThreadClippingElement(subList, listIntersection, clipping);
				thread = new Thread(dimThread);

				// List of all list of intersection
				listThreadLike.add(listIntersection);

				// List of threads to be run
				listThread.add(thread);

				begin = end;
				// The end grows by increment up to the chunk before last; the last chunk always
				// ends at size.
				if (inc < (nbThread - 2)) {
					end = end + increment;
				}
				else {
					end = sourceOrigin.size();
				}
			}

			ThreadUtils.treatThread(listThread, ThreadUtils.NBR_THREAD);

			// Cleared only after treatThread returns. If it is interrupted, the destination keeps
			// its previous content.
			destinationList.clear();

			// Concatenate all intersection result
			for (List<IsAbstractElementDesign> list : listThreadLike) {
				// Chunks are concatenated in order, so the result keeps the source order.
				destinationList.addAll(list);
			}
		}

		catch (InterruptedException exception) {
		}
	}

	/**
	 * Update the elements of the layer depending of the clipping
	 * 
	 * @param clipping
	 */
	public void updateClipping(RectangleClipping2D clipping)
	{
		for (IsAbstractElementDesign buffer : elementList.getValues()) {

			// Only straight lines and half lines get the new clipping. Other element types keep
			// theirs.
			if (buffer instanceof StraightLine2DDesign) {
				((StraightLine2DDesign) buffer).updateClipping(clipping);
			}

			if (buffer instanceof HalfStraightLine2DDesign) {
				((HalfStraightLine2DDesign) buffer).updateClipping(clipping);
			}
		}

	}

	/**
	 * Add a point in the list
	 * 
	 * @param point2DDesign - point to be added
	 * 
	 * @return the point already in the list, or <b>null</b> if the point has been added
	 */
	Point2DDesign addPoint(Point2DDesign point2DDesign)
	{
		Point2DDesign result;

		// Rechercher le point dans la liste
		result = existPoint(point2DDesign);

		if (result == null) {
			// N'existe pas donc on rajoute a la liste
			int rank = pointList.getRankMax();
			// The new point is appended after the highest rank.
			pointList.add(rank, point2DDesign);
			// The new point enters every display list unfiltered until the next rebuild.
			listPointClipping.add(point2DDesign);
			listPointClippingPreview.add(point2DDesign);
			listPointClippingZoomPanel.add(point2DDesign);
		}
		else {
			// Existe deja donc on rajoute la liste d'element au point
			result.addElementGraphicList(point2DDesign.getElementList());
		}

		return result;
	}

	/**
	 * Delete an element from the layer
	 * 
	 * @param buffer - element to be deleted
	 * @return result of the operation
	 */
	boolean deleteElement(IsAbstractElementDesign buffer) {
		boolean result;
		
		@SuppressWarnings("unused")
		int rankStruct = 0;

		// The display lists are updated only when the element reports success.
		result = buffer.deleteElement(this);

		if (result == true) {
			listClipping.remove(buffer);
			listClippingPreview.remove(buffer);
			listClippingZoomPanel.remove(buffer);
		}

		return result;
	}
	
	/**
	 * Delete a list of point to the layer
	 * 
	 * @param deleteList - list of content to be deleted
	 */
	void deletePointList(List<Point2DDesign> deleteList)
	{
		for (Point2DDesign point2DDesign : deleteList) {
			deletePoint(point2DDesign);
		}
	}

	/**
	 * Draw the layer in order to be visible on the paper
	 * 
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 * @param drawPoints - if <b>true</b> the points are drawn
	 */
	synchronized void draw(Graphics2D g, RectangleClipping2D drawWin, DocumentData data, boolean modelDisplay,
			boolean drawPoints)
	{
		// mutex
		try {
			// Waits, polling every millisecond, while a rebuild has set the flag. An interrupt
			// ends the wait and drawing goes on.
			while (mutex == true) {
				Thread.sleep(1);
			}
		}
		catch (InterruptedException exception) {
		}

		drawElement(g, drawWin, data, modelDisplay);

		if (drawPoints == true) {
			drawIsPoint(g, drawWin, data, modelDisplay);
		}
	}

	/**
	 * Draw the layer of the zoom panel in order to be visible on the paper
	 * 
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 */
	void drawZoomPanel(Graphics2D g, RectangleClipping2D drawWin, DocumentData data, boolean modelDisplay)
	{

		drawElementZoomPanel(g, drawWin, data, modelDisplay);

		if (data.isDrawPointZoomPanel() == true) {
			drawIsPointZoomPanel(g, drawWin, data, modelDisplay);
		}

	}

	/**
	 * Remove an element to the layer for the purpose of a replacement
	 * 
	 * @param buffer - element to be removed
	 * 
	 * @return result of the operation
	 */
	boolean replaceDelete(IsAbstractElementDesign buffer)
	{
		boolean result;
		int rankStruct = 0;

		result = buffer.replaceDelete(this);

		if (result == true) {

			listClipping.remove(buffer);

			listClippingPreview.remove(buffer);

			listClippingZoomPanel.remove(buffer);
		}

		return result;
	}

	/**
	 * Save the list of structure of a particular layer
	 * 
	 * @param document - document of save
	 * @param root - node to be saved
	 */
	void save(org.w3c.dom.Document document, Element root)
	{

		// Layer
		Element node = document.createElement("layer");
		root.appendChild(node);

		// Parameter
		node.setAttribute("current", "yes");
		node.setAttribute("visible", visible ? "yes" : "no");

		// Save the structure
		FileSaveXml.save(document, node, pointList.getValues(), elementList.getValues());

	}

	/**
	 * Select an element of the layer
	 * 
	 * @param point - point to be selected
	 * @return selected line
	 */
	synchronized IsAbstractLineDesign selectIsLine(Point2DDesign point)
	{
		IsAbstractLineDesign isLineElement;

		// Only displayed lines can be selected.
		isLineElement = (IsAbstractLineDesign) point.selectElement(listClipping.getIsLineDesignList());

		return isLineElement;
	}

	/**
	 * Select an IsSelected of the layer. The result must be an IsSelectedLineElement or a PointIntersection
	 * 
	 * @param point - point to be selected
	 * 
	 * @return result of the selection
	 */
	IsInterfaceSelectedDesign selectIsSelected(Point2DDesign point, double valueCenterIntersection)
	{
		IsInterfaceSelectedDesign selected;

		selected = point.selectSelected(listClipping.getIsSelectedLineDesignList(),
				valueCenterIntersection);

		return selected;
	}

	/**
	 * Select an IsSelected of the layer
	 * 
	 * @param drawWin - clipping
	 * 
	 * @return result of the selection
	 */
	IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectIsSelected(RectangleClipping2D drawWin)
	{
		IsSelectedLineDesignList<IsInterfaceSelectedDesign> structList;

		structList = listClipping.getIsSelectedLineDesignList();

		return structList;
	}

	/**
	 * Select a point of its layer
	 * 
	 * @param point2DDesign - point to be found
	 * 
	 * @return selected element
	 */
	Point2DDesign selectPoint(Point2DDesign point2DDesign)
	{
		Point2DDesign selected;
		List<Point2DDesign> list;

		list = new ArrayList<Point2DDesign>();

		// The search runs on a copy of the displayed points.
		list.addAll(listPointClipping);

		// Rechercher le point dans la liste
		selected = (Point2DDesign) point2DDesign.selectElement(list);

		return selected;
	}

	/**
	 * Draw the layer in order to be visible on the current panel
	 * 
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 */
	private void drawElement(Graphics2D g, RectangleClipping2D drawWin, DocumentData data, boolean modelDisplay)
	{
		drawElementPanel(listClipping, g, drawWin, data, modelDisplay, data.isDrawPoint());
	}

	/**
	 * Draw a selected element on the current panel
	 * 
	 * @param selectedList - element to be draw
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 * @param drawPoint - if <b>true</b> the points are drawn
	 */
	private void drawElementPanel(IsElementDesignList<IsAbstractElementDesign> selectedList, Graphics2D g,
			RectangleClipping2D drawWin, DocumentData data, boolean modelDisplay, boolean drawPoint)
	{
		List<IsAbstractElementDesign> list;

		list = new ArrayList<IsAbstractElementDesign>();

		// Drawing iterates over a copy, so the displayed list itself is not iterated while
		// drawing.
		list.addAll(selectedList);

		for (IsAbstractElementDesign buffer : list) {
			buffer.draw(g, drawWin, null, data, modelDisplay, drawPoint);
		}
	}

	/**
	 * Draw the layer in order to be visible on the zoom panel
	 * 
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 */
	private void drawElementZoomPanel(Graphics2D g, RectangleClipping2D drawWin, DocumentData data, boolean modelDisplay)
	{
		drawElementPanel(listClippingZoomPanel, g, drawWin, data, modelDisplay, data.isDrawPointZoomPanel());
	}

	/**
	 * Draw the point of the current layer
	 * 
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 */
	private void drawIsPoint(Graphics2D g, RectangleClipping2D drawWin, DocumentData data, boolean modelDisplay)
	{
		drawIsPoint(listPointClipping, g, drawWin, data, modelDisplay);
	}

	/**
	 * Draw a list of points on the current panel
	 * 
	 * @param selectedList - points to be draw
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 */
	synchronized private void drawIsPoint(List<Point2DDesign> selectedList, Graphics2D g, RectangleClipping2D drawWin,
			DocumentData data, boolean modelDisplay)
	{
		for (Point2DDesign buffer : selectedList) {
			buffer.draw(g, drawWin, null, data, modelDisplay, false);
		}
	}

	/**
	 * Draw the point of the current layer on the zoom panel
	 * 
	 * @param g - graphic context
	 * @param drawWin - window of clipping for the selection
	 * @param data - current drawing data
	 * @param modelDisplay - display mode
	 */
	private void drawIsPointZoomPanel(Graphics2D g, RectangleClipping2D drawWin, DocumentData data, boolean modelDisplay)
	{
		drawIsPoint(listPointClippingZoomPanel, g, drawWin, data, modelDisplay);
	}

	/**
	 * Search a point inside the list
	 * 
	 * @param point2DDesign - point to be searched
	 * 
	 * @return result of the operation
	 */
	private Point2DDesign existPoint(Point2DDesign point2DDesign)
	{
		Point2DDesign result = null;

		result = pointList.search(point2DDesign);

		return result;
	}

	/**
	 * Update list of elements to be draw
	 * 
	 * @param clipping - clipping
	 */
	private void treatElements(RectangleClipping2D clipping)
	{
		// Kept so deleteElementList can rebuild with the same rectangle.
		clippingCurrent = clipping;

		// Filters from the preview list, not from the whole layer.
		treatElements(listClipping, clipping, listClippingPreview);
	}

	/**
	 * Update list of elements to be draw during the preview
	 * 
	 * @param clipping - clipping
	 */
	private void treatElementsPreview(RectangleClipping2D clipping)
	{
		treatElements(listClippingPreview, clipping, elementList.getValues());
	}

	/**
	 * Update list of elements to be draw during the preview zoom
	 * 
	 * @param clipping - clipping
	 */
	private void treatElementsPreviewZoom(RectangleClipping2D clipping)
	{
		// Source and destination are the same list after treatPreview. This works because
		// treatElements copies the chunks before clearing.
		treatElements(listClippingPreview, clipping, listClippingPreviewZoom);
	}

	/**
	 * Update list of elements to be draw on the zoom panel
	 * 
	 * @param clipping - clipping
	 */
	private void treatElementsZoomPanel(RectangleClipping2D clipping)
	{
		clippingZoomPanelCurrent = clipping;

		treatElements(listClippingZoomPanel, clipping, elementList.getValues());
	}

	/**
	 * Update list of points to be draw
	 * 
	 * @param destinationList - destination list
	 * @param clipping - clipping
	 * @param source - source list
	 */
	private synchronized void treatPoints(List<Point2DDesign> destinationList, RectangleClipping2D clipping,
			List<Point2DDesign> source)
	{

		try {
			List<List<Point2DDesign>> listThreadLike;
			List<Thread> listThread;
			int increment;
			int begin = 0;
			int end;

			int nbThread;

			listThreadLike = new ArrayList<List<Point2DDesign>>();

			// Always NBR_THREAD threads. With fewer points than threads, increment is 0, so every
			// chunk but the last is empty. For example, 3 points and 4 threads give [0,0) [0,0)
			// [0,0) [0,3).
			nbThread = ThreadUtils.NBR_THREAD;

			List<Point2DDesign> subList;
			List<Point2DDesign> listIntersection;

			increment = source.size() / nbThread;

			end = increment;

			listThread = new ArrayList<Thread>();

			for (int inc = 0; inc < nbThread; inc++) {
				// Generate new objet and thread : one by sub list
				subList = new Vector<Point2DDesign>(source.subList(begin, end));

				// List which will be used by the thread
				listIntersection = new ArrayList<Point2DDesign>();

				LayerThreadClippingPoint dimThread;
				Thread thread;

				dimThread = new LayerThreadClippingPoint(subList, listIntersection, clipping);
				thread = new Thread(dimThread);

				// List of all list of intersection
				listThreadLike.add(listIntersection);

				// List of threads to be run
				listThread.add(thread);

				begin = end;
				if (inc < (nbThread - 2)) {
					end = end + increment;
				}
				else {
					// The last chunk always ends at size, so it takes the remainder.
					end = source.size();
				}
			}

			ThreadUtils.treatThread(listThread, ThreadUtils.NBR_THREAD);

			// Cleared only after treatThread returns. If it is interrupted, the destination keeps
			// its previous content.
			destinationList.clear();

			// Concatenate all intersection result
			for (List<Point2DDesign> list : listThreadLike) {
				destinationList.addAll(list);
			}
		}

		catch (InterruptedException exception) {
		}
	}

	/**
	 * List update of points of the panel to be draw
	 * 
	 * @param clipping - clipping
	 */
	private void treatPoints(RectangleClipping2D clipping)
	{
		treatPoints(listPointClipping, clipping, listPointClippingPreview);
	}

	/**
	 * List update of point to be draw during the preview mode
	 * 
	 * @param clipping - intersection clip
	 */
	private void treatPointsPreview(RectangleClipping2D clipping)
	{
		treatPoints(listPointClippingPreview, clipping, pointList.getValues());
	}

	/**
	 * List update of point to be draw during the preview zoom mode
	 * 
	 * @param clipping - intersection clip
	 */
	private void treatPointsPreviewZoom(RectangleClipping2D clipping)
	{
		// Source and destination are the same list after treatPreview. This works because
		// treatPoints copies the chunks before clearing.
		treatPoints(listPointClippingPreview, clipping, listPointClippingPreviewZoom);
	}

	/**
	 * List update of point to be draw on the zoom panel
	 * 
	 * @param clipping - intersection clip
	 */
	private void treatPointsZoomPanel(RectangleClipping2D clipping)
	{
		treatPoints(listPointClippingZoomPanel, clipping, pointList.getValues());
	}

	/**
	 * Compute the preview window and update the preview lists from the whole layer
	 * 
	 * @param zoomValue - current zoom value
	 * @param centerWin - center of the current window
	 * @param width - width of the current window
	 * @param height - height of the current window
	 */
	private void treatPreview(double zoomValue, Point2D centerWin, double width, double height)
	{
		treatWinPreview(zoomValue, centerWin, width, height);

		// Filtered from the whole layer with the new preview rectangle.
		treatElementsPreview(clippingPreview);

		treatPointsPreview(clippingPreview);

		// The preview zoom lists now refer to the preview lists
		listClippingPreviewZoom = listClippingPreview;

		listPointClippingPreviewZoom = listPointClippingPreview;
	}

	/**
	 * Compute the preview window and update the preview lists from the previous preview lists, or
	 * from the whole layer when the new preview is not inside the previous one
	 * 
	 * @param zoomValue - current zoom value
	 * @param centerWin - center of the current window
	 * @param width - width of the current window
	 * @param height - height of the current window
	 */
	private void treatPreviewZoom(double zoomValue, Point2D centerWin, double width, double height)
	{
		RectangleClipping2D previous = clippingPreview;

		treatWinPreview(zoomValue, centerWin, width, height);

		if (previous.inside(clippingPreview)) {
			// listClippingPreviewZoom is by now the same object as listClippingPreview, since
			// treatPreview always ran first. The preview list is therefore narrowed in place.
			treatElementsPreviewZoom(clippingPreview);

			treatPointsPreviewZoom(clippingPreview);
		}
		else {
			treatElementsPreview(clippingPreview);

			treatPointsPreview(clippingPreview);
		}

		// The preview zoom lists now refer to the preview lists
		listClippingPreviewZoom = listClippingPreview;

		listPointClippingPreviewZoom = listPointClippingPreview;
	}

	/**
	 * Builds the preview rectangle centered on the window, with half width multWidth * (width / 2
	 * + CLIPPING_SIZE * width), and likewise for height. For a width of 100, the preview is 300
	 * wide at zoom 0.5 and 600 wide at zoom 2.
	 */
	private void treatWinPreview(double zoomValue, Point2D centerWin, double width, double height)
	{
		Point2D pointLeft;
		Point2D pointRight;

		// If the rectangle cannot be built, clippingPreview keeps its previous value.
		try {

			double multWidth;

			if (zoomValue > 1) {
				multWidth = zoomValue;
			}
			else {
				multWidth = 1;
			}

			// New clipping is three times the current window (scaled by the zoom when above 1)
			pointLeft = new Point2D(centerWin.abscisse - (multWidth * (width / 2 + CLIPPING_SIZE * width)), centerWin.ordonnee
					+ (multWidth * (height / 2 + CLIPPING_SIZE * height)));
			// The first point is the upper-left corner (larger ordinate) and this one the
			// lower-right.
			pointRight = new Point2D(centerWin.abscisse + (multWidth * (width / 2 + CLIPPING_SIZE * width)), centerWin.ordonnee
					- (multWidth * (height / 2 + CLIPPING_SIZE * height)));

			clippingPreview = new RectangleClipping2D(pointLeft, pointRight, false);
		}
		catch (NullRectangle2DException exception) {

		}
	}
}
