/*
 * Loads every "segment" node under one XML element on a worker thread and appends each built
 * Segment2DDesign to a result list owned by the caller. For each node the line definition is read
 * first, then passed with this object's copy of the point list to the loader's segment builder.
 * The run checks for an interrupt before each node.
 */
package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class LoadThreadSegmentDesignList implements Runnable {

	private Element elementElements = null;
	private FileLoaderXml obj = null;
	/**
	 * Filled by copying at construction, so changes the caller later makes to its own list are not
	 * seen by this run.
	 */
	private final List<Point2DDesign> pList = new ArrayList<Point2DDesign>();
	/**
	 * This class adds to it with no locking of its own.
	 */
	private List<IsAbstractElementDesign> result = null;

	public LoadThreadSegmentDesignList(FileLoaderXml obj, Element elementElements,
			List<IsAbstractElementDesign> result, List<Point2DDesign> pList) {
		this.obj = obj;
		this.elementElements = elementElements;
		this.result = result;
		this.pList.addAll(pList);
	}

	@Override
	public void run() {
		try {
			List<Element> elementsElementListTmp = new ArrayList<Element>();
			this.obj.findNodes(elementsElementListTmp, this.elementElements, "segment", true);

			for (int i = 0; i < elementsElementListTmp.size(); i++) {
				// An interrupt stops the loop and keeps the thread's interrupt status; a load error
				// is rethrown. Segments already added stay in result.
				ThreadUtils.testInterrupt();
				Element elementTmp = (Element) elementsElementListTmp.get(i);
				// Read before the segment because loadSegmentDesign takes the definition as its
				// third argument.
				DefinitionLine definitionLine = this.obj.loadDefinitionLine(elementTmp);
				Segment2DDesign element = this.obj.loadSegmentDesign(elementTmp, this.pList, definitionLine);
				this.result.add(element);
			}
		} catch (LoadXmlFileException e) {
			// run cannot declare checked exceptions, so the load error is wrapped and ends this
			// thread.
			throw new IllegalStateException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

	}

}
