/*
 * Base for a point-selection tool built on one ActionMagicSelectObjects. init wires that action to
 * this listener and installs it, and draw paints its preview. treat commits the result: the
 * original elements are swapped in the document for their transformed copies, the selection
 * follows the copies, and the changed area is repainted. init in the finally block re-arms the
 * tool after every treat.
 */
package com.lorlatec.graphic.design.action.listener.base.tools;

import com.lorlatec.graphic.design.action.dragged.ActionMagicSelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Graphics2D;

import javax.swing.JPanel;

public abstract class SelectionMagicBaseActionListener extends ActionListenerBase {
	/**
	 * Reused instance; getListTrans gives the transformed copies and getListObjToSupp the elements
	 * they replace.
	 */
	private final ActionMagicSelectObjects selected = new ActionMagicSelectObjects();

	public SelectionMagicBaseActionListener(JPanel clientDoc, DocumentData data) {
		super(clientDoc, data);
	}

	@Override
	public void configuration(final DocumentData documentData) {
		selected.setActionListener(this);
	}

	@Override
	public void draw(final Graphics2D g, final RectangleClipping2D clipping, final DocumentData documentData) {
		selected.drawElementsTransform(g, data);
		// Points are drawn after the transformed elements, so they appear on top of them.
		selected.drawPoints(g, data);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {
			printAction(TranslationGeneric.getInstance().translation("Selection d'un point."));
			log(TranslationGeneric.getInstance().translation("Selection d'un point."), "Normal");
			configuration(documentData);
			reboot(documentData);
		}
	}

	@Override
	public void reboot(final DocumentData data) {
		// reboot always reinstalls selected as the active action, restarting the point selection.
		data.initializeAction(selected);
	}

	@Override
	public void treat() {
		try {
			super.treat();
			IsElementDesignList elementsTransform = selected.getListTrans();
			IsElementDesignList elementsASupprimer = selected.getListObjToSupp();
			// Both lists must be non-empty; otherwise the document, selection and screen are left
			// as they are, though treatEnd and init still run.
			if (elementsTransform.size() > 0 && elementsASupprimer.size() > 0) {
				Document document = getDocumentData().getDocument();
				// The originals are removed, then replaced by the copies, then passed to
				// addSimpleElementList and replaceDelete, with clippDocument last; the order must
				// be kept.
				document.deleteSimpleElementList(elementsASupprimer, data);
				document.replaceElement(elementsTransform, data);
				document.addSimpleElementList(elementsASupprimer, data);
				document.replaceDelete(elementsASupprimer, data);
				document.clippDocument(data.getVisuParam());
				// The moved copies take the place of the replaced elements in the selection; the two
				// lists are built in step, so a copy has the index of the element it replaces.
				for (int i = 0; i < elementsASupprimer.size(); i++) {
					IsInterfaceSelectedDesign replaced = (IsInterfaceSelectedDesign) elementsASupprimer.get(i);
					// Only originals still in the selection are swapped: if the second of three
					// replaced elements was selected, only the second copy is added to the
					// selection.
					if (document.getSelectedList().contains(replaced)) {
						removeSelected(replaced);
						addSelected((IsInterfaceSelectedDesign) elementsTransform.get(i));
					}
				}
				// The union of the old and new clipping is repainted, so both the vacated and the
				// new positions are redrawn.
				RectangleClipping2D rectangle = elementsASupprimer.getClipping().getUnion(elementsTransform.getClipping());
				getDocumentData().getClientDoc().repaint(getDocumentData().getVisuParam().getRectangleInPoints(rectangle));
			}
		} catch (NotPossibleException exception) {
			// Rethrown unchecked after treatEnd runs in the finally block.
			throw new RuntimeException("Must never happens", exception);
		} finally {
			super.treatEnd();
			// Re-arms point selection after every treat, whether or not anything changed.
			init();
		}
	}
}
