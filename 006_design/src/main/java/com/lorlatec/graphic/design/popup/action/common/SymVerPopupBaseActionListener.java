/*
 * Applies a symmetry to the element held by the popup menu, about a vertical axis through the
 * middle of its exact clipping rectangle, and puts the result in its place. init runs the whole
 * action at once: after the base init it logs, calls the configuration and reboot hooks, which do
 * nothing here, and then calls treat. treat builds the axis, asks the element for its symmetric
 * copy, then swaps that copy for the original in both the document elements and the selection.
 */
package com.lorlatec.graphic.design.popup.action.common;

import com.lorlatec.graphic.design.action.listener.PopupMenuActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.Point2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * A basis vertical symmetry transformation of an object.
 * 
 */
public abstract class SymVerPopupBaseActionListener extends
		PopupMenuActionListenerBase {

	/**
	 * Constructs a <code>SymVerPopupBaseActionListener</code>.
	 * @param clientDoc <code>JPanel</code>. The client document.
	 * @param docData <code>DocumentData</code>. The document data.
	 * @param popupMenu <code>PopupObject</code>. The popup menu.
	 */
	public SymVerPopupBaseActionListener(JPanel clientDoc,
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
		// Without document data nothing is logged and treat is never reached.
		if (docData != null) {
			log(TranslationGeneric.getInstance().translation("Symétrie " + "verticale."),
					"Normal");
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
			DocumentData docData = getDocumentData();
			RectangleClipping2D rectDef = docData.getVisuParam()
					.getDocumentDefinition().getRectangleDefinition();
			RectangleClipping2D currentClip = selected.getClippingExactly();
			// The center is the midpoint of the top-left and bottom-right corners; corners (0,0)
			// and (4,2) give (2,1).
			Point2D center = Point2DMaker.makeMiddlePoint(
					currentClip.getPointTopLeft(),
					currentClip.getPointBottomRight());
			// Direction (0,1) makes the axis vertical: through center (2,1) it is the line of
			// points with x = 2.
			Vector2D vector = new Vector2D(0.0, 1.0);
			StraightLine2D line = new StraightLine2D(center, vector);
			// The axis is passed as a drawable line design, with a dot line style and the document
			// definition rectangle, because symetryStaightLine takes a design line rather than a
			// bare geometric line.
			IsInterfaceSelectedDesign objSym = selected.symetryStaightLine(
					docData, new StraightLine2DDesign(line,
							DefinitionLine_Dot.LINE_DOT_020_BLACK_MIXTE,
							rectDef), rectDef);
			// The original leaves the elements and the selection before the symmetric copy is
			// added, so the copy takes its place in both.
			removeElement((IsAbstractElementDesign) selected);
			removeSelected(selected);
			addElement((IsAbstractElementDesign) objSym);
			addSelected(objSym);
		} catch (NullVector2DException e) {
			// The checked exceptions of the vector, line and symmetry steps are all rethrown
			// wrapped in a RuntimeException.
			throw new RuntimeException("Must never happens", e);
		} catch (ElementBadDefinedtException e) {
			throw new RuntimeException("Must never happens", e);
		} catch (NotPossibleException e) {
			throw new RuntimeException("Must never happens", e);
		} finally {
			// treatEnd runs in every case, whether the swap succeeded or an exception was thrown.
			super.treatEnd();
		}
	}

}
