package com.lorlatec.graphic.design.action.listener.base.speed;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedEllipse;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * The action for the creation of an ellipse.
 */
public abstract class EllipseBaseActionListener extends ActionListenerBase {

	/**
	 * The action used for the selection of the ellipse.
	 */
	private final ActionDraggedEllipse actionDraggedEllipse;

	/**
	 * The constructor.
	 * @param clientDoc the panel used for the display.
	 * @param doc the document for this action.
	 */
	public EllipseBaseActionListener(final JPanel clientDoc, final DocumentData doc) {
		super(clientDoc, doc);
		this.actionDraggedEllipse = new ActionDraggedEllipse();
	}

	/**
	 * Configuration de l'action.
	 * @param doc The document.
	 */
	@Override
	public void configuration(final DocumentData doc) {
		this.actionDraggedEllipse.setActionListener(this);
	}

	/**
	 * Initialization of the action.
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData documentData = this.getDocumentData();
		if (documentData != null) {
			this.printAction(TranslationGeneric.getInstance().translation("Création d'une ellipse."));
			this.log(TranslationGeneric.getInstance().translation("Création d\'une ellipse."), "Normal");
			this.configuration(documentData);
			this.reboot(documentData);
		}
	}

	/**
	 * Reboot of the action.
	 * @param doc the document data.
	 */
	@Override
	public void reboot(final DocumentData doc) {
		doc.initializeAction(this.actionDraggedEllipse);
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
			final Point2D point = this.actionDraggedEllipse.getCenter();
			final double radiusX = this.actionDraggedEllipse.getRadius1();
			final double radiusY = this.actionDraggedEllipse.getRadius2();
			final double alpha = this.actionDraggedEllipse.getAlpha();
			// Both radii must be nonzero. Double.compare keeps -0.0 and NaN, so only a positive
			// zero on either radius is skipped. Unlike the circle, the center is not added as a
			// point.
			if (Double.compare(radiusX, 0.0D) != 0 && Double.compare(radiusY, 0.0D) != 0) {
				// Construction or the ellipse.
				final Ellipse2D ellipse = new Ellipse2D(point, radiusX, radiusY, alpha);
				// Creation of the ellipse used in the operation with a drawing step.
				// Add the element to the buffer.
				this.addElement(new Ellipse2DDesign(doc, ellipse, definitionLine));
			}
		} catch (final ElementBadDefinedtException exception) {
			// Checked exceptions from building the ellipse or its design are rethrown unchecked.
			// The finally block still runs.
			throw new RuntimeException("Must never happens", exception);
		} catch (final NotPossibleException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			// treatEnd runs before init on every path, so the action is ready for the next ellipse
			// even after a failure.
			super.treatEnd();
			this.init();
		}
	}
}
