package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Fill load thread in list
 */
public class LoadThreadFillList implements Runnable {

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
	public LoadThreadFillList(FileLoaderXml loader, Element element, List<IsAbstractElementDesign> result) {
		super();
		this.loader = loader;
		this.element = element;
		this.result = result;
	}

	@Override
	public void run() {
		// A load error is rethrown unchecked; an interrupt ends run() with the interrupt flag set.
		// Fills added before either stay in result.
		try {
			List<Element> listX = new ArrayList<Element>();
			loader.findNodes(listX, element, "fill", true);

			// Load of fills list
			for (int i = 0; i < listX.size(); i++) {
				// Checked before each node, so an interrupt stops the load between elements.
				ThreadUtils.testInterrupt();
				Element fill = listX.get(i);
				// The result list is handed to the loader, which adds what the fill node yields;
				// nothing is added here.
				loader.loadFill(result, fill);
			}

		} catch (LoadXmlFileException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
