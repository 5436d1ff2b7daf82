/*
 * Builds a straight line through a clicked point at a given angle. init prints and logs the
 * prompt, attaches the single point selector to this listener in configuration and hands it to the
 * document through reboot. treat then reads the found point, turns the stored angle from degrees
 * into a direction vector and adds the resulting line as a new element, clipped to the document's
 * definition rectangle. start sets the angle to zero and setValue replaces it, so setValue has to
 * come after start for a non-zero angle to be used. After every treat, whether it succeeds or not,
 * the action is closed and init starts it again for the next line.
 */
package com.lorlatec.graphic.design.action.listener.base.straightline;

import com.lorlatec.graphic.design.action.clicked.ActionClickedSelectIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.makers.Vector2DMaker;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.straightline.StraightLine2D;

import javax.swing.JPanel;

/**
 * A start point and an angle which makes a straight.
 */
public abstract class StraightLineAngleBaseActionListener extends ActionListenerBase {

	/**
	 * The angle of the straightline
	 */
	private double angle = 0;
	/**
	 * Select a point
	 */
	private final ActionClickedSelectIsPoint selectIsPoint = new ActionClickedSelectIsPoint();

	/**
	 * Straight line
	 * @param panel The panel
	 * @param dData The document data
	 */
	public StraightLineAngleBaseActionListener(final JPanel panel,final DocumentData dData) {
		super(panel, dData);
	}

	@Override
	public void configuration(final DocumentData dData) {
		// init calls this before reboot, so the selector is attached to this listener again on
		// every restart.
		selectIsPoint.setActionListener(this);
	}

	/**
	 * Initialisation
	 */
	@Override
	public void init() {
		super.init();
		final DocumentData dData = getDocumentData();
		if (dData!=null) {
			printAction(TranslationGeneric.getInstance().translation("Création d'une droite à partir d'un point et d'un angle.")); //$NON-NLS-1$
			log(TranslationGeneric.getInstance().translation("Création d'une droite à partir d'un point et d'un angle."), "Normal"); //$NON-NLS-1$
			configuration(dData);
			reboot(dData);
		}
	}

	/**
	 * Select a point
	 */
	@Override
	public void reboot(final DocumentData dData) {
		// The point selector becomes the active step, and treat later reads its found point.
		dData.initializeAction(selectIsPoint);
	}

	/** 
	 * Set the value
	 * @param value The value
	 */
	public void setValue(final double value) {
		angle = value;
	}

	/**
	 * Start
	 */
	@Override
	public void start() {
		// The angle goes back to 0 before the base start, so a value left from an earlier line is
		// not reused unless setValue is called again.
		angle = 0;
		super.start();
	}

	/**
	 * Treatment
	 */
	@Override
	public void treat() {
		try {
			super.treat();
			final DocumentData dData = getDocumentData();
			final DefinitionLine writing = dData.getCurrentDefinitionLine();
			final RectangleClipping2D rDefinition = dData.getVisuParam().getDocumentDefinition().getRectangleDefinition();
			final Point2D point = selectIsPoint.getPointFound().getPoint();
			// angle
			final double angleO = (angle*2.0*Math.PI)/360.0;
			// angleO is the stored angle converted from degrees to radians, for example 90 gives
			// 90·2π/360 = π/2 ≈ 1.5708 and 45 gives π/4 ≈ 0.7854.
			final Vector2D vector = Vector2DMaker.makeVectorWithAngle(angleO);
			final StraightLine2D sL = new StraightLine2D(point, vector);
			addElement(new StraightLine2DDesign(sL, writing, rDefinition));
		} catch (final ElementBadDefinedtException eEntityNoPackageBadDefinedtException) {
			// Both checked exceptions are rethrown as unchecked exceptions, and the finally block
			// still runs before they leave treat.
			throw new RuntimeException("Must never happens", eEntityNoPackageBadDefinedtException); 
		} catch (final NotPossibleException nPossible) {
			throw new RuntimeException("Must never happens",nPossible); 
		} finally {
			// This runs on every exit path, including the rethrows, so the action is always closed
			// and then restarted through init, which reattaches and reselects the point selector.
			super.treatEnd();
			init();
		}
	}

}
