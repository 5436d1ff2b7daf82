package com.lorlatec.graphic.design.action.listener.base.print;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * Classe d'écoute pour l'activation ou la désactivation du mode "affichage des points".<br>
 * Elle descend de {@link ActionListenerBase}.
 */
public abstract class PrintPointBaseActionListener extends ActionListenerBase {

	/**
	 * Constructeur.
	 * @param clientDoc JPanel.
	 * @param data DocumentData.
	 */
	public PrintPointBaseActionListener(JPanel clientDoc, DocumentData data) {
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
		// init performs the toggle at once, and start only calls init. Each start therefore flips
		// point display exactly once.
		DocumentData data = this.getDocumentData();
		if (data != null) {
			log(TranslationGeneric.getInstance().translation("Affichage des points."), "Normal");
		}

		// L'action principale.
		treat();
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
		init();
	}

	/**
	 * Action principale.
	 */
	@Override
	public void treat() {
		DocumentData data = this.getDocumentData();
		JPanel clientDoc = this.getClientDoc();
		// Each call flips point display on or off. The repaint makes the change visible.
		data.setDrawPoint(!data.isDrawPoint());
		clientDoc.repaint();
	}
}
