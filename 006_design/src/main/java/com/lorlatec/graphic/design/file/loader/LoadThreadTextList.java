package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Finds every "text-box" element under the given element and appends one Text2DDesign per match to
 * the shared result list, in found order.
 */
public class LoadThreadTextList implements Runnable {

	private Element element = null;
	private FileLoaderXml obj = null;
	private List<IsAbstractElementDesign> result = null;

	public LoadThreadTextList(FileLoaderXml obj, Element element, List<IsAbstractElementDesign> result) {
		this.obj = obj;
		this.element = element;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			List<Element> elementTextTmp = new ArrayList<Element>();
			this.obj.findNodes(elementTextTmp, this.element, "text-box", true);

			for (int i = 0; i < elementTextTmp.size(); i++) {
				// Checked per box so cancellation stops between items. An interrupt ends the run with
				// the interrupt flag set; a load error is rethrown unchecked. Earlier boxes stay.
				ThreadUtils.testInterrupt();
				Element elementText = elementTextTmp.get(i);
				Text2DDesign textBox = this.obj.loadTextBox(elementText);
				this.result.add(textBox);
			}
		} catch (LoadXmlFileException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

}
