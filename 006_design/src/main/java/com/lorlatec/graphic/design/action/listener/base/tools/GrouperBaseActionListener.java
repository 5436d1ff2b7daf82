/*
 * Merges the current selection into one new group. Calling start or init logs the step and runs
 * treat directly, so no mouse step is involved. treat needs at least two selected items: it
 * deletes each one from the document, adds it to a fresh GroupElement2DDesign, inserts that group
 * into the document and makes the group the only selected item. super.treat and super.treatEnd
 * bracket the work, with treatEnd in a finally block.
 */
package com.lorlatec.graphic.design.action.listener.base.tools;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import java.util.Iterator;

import javax.swing.JPanel;

/**
 * The Class GrouperBaseActionListener.
 */
public abstract class GrouperBaseActionListener extends ActionListenerBase {
	/**
	 * Instantiates a new grouper base action listener.
	 *
	 * @param clientDoc
	 *            the client doc
	 * @param documentData
	 *            the document data
	 */
	public GrouperBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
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
		// Logging needs document data, but treat runs regardless.
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Grouper."), "Normal");
		}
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
		// start leads to init and then treat, so one call does the whole grouping.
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
			final DocumentData documentData = getDocumentData();
			JPanel clientDoc = getClientDoc();
			VisualizationParameters visuParam = documentData.getVisuParam();
			Document document = documentData.getDocument();
			IsSelectedLineDesignList selectedList = document.getSelectedList();
			// Will hold only the new group once grouping succeeds.
			IsSelectedLineDesignList selectedListSuivant = new IsSelectedLineDesignList<>();
			// Built from documentData; it is not part of the document until addElement is called
			// below.
			GroupElement2DDesign groupElement2D = new GroupElement2DDesign(documentData);
			// With fewer than two selected items, for example one, nothing changes: no group is
			// added, the selection stays as it is, and nothing is repainted.
			if (selectedList.size() > 1) {
				for (Iterator<IsInterfaceSelectedDesign> iter = selectedList.iterator(); iter.hasNext();) {
					IsInterfaceSelectedDesign selected = iter.next();
					// Each item is removed from the document before it joins the group, so after
					// grouping it is reached through the group.
					selected.delete(document, documentData);
					groupElement2D.add(documentData, selected);
				}
				selectedListSuivant.add(groupElement2D);
				// on ajout le nouvel element
				groupElement2D.addElement(document, documentData);
				// The old items are flagged unselected and the group flagged selected, then the
				// group-only list replaces the document's selection.
				selectedList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
				selectedListSuivant.setSelected(IsInterfaceSelectedDesign.SELECTED);
				document.setSelectedList(selectedListSuivant);
				// The repainted area is the group's clipping, converted with getRectangleInPoints
				// and widened by addBorderClipping with 6.
				clientDoc.repaint(addBorderClipping(visuParam.getRectangleInPoints(groupElement2D.getClipping()), 6));
			}
		} catch (NotPossibleException exception) {
			// Rethrown unchecked; treatEnd in the finally block runs before it propagates.
			throw new RuntimeException("Must never happens", exception);
		} finally {
			super.treatEnd();
		}

	}

}
