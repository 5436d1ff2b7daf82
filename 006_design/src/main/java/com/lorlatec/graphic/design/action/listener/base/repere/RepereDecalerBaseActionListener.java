package com.lorlatec.graphic.design.action.listener.base.repere;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Repere2DDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;

import javax.swing.JPanel;

/**
 * The base action for the translation of the repere.
 */
public abstract class RepereDecalerBaseActionListener extends ActionListenerBase {

	/**
	 * The X value.
	 */
	private double x;

	/**
	 * The Y value.
	 */
	private double y;

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public RepereDecalerBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
		super(clientDoc, doc);
		this.x = 0D;
		this.y = 0D;
	}

	/**
	 * Configuration de l'action.
	 * @param doc The document.
	 */
	@Override
	public void configuration(final DocumentData doc) {
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		final DocumentData doc = this.getDocumentData();
		if (doc != null) {
			this.log(TranslationGeneric.getInstance().translation("Décalage du repère."), "Normal");
			this.configuration(doc);
			// reboot does nothing here, so init only logs. The translation happens only when treat
			// is called with the values given by setValue.
			this.reboot(doc);
		}
	}

	/**
	 * Reboot of the action.
	 * @param doc the document data.
	 */
	@Override
	public void reboot(final DocumentData doc) {
	}

	/**
	 * Définition de la valeur.
	 * @param x The x value.
	 * @param y The y value.
	 */
	public void setValue(final double x, final double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Treatment after the selection of the actions.
	 */
	@Override
	public void start() {
		// The offset goes back to (0, 0) on each start, so setValue must be called after start and
		// before treat.
		this.x = 0D;
		this.y = 0D;
		this.init();
	}

	/**
	 * The treatment.
	 * @throws NotPossibleException If the mark can't be translated.
	 */
	@Override
	public void treat() throws NotPossibleException {
		try {
			final DocumentData doc = this.getDocumentData();
			final VisualizationParameters visuParam = doc.getVisuParam();
			final RectangleClipping2D rectangle = visuParam.getDocumentDefinition()
					.getRectangleDefinition();
			final Document document = doc.getDocument();
			final Repere2DDesign repere2DDesignOld = document.getRepere();
			// The translation builds a new mark inside the document definition rectangle. The old
			// mark is left as it is, so its clipping can still be repainted.
			final Repere2DDesign repere2DDesign = repere2DDesignOld.translation(
					new Vector2D(this.x, this.y), rectangle);
			document.setRepere(repere2DDesign);
			final RectangleClipping2D rectangleOld = repere2DDesignOld.getClipping();
			final RectangleClipping2D rectangleNew = repere2DDesign.getClipping();
			this.repaint(rectangleOld, this.getClientDoc(), visuParam);
			this.repaint(rectangleNew, this.getClientDoc(), visuParam);
		} catch (final NullVector2DException exception) {
			// NullVector2DException is rethrown as NotPossibleException, the only exception treat
			// declares. On this path the document keeps its previous mark.
			throw new NotPossibleException();
		}
	}
}
