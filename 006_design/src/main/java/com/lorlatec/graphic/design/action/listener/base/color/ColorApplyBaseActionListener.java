/*
 * Recolors the selected drawing elements with the document's current color and repaints the area
 * they cover. Each element is not changed in place: it is replaced in the document and in the
 * selection by a clone that carries the new color. start calls init, which logs the action when
 * document data is present and then runs treat at once, so no clicked steps are needed and
 * configuration and reboot stay empty. Fills, hatchings and straight dimensions are skipped here,
 * while ColorApplyInsideBaseActionListener sets the background color of fills and hatchings.
 */
package com.lorlatec.graphic.design.action.listener.base.color;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsColorModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * The color modifier base.
 * 
 */
public abstract class ColorApplyBaseActionListener extends ActionListenerBase {

	/**
	 * Constructor.
	 * 
	 * @param panelParam : the component.
	 * @param documentDataParam : the document data.
	 */
	public ColorApplyBaseActionListener(final JPanel panelParam, final DocumentData documentDataParam) {

		super(panelParam, documentDataParam);

	}

	@Override
	public void configuration(final DocumentData documentDataParam) {

		// nothing to do

	}

	@Override
	public void init() {
		
		// Only the log depends on document data; treat runs either way.
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Modification de la couleur."),
					"Normal");
		}

		treat();

	}
	
	@Override
	public void reboot(final DocumentData documentDataParam) {
		
		// nothing to do
		
	}

	@Override
	public void start() {

		init();

	}

	public void treat() {

		try {

			// Paired with super.treatEnd in the finally block, so the treatment is ended even when
			// the work below throws.
			super.treat();

			// data
			
			final DocumentData documentData =  getDocumentData();
			// Read once before the loop, so every recolored element gets the same color.
			final Color color = documentData.getCurrentColor();
			
			// document
			
			final Document document = documentData.getDocument();

			// the visualization parameters

			final VisualizationParameters visuParam = documentData.getVisuParam();

			// selection list

			final IsSelectedLineDesignList selectedList = document.getSelectedList();

			// Filled in step with removedElementList: each original added there has its recolored
			// clone added here, so the selection can be rebuilt after the loop.
			final IsSelectedLineDesignList newElementList = new IsSelectedLineDesignList();
			final IsSelectedLineDesignList removedElementList = new IsSelectedLineDesignList();
			
			// clipping
			
			RectangleClipping2D clippingGlobal = null;
			
			// True until the first matching element supplies the starting clipping; each later one
			// is unioned in, so boxes A, B and C give A, then A∪B, then A∪B∪C.
			boolean first = true;

			if (selectedList.size() > 0) {

				// A copy of the selection is walked.
				for (final Iterator iterator = selectedList.getElementList().iterator(); iterator.hasNext();) {

					final IsInterfaceSelectedDesign selectedObj = (IsInterfaceSelectedDesign) iterator.next();
					
					// The clipping below grows for every element passing this test, even one whose
					// clone then turns out not to accept a color.
					if (!(selectedObj instanceof FillHatching2DDesign)
							&& !(selectedObj instanceof Fill2DDesign)
							&& (!(selectedObj instanceof DimensionStraight))) {
						
						// clipping
						
						if (first) {
							
							clippingGlobal = selectedObj.getClipping();
							first = false;
							
						} else {
							
							clippingGlobal = clippingGlobal.getUnion(selectedObj.getClipping());
							
						}
						
						final IsInterfaceSelectedDesign clone = (IsInterfaceSelectedDesign) selectedObj.clone();

						if (clone instanceof IsColorModify) {
							
							final IsColorModify clone2 = (IsColorModify) clone;
		
							clone2.setColor(color);
		
							// The original is deleted before the clone is added, so the document
							// ends up holding the recolored clone in its place.
							removedElementList.add(selectedObj);
		
							// updates the document
		
							selectedObj.delete(document, documentData);
		
							clone.addElement(document, documentData);
							
							newElementList.add(clone);
							
						}
						
					}

				}
				
				// When no element took the color, the selection and display are left alone;
				// otherwise clippingGlobal is non-null because a matching element set it.
				if (removedElementList.size() > 0) {
					
					// updates the selection list
					
					selectedList.removeAll(removedElementList);
					selectedList.addAll(newElementList);
					// Applies to the whole updated selection, new clones included.
					selectedList.setSelected(IsInterfaceSelectedDesign.SELECTED);
					
					// repaint
					
					repaint(clippingGlobal, getClientDoc(), visuParam);
					
				}

			}

		} catch (final NotPossibleException exception) {

			// A NotPossibleException is treated as a programming error and escapes unchecked, with
			// treatEnd still run by the finally block.
			throw new RuntimeException("Must never happens", exception);

		} finally {

			super.treatEnd();

		}

	}

}
