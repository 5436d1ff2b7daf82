package com.lorlatec.graphic.design.action.listener.base.circle;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.maker.Tangent2dDesignMaker;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.exception.NotPossibleException;

import java.util.List;

import javax.swing.JPanel;

/**
 * <p>Creation of a circle from two tangents and one radius.</p>
 */
public abstract class CircleTwoTangentBaseActionListener extends ActionListenerBase {
	/**
	 * Holds the circles made by the last treat. init and start both clear it.
	 */
	private final IsLineDesignList<IsAbstractLineDesign> list;
	/**
	 * 0.0 means no radius has been given yet, and treat refuses to draw while it keeps that value.
	 */
	private double radius;
	private final ActionClickedSelectIsLine selectIsLine1;
	private final ActionClickedSelectIsLine selectIsLine2;

	/**
	 * <p>The default constructor.</p>
	 * @param drawingContainer The drawing panel.
	 * @param data The main document.
	 */
	public CircleTwoTangentBaseActionListener(final JPanel drawingContainer, final DocumentData data) {
		super(drawingContainer, data);
		list = new IsLineDesignList<>();
		radius = 0.0;
		selectIsLine1 = new ActionClickedSelectIsLine();
		selectIsLine2 = new ActionClickedSelectIsLine();
	}

	@Override
	public void configuration(final DocumentData data) {
		selectIsLine1.setActionListener(this);
		selectIsLine2.setActionListener(this);
		selectIsLine1.addActionAfter(selectIsLine2);
	}

	/**
	 * <p>This method gets the list of circles made.</p>
	 * @return The list of circles made.
	 */
	public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
		// Returns the live list, not a copy, so its contents change on the next init, start or
		// treat.
		return list;
	}

	@Override
	public void init() {
		super.init();
		list.clear();
		final DocumentData data = this.getDocumentData();
		if (data != null) {
			this.printAction(TranslationGeneric.getInstance().translation("Création d'un cercle à partir de deux tangentes et d'un rayon."));
			this.log(TranslationGeneric.getInstance().translation("Création d'un cercle à partir de deux tangentes et d'un rayon."),
					"Normal");
			this.configuration(data);
			this.reboot(data);
		}
	}

	@Override
	public void reboot(final DocumentData data) {
		data.initializeAction(selectIsLine1);
	}

	/**
	 * <p>This method sets the circle radius.</p>
	 * @param radiusParam The radius installed.
	 */
	public void setRadius(final double radiusParam) {
		this.radius = radiusParam;
	}

	@Override
	public void preStart() {
		// Reset in preStart rather than start: the keep step restarts this action through start,
		// and a radius kept for the next uses must survive it.
		radius = 0.0;
		list.clear();
		super.preStart();
	}

	@Override
	public void treat() throws NotPossibleException {
		try {
			super.treat();
			final DefinitionLine lineDefinition = getDocumentData().getCurrentDefinitionLine();
			final IsAbstractLineDesign line1 = selectIsLine1.getElement();
			final IsAbstractLineDesign line2 = selectIsLine2.getElement();
			// Only an exact 0.0 is rejected. Double.compare treats -0.0 as a different value, so
			// -0.0 passes.
			if (Double.compare(radius, 0.0) == 0) {
				throw new NotPossibleException(TranslationGeneric.getInstance().translation(
						"Le rayon ne peut pas prendre la valeur 0."));
			} else {
				// Several circles of one radius can touch both elements. Two crossing straight
				// lines allow four, one in each angle, hence the list.
				final List<Circle2D> circleList = Tangent2dDesignMaker.makeCircleTwoTangent(line1, line2, radius);
				makeCircle(lineDefinition, circleList);
			}
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		} catch (NotPossibleException exception) {
			if (Double.compare(radius, 0.0) == 0) {
				throw exception;
			}
			throw new NotPossibleException(TranslationGeneric.getInstance().translation(
					"Il est impossible de tracer le cercle."));
		} finally {
			super.treatEnd();
		}
	}

	/**
	 * <p>This method makes the list of circles found.</p>
	 * @param lineDefinition The line definition.
	 * @param circleList The circle list.
	 * @throws ElementBadDefinedtException if a circle definition is bad.
	 */
	private void makeCircle(final DefinitionLine lineDefinition,
			final List<Circle2D> circleList) throws ElementBadDefinedtException {
		for (final Circle2D circle : circleList) {
			// The circles go into list rather than through addElement, and callers read them with
			// getIsLineList.
			final Circle2DDesign circleDesign = new Circle2DDesign(data, circle, lineDefinition);
			list.add(circleDesign);
		}
	}
}
