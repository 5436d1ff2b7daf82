/*
 * Computes the tangent lines from a selected curve through a selected point and keeps them in a
 * list instead of adding them to the document. The curve selector is chained before the point
 * selector and is started by reboot. treat asks the curve for buildTangent with the point's
 * coordinates, wraps each returned line with the current definition line and clipping rectangle,
 * and replaces the contents of the list exposed by getIsLineList. Unlike the single-line actions,
 * treat lets NotPossibleException reach its caller, and its finally block calls only treatEnd, not
 * init, so restarting is left to whoever calls treat.
 */
package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsCurveLine;
import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * Tangent of a curve which contains a point
 *
 */
public abstract class StraightLineTangentBaseActionListener extends ActionListenerBase {

	/**
	 * List of IsLine
	 */
	private final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>();
	/**
	 * Select a curve
	 */
	private final ActionClickedSelectIsCurveLine selectIsCurveLine = new ActionClickedSelectIsCurveLine();
	/**
	 * Select a point
	 */
	private final ActionClickedSelectIsPoint selectIsPoint = new ActionClickedSelectIsPoint();

	/**
	 * Tangent straight line
	 * @param panel The panel
	 * @param dData The document data
	 */
	public StraightLineTangentBaseActionListener(final JPanel panel,final DocumentData dData) {
		super(panel, dData);
	}

	@Override
	public void configuration(final DocumentData dData) {
		selectIsCurveLine.setActionListener(this);
		selectIsPoint.setActionListener(this);
		// The curve is picked first and the point second, and reboot starts selectIsCurveLine to
		// match this order.
		selectIsCurveLine.addActionAfter(selectIsPoint);
	}

	/**
	 * The list of built lines
	 * @return The list
	 */
	public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
		// This returns the field itself, so callers see the same object that the next treat clears
		// and refills.
		return list;
	}

	/**
	 * Initialisation
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData dData = getDocumentData();
		if (dData!=null) {
			printAction(TranslationGeneric.getInstance().translation("Création d'une droite tangente passant par un point.")); //$NON-NLS-1$
			log(TranslationGeneric.getInstance().translation("Création d'une droite tangente passant par un point."), "Normal"); //$NON-NLS-1$
			configuration(dData);
			reboot(dData);
		}
	}

	/**
	 * Select a curve
	 */
	@Override
	public void reboot(final DocumentData dData) {
		dData.initializeAction(selectIsCurveLine);
	}

	/**
	 * Treatment
	 */
	@Override
	public void treat() throws NotPossibleException {
		try {
			super.treat();
			final DocumentData dData = getDocumentData();
			final VisualizationParameters vParameters = dData.getVisuParam();
			final DefinitionLine gLine = dData.getCurrentDefinitionLine(); 
			final RectangleClipping2D rDefinition = vParameters.getDocumentDefinition().getRectangleDefinition();
			// A NotPossibleException from buildTangent escapes before the clear below, so the
			// previous results stay in the list. An empty returned list leaves this.list empty.
			final List<StraightLine2D> list = selectIsCurveLine.getElement().buildTangent(selectIsPoint.getPointFound().getPoint());
			this.list.clear();
			for (final StraightLine2D sL : list) {
				// Every tangent gets the same definition line and clipping rectangle, and the
				// entries are added in the order buildTangent returns them.
				final StraightLine2DDesign design = new StraightLine2DDesign(sL, gLine, rDefinition);
				this.list.add(design);
			}
		} catch (final ElementBadDefinedtException eEntityNoPackageBadDefinedtException) {
			throw new RuntimeException("Must never happens", eEntityNoPackageBadDefinedtException); //$NON-NLS-1$
		} finally {
			// This runs even when NotPossibleException escapes, so treatEnd is always called; init
			// is not, unlike in the other straight-line actions.
			super.treatEnd();
		}
	}

}
