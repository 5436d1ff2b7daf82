package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.element.Image2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Finds every "imag" element under the given element and appends one Image2DDesign per match to
 * the shared result list, in found order.
 */
public class LoadThreadImagList implements Runnable {

	private Element element = null;
	private FileLoaderXml obj = null;
	private List<IsAbstractElementDesign> result = null;

	public LoadThreadImagList(FileLoaderXml obj, Element element, List<IsAbstractElementDesign> result) {
		this.obj = obj;
		this.element = element;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			List<Element> elementImagTmp = new ArrayList<Element>();
			this.obj.findNodes(elementImagTmp, this.element, "imag", true);

			for (int i = 0; i < elementImagTmp.size(); i++) {
				// Checked per image so cancellation stops between items. An interrupt ends the run
				// and keeps the interrupt flag set; a load error is rethrown unchecked. Either way,
				// earlier images stay in result.
				ThreadUtils.testInterrupt();
				Element elementImag = elementImagTmp.get(i);
				Image2DDesign previewElement = this.obj.loadImag(elementImag);
				this.result.add(previewElement);
			}
		} catch (LoadXmlFileException e) {
			throw new IllegalStateException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
