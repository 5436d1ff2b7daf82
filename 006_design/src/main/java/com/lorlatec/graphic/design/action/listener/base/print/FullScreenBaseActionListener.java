package com.lorlatec.graphic.design.action.listener.base.print;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * Classe d'écoute d'affichage du document en pleine page.<br>
 * Elle descend de {@link ActionListenerBase}.
 */
public abstract class FullScreenBaseActionListener extends ActionListenerBase {

	/**
	 * Constructeur.
	 * @param clientDoc JPanel.
	 * @param data DocumentData.
	 */
	public FullScreenBaseActionListener(JPanel clientDoc, DocumentData data) {
		super(clientDoc, data);
	}

	/**
	 * Construction de l'objet (séquences d'actions atomiques).
	 * @param data DocumentData.
	 */
	@Override
	public void configuration(DocumentData data) {
	}

	/**
	 * Initialisation.
	 */
	@Override
	public void init() {
		// This only logs. No atomic action is chained and treat is not overridden here.
		DocumentData data = this.getDocumentData();
		if (data != null) {
			log(TranslationGeneric.getInstance().translation("Affichage pleine page."), "Normal");
		}
	}

	/**
	 * Réinitialisation.
	 * @param data DocumentData.
	 */
	@Override
	public void reboot(DocumentData data) {
	}

	/**
	 * Réinitialisation des valeurs avant utilisation.
	 */
	@Override
	public void start() {
		// start calls init instead of super.start, so the parent start is not invoked from this
		// class.
		init();
	}
}
