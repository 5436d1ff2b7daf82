package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsStraightLine;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.util.List;

import javax.swing.JPanel;

/**
 * with a given distance from a more or less complex geometrical object
 */
public abstract class StraightLineDistanceBaseActionListener extends ActionListenerBase {

	/**
	 * The distance value
	 */
	private double distance = 0;
	/**
	 * List of StraightLine
	 */
	private final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>(); 
	/**
	 * Select a line
	 */
	private final ActionClickedSelectIsStraightLine selectIsStraightLine = new ActionClickedSelectIsStraightLine();

	/**
	 * Straight line
	 * @param panel The panel
	 * @param dData The document data
	 */
	public StraightLineDistanceBaseActionListener(final JPanel panel,final DocumentData dData) {
		super(panel, dData);
	}

	@Override
	public void configuration(final DocumentData dData) {
		// Only one line is selected. The distance comes from setValue, not from a click.
		selectIsStraightLine.setActionListener(this);
	}

	/**
	 * The list of built lines
	 * @return The list
	 */
	public IsLineDesignList<IsAbstractLineDesign> getIsLineList() {
		// This returns the live list, which treat replaces each time it runs with a non-zero
		// distance.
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
			printAction(TranslationGeneric.getInstance().translation("Création d'une droite à une distance donnée.")); //$NON-NLS-1$
			log(TranslationGeneric.getInstance().translation("Création d'une droite à une distance donnée."), "Normal"); //$NON-NLS-1$
			configuration(dData);
			reboot(dData);
		}
	}

	/**
	 * Initialize
	 */
	@Override
	public void preStart() {
		// The distance goes back to 0 before each start. Until setValue is called, treat refuses
		// the zero distance with a NotPossibleException.
		distance = 0;
		super.preStart();
	}

	/**
	 * Reboot
	 */
	@Override
	public void reboot(final DocumentData dData) {
		dData.initializeAction(selectIsStraightLine);
	}

	/**
	 * Set the value
	 * @param value The value
	 */
	public void setValue(final double value) {
		distance = value;
	}

	/**
	 * Treat the action
	 */
	@Override
	public void treat() throws NotPossibleException {
		// This treat does not call super.treat, treatEnd or init. The built lines stay in list,
		// and the selection is not restarted here.
		try {
			final DocumentData dData = getDocumentData();
			final DefinitionLine currentDefinitionLine = dData.getCurrentDefinitionLine(); 
			final RectangleClipping2D rDefinition = dData.getVisuParam().getDocumentDefinition().getRectangleDefinition();
			// A distance of exactly 0 is refused. This includes -0.0, because Double.compare ranks
			// it below 0.0.
			if (Double.compare(distance,0)!=0) {
				// buildParallel may return several lines for one distance. They all go into list
				// and are not added to the document here.
				final List<StraightLine2D> list = selectIsStraightLine.getElement().buildParallel(distance);
				// The list is cleared only on this branch. A zero distance throws instead, so the
				// previous results are never offered again.
				this.list.clear();
				for (final StraightLine2D sL : list) {
					final StraightLine2DDesign sLine = new StraightLine2DDesign(sL, currentDefinitionLine, rDefinition);
					this.list.add(sLine);
				}
			} else {
				throw new NotPossibleException(TranslationGeneric.getInstance().translation("La distance ne peut pas être égale à 0.")); //$NON-NLS-1$
			}
		} catch (final ElementBadDefinedtException eEntityNoPackageBadDefinedtException) {
			throw new RuntimeException("Must never happens", eEntityNoPackageBadDefinedtException); //$NON-NLS-1$
		}
	}

}
