/*
 * Abstract base for a new-document action. It hands its panel and document data to
 * ActionListenerBase and leaves configuration and reboot empty. Its start only runs init, which
 * logs the translated new-document message.
 */
package com.lorlatec.graphic.design.action.listener.base.document;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

public abstract class NewBaseActionListener extends ActionListenerBase {

	public NewBaseActionListener(final JPanel jPanel, final DocumentData documentData) {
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
		// The message is logged at "Normal" level only when document data was set; with null data,
		// init and therefore start do nothing.
		final DocumentData documentData = getDocumentData();
		if (documentData != null) {
			log(TranslationGeneric.getInstance().translation("Création d'un nouveau document."), "Normal");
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
}
