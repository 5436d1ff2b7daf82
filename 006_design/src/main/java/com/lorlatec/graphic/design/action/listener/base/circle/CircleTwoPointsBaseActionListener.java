/*
 * Drives the creation of a circle from two picked points, the first being passed to makeCircle
 * before the second. configuration chains the second selection after the first, and reboot
 * installs the first, so the points are picked in that order. treat rejects coincident points with
 * NotPossibleException, builds the circle from the pair and adds it on the document's current
 * definition line. treatEnd closes the action on every exit.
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
 * <p>Creation of a circle from one center and one point on its circumference.</p>
 */
public abstract class CircleTwoPointsBaseActionListener extends ActionListenerBase {
	/**
	 * First pick, given as the first argument of makeCircle.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_1;
	private final ActionClickedSelectIsPoint selectIsPoint_2;

	/**
	 * <p>The default constructor.</p>
	 * @param drawingContainer The drawing panel.
	 * @param data The main document.
	 */
	public CircleTwoPointsBaseActionListener(final JPanel drawingContainer, final DocumentData data) {
		super(drawingContainer, data);
		this.selectIsPoint_1 = new ActionClickedSelectIsPoint();
		this.selectIsPoint_2 = new ActionClickedSelectIsPoint();
	}

	@Override
	public void configuration(final DocumentData data) {
		selectIsPoint_1.setActionListener(this);
		selectIsPoint_2.setActionListener(this);
		// reboot installs only selectIsPoint_1; selectIsPoint_2 is reached through this link.
		selectIsPoint_1.addActionAfter(selectIsPoint_2);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData data = this.getDocumentData();
		if (data != null) {
			this.printAction(TranslationGeneric.getInstance().translation("Création d'un cercle à partir d'un centre et d'un point."));
			this.log(TranslationGeneric.getInstance().translation("Création d'un cercle à partir d'un centre et d'un point."),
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
			// With the first point as center and the second on the circumference, equal points
			// such as (1,1) and (1,1) would give radius 0, so the action aborts before makeCircle
			// is called.
			if (point_2.equals(point_1)) {
				throw new NotPossibleException();
			}
			final Circle2D circle = Circle2DMaker.makeCircle(point_1, point_2);
			addElement(new Circle2DDesign(data, circle, line));
		} catch (NullCircle2DException exception) {
			throw new RuntimeException("Must never happens", exception);
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			super.treatEnd();
		}
	}
}
