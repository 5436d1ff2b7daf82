/*
 * Drives the creation of the circle through three picked points. configuration links three point
 * selections in a chain, first to second to third, and reboot installs the first, so the points
 * are picked in that order. treat reads the three points and builds the circle only when they are
 * pairwise distinct. Otherwise it logs an error instead of throwing, so the action ends normally
 * with nothing added. The circle is attached to the current definition line.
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
import fr.zalrolor.makers.Circle2DMaker;
import fr.zalrolor.point.Point2D;

import javax.swing.JPanel;

/**
 * <p>Creation of a circle from three points on its circumference.</p>
 */
public abstract class CircleThreePointsBaseActionListener extends ActionListenerBase {
	private final ActionClickedSelectIsPoint selectIsPoint_1;
	private final ActionClickedSelectIsPoint selectIsPoint_2;
	private final ActionClickedSelectIsPoint selectIsPoint_3;

	/**
	 * <p>The default constructor.</p>
	 * @param drawingContainer The drawing panel.
	 * @param data The main document.
	 */
	public CircleThreePointsBaseActionListener(final JPanel drawingContainer, final DocumentData data) {
		super(drawingContainer, data);
		this.selectIsPoint_1 = new ActionClickedSelectIsPoint();
		this.selectIsPoint_2 = new ActionClickedSelectIsPoint();
		this.selectIsPoint_3 = new ActionClickedSelectIsPoint();
	}

	@Override
	public void configuration(final DocumentData data) {
		selectIsPoint_1.setActionListener(this);
		selectIsPoint_2.setActionListener(this);
		selectIsPoint_3.setActionListener(this);
		
		// Chain order: reboot installs only selectIsPoint_1, and each selection names the one
		// after it.
		selectIsPoint_1.addActionAfter(selectIsPoint_2);
		selectIsPoint_2.addActionAfter(selectIsPoint_3);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData data = this.getDocumentData();
		if (data != null) {
			this.printAction(TranslationGeneric.getInstance().translation("Création d'un cercle à partir de trois points."));
			this.log(TranslationGeneric.getInstance().translation("Création d'un cercle à partir de trois points."),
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
			final Point2DDesign point_find_3 = selectIsPoint_3.getPointFound();
			final Point2D point_1 = point_find_1.getPoint();
			final Point2D point_2 = point_find_2.getPoint();
			final Point2D point_3 = point_find_3.getPoint();
			// All three pairs are compared, because any coincidence leaves fewer than three
			// distinct points; for example (0,0), (1,0), (0,0) fails on point_1 against point_3.
			// Only coincidence is screened here.
			if (!(point_1.equals(point_2)) && !(point_1.equals(point_3)) && !(point_2.equals(point_3))) {
				final Circle2D circle = Circle2DMaker.makeCircleThreePoints(point_1, point_2, point_3);
				addElement(new Circle2DDesign(data, circle, line));
			} else {
				this.log(TranslationGeneric.getInstance().translation("Les trois points ne sont pas distincts."),
						"Error");
			}
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			// Closes the action on success, after the logged error, and when an exception escapes.
			super.treatEnd();
		}
	}
}
