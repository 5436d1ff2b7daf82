/*
 * Splits each selected group back into its members. Calling start or init logs the step and runs
 * treat at once, so the whole ungrouping happens in one call with no mouse step. treat walks the
 * document's current selection, puts each member of every GroupElement2DDesign back into the
 * document in order, and deletes the emptied group. The released members then become the new
 * selection. super.treat opens the work and super.treatEnd closes it in a finally block, so
 * treatEnd runs even when an exception escapes.
 */
package com.lorlatec.graphic.design.action.listener.base.tools;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import java.util.Iterator;

import javax.swing.JPanel;

/**
 * The Class DegrouperBaseActionListener.
 */
public abstract class DegrouperBaseActionListener extends ActionListenerBase {
	/**
	 * Instantiates a new degrouper base action listener.
	 *
	 * @param clientDoc
	 *            the client doc
	 * @param documentData
	 *            the document data
	 */
	public DegrouperBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
		super(clientDoc, documentData);
	}

	/**
	 * Configuration.
	 *
	 * @param documentData
	 *            the document data
	 */
	@Override
	public void configuration(final DocumentData documentData) {
	}

	/**
	 * Inits the action.
	 */
	@Override
	public void init() {
		// Logging is skipped when no document data is attached, but treat still runs after it.
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Dégrouper."), "Normal");
		}
		// treat runs immediately, with no interactive step, so starting this listener carries out
		// the whole ungrouping.
		treat();
	}

	/**
	 * Reboot.
	 *
	 * @param documentData
	 *            the document data
	 */

	@Override
	public void reboot(final DocumentData documentData) {
	}

	/**
	 * Start.
	 */
	@Override
	public void start() {
		// start only delegates to init, which logs and then ungroups.
		init();
	}

	/**
	 * Treat.
	 */
	@Override
	public void treat() {
		try {
			super.treat();
			// action communement associée à tous les menus
			// paramètres liés à la visualisation dans l'IHM
			final DocumentData documentData = getDocumentData();
			JPanel clientDoc = getClientDoc();
			VisualizationParameters visuParam = documentData.getVisuParam();
			Document document = documentData.getDocument();
			IsSelectedLineDesignList selectedList = document.getSelectedList();
			// Gathers the released members; at the end it replaces the document's selection list.
			IsSelectedLineDesignList selectedListPrecedent = new IsSelectedLineDesignList<>();
			// An empty selection skips everything, including the repaint; treatEnd still runs in
			// the finally block.
			if (selectedList.size() > 0) {
				for (Iterator<IsInterfaceSelectedDesign> iter = selectedList.iterator(); iter.hasNext();) {
					IsInterfaceSelectedDesign selected = iter.next();
					// Only groups are split; other selected items stay in the document but lose
					// their selected flag below.
					if (selected instanceof GroupElement2DDesign) {
						GroupElement2DDesign groupSelected = (GroupElement2DDesign) selected;
						for (Iterator iterator = groupSelected.iterator(); iterator.hasNext();) {
							IsInterfaceSelectedDesign element = (IsInterfaceSelectedDesign) iterator.next();
							// Each member is re-added to the document before its group is deleted;
							// the cast requires every group member to also be an
							// IsAbstractElementDesign.
							document.addElementInOrder((IsAbstractElementDesign) element, documentData);
							selectedListPrecedent.add(element);
						}
						// on supprime le groupe seul reste
						groupSelected.delete(document, documentData);
					}
				}
				// The old list is cleared before the new one is flagged, so the SELECTED flags on
				// the released members are the last ones written.
				selectedList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
				selectedListPrecedent.setSelected(IsInterfaceSelectedDesign.SELECTED);
				document.setSelectedList(selectedListPrecedent);
				// If the selection held no groups, the new list is empty, so the selection becomes
				// empty and nothing is repainted; otherwise the members' clipping is converted
				// with getRectangleInPoints and widened by addBorderClipping with 6.
				if (selectedListPrecedent.size() > 0) {
					// on repaint tout
					clientDoc.repaint(addBorderClipping(
							visuParam.getRectangleInPoints(selectedListPrecedent.getClipping()), 6));
				}
			}
		} catch (NotPossibleException exception) {
			// NotPossibleException is rethrown unchecked; the finally block still runs treatEnd
			// before it propagates.
			throw new RuntimeException("Must never happens", exception);
		} finally {
			super.treatEnd();
		}

	}

}
