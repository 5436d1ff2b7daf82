/*
 * Drives the creation of a circle whose diameter joins two picked points. configuration chains the
 * second point selection after the first, and reboot installs the first in the document, so the
 * first endpoint is picked before the second. treat reads both points, refuses coincident ones
 * with NotPossibleException and passes them to makeCircleDiameter. The resulting Circle2DDesign is
 * added on the document's current definition line.
 */
package com.lorlatec.graphic.design.action.listener.base.circle;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullCircle2DException;
import fr.zalrolor.makers.Circle2DMaker;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * <p>Creation of a circle from the endpoints of its diameter.</p>
 */
public abstract class CircleDiameterBaseActionListener extends ActionListenerBase {
	/**
	 * First diameter endpoint; it heads the selection chain that configuration sets up and reboot
	 * installs.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_1;
	private final ActionClickedSelectIsPoint selectIsPoint_2;

	/**
	 * <p>
	 * The default constructor.
	 * </p>
	 * 
	 * @param drawingContainer
	 *            The drawing panel.
	 * @param data
	 *            The main document.
	 */
	public CircleDiameterBaseActionListener(final JPanel drawingContainer, final DocumentData data) {
		super(drawingContainer, data);
		selectIsPoint_1 = new ActionClickedSelectIsPoint();
		selectIsPoint_2 = new ActionClickedSelectIsPoint();
	}

	@Override
	public void configuration(final DocumentData data) {
		selectIsPoint_1.setActionListener(this);
		selectIsPoint_2.setActionListener(this);
		// reboot passes only selectIsPoint_1 to the document; selectIsPoint_2 is reached through
		// this link.
		selectIsPoint_1.addActionAfter(selectIsPoint_2);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData data = this.getDocumentData();
		if (data != null) {
			this.printAction(TranslationGeneric.getInstance().translation(
					"Création d'un cercle à partir de deux points."));
			this.log(TranslationGeneric.getInstance().translation(
					"Création d'un cercle à partir de deux points."),
					"Normal");
			this.configuration(data);
			this.reboot(data);
		}
	}

	@Override
	public void reboot(final DocumentData data) {
		data.initializeAction(selectIsPoint_1);
	}

	@Override
	public void treat() throws NotPossibleException {
		try {
			super.treat();
			final DocumentData data = this.getDocumentData();
			final DefinitionLine line = data.getCurrentDefinitionLine();
			final Point2DDesign point_find_1 = selectIsPoint_1.getPointFound();
			final Point2DDesign point_find_2 = selectIsPoint_2.getPointFound();
			final Point2D point_1 = point_find_1.getPoint();
			final Point2D point_2 = point_find_2.getPoint();
			// Equal endpoints such as (2,3) and (2,3) give a zero diameter, so the action aborts
			// with NotPossibleException before makeCircleDiameter is called.
			if (point_1.equals(point_2)) {
				throw new NotPossibleException();
			}
			final Circle2D circle = Circle2DMaker.makeCircleDiameter(point_1, point_2);
			addElement(new Circle2DDesign(data, circle, line));
		} catch (NullCircle2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			// Closes the base action on success and on every exception path alike.
			super.treatEnd();
		}
	}
}
