package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.element.MathLatex2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Finds every "math-box" element under the given element and appends one MathLatex2DDesign per
 * match to the shared result list, in found order.
 */
public class LoadThreadMathList implements Runnable {

	private Element element = null;
	private FileLoaderXml obj = null;
	private List<IsAbstractElementDesign> result = null;

	public LoadThreadMathList(FileLoaderXml obj, Element element, List<IsAbstractElementDesign> result) {
		this.obj = obj;
		this.element = element;
		this.result = result;
	}

	@Override
	public void run() {
		try {
			List<Element> elementMathTmp = new ArrayList<Element>();
			this.obj.findNodes(elementMathTmp, this.element, "math-box", true);

			for (int i = 0; i < elementMathTmp.size(); i++) {
				// Checked per box so cancellation stops between items. An interrupt ends the run with
				// the interrupt flag restored; a load error is rethrown unchecked. Earlier boxes stay in result.
				ThreadUtils.testInterrupt();
				Element elementMath = elementMathTmp.get(i);
				MathLatex2DDesign mathLatexText = this.obj.loadMathBox(elementMath);
				this.result.add(mathLatexText);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (LoadXmlFileException e) {
			throw new RuntimeException(e);
		}
	}

}
