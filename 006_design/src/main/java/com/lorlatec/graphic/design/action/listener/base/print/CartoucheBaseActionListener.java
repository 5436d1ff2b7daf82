package com.lorlatec.graphic.design.action.listener.base.print;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * Classe d'écoute pour l'affichage du cartouche. Elle descend de {@link ActionListenerBase}.
 */
public abstract class CartoucheBaseActionListener extends ActionListenerBase {

	/**
	 * Constructeur.
	 * @param clientDoc JPanel.
	 * @param data DocumentData.
	 */
	public CartoucheBaseActionListener(JPanel clientDoc, DocumentData data) {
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
		// No atomic action is chained here. init logs and toggles at once, and start only calls
		// init, so each start flips the frame once.
		DocumentData data = this.getDocumentData();
		if (data != null) {
			log(TranslationGeneric.getInstance().translation("Affichage du cartouche."), "Normal");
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
		// Any frame other than 2, including 0, becomes 2. Only 2 becomes 1.
		NewFormatDocument format = this.getDocumentData().getFormat();
		JPanel clientDoc = this.getClientDoc();
		// Bascule du cadre entre les valeurs 2 et 1.
		format.setFrame(format.getFrame() == NewFormatDocument.FRAME_CARTRIDGE ? NewFormatDocument.FRAME_ALONE : NewFormatDocument.FRAME_CARTRIDGE);
		// The repaint is needed for the new frame to appear at once.
		clientDoc.repaint();
	}
}
