/*
 * Abstract base for a save-as action. It hands its panel and document data to ActionListenerBase
 * and leaves configuration, reboot and treat empty. Its start only runs init, which logs the
 * translated save-as message.
 */
package com.lorlatec.graphic.design.action.listener.base.document;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public abstract class SaveAsBaseActionListener extends ActionListenerBase {
	public SaveAsBaseActionListener(final JPanel jPanel, final DocumentData documentData) {
		super(jPanel, documentData);
	}

	@Override
	public void configuration(final DocumentData documentData) {
	}

	/**
	 * @see com.lorlatec.graphic.design.action.listener.ActionListenerBase#init()
	 */
	@Override
	public void init() {
		final DocumentData documentData = getDocumentData();
		// Nothing is logged when no document data is held, so with a null document both init and
		// start have no effect.
		if (documentData != null) {
			log(TranslationGeneric.getInstance().translation("Enregistrement du fichier sous."), "Normal");
		}
	}

	@Override
	public void reboot(final DocumentData documentData) {
	}

	/**
	 * @see com.lorlatec.graphic.design.action.listener.ActionListenerBase#start()
	 */
	public void start() {
		init();
	}

	@Override
	public void treat() {
	}
}
