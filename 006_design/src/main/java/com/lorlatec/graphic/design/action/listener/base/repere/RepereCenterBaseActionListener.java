package com.lorlatec.graphic.design.action.listener.base.repere;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Repere2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * The base for the centering of the repere.
 */
public abstract class RepereCenterBaseActionListener extends ActionListenerBase {

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public RepereCenterBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
		super(clientDoc, doc);
	}

	/**
	 * Configure this action.
	 * @param doc the document data.
	 */
	@Override
	public void configuration(final DocumentData doc) {
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		if (this.getDocumentData() != null) {
			this.log(TranslationGeneric.getInstance().translation("Centrage du repère."), "Normal");
		}
		// Centering needs no user selection, so the treatment runs as soon as the action is
		// initialized. The null check guards only the log line.
		this.treat();
	}

	/**
	 * Reboot of the action.
	 * @param doc the document data.
	 */
	@Override
	public void reboot(final DocumentData doc) {
	}

	/**
	 * Treatment after the selection of the action.
	 */
	@Override
	public void start() {
		this.init();
	}

	/**
	 * The treatment.
	 */
	@Override
	public void treat() {
		final DocumentData doc = this.getDocumentData();
		final VisualizationParameters visuParam = doc.getVisuParam();
		final Document document = doc.getDocument();
		// The old mark is kept before it is replaced, because its clipping is still needed for the
		// repaint.
		final Repere2DDesign repere2DDesignOld = document.getRepere();
		final Repere2DDesign repere2DDesign = new Repere2DDesign(doc);
		document.setRepere(repere2DDesign);
		final RectangleClipping2D rectangleOld = repere2DDesignOld.getClipping();
		final RectangleClipping2D rectangleNew = repere2DDesign.getClipping();
		// Both zones are repainted. The old one clears the mark from its former place, and the new
		// one draws it where it now is.
		this.repaint(rectangleOld, this.getClientDoc(), visuParam);
		this.repaint(rectangleNew, this.getClientDoc(), visuParam);
	}
}
