/*
 * Rotates the element held by the popup menu by a quarter turn about the middle of its exact
 * clipping rectangle and puts the result in its place. init runs the whole action at once: after
 * the base init it logs, calls the configuration and reboot hooks, which do nothing here, and then
 * calls treat. treat builds the rotated element, then swaps it for the original in both the
 * document elements and the selection.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * A basis left rotation of 90 degrees.
 * 
 */
public abstract class RotationLeftPopupBaseActionListener extends PopupMenuActionListenerBase {

	/**
	 * Constructs a <code>RotationLeftPopupBaseActionListener</code>.
	 * @param clientDoc <code>JPanel</code>. The client document.
	 * @param docData <code>DocumentData</code>. The document data.
	 * @param popupMenu <code>PopupObject</code>. The popup menu.
	 */
	public RotationLeftPopupBaseActionListener(JPanel clientDoc,
			DocumentData docData, PopupObject popupMenu) {
		super(clientDoc, docData, popupMenu);
	}

	@Override
	public void configuration(final DocumentData docData) {
		//Implemented in subclass
	}

	@Override
	public void init() {
		super.init();
		DocumentData docData = getDocumentData();
		// Without document data nothing is logged and treat is never reached, so the action does
		// nothing.
		if (docData != null) {
			log(TranslationGeneric.getInstance()
					.translation("Rotation de 90°" + " à gauche."), "Normal");
			configuration(docData);
			reboot(docData);
			treat();
		}
	}

	@Override
	public void reboot(final DocumentData docData) {
		//Implemented in subclass
	}

	@Override
	public void treat() {
		try {
			super.treat();
			IsInterfaceSelectedDesign selected = (IsInterfaceSelectedDesign) getPopupMenu()
					.getObj();
			RectangleClipping2D rectDef = getDocumentData().getVisuParam()
					.getDocumentDefinition().getRectangleDefinition();
			RectangleClipping2D currentClip = selected.getClippingExactly();
			// The center is the midpoint of the top-left and bottom-right corners; corners (0,0)
			// and (4,2) give (2,1).
			Point2D center = Point2DMaker.makeMiddlePoint(
					currentClip.getPointTopLeft(),
					currentClip.getPointBottomRight());
			// The angle is +PI/2 radians, that is 90 degrees; the right-hand counterpart passes
			// -PI/2.
			IsInterfaceSelectedDesign rotLeft = selected.rotSelected(
					getDocumentData(), center, Math.PI / 2, rectDef);
			// The original leaves the elements and the selection before the rotated result is
			// added, so the new element takes its place in both.
			removeElement((IsAbstractElementDesign) selected);
			removeSelected(selected);
			addElement((IsAbstractElementDesign) rotLeft);
			addSelected(rotLeft);
			super.treatEnd();
		} catch (Exception e) {
			// Any exception, including a failed cast of the popup object, is rethrown wrapped, and
			// treatEnd is then not reached because it sits inside the try.
			throw new RuntimeException("Must never happens", e);
		}
	}

}
