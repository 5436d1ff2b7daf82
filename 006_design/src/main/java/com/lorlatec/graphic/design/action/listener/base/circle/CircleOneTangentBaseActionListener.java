/*
 * Drives the creation of circles centered on a picked point and tangent to a picked line-like
 * element. configuration chains the line selection after the point selection, and reboot installs
 * the point selection, so the center is picked first. treat dispatches on the concrete type of the
 * picked element. Straight lines, half lines and segments give one circle each, while circles and
 * arcs give a list, every member of which is added. Every circle is added on the document's
 * current definition line.
 */
package com.lorlatec.graphic.design.action.listener.base.circle;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.HalfStraightLine2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Circle2DMaker;
import fr.zalrolor.point.Point2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * <p>Creation of a circle from a center and one tangent.</p>
 */
public abstract class CircleOneTangentBaseActionListener extends ActionListenerBase {
	/**
	 * Picks the tangent element; the concrete type returned by getElement decides the branch taken
	 * in treat.
	 */
	private final ActionClickedSelectIsLine selectIsLine;
	/**
	 * Picks the center; it heads the selection chain.
	 */
	private final ActionClickedSelectIsPoint selectIsPoint;

	/**
	 * <p>The default constructor.</p>
	 * @param drawingContainer The drawing panel.
	 * @param data The main document.
	 */
	public CircleOneTangentBaseActionListener(final JPanel drawingContainer, final DocumentData data) {
		super(drawingContainer, data);
		this.selectIsLine = new ActionClickedSelectIsLine();
		this.selectIsPoint = new ActionClickedSelectIsPoint();
	}

	@Override
	public void configuration(final DocumentData data) {
		selectIsPoint.setActionListener(this);
		selectIsLine.setActionListener(this);
		// The point selection comes first, so reboot installs selectIsPoint and the line selection
		// follows it.
		selectIsPoint.addActionAfter(selectIsLine);
	}

	@Override
	public void init() {
		super.init();
		final DocumentData data = this.getDocumentData();
		if (data != null) {
			this.printAction(TranslationGeneric.getInstance().translation("Création d'un cercle à partir d'un centre et d'une tangente."));
			this.log(TranslationGeneric.getInstance().translation("Création d'un cercle à partir d'un centre et d'une tangente."),
					"Normal");
			this.configuration(data);
			this.reboot(data);
		}
	}

	@Override
	public void reboot(final DocumentData data) {
		data.initializeAction(selectIsPoint);
	}

	@Override
	public void treat() throws NotPossibleException {
		try {
			super.treat();
			final DocumentData data = this.getDocumentData();
			final DefinitionLine line = data.getCurrentDefinitionLine();
			final Point2DDesign point_find = selectIsPoint.getPointFound();
			final IsAbstractLineDesign lineFound = selectIsLine.getElement();
			final Point2D point = point_find.getPoint();
			// For a straight line, a half line or a segment, the matching makeCircleOneTangent
			// overload returns a single circle, which is added directly.
			if (lineFound instanceof StraightLine2DDesign) {
				final Circle2D circle = Circle2DMaker.makeCircleOneTangent(
						((StraightLine2DDesign) lineFound).getStraightLine(), point);
				addElement(new Circle2DDesign(data, circle, line));
			} else if (lineFound instanceof HalfStraightLine2DDesign) {
				final Circle2D circle = Circle2DMaker.makeCircleOneTangent(
						((HalfStraightLine2DDesign) lineFound).getHalfStraightLine(), point);
				addElement(new Circle2DDesign(data, circle, line));
			} else if (lineFound instanceof Segment2DDesign) {
				final Circle2D circle = Circle2DMaker.makeCircleOneTangent(
						((Segment2DDesign) lineFound).getSegment(), point);
				addElement(new Circle2DDesign(data, circle, line));
			} else if (lineFound instanceof Circle2DDesign) {
				final Circle2D circle = ((Circle2DDesign) lineFound).getCircle();
				final List<Circle2D> circleList = Circle2DMaker.makeCircleOneTangent(circle, point);
				for (final Circle2D circleAdded : circleList) {
					addElement(new Circle2DDesign(data, circleAdded, line));
				}
			} else if (lineFound instanceof ArcCircle2DDesign) {
				final List<Circle2D> circleList = Circle2DMaker.makeCircleOneTangent(
						((ArcCircle2DDesign) lineFound).getArcCircle(), point);
				for (final Circle2D circleAdded : circleList) {
					addElement(new Circle2DDesign(data, circleAdded, line));
				}
			}
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		} finally {
			// treatEnd runs on every exit, including when an exception escapes from the branches
			// above.
			super.treatEnd();
		}
	}
}
