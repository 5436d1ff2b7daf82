/*
 * Drives the interactive creation of a circle from a picked center point and a radius given
 * through setRadius. init shows and logs the prompt, wires the single point selection to this
 * listener, and hands it to the document through reboot. treat then reads the picked point,
 * rejects a zero radius and adds the resulting Circle2DDesign on the current definition line.
 * start clears the radius, so setRadius must be called after start and before treat.
 */
package com.lorlatec.graphic.design.action.listener.base.circle;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Circle2DMaker;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * <p>
 * Tracing a circle from its center and a radius.
 * </p>
 * 
 */
public abstract class CircleCenterRadiusBaseActionListener extends ActionListenerBase {
	/**
	 * Single point selection for the center; treat reads its result through getPointFound.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint;
	/**
	 * Zero means no radius has been given; start resets it and treat checks it.
	 */
	private double radius;

	/**
	 * The default constructor.
	 * 
	 * @param drawingContainer
	 *            The drawing panel.
	 * @param data
	 *            The main document.
	 */
	public CircleCenterRadiusBaseActionListener(final JPanel drawingContainer,
			final DocumentData data) {
		super(drawingContainer, data);
		radius = 0.0;
		this.selectIsPoint = new ActionClickedSelectIsPoint();
	}

	@Override
	public void configuration(final DocumentData data) {
		selectIsPoint.setActionListener(this);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData data = this.getDocumentData();
		if (data != null) {
			this.printAction(TranslationGeneric.getInstance().translation(
					"Création d'un cercle à partir d'un centre et d'un rayon."));
			this.log(TranslationGeneric.getInstance().translation(
					"Création d'un cercle à partir d'un centre et d'un rayon."),
					"Normal");
			this.configuration(data);
			this.reboot(data);
		}
	}

	@Override
	public void reboot(final DocumentData data) {
		data.initializeAction(selectIsPoint);
	}

	/**
	 * <p>This method sets the circle radius.</p>
	 * @param radiusParam The circle radius.
	 */
	public void setRadius(final double radiusParam) {
		this.radius = radiusParam;
	}

	@Override
	public void start() {
		radius = 0.0;
		super.start();
	}

	@Override
	public void treat() throws NotPossibleException {
		try {
			super.treat();
			final DocumentData data = this.getDocumentData();
			final DefinitionLine line = data.getCurrentDefinitionLine();
			final Point2D centerPoint = selectIsPoint.getPointFound().getPoint();
			// A radius of exactly 0.0, the value left by the constructor and by start, aborts with
			// NotPossibleException before any circle is built.
			if (Double.compare(radius, 0.0) == 0) {
				throw new NotPossibleException();
			}
			final Circle2D circle = Circle2DMaker.makeCircle(centerPoint, radius);
			addElement(new Circle2DDesign(data, circle, line));
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			// Runs whether the circle was added or an exception escaped, so the base action is
			// closed on every exit.
			super.treatEnd();
		}
	}
}
