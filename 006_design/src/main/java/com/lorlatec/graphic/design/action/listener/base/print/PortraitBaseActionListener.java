package com.lorlatec.graphic.design.action.listener.base.print;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import javax.swing.JPanel;

/**
 * Classe d'écoute pour l'affichage du document en mode portrait.<br>
 * Elle descend de {@link ActionListenerBase}.
 */
public abstract class PortraitBaseActionListener extends ActionListenerBase {

	/**
	 * Valeurs des marges fixées par l'utilisateur.
	 */
	private double margin = 0d;

	/**
	 * Constructeur.
	 * @param clientDoc JPanel.
	 * @param data DocumentData.
	 */
	public PortraitBaseActionListener(JPanel clientDoc, DocumentData data) {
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
		DocumentData data = this.getDocumentData();
		if (data != null) {
			log(TranslationGeneric.getInstance().translation("Affichage du document en mode Portrait."), "Normal");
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
	 * Paramètre de l'action.
	 * @param margin valeurs des marges fixées par l'utilisateur.
	 */
	public void setMargin(double margin) {
		// The margin is 0 until set. start does not reset it, so the value persists across uses.
		this.margin = margin;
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
		NewFormatDocument format = data.getFormat();
		// Orientation 1 : portrait.
		if (format.getOrientation() != NewFormatDocument.FORMAT_PORTRAIT) {
			// When the document is already in portrait, nothing is rebuilt, so repeated calls cost
			// nothing.
			format.setOrientation(NewFormatDocument.FORMAT_PORTRAIT);
			// The orientation is set before initDocument, which receives the format carrying it.
			// The clipping is updated last, from the current document definition.
			data.initDocument(this.margin, format);
			data.getDocument().updateClipping(data.getVisuParam().getDocumentDefinition().getRectangleDefinition());
		}
	}
}
