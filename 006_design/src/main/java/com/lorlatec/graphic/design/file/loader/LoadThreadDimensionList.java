package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Dimension straight load thread in list
 */
public class LoadThreadDimensionList implements Runnable {

	/**
	 * Element from where to start searching the node
	 */
	private Element element = null;

	/**
	 * Loader
	 */
	private FileLoaderXml loader = null;

	/**
	 * Parent point list
	 */
	private final List<Point2DDesign> pList = new ArrayList<Point2DDesign>();

	/**
	 * Result
	 */
	private List<IsAbstractElementDesign> result = null;

	/**
	 * Construcor
	 * 
	 * @param loader
	 *            Loader
	 * @param element
	 *            Element from where to start searching the node
	 * @param result
	 *            Result
	 * @param pList
	 *            Parent points list
	 */
	public LoadThreadDimensionList(FileLoaderXml loader, Element element, List<IsAbstractElementDesign> result,
			List<Point2DDesign> pList) {
		super();
		this.loader = loader;
		this.element = element;
		this.result = result;
		// The parent points are copied into this object's own list, so later changes to the
		// caller's list do not affect this load.
		this.pList.addAll(pList);
	}

	@Override
	public void run() {
		// A load error is rethrown unchecked; an interrupt ends run() with the interrupt flag set.
		// Dimensions added before either stay in result.
		try {
			List<Element> listX = new ArrayList<Element>();
			// Unlike the shape loaders, no line definition is read for a dimension node.
			loader.findNodes(listX, element, "dimension-straight", true);

			// Load of straight dimensions list
			for (int i = 0; i < listX.size(); i++) {
				// Checked before each node, so an interrupt stops the load between elements.
				ThreadUtils.testInterrupt();
				Element dimensionElement = listX.get(i);
				// Dimension
				DimensionStraight dimension = loader.loadDimensionStraight(dimensionElement, pList);
				result.add(dimension);
			}

		} catch (LoadXmlFileException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
