package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Array load thread in list
 */
public class LoadThreadArrayList implements Runnable {

	/**
	 * Element from where to start searching the node
	 */
	private Element element = null;

	/**
	 * Loader
	 */
	private FileLoaderXml loader = null;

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
	 */
	public LoadThreadArrayList(FileLoaderXml loader, Element element, List<IsAbstractElementDesign> result) {
		super();
		this.loader = loader;
		this.element = element;
		this.result = result;
	}

	@Override
	public void run() {
		// A load error is rethrown unchecked; an interrupt ends run() with the interrupt flag set.
		// Arrays added before either stay in result. No parent points are used here.
		try {
			List<Element> listX = new ArrayList<Element>();
			// One design per "array" node is appended to the shared result list.
			loader.findNodes(listX, element, "array", true);

			// Load of arrays list
			for (int i = 0; i < listX.size(); i++) {
				// Checked before each node, so an interrupt stops the load between elements.
				ThreadUtils.testInterrupt();
				Element array = listX.get(i);
				Array2DDesign design = loader.loadArray(array);
				result.add(design);
			}

		} catch (LoadXmlFileException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
