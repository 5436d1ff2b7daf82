/*
 * Loads every "straight-line" node under one XML element on a worker thread and appends each built
 * StraightLine2DDesign to a result list owned by the caller. For each node the line definition is
 * read first, then passed with this object's copy of the point list to the loader's line builder.
 * The run checks for an interrupt before each node.
 */
package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class LoadThreadStraightLineDesignList implements Runnable {

	private Element elementElements = null;
	private FileLoaderXml obj = null;
	/**
	 * Filled by copying at construction, so changes the caller later makes to its own list do not
	 * affect this run.
	 */
	private final List<Point2DDesign> pList = new ArrayList<Point2DDesign>();
	private List<IsAbstractElementDesign> result = null;

	public LoadThreadStraightLineDesignList(FileLoaderXml obj, Element elementElements,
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
			this.obj.findNodes(elementsElementListTmp, this.elementElements, "straight-line",
					true);

			for (int i = 0; i < elementsElementListTmp.size(); i++) {
				// An interrupt stops the loop and a load error is rethrown. Lines already added stay
				// in result.
				ThreadUtils.testInterrupt();
				Element elementTmp = (Element) elementsElementListTmp.get(i);
				DefinitionLine definitionLine = this.obj.loadDefinitionLine(elementTmp);
				// Unlike the segment builder, this one takes the point list first and the element
				// second.
				StraightLine2DDesign element = this.obj.loadStraightLineDesign(this.pList, elementTmp,
						definitionLine);
				this.result.add(element);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (LoadXmlFileException e) {
			// run cannot declare checked exceptions, so the load error is wrapped and ends this
			// thread.
			throw new IllegalStateException(e);
		}
	}
}
