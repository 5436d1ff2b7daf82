/*
 * Runs a pick-an-element-to-keep step inside another tool. start records the current listener and
 * action, calls treatFinalyze, and then installs an ActionClickedSelectInListIsLine as the active
 * action. Callers fill its candidate list through initList. treat adds the kept elements with
 * addElementList, repaints the candidates' area and resumes the recorded listener with
 * startActionBefore. cancelAction also returns to that listener, while finish resets the pick
 * action and reinstalls the recorded action.
 */
package com.lorlatec.graphic.design.action.listener.base.tools;

import com.lorlatec.graphic.design.action.Action;
import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectInListIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;

import javax.swing.JPanel;

public abstract class SelectionToKeepBaseActionListener extends ActionListenerBase {
	/**
	 * Action that was active when start ran; it stays null until start, and finish reinstalls it.
	 */
	private Action actionSuivant = null;
	private final ActionClickedSelectInListIsLine selected = new ActionClickedSelectInListIsLine();

	public SelectionToKeepBaseActionListener(JPanel clientDoc, DocumentData data) {
		super(clientDoc, data);
	}

	@Override
	public void cancelAction() {
		// Cancelling hands control straight back to the listener recorded in start.
		cancelActionBefore();
	}

	@Override
	public void configuration(final DocumentData documentData) {
		selected.setActionListener(this);
	}

	@Override
	public void finish() {
		// Requires start to have run, since it passes actionSuivant to initializeAction.
		selected.reset(getDocumentData());
		getDocumentData().initializeAction(actionSuivant);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {
			log(TranslationGeneric.getInstance().translation("Sélectionnez un élément à garder."), "Normal");
			configuration(documentData);
			reboot(documentData);
		}
	}

	public void initList(IsLineDesignList<IsAbstractLineDesign> elements) {
		// Candidates are appended, not replaced, so repeated calls add up; only the newly added
		// elements' area is repainted.
		selected.getElementsToSelect().addAll(elements);
		repaint(elements.getClipping(), getClientDoc(), data.getVisuParam());
	}

	@Override
	public void reboot(final DocumentData data) {
		data.initializeAction(selected);
	}

	@Override
	public void start() {
		DocumentData documentData = getDocumentData();
		ActionListenerBase actionExistant = documentData.getCurrentActionListener();
		// Read before init, whose reboot installs selected, so the recorded action is the one from
		// before this step.
		actionSuivant = documentData.getCurrentAction();
		setActionBefore(actionExistant);
		setActionBeforeInit(true);
		treatFinalyze();
		init();
	}

	@Override
	public void treat() {
		try {
			super.treat();
			VisualizationParameters visuParam = getDocumentData().getVisuParam();
			addElementList(selected.getElementsToKeep());
			repaint(selected.getElementsToSelect().getClipping(), getClientDoc(), visuParam);
			// Resumes the recorded listener only after the kept elements are added and the
			// candidates' area is repainted.
			startActionBefore();
		} catch (NotPossibleException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			super.treatEnd();
		}
	}
}
