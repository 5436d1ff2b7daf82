/*
 * Base for the area-or-object selection tool, built on one ActionDraggedSelectObjects.
 * configuration points that action back at this listener, and init installs it as the document's
 * active action. treat just calls init, so the tool is re-armed after each completed selection,
 * while finish resets the dragged action through its own init.
 */
package com.lorlatec.graphic.design.action.listener.base.tools;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedSelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public abstract class SelectionBaseActionListener extends ActionListenerBase {
	/**
	 * One instance is reused across runs and exposed through getSelected.
	 */
	private final ActionDraggedSelectObjects selected = new ActionDraggedSelectObjects();

	public SelectionBaseActionListener(JPanel clientDoc, DocumentData data) {
		super(clientDoc, data);
	}

	@Override
	public void configuration(final DocumentData documentData) {
		selected.setActionListener(this);
	}

	@Override
	public void finish() {
		selected.init();
	}

	public ActionDraggedSelectObjects getSelected() {
		return selected;
	}

	@Override
	public void init() {
		super.init();
		final DocumentData documentData = getDocumentData();
		// configuration and reboot run only when document data is attached.
		if (documentData != null) {
			printAction(TranslationGeneric.getInstance().translation("Selection d'une zone dans la page ou d'un objet."));
			log(TranslationGeneric.getInstance().translation("Selection d'une zone dans la page ou d'un objet."),
					"Normal");
			configuration(documentData);
			reboot(documentData);
		}
	}

	@Override
	public void reboot(final DocumentData data) {
		// If selected is already active, it is reinitialized in place with
		// initializeSelectedAction instead of being installed again.
		if (data.getSelectedAction() != selected)
			data.initializeAction(selected);
		else
			data.initializeSelectedAction();
	}

	@Override
	public void treat() {
		init();
	}

}
