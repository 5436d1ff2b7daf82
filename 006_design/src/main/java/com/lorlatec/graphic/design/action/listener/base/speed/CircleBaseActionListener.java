package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedCircle;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Circle2DMaker;

import javax.swing.JPanel;

/**
 * The action for the creation of a circle.
 */
public abstract class CircleBaseActionListener extends ActionListenerBase {

	/**
	 * The action used for the selection of the circle.
	 */
	private final ActionDraggedCircle actionDraggedCircle;

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public CircleBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
		super(clientDoc, doc);
		this.actionDraggedCircle = new ActionDraggedCircle();
	}

	/**
	 * Configuration de l'action.
	 * @param doc Le document contenant les données.
	 */
	@Override
	public void configuration(final DocumentData doc) {
		this.actionDraggedCircle.setActionListener(this);
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData documentData = this.getDocumentData();
		if (documentData != null) {
			this.printAction(TranslationGeneric.getInstance().translation("Création d'un cercle."));
			this.log(
					TranslationGeneric.getInstance().translation("Création d\'un cercle."),
					"Normal");
			this.configuration(documentData);
			this.reboot(documentData);
		}
	}

	/**
	 * Reboot of the action.
	 * @param doc the document.
	 */
	@Override
	public void reboot(final DocumentData doc) {
		doc.initializeAction(this.actionDraggedCircle);
	}

	/**
	 * Traitement de l'acion.
	 */
	@Override
	public void treat() {
		try {
			super.treat();
			final DocumentData doc = this.getDocumentData();
			final DefinitionLine definitionLine = doc.getCurrentDefinitionLine();
			final double radius = this.actionDraggedCircle.getRadius();
			final Point2DDesign point = this.actionDraggedCircle.getCenter();
			// Double.compare treats -0.0 and NaN as different from 0.0, so only a positive zero
			// radius is skipped. When the radius is not zero, both the center point and the circle
			// are added.
			if (Double.compare(radius, 0.0D) != 0) {
				// Construction or the circle.
				final Circle2D circle = Circle2DMaker.makeCircle(point.getPoint(), radius);
				// Creation of the circle used in the operation with a drawing step.
				final Circle2DDesign circle2DDesign = new Circle2DDesign(doc, circle,
						definitionLine);
				// Ajouter du point aux actions.
				this.addPoint(point);
				// Add the element to the buffer.
				this.addElement(circle2DDesign);
			}
		} catch (final ElementBadDefinedtException exception) {
			// Checked exceptions are rethrown unchecked. The finally block still ends the
			// treatment and re-arms the action.
			throw new RuntimeException("Must never happens", exception);
		} catch (final NotPossibleException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			// treatEnd runs before init on every path, so the action is ready for the next circle
			// even after a failure.
			super.treatEnd();
			this.init();
		}
	}
}
