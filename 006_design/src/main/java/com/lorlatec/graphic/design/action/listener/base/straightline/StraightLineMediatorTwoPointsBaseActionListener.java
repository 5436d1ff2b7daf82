/*
 * Builds the mediator straight line of two points that are clicked one after the other.
 * configuration attaches both point selectors to this listener and chains them, and reboot starts
 * the first, so treat can read both found points. treat passes the two underlying Point2D values
 * to StraightLine2DMaker.makeMediatorStraightLine and adds the result as a new element, clipped to
 * the document's definition rectangle. Equal points are logged as an error instead. Every checked
 * exception is rethrown unchecked, and the finally block closes the action and calls init so that
 * a new pair can be picked.
 */
package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.makers.StraightLine2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * Mediator between two points
 */
public abstract class StraightLineMediatorTwoPointsBaseActionListener extends ActionListenerBase {

	/**
	 * Select a point
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_1 = new ActionClickedSelectIsPoint();
	/**
	 * Select a point
	 */
	private final ActionClickedSelectIsPoint selectIsPoint_2 = new ActionClickedSelectIsPoint();

	/**
	 * Action StraightLine
	 * @param panel The panel
	 * @param dData The document data
	 */
	public StraightLineMediatorTwoPointsBaseActionListener(final JPanel panel,final DocumentData dData) {
		super(panel, dData);
	}

	@Override
	public void configuration(final DocumentData dData) {
		selectIsPoint_1.setActionListener(this);
		selectIsPoint_2.setActionListener(this);
		// selectIsPoint_2 is chained behind selectIsPoint_1, which is the only selector that
		// reboot hands to the document.
		selectIsPoint_1.addActionAfter(selectIsPoint_2);
	}

	/**
	 * The initialisation
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData dData = getDocumentData();
		if (dData!=null) {
			printAction(TranslationGeneric.getInstance().translation("Création d'une droite médiatrice.")); //$NON-NLS-1$
			log(TranslationGeneric.getInstance().translation("Création d'une droite médiatrice."), "Normal"); //$NON-NLS-1$
			configuration(dData);
			reboot(dData);
		}
	}

	/**
	 * Reboot method
	 */
	@Override
	public void reboot(final DocumentData dData) {
		// The selection restarts at the first point on every init, so a new pair is always picked
		// from scratch.
		dData.initializeAction(selectIsPoint_1);
	}

	/**
	 * Treatment
	 */
	@Override
	public void treat() {
		try {
			super.treat();
			final DocumentData dData = getDocumentData();
			final Point2DDesign entity_1 = selectIsPoint_1.getPointFound();
			final Point2DDesign entity_2 = selectIsPoint_2.getPointFound();
			final VisualizationParameters vParameters = dData.getVisuParam();
			final DefinitionLine gLine = dData.getCurrentDefinitionLine(); 
			final RectangleClipping2D rDefinition = vParameters.getDocumentDefinition().getRectangleDefinition();
			final Point2D point_1 = entity_1.getPoint();
			final Point2D point_2 = entity_2.getPoint();
			// The check compares the Point2D values with equals rather than the design objects.
			// Clicking the same point twice therefore lands in the else branch and never reaches
			// the maker.
			if (!point_1.equals(point_2)) {
				final StraightLine2D sL = StraightLine2DMaker.makeMediatorStraightLine(point_1, point_2);
				addElement(new StraightLine2DDesign(sL, gLine, rDefinition));
			} else {
				log(TranslationGeneric.getInstance().translation("Les deux points sont identiques."), "Error"); //$NON-NLS-1$
			}
		} catch (final NullVector2DException nullVector2DException) {
			// All three checked exceptions are wrapped in RuntimeException, but the finally block
			// below still closes and restarts the action first.
			throw new RuntimeException("Must never happens", nullVector2DException); //$NON-NLS-1$
		} catch (final ElementBadDefinedtException eEntityNoPackageBadDefinedtException) {
			throw new RuntimeException("Must never happens", eEntityNoPackageBadDefinedtException); //$NON-NLS-1$
		} catch (final NotPossibleException nPossible) {
			throw new RuntimeException("Must never happens", nPossible); //$NON-NLS-1$
		} finally {
			// This is reached on every exit, so even a thrown RuntimeException leaves the action
			// closed and reinitialised for the next pair.
			super.treatEnd();
			init();
		}
	}

}
