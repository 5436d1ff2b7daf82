package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLineForDeleteMagic;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import javax.swing.JPanel;

/**
 * The action for the deleting of an item.
 */
public abstract class DeleteMagicBaseActionListener extends ActionListenerBase {

	/**
	 * The action used for the selection of an item for the erasure.
	 */
	private final ActionClickedSelectIsLineForDeleteMagic clickedSelectIsLine;

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public DeleteMagicBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
		super(clientDoc, doc);
		this.clickedSelectIsLine = new ActionClickedSelectIsLineForDeleteMagic();
	}

	/**
	 * Configuration de l'action.
	 * @param doc The document.
	 */
	@Override
	public void configuration(final DocumentData doc) {
		this.clickedSelectIsLine.setActionListener(this);
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData doc = this.getDocumentData();
		if (doc != null) {
			this.printAction(TranslationGeneric.getInstance().translation(
					"Suppression d'un élément."));
			this.log(TranslationGeneric.getInstance().translation("Suppression d\'un élément."),
					"Normal");
			// The second log line tells the user to click on the part to remove.
			this.log(TranslationGeneric.getInstance().translation(
					"Cliquez sur la partie à supprimer."), "Normal");
			this.configuration(doc);
			this.reboot(doc);
		}
	}

	/**
	 * Reboot of the action.
	 * @param doc the document data.
	 */
	@Override
	public void reboot(final DocumentData doc) {
		doc.initializeAction(this.clickedSelectIsLine);
	}

	/**
	 * Traitement de l'acion.
	 */
	@Override
	public void treat() {
		try {
			super.treat();
			final DocumentData doc = this.getDocumentData();
			final Document document = doc.getDocument();
			final VisualizationParameters visuParam = doc.getVisuParam();
			// The clicked point found on the element decides which part deleteMagic removes.
			final Point2DDesign point = this.clickedSelectIsLine.getPointFound();
			final IsAbstractLineDesign element = this.clickedSelectIsLine.getElement();
			document.deleteMagic(element, point, doc);
			// The clipping of the element as it was selected covers the whole former element.
			// Repainting it clears the removed part and redraws what is left.
			final RectangleClipping2D rectangle = element.getClipping();
			this.repaint(rectangle, this.getClientDoc(), visuParam);
		} catch (final NotPossibleException exception) {
			// NotPossibleException is rethrown unchecked, and the finally block still runs.
			throw new RuntimeException("Must never happens", exception);
		} finally {
			// treatEnd runs before init on every path, so the selection is re-armed for the next
			// deletion.
			super.treatEnd();
			this.init();
		}
	}
}
