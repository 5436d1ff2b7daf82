/*
 * Applies one editing operation to each table in the current selection and redraws the changed
 * area. start runs init, the concrete subclasses end their init by calling treat, and treat gives
 * a clone of each selected Array2DDesign to the subclass's process method. The clone replaces the
 * original both in the document and in the selection list.
 */
package com.lorlatec.graphic.design.action.listener.base.array;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.util.Iterator;

import javax.swing.JPanel;

/** La classe <b>ArrayBaseActionListener</b>.
 */
public abstract class ArrayBaseActionListener extends ActionListenerBase {

	/** le constructeur.<br>
	 * 
	 * @param theClientDoc le panneau de travail
	 * @param theDocumentData donnees du document.
	 */
	public ArrayBaseActionListener(final JPanel theClientDoc, final DocumentData theDocumentData) {

		super(theClientDoc, theDocumentData);
	}
	
	@Override
	public void configuration(final DocumentData theDocumentData) {
		
	}
	
	@Override
	public void init() {

		super.init();
	}

	public abstract void process(final Array2DDesign theArray);
	
	@Override
	public void reboot(final DocumentData theDocumentData) {
		
	}
	
	/**
	 * Only delegates to init; the subclasses' init then calls treat, so a single start applies the
	 * edit.
	 */
	@Override
	public void start() {
		
		init();
	}
	
	@Override
	public void treat() {
		
		try {
			
			super.treat();
			
			final DocumentData documentData = getDocumentData();
			final Document document = documentData.getDocument();
			final VisualizationParameters visuParam = documentData.getVisuParam();
			final IsSelectedLineDesignList geometries = document.getSelectedList();
			final IsSelectedLineDesignList geometriesToAdd = new IsSelectedLineDesignList();
			final IsSelectedLineDesignList geometriesToRemove = new IsSelectedLineDesignList();
			RectangleClipping2D xnRectangleClipping2D = null;
			if (geometries.size() > 0) {
				
				boolean first = true;
				for (Iterator iterator = geometries.iterator(); iterator.hasNext();) {

					final IsInterfaceSelectedDesign geometrie = (IsInterfaceSelectedDesign) iterator.next();
					if (geometrie instanceof Array2DDesign) {
						final Array2DDesign array = (Array2DDesign) geometrie;
						// The original stays unchanged so its clipping can join the repaint area
						// and it can be deleted from the document.
						final Array2DDesign arrayToWork = (Array2DDesign) array.clone();
						process(arrayToWork);
						// The first table starts the union from its old and new clippings, and
						// later ones widen it with both, so the repaint covers the space each
						// table leaves as well as the space it now takes.
						if (first) {

							xnRectangleClipping2D = arrayToWork.getClipping().getUnion(array.getClipping());
							first = false;
						} else {
							xnRectangleClipping2D = xnRectangleClipping2D.getUnion(arrayToWork.getClipping());
							xnRectangleClipping2D = xnRectangleClipping2D.getUnion(array.getClipping());
						}
							
						geometriesToRemove.add(array);
						
						geometrie.delete(document, documentData);
						arrayToWork.addElement(document, documentData);
						geometriesToAdd.add(arrayToWork);
					}
				}
				// The selection list is swapped only after the loop, so it is not changed while it
				// is being iterated.
				geometries.removeAll(geometriesToRemove);
				geometries.addAll(geometriesToAdd);
				
				geometries.setSelected(IsInterfaceSelectedDesign.SELECTED);
				
				// Stays null when the selection holds no table, and then nothing is repainted.
				if (xnRectangleClipping2D != null) {

					repaint(xnRectangleClipping2D, getClientDoc(), visuParam);
				}
			}
		} catch (final NotPossibleException notPossibleException) {
			throw new RuntimeException("Must never happens", notPossibleException);
		} finally {
			
			super.treatEnd();
		}
	}
}
