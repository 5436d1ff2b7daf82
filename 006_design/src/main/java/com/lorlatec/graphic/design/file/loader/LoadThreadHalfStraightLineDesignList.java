package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.HalfStraightLine2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Half straight line load thread in list
 */
public class LoadThreadHalfStraightLineDesignList implements Runnable {

	/**
	 * Element from where to start searching the node
	 */
	private Element elementElements = null;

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
	 * @param elementElements
	 *            Element from where to start searching the node
	 * @param result
	 *            Result
	 * @param pList
	 *            Parent points list
	 */
	public LoadThreadHalfStraightLineDesignList(FileLoaderXml loader, Element elementElements,
			List<IsAbstractElementDesign> result, List<Point2DDesign> pList) {
		super();
		this.loader = loader;
		this.elementElements = elementElements;
		this.result = result;
		// The parent points are copied into this object's own list, so later changes to the
		// caller's list do not affect this load. The points themselves are shared.
		this.pList.addAll(pList);
	}

	@Override
	public void run() {
		// A load error is rethrown unchecked; an interrupt ends run() with the interrupt flag set.
		// Designs added before either stay in result.
		try {
			List<Element> listX = new ArrayList<Element>();
			// Collects every "half-straight-line" node and appends one design per node to the
			// shared result list.
			loader.findNodes(listX, elementElements, "half-straight-line", true);

			// Load of half straight lines list
			for (int i = 0; i < listX.size(); i++) {
				// Checked before each node, so an interrupt stops the load between elements.
				ThreadUtils.testInterrupt();
				Element element = listX.get(i);
				DefinitionLine definitionLine = loader.loadDefinitionLine(element);
				// Here the point list comes before the element, unlike in the other shape loaders.
				HalfStraightLine2DDesign design = loader.loadHalfStraightLineDesign(pList, element, definitionLine);
				result.add(design);
			}

		} catch (LoadXmlFileException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
