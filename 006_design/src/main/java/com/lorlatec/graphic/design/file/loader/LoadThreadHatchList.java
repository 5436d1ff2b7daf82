package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Loads each given hatch node into the shared result list, in order. Every node must be an
 * Element, or the cast fails.
 */
public class LoadThreadHatchList implements Runnable {

	private List<Node> element = null;
	private FileLoaderXml obj = null;
	private List<IsAbstractElementDesign> result = null;

	public LoadThreadHatchList(FileLoaderXml obj, List<Node> element, List<IsAbstractElementDesign> result) {
		this.obj = obj;
		this.element = element;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < this.element.size(); i++) {
				// Interrupt is checked per node. An interrupt ends the run with the interrupt
				// flag restored, a load error is rethrown unchecked, and hatches already added
				// stay in result.
				ThreadUtils.testInterrupt();
				Element elementHatch = (Element) this.element.get(i);
				this.obj.loadHatch(this.result, elementHatch);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (LoadXmlFileException e) {
			throw new RuntimeException(e);
		}
	}

}
