/*
 * Builds a straight line parallel to a chosen line, using a chosen point. configuration attaches
 * both selectors to this listener and puts the point selector after the line selector, and reboot
 * starts with the line. Once both are found, treat passes the point's coordinates to the selected
 * line design's buildParallel and adds the returned line as a new element, clipped to the
 * document's definition rectangle. Checked exceptions are rethrown as RuntimeException. treatEnd
 * and init always follow, so the tool is immediately ready to pick another line and point.
 */
package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsStraightLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * Parallel
 *
 */
public abstract class StraightLineParallelBaseActionListener extends ActionListenerBase {

	/**
	 * Select a point
	 */
	private final ActionClickedSelectIsPoint selectIsPoint = new ActionClickedSelectIsPoint();
	/**
	 * Select a line
	 */
	private final ActionClickedSelectIsStraightLine selectIsStraightLine = new ActionClickedSelectIsStraightLine();

	/**
	 * Parallel line
	 * @param panel The panel
	 * @param dData The document data
	 */
	public StraightLineParallelBaseActionListener(final JPanel panel,final DocumentData dData) {
		super(panel, dData);
	}

	@Override
	public void configuration(final DocumentData dData) {
		selectIsStraightLine.setActionListener(this);
		selectIsPoint.setActionListener(this);
		// The point selector runs after the line selector, so the user clicks the line first.
		selectIsStraightLine.addActionAfter(selectIsPoint);
	}

	/**
	 * The prompt is printed and logged, then configuration and reboot run again. All three are
	 * skipped when getDocumentData returns null, although super.init has already run.
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData dData = getDocumentData();
		if (dData!=null) {
			printAction(TranslationGeneric.getInstance().translation("Création d'une droite parallèle.")); //$NON-NLS-1$
			log(TranslationGeneric.getInstance().translation("Création d'une droite parallèle."), "Normal"); //$NON-NLS-1$
			configuration(dData);
			reboot(dData);
		}
	}

	/**
	 * The chain starts at the line selector, which is the head set up in configuration.
	 */
	@Override
	public void reboot(final DocumentData dData) {
		dData.initializeAction(selectIsStraightLine);
	}

	/**
	 * Treat the action
	 */
	@Override
	public void treat()  {
		try {
			super.treat();
			final DocumentData dData = getDocumentData();
			final IsInterfaceStraightDesign isStraightLineDesign = selectIsStraightLine.getElement();
			final Point2DDesign pointFound = selectIsPoint.getPointFound();
			final VisualizationParameters vParameters = dData.getVisuParam();
			final DefinitionLine currentDefinitionLine = dData.getCurrentDefinitionLine(); 
			// Only the Point2D is passed on, and the line design decides the construction. A
			// NotPossibleException from it ends in the RuntimeException below.
			final StraightLine2D sL = isStraightLineDesign.buildParallel(pointFound.getPoint());
			final RectangleClipping2D rDefinition = vParameters.getDocumentDefinition().getRectangleDefinition();
			addElement(new StraightLine2DDesign(sL, currentDefinitionLine, rDefinition));
		} catch (final ElementBadDefinedtException eEntityNoPackageBadDefinedtException) {
			throw new RuntimeException("Must never happens", eEntityNoPackageBadDefinedtException); //$NON-NLS-1$
		} catch (final NotPossibleException nPossible) {
			throw new RuntimeException("Must never happens", nPossible); //$NON-NLS-1$
		} finally {
			// This runs on success and on the rethrows alike, so the action is always ended and
			// selection restarts at the line.
			super.treatEnd();
			init();
		}
	}

}
