/*
 * Builds the bisector straight line of two elements that are clicked one after the other.
 * configuration attaches both bisector selectors to this listener and chains the second after the
 * first, and reboot hands only the first one to the document, so the two picks happen in sequence.
 * treat asks the first element to build the bisector with the second and adds the result, clipped
 * to the document's definition rectangle. If the same object is picked twice, or the construction
 * raises NotPossibleException, an error is logged and nothing is added. Whatever the outcome,
 * treatEnd and init run afterwards, so the action starts over.
 */
package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectBuildBisector;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.interfaces.build.BuildBisector;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * Bisector straight line built from two selected elements
 *
 */
public abstract class StraightLineBisectorBaseActionListener extends ActionListenerBase {

	/**
	 * The is ActionClickedSelect
	 */
	private final ActionClickedSelectBuildBisector isHalfStraightLine_1 = new ActionClickedSelectBuildBisector();
	/**
	 * The is ActionClickedSelect
	 */
	private final ActionClickedSelectBuildBisector isHalfStraightLine_2 = new ActionClickedSelectBuildBisector();

	/**
	 * Action on a straight
	 * @param panel The panel
	 * @param dData The document data
	 */
	public StraightLineBisectorBaseActionListener(final JPanel panel,final DocumentData dData) {
		super(panel, dData);
	}

	@Override
	public void configuration(final DocumentData dData) {
		isHalfStraightLine_1.setActionListener(this);
		isHalfStraightLine_2.setActionListener(this);
		// The chaining is redone on every init, and the second selector is reached only through
		// the first.
		isHalfStraightLine_1.addActionAfter(isHalfStraightLine_2);
	}

	/**
	 *Initialisation 
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData dData = getDocumentData();
		if (dData!=null) {
			printAction(TranslationGeneric.getInstance().translation("Création d'une droite bissectrice.")); //$NON-NLS-1$
			log(TranslationGeneric.getInstance().translation("Création d'une droite bissectrice."), "Normal"); //$NON-NLS-1$
			configuration(dData);
			reboot(dData);
		}
	}

	/**
	 * Reboot
	 */
	@Override
	public void reboot(final DocumentData dData) {
		// Only the first selector is started here; the second follows through the chain set up in
		// configuration.
		dData.initializeAction(isHalfStraightLine_1);
	}

	/**
	 * Treat the action
	 */
	@Override
	public void treat()  {
		try {
			super.treat();
			final DocumentData dData = getDocumentData();
			final BuildBisector buildBisector_1 = isHalfStraightLine_1.getElement();
			final BuildBisector buildBisector_2 = isHalfStraightLine_2.getElement();
			final VisualizationParameters vParameters = dData.getVisuParam();
			final DefinitionLine gLine = dData.getCurrentDefinitionLine(); 
			// This is a reference comparison. It catches the same object clicked twice, while two
			// distinct objects with equal geometry still reach buildBisectorStraightLine.
			if (buildBisector_1 != buildBisector_2) {
				final StraightLine2D sL = buildBisector_1.buildBisectorStraightLine(buildBisector_2);
				final RectangleClipping2D rDefinition = vParameters.getDocumentDefinition().getRectangleDefinition();
				addElement(new StraightLine2DDesign(sL, gLine, rDefinition));
			} else {
				log(TranslationGeneric.getInstance().translation("Les deux éléments sont identiques."), "Error"); //$NON-NLS-1$
			}
		} catch (final ElementBadDefinedtException eEntityNoPackageBadDefinedtException) {
			throw new RuntimeException("Must never happens", eEntityNoPackageBadDefinedtException); //$NON-NLS-1$
		} catch (final NotPossibleException nPossible) {
			// Unlike the other straight-line actions here, an impossible construction is only
			// logged as an error. No element is added, and treat returns normally once the finally
			// block has run.
			log(TranslationGeneric.getInstance().translation("Impossible de créer la droite."), "Error"); //$NON-NLS-1$
		} finally {
			// This runs after the logged paths and after the rethrow alike, closing the action and
			// restarting the selection from the first element.
			super.treatEnd();
			init();
		}
	}

}
